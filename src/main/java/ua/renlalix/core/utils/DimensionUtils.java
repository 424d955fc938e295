package ua.renlalix.core.utils;

import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ua.renlalix.p24core.utils.AppThemeManager;

/**
 * Static helpers for sizes, null-safe numbers and version checks, used from Java and Kotlin.
 */
public final class DimensionUtils {

    private DimensionUtils() {}

    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /** Pixels for this many dp. */
    public static int dpToPx(int dp) {
        return Math.round(dp * density());
    }

    public static float dpToPx(float dp) {
        return dp * density();
    }

    public static int dpToPxInt(float dp) {
        return Math.round(dp * density());
    }

    public static int dp(int dp) {
        return dpToPx(dp);
    }

    public static float dp(float dp) {
        return dpToPx(dp);
    }

    public static int sp(int sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics()));
    }

    public static int orZero(Integer value) {
        return value != null ? value : 0;
    }

    public static long orZero(Long value) {
        return value != null ? value : 0L;
    }

    public static double orZero(Double value) {
        return value != null ? value : 0.0;
    }

    public static float orZero(Float value) {
        return value != null ? value : 0f;
    }

    public static int toDp(Integer value) {
        return orZero(value);
    }

    public static int nonNull(Integer value) {
        return orZero(value);
    }

    public static long normalize(Long value) {
        return orZero(value);
    }

    public static double valueOrZero(Double value) {
        return orZero(value);
    }

    public static double toValue(Double value) {
        return orZero(value);
    }

    public static int toInt(Integer value) {
        return orZero(value);
    }

    /** The number in the string, or 0 when it is null or no number. */
    public static int toInt(String value) {
        return parseInt(value);
    }

    public static int parseInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double parseDouble(String value) {
        if (value == null) {
            return 0.0;
        }
        try {
            return Double.parseDouble(value.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public static double toDoubleSafe(String value) {
        return parseDouble(value);
    }

    public static double toAmount(String value) {
        return parseDouble(value);
    }

    public static double parseAmount(String value) {
        return parseDouble(value);
    }

    /** True for a present, non-zero value. */
    public static boolean toFlag(Double value) {
        return value != null && value != 0.0;
    }

    public static boolean isTrue(Boolean value) {
        return value != null && value;
    }

    public static boolean orFalse(Boolean value) {
        return isTrue(value);
    }

    public static int updateFlags(int flags, int flag) {
        return flags | flag;
    }

    public static Spanned format(String html) {
        return Html.fromHtml(html != null ? html : "", Html.FROM_HTML_MODE_LEGACY);
    }

    /** The description with any HTML markup removed. */
    public static String formatDescription(String description) {
        return format(description).toString();
    }

    public static String formatCurrency(String currency) {
        return currency != null ? currency : "";
    }

    public static boolean isDarkTheme() {
        return AppThemeManager.INSTANCE.isDarkTheme();
    }

    public static boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static void ifLollipop(Function0<Unit> action) {
        if (isLollipopOrAbove()) {
            action.invoke();
        }
    }

    public static void runAction(Function0<Unit> action) {
        ifLollipop(action);
    }

    public static void runSafely(Function0<Unit> action) {
        ifLollipop(action);
    }

    /** Runs the action only below Lollipop. */
    public static void runOnPreLollipop(Function0<Unit> action) {
        if (!isLollipopOrAbove()) {
            action.invoke();
        }
    }

    public static void runCompat(Function0<Unit> action) {
        runOnPreLollipop(action);
    }

    public static void addDisposable(CompositeDisposable disposables, Disposable disposable) {
        disposables.add(disposable);
    }

    public static void add(CompositeDisposable disposables, Disposable disposable) {
        disposables.add(disposable);
    }
}
