/*
 * Passes a finished Play Services Task, together with the held GoogleTapAndPay and SingleEmitter,
 * to a GoogleTapAndPay handler chosen by kind.
 */
package ua.renlalix.tapandpay;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.SingleEmitter;

public final class GooglePayTaskListener implements OnCompleteListener {
 public final int kind;

 public final GoogleTapAndPay pay;

 public final SingleEmitter emitter;

 public GooglePayTaskListener(GoogleTapAndPay pay, SingleEmitter emitter, int kind) {
  this.kind = kind;
  this.pay = pay;
  this.emitter = emitter;
 }

 @Override
 public final void onComplete(Task task) {
  // Kind 0 handles a token status result, kind 1 the stable hardware id, and any other kind the
  // active wallet id.
  switch (kind) {
   case 0:
    GoogleTapAndPay.onTokenStatusTask(pay, emitter, task);
    break;
   case 1:
    GoogleTapAndPay.onStableHardwareIdTask(pay, emitter, task);
    break;
   default:
    GoogleTapAndPay.onActiveWalletIdTask(pay, emitter, task);
    break;
  }}
}
