package ua.renlalix.ap24.beta.utils;

import android.view.View;
import android.widget.TextView;

/**
 * The keys of a PIN pad: each key holds its digit, a press adds it to the PIN (up to four
 * digits), and the pad tells accessibility services how many digits are entered.
 */
public final class PinPadUtils {

    private static final int PIN_LENGTH = 4;

    private PinPadUtils() {
    }

    public static void setKeyValue(View key, String value) {
        key.setTag(value);
        if (key instanceof TextView) ((TextView) key).setText(value);
    }

    public static void onKeyClick(StringBuilder pin, View pad, View key) {
        if (pin.length() < PIN_LENGTH && key.getTag() != null) {
            pin.append(key.getTag());
        }
        updatePin(false, pin.toString(), pad);
    }

    /** Shows how many digits are entered (as dots); error marks a wrong PIN. */
    public static void updatePin(boolean error, String pin, View pad) {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < pin.length(); i++) dots.append('•');
        pad.setContentDescription(error ? "!" + dots : dots.toString());
    }

    public static void clearPin(View pad) {
        updatePin(false, "", pad);
    }

    public static void initPin(View pad, String pin) {
        updatePin(false, pin, pad);
    }

    /** Shows the pad after the delay. */
    public static void initView(final View view, long delayMillis) {
        view.postDelayed(() -> view.setVisibility(View.VISIBLE), delayMillis);
    }
}
