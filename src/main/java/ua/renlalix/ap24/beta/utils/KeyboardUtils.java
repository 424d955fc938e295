package ua.renlalix.ap24.beta.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard of the older screens.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Opens the keyboard for the view that has the focus in the activity. */
    public static void showKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) showKeyboard(focus);
    }

    /** Opens the keyboard for the view, which gets the focus. */
    public static void showKeyboard(View view) {
        view.requestFocus();
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Whether the keyboard is open over the activity (its content is shorter than the window). */
    public static boolean isKeyboardShown(Context context) {
        if (!(context instanceof Activity)) return false;
        View root = ((Activity) context).getWindow().getDecorView();
        android.graphics.Rect visible = new android.graphics.Rect();
        root.getWindowVisibleDisplayFrame(visible);
        return root.getRootView().getHeight() - visible.height() > root.getRootView().getHeight() / 4;
    }

    /**
     * Decodes a document downloaded by MyDocsService with the key the server handed for it: each
     * byte is XORed with the key's UTF-8 bytes, the key repeating over the data (the same operation
     * encodes). A null or empty key leaves the data as it is.
     */
    public static byte[] decode(byte[] data, String key) {
        if (data == null || key == null || key.isEmpty()) return data;
        byte[] keyBytes = key.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = (byte) (data[i] ^ keyBytes[i % keyBytes.length]);
        }
        return result;
    }
}
