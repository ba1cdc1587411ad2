/*
 * Shows the login banner layout on a display passed in by the caller, as a Presentation window
 * tied to the given context.
 */
package com.priratix.front

import android.app.Presentation
import android.content.Context
import android.os.Bundle
import android.view.Display
import com.priratix.login.R

class LoginBannerDisplay(outerContext: Context?, display: Display?) :
    Presentation(outerContext, display) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_banner_display)
    }
}
