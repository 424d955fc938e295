package ua.renlalix.tapandpay;

import io.reactivex.A;

public final class GooglePaySubscribeAction implements A {
 public final int kind;

 public final GoogleTapAndPay pay;

 public GooglePaySubscribeAction(GoogleTapAndPay pay, int kind) {
  this.kind = kind;
  this.pay = pay;
 }

 @Override
 public final void e(io.reactivex.internal.operators.single.f emitter) {
  // Kind 0 runs the active-wallet-id single; every other value runs the stable-hardware-id one.
  switch (kind) {
   case 0:
    GoogleTapAndPay.runActiveWalletIdSingle(pay, emitter);
    break;
   default:
    GoogleTapAndPay.runStableHardwareIdSingle(pay, emitter);
    break;
  }}
}
