/*
 * Function0 bound to a SendQrFragment whose invoke does one of two jobs, chosen by kind. Kind 0
 * builds a SendQrViewModel from the fragment's lazily bound String argument, passing null for
 * three more parameters and 14 as the int after them. Any other kind schedules a runnable on the
 * fragment's mainHandler and returns Unit.
 */
package ua.renlalix.ap24v6.v5.sendqr;

import android.os.Handler;

import com.google.android.gms.internal.mlkit_vision_common.M2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.reflect.KProperty;

public final class SendQrInitAction implements Function0 {
    public final int kind;
    public final SendQrFragment fragment;

    public SendQrInitAction(SendQrFragment sendQrFragment, int i) {
        this.kind = i;
        this.fragment = sendQrFragment;
    }

    @Override
    public final Object invoke() {
        SendQrFragment sendQrFragment = this.fragment;
        switch (this.kind) {
            case 0: {
                KProperty[] properties = SendQrFragment.$$delegatedProperties;
                Lazy argument = M2.b(new SendQrFragment$initViewModel$lambda$1$$inlined$bindArg$1(sendQrFragment));
                // getValue is read right away, so the lazy argument is resolved when the view
                // model is built.
                return new SendQrViewModel((String) argument.getValue(), null, null, null, 14, null);
            }
            default: {
                Handler handler = sendQrFragment.mainHandler;
                // With no mainHandler, nothing is scheduled but Unit is still returned.
                if (handler != null) {
                    // The delay is in milliseconds, so the runnable runs about two seconds later
                    // on the handler's thread.
                    handler.postDelayed(new com.tekartik.sqflite.c(sendQrFragment, 29), 2000);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
