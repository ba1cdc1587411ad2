package com.priratix.meal.home.choosetable.orderplaced.info;

// Injector interface of the generated component for OrderPlacedInfoFragment.
public interface OrderPlacedInfoComponent {
}
