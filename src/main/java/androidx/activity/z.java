/*
 * Static wrappers for newer View, window and text APIs: outline shadow colors, display-cutout
 * layout mode, precomputed-text params and fallback line spacing.
 */
package androidx.activity;

import android.text.PrecomputedText;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.WindowManager;

public abstract class z {
    public static void A(int i, View view) {
        view.setOutlineAmbientShadowColor(i);
    }

    public static void B(WindowManager.LayoutParams layoutParams) {
        // B and s write different fixed cutout-mode values into the same field, so whichever runs
        // last decides the mode.
        layoutParams.layoutInDisplayCutoutMode = 3;
    }

    public static PrecomputedText.Params.Builder g(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void n(int i, View view) {
        view.setOutlineSpotShadowColor(i);
    }

    public static void o(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    public static void p(StaticLayout.Builder builder) {
        builder.setUseLineSpacingFromFallbacks(true);
    }

    public static void s(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 1;
    }
}
