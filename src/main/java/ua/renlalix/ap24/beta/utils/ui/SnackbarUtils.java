package ua.renlalix.ap24.beta.utils.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import ua.renlalix.ap24.R;
import lib.base.resources.ResourceCompat;

/**
 * Snackbars of the older screens in the app theme's colours.
 */
public final class SnackbarUtils {

    private SnackbarUtils() {
    }

    /** The theme's background and text colours; textColor/actionColor override them when given. */
    public static void applyStyle(Snackbar snackbar, Context context, Integer textColor, Integer actionColor) {
        View view = snackbar.getView();
        view.setBackgroundColor(ResourceCompat.getAttrColor(context, R.attr.pb_backgroundColor_attr));
        snackbar.setTextColor(textColor != null ? textColor : ResourceCompat.getAttrColor(context, R.attr.pb_primaryTextColor_attr));
        snackbar.setActionTextColor(actionColor != null ? actionColor : ResourceCompat.getAttrColor(context, R.attr.pb_primaryColor_attr));
    }

    /** The action button (dismissing the bar when listener is null), in the theme's style. */
    public static void setAction(Snackbar snackbar, Context context, String action, View.OnClickListener listener) {
        snackbar.setAction(action, listener != null ? listener : v -> snackbar.dismiss());
        applyStyle(snackbar, context, null, null);
    }

    public static void showSnackbar(Snackbar snackbar, Context context, String action, View.OnClickListener listener) {
        setAction(snackbar, context, action, listener);
        snackbar.show();
    }

    /** The message (in at most maxLines lines) and, when action is given, its button. */
    public static void setup(Snackbar snackbar, Context context, String action, String message, int maxLines, View.OnClickListener listener) {
        snackbar.setText(message);
        TextView text = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        if (text != null) text.setMaxLines(maxLines);
        if (action != null) {
            setAction(snackbar, context, action, listener);
        } else {
            applyStyle(snackbar, context, null, null);
        }
    }

    public static void show(Snackbar snackbar, Context context, String action, String message, int maxLines, View.OnClickListener listener) {
        setup(snackbar, context, action, message, maxLines, listener);
        snackbar.show();
    }
}
