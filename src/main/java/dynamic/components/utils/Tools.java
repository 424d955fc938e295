/*
 * Stateless Android helpers shared across components: unit conversions, keyboard and focus
 * control, screen brightness, null-tolerant date and string comparison, number parsing, color
 * luminance and contrast, labels with a trailing icon, opening URLs, and an input filter that
 * limits decimal places. The methods keep no fields; they work only on their arguments and system
 * services, and parse failures go to LogUtils.
 */
package dynamic.components.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import dynamic.components.basecomponent.BaseComponentContract;

import java.util.Date;

import unnamed.StringHelpers;

/**
 * This contains common utility functions which can be shared between different classes.
 */
public class Tools {

    /**
     * Returns a signed difference in milliseconds; a null first date counts as earlier (-1) and a
     * null second date as later (1), so two nulls give -1.
     */
    public static long CompareDates(Date date1, Date date2) {
        if (date1 == null) {
            return -1;
        }
        if (date2 == null) {
            return 1;
        }
        return date1.getTime() - date2.getTime();
    }

    public static boolean areEqual(String str1, String str2) {
        // Two nulls compare as not equal, because a null first argument always gives false.
        return str1 != null && str1.equals(str2);
    }

    /**
     * Converts dp to px
     *
     * @param context Context
     * @param dp      Value
     * @return px value
     */
    public static int convertToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5, giving 5.
        int px = (int) (dp * displayMetrics.density + 0.5f);
        return px;
    }

    /**
     * This method converts device specific pixels to dp, depending on device density.
     *
     * @param context Context to get resources and device specific display metrics
     * @param px      A value in px (pixels) unit which we need to convert into dp
     * @return A float value to represent dp equivalent to px depending on device density
     */
    public static float convertPixelsToDp(Context context, float px) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / 160 is the density factor: 320 px at 480 dpi gives 320 / 3, about 106.7 dp.
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }


    /**
     * This method converts sp (scale independent pixels) to device specific pixels.
     * Which we need to utilize when we work with fonts in our app.
     *
     * @param value   A value in sp that we need to convert in px
     * @param context Context to get resources and device specific display metrics
     * @return An int value to represent px equivalent to sp value
     */
    public static int convertSpToPixels(float value, Context context) {
        // Uses the SP unit, so the user's font scale applies, unlike StyleUtils.TextSize; the
        // result is truncated.
        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics());
        return pixel;
    }
    
    public static float getCurrentBrightness(Context context) {
        try {
            // Reads the system-wide setting, which Android keeps on a 0 to 255 scale, not the 0.0
            // to 1.0 window scale used by setBrightness; a missing setting gives -1.
            return Settings.System.getFloat(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static double getDoubleValue(String value) {
        // Null or unparsable text gives 0.
        return getDoubleValue(value, 0);
    }

    public static void hideKeyboard(Activity activity) {
        // A null activity is ignored; the private Window overload hides the keyboard using the
        // decor view's token.
        if (activity != null)
            hideKeyboard(activity.getWindow());
    }

    /**
     * Needs a non-null activity, and does nothing when no view has focus.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        if (activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Relative sRGB luminance: each channel is made linear, then weighted. White gives 1.0, black
     * 0.0, and pure red 0xFF0000 gives 0.2126.
     */
    public static float luminance(int color) {
        double result;
        double rSRGB = Color.red(color) / 255.0;
        double r = rSRGB < 0.03928 ? rSRGB / 12.92 : Math.pow((rSRGB + 0.055) / 1.055, 2.4);
        double gSRGB = Color.green(color) / 255.0;
        double g = gSRGB < 0.03928 ? gSRGB / 12.92 : Math.pow((gSRGB + 0.055) / 1.055, 2.4);
        double bSRGB = Color.blue(color) / 255.0;
        double b = bSRGB < 0.03928 ? bSRGB / 12.92 : Math.pow((bSRGB + 0.055) / 1.055, 2.4);

        result = 0.2126 * r + 0.7152 * g + 0.0722 * b;
        return (float) result;
    }

    /**
     * Appends spaces to the label and puts the drawable as an image span on the last one
     */
    @SuppressWarnings("ConstantConditions")
    public static Spannable makeSpannable(Context context, String label, int id) {
        // Three spaces are appended, and the image span covers only the last one, so two spaces
        // separate the text from the icon.
        String beginningSpace = "   ";
        String spaceLabel = StringHelpers.concatStrings(label, beginningSpace);
        Spannable spannable = new SpannableString(spaceLabel);
        ImageSpan spanImage = new ImageSpan(context, id, ImageSpan.ALIGN_BOTTOM);
        spannable.setSpan(spanImage, spaceLabel.length() - 1, spaceLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static void openInBrowser(BaseComponentContract.View view, String url) {
        if (view != null && url != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starts an activity only when one resolves the VIEW intent, so on a device with no
            // handler nothing happens instead of an exception.
            if (intent.resolveActivity(view.getView().getContext().getPackageManager()) != null) {
                view.getView().getContext().startActivity(intent);
            }
        }
    }

    public static void requestFocus(View view, Activity activity) {
        // Focuses the view, asks for the keyboard and sets the window's soft input to visible; any
        // failure, such as a null view or activity, is only printed.
        try {
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            //Sets the Activity window's input mode to show the Soft Input.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set screens brightness
     *
     * @param brightness, where 0.0 ... 1.0
     */
    public static void setBrightness(Activity activity, float brightness) {
        // Changes this window only, not the system setting; a negative value, such as
        // BRIGHTNESS_OVERRIDE_NONE, returns to the user's preference.
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.screenBrightness = brightness;
        activity.getWindow().setAttributes(layoutParams);

    }

    public static void showKeyboard(FragmentActivity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard, so calling this while the keyboard is open hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static void showKeyboardInFirstEditText(FragmentActivity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Same body as showKeyboard; it toggles the keyboard and does not look for an EditText.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static double getDoubleValue(String value, double defaultValue) {
        try {
            // Any exception, including NullPointerException for null text, is logged and replaced
            // by defaultValue; "1,5" also fails, even though the decimal filter below accepts a
            // comma.
            return Double.parseDouble(value);
        } catch (Exception e) {
            LogUtils.log(e);
        }

        return defaultValue;
    }

    public static void hideKeyboard(Dialog dialog) {
        // A null dialog is ignored.
        if (dialog != null)
            hideKeyboard(dialog.getWindow());
    }

    private static void hideKeyboard(Window window) {
        if (window != null && window.getDecorView() != null) {
            // Gets the service from the window's own context, so Dialog windows are handled as
            // well as Activity windows.
            InputMethodManager inputMethodManager = (InputMethodManager) window.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(window.getDecorView().getWindowToken(), 0);
            }
        }
    }

    public static int getContrastColor(double luminance) {
        // Uses a 0.5 threshold on the value from luminance(): darker colors get white text, so
        // pure red, at 0.2126, gets white.
        return luminance < 0.5 ? Color.WHITE : Color.BLACK;
    }

    /**
     * Rebuilds the text the edit would produce and checks how many digits follow the first '.' or
     * ','; returning "" rejects the edit and null keeps it.
     */
    public static class DecimalDigitsInputFilter implements InputFilter {

        private final int decimalDigits;

        public DecimalDigitsInputFilter(int decimalDigits) {
            this.decimalDigits = decimalDigits;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // With zero decimal places, only dots are stripped from the inserted text; commas
            // still pass.
            if (decimalDigits == 0) {

                return source.toString().replace(".", "");
            }

            int dotPos = -1;


            String sourceStr = source != null ? source.toString() : "";
            String destStr = dest != null ? dest.toString() : "";

            String newString;

            if (sourceStr.isEmpty()) {
                newString = destStr.substring(dstart, dend);
            } else {
                // The kept prefix, the inserted slice and the kept suffix: inserting "4" at 4 into
                // "12.3" gives "12.34".
                newString = destStr.substring(0, dstart) + sourceStr.substring(start, end)
                        + destStr.substring(dend, destStr.length());
            }

            int len = newString.length();

            // The first separator of either kind decides where the decimals start.
            for (int i = 0; i < len; i++) {
                char c = newString.charAt(i);

                if (c == '.' || c == ',') {
                    dotPos = i;
                    break;
                }
            }
            if (dotPos >= 0) {

                if (dotPos < len) {

                    // A second '.' or ',' after the first rejects the edit, so "1.2." gives "".
                    if (newString.indexOf('.', dotPos + 1) > 0) {
                        return "";
                    }
                    if (newString.indexOf(',', dotPos + 1) > 0) {
                        return "";
                    }
                    // Counts the characters after the separator: with decimalDigits 2, "12.345"
                    // gives 3, which is too many.
                    int mod = (len - dotPos - 1);
                    if (mod > decimalDigits) {
                        // If the field was empty, the input is cut to the allowed places, so
                        // "3.14159" becomes "3.14"; otherwise the edit is rejected.
                        if (destStr.isEmpty()) {
                            String res = newString.substring(0, dotPos + decimalDigits + 1);
                            return res;
                        } else {
                            return "";
                        }

                    }
                }
            }

            return null;
        }
    }


}
