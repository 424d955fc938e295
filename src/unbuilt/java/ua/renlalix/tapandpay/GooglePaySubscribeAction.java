/*
 * Supplies the body of a Single for a GoogleTapAndPay value. Kind 0 runs the active wallet id
 * lookup and any other kind runs the stable hardware id lookup, each fed the subscriber's emitter.
 */
package ua.renlalix.tapandpay;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class GooglePaySubscribeAction implements SingleOnSubscribe {
 public final int kind;

 public final GoogleTapAndPay pay;

 public GooglePaySubscribeAction(GoogleTapAndPay pay, int kind) {
  this.kind = kind;
  this.pay = pay;
 }

 @Override
 public final void subscribe(SingleEmitter emitter) {
  switch (kind) {
   case 0:
    GoogleTapAndPay.runActiveWalletIdSingle(pay, emitter);
    break;
   default:
    GoogleTapAndPay.runStableHardwareIdSingle(pay, emitter);
    break;
  }}
}
