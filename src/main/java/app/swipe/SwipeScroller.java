/*
 * Animates a SwipeItemLayout's horizontal menu offset. fling starts an Android Scroller and posts
 * this runnable for the next animation frame. Each run moves the layout to the scroller's current
 * x and reposts itself until the scroll ends or offsetMenuBy returns true. When a scroll ends by
 * itself, the offset snaps fully open (-menuWidth) or closed (0) with a second fling.
 */
package app.swipe;

import android.content.Context;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;

import com.priratix.commonbusiness.widget.SwipeItemLayout;

public final class SwipeScroller implements Runnable {
    public final SwipeItemLayout layout;
    public final Scroller scroller;
    /**
     * Checked at the start of run, so a frame already posted does nothing after stop; fling clears
     * it.
     */
    public boolean stopped;
    public boolean reverse;
    public final int minFlingVelocity;

    public SwipeScroller(SwipeItemLayout layout, Context context) {
        this.layout = layout;
        this.scroller = new Scroller(context, SwipeItemLayout.INTERPOLATOR);
        this.stopped = false;
        this.reverse = false;
        this.minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    /**
     * Acts once per fling, since the flag stays set until the next fling clears it.
     */
    public void stop() {
        if (!this.stopped) {
            this.stopped = true;
            if (!this.scroller.isFinished()) {
                this.scroller.abortAnimation();
                this.layout.removeCallbacks(this);
            }
        }
    }

    public void fling(int start, int end, boolean interpolatorFlag) {
        SwipeItemLayout swipeItemLayout = this.layout;
        // Equal start and end leave the touch mode and any running animation untouched.
        if (start != end) {
            swipeItemLayout.setTouchMode(TouchMode.FLING);
            this.stopped = false;
            this.reverse = end < start;
            // Fixed 400 ms duration regardless of distance; y stays at 0.
            this.scroller.startScroll(start, 0, end - start, 0, 400);
            ViewCompat.postOnAnimation(swipeItemLayout, this);
        }
    }

    @Override
    public void run() {
        if (!this.stopped) {
            boolean scrolling = this.scroller.computeScrollOffset();
            int currX = this.scroller.getCurrX();
            SwipeItemLayout swipeItemLayout = this.layout;
            // Moves by the difference between the target x and the current offset, so each frame
            // applies a delta rather than a position.
            boolean blocked = swipeItemLayout.offsetMenuBy(currX - swipeItemLayout.offsetLeft);
            if (scrolling && !blocked) {
                ViewCompat.postOnAnimation(swipeItemLayout, this);
                return;
            }
            TouchMode defaultMode = TouchMode.RESET;
            if (blocked) {
                swipeItemLayout.removeCallbacks(this);
                if (!this.scroller.isFinished()) {
                    this.scroller.abortAnimation();
                }
                swipeItemLayout.setTouchMode(defaultMode);
            }
            if (!scrolling) {
                swipeItemLayout.setTouchMode(defaultMode);
                int dist = swipeItemLayout.offsetLeft;
                if (dist != 0) {
                    // Snap fully open when past half the menu width, otherwise close
                    int snap = Math.abs(dist) > (swipeItemLayout.menuWidth / 2) ? -swipeItemLayout.menuWidth : 0;
                    if (snap != dist) {
                        fling(dist, snap, false);
                    }
                }
            }
        }
    }
}
