/*
 * Routes each system back event to one of several targets: field a picks the branch and b holds
 * the target, which is cast only when back is invoked, so a mismatched pair fails there with
 * ClassCastException.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

import io.flutter.embedding.android.FlutterActivity;

public final class I implements OnBackInvokedCallback {
    public final int a;
    public final Object b;

    public I(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // android.window.OnBackInvokedCallback
    public final void onBackInvoked() {
        Object target = this.b;
        switch (this.a) {
            case 0:
                ((kotlin.jvm.functions.Function0) target).invoke();
                return;
            case 1:
                ((androidx.appcompat.app.H) target).E();
                return;
            case 2:
                ((Runnable) target).run();
                return;
            // Every value of a other than 0, 1 and 2, including negative ones, lands here and uses
            // the Flutter activity's own back handling.
            default:
                ((FlutterActivity) target).onBackPressed();
                return;
        }
    }
}
