// Stand-in for CircularAnim (not served): show(view).go() reveals the view with a circular reveal from its centre.
package top.wefor.circularanim;

import android.animation.Animator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

public class CircularAnim {
    public static VisibleBuilder show(View view) {
        return new VisibleBuilder(view);
    }

    /**
     * Only go() exists; the library's builder also sets a trigger view, a duration and an end
     * listener.
     */
    public static class VisibleBuilder {
        private final View view;

        VisibleBuilder(View view) {
            this.view = view;
        }

        /** The view ends VISIBLE; the reveal plays only when the view is laid out and attached. */
        public void go() {
            view.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT < 21 || !view.isAttachedToWindow() || view.getWidth() == 0) return;
            int cx = view.getWidth() / 2, cy = view.getHeight() / 2;
            Animator a = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, (float) Math.hypot(cx, cy));
            a.setDuration(618);
            a.start();
        }
    }
}
