// Stand-in for the pay plugin's PayButtonView (io.flutter.plugins.pay_android.view), which is not served: the
// Google Pay button shown by the Dart side. A press would be told to the Dart side, which does not run here.
package io.flutter.plugins.pay_android.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class PayButtonView extends FrameLayout {
    public PayButtonView(Context context) {
        super(context);
    }

    /** The button was pressed; there is no Dart side to tell. */
    public static void a(PayButtonView view, View button) {
    }
}
