/*
 * Controls a toast: sets its view, text, margins, gravity and duration, then shows or cancels it.
 */
package app.toast;

import android.view.View;

public interface Toaster {
    void setView(View view);
    void setText(CharSequence charSequence);
    void setMargin(float horizontal, float vertical);
    void setGravity(int gravity, int xOffset, int yOffset);
    void setDuration(int duration);
    void show();
    void cancel();
}
