package com.priratix.meal.home.business.banner;

/** Type that {@link Hilt_BannerFragment} casts its generated component to. */
public interface BannerFragmentComponent {
}
