/*
 * Template dialog with width and height weights of 0.8 whose content is a new BannerFragment.
 */
package com.priratix.meal.home.business.banner

import androidx.fragment.app.Fragment
import com.priratix.commonbusiness.dialog.CommonTemplateDialog

class BannerDialog : CommonTemplateDialog(widthWeight = 0.8f, heightWeight = 0.8f) {
    override fun getFragment(): Fragment = BannerFragment.newInstance()
}
