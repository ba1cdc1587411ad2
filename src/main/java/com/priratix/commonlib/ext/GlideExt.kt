/*
 * Loads images into an ImageView through Glide, either from a resource id or from a URL with a
 * placeholder and error image, optional rounded corners and optional disk caching.
 */
package com.priratix.commonlib.ext

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.priratix.commonlib.R

fun ImageView.glideLoad(resId: Int) {
    Glide.with(this.context).asDrawable().load(resId).into(this)
}

fun ImageView.glideLoad(
    iconUrl: String?,
    @DrawableRes placeholderResId: Int = R.drawable.commonnlib_img_product_placeholder,
    diskCache: Boolean = false,
    cornerRadius: Int = 0
) {
    val request = Glide.with(this.context).asDrawable().load(iconUrl)
    val options = RequestOptions()
    // Corners are applied only for a positive radius, and CenterCrop runs first so the rounding
    // fits the cropped bitmap.
    if (cornerRadius > 0) {
        options.transform(CenterCrop(), RoundedCorners(cornerRadius))
    }
    // The same drawable shows while loading and replaces the image when loading fails.
    options.placeholder(placeholderResId)
    options.error(placeholderResId)
    // Disk caching is off by default, so remote images are not stored on disk unless diskCache is
    // true.
    val diskCacheStrategy = if (diskCache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE
    request.apply(options).diskCacheStrategy(diskCacheStrategy).into(this)
}
