/*
 * Supplies a toast's view for an Application plus its duration, gravity, text resource and
 * margins.
 */
package app.toast;

import android.app.Application;
import android.view.View;

public interface ToastLayout {
    View createView(Application app);
    int getDuration();
    int getGravity();
    int getTextResource();
    float getHorizontalMargin();
    float getVerticalMargin();
}
