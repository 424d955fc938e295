/*
 * Static wrappers that each make one newer Android platform call with fixed arguments:
 * back-callback registration, a typed intent extra, package query flags, single-line text layout
 * and line-break configuration.
 */
package androidx.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.text.LineBreakConfig;
import android.net.Uri;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class u {
    public static void x(OnBackInvokedDispatcher onBackInvokedDispatcher, I onBackInvokedCallback) {
        // The priority is fixed here, so callers can't choose it.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, onBackInvokedCallback);
    }

    public static Object r(Intent intent) {
        // Uses the typed getParcelableExtra overload, which returns null when the extra is absent
        // or is not a Uri.
        return intent.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI", Uri.class);
    }

    public static PackageManager.PackageInfoFlags d() {
        return PackageManager.PackageInfoFlags.of(4096L);
    }

    public static PackageManager.ResolveInfoFlags e() {
        return PackageManager.ResolveInfoFlags.of(0L);
    }

    public static BoringLayout.Metrics k(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        // Returns null when the text needs more than a simple single-line layout. Passing null
        // metrics makes the platform allocate a fresh Metrics object, and the true flag turns on
        // fallback line spacing.
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
    }

    public static BoringLayout l(CharSequence charSequence, TextPaint textPaint, int i, Layout.Alignment alignment, BoringLayout.Metrics metrics, boolean z, TextUtils.TruncateAt truncateAt, int i2) {
        // Line spacing is fixed at a multiplier of 1.0 with nothing added, and fallback line
        // spacing is on. i is the layout width, z is the include-padding flag and i2 is the width
        // used for ellipsizing.
        return new BoringLayout(charSequence, textPaint, i, alignment, 1.0f, 0.0f, metrics, z, truncateAt, i2, true);
    }

    public static OnBackInvokedCallback n(Object obj) {
        // Unchecked cast that throws ClassCastException if obj is not an OnBackInvokedCallback.
        return (OnBackInvokedCallback) obj;
    }

    public static LineBreakConfig.Builder f() {
        return new LineBreakConfig.Builder();
    }

    public static void v(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }
}
