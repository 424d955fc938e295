/*
 * Static one-line forwarders to platform APIs for device contexts, velocity and fling limits,
 * accessibility nodes, bitmaps, text line height, activity options and back gestures. The
 * BackEvent readers l, o, p and q supply b's constructor, and f and g both return the context's
 * device id.
 */
package androidx.activity;

import android.app.ActivityOptions;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;
import android.window.BackEvent;

public abstract class a {
    /**
     * Returns a new Context bound to the given device id and leaves the receiver unchanged.
     */
    public static Context a(Context context, int deviceId) {
        return context.createDeviceContext(deviceId);
    }

    public static AccessibilityNodeInfo.AccessibilityAction b() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }

    /**
     * The value is only meaningful after computeCurrentVelocity has been called on the tracker for
     * the current movement.
     */
    public static float c(VelocityTracker velocityTracker, int axis) {
        return velocityTracker.getAxisVelocity(axis);
    }

    public static void d(AccessibilityNodeInfo accessibilityNodeInfo, Rect bounds) {
        accessibilityNodeInfo.getBoundsInWindow(bounds);
    }

    public static CharSequence e(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getContainerTitle();
    }

    public static int f(Context context) {
        return context.getDeviceId();
    }

    public static int g(Context context) {
        return context.getDeviceId();
    }

    /**
     * Gives the fling limit in pixels per second for one input device, axis and source, rather
     * than a single device-wide value; i does the same for the minimum.
     */
    public static int h(ViewConfiguration viewConfiguration, int inputDeviceId, int axis, int source) {
        return viewConfiguration.getScaledMaximumFlingVelocity(inputDeviceId, axis, source);
    }

    public static int i(ViewConfiguration viewConfiguration, int inputDeviceId, int axis, int source) {
        return viewConfiguration.getScaledMinimumFlingVelocity(inputDeviceId, axis, source);
    }

    public static boolean j(Bitmap bitmap) {
        return bitmap.hasGainmap();
    }

    public static boolean k(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isAccessibilityDataSensitive();
    }

    /**
     * Progress runs from 0 to 1 as the back swipe advances.
     */
    public static float l(BackEvent backEvent) {
        return backEvent.getProgress();
    }

    /**
     * The unit is a TypedValue complex-unit constant, so the same number can mean pixels, dp or
     * sp.
     */
    public static void m(TextView textView, int unit, float lineHeight) {
        textView.setLineHeight(unit, lineHeight);
    }

    public static void n(ActivityOptions activityOptions) {
        activityOptions.setShareIdentityEnabled(false);
    }

    public static int o(BackEvent backEvent) {
        return backEvent.getSwipeEdge();
    }

    public static float p(BackEvent backEvent) {
        return backEvent.getTouchX();
    }

    public static float q(BackEvent backEvent) {
        return backEvent.getTouchY();
    }
}
