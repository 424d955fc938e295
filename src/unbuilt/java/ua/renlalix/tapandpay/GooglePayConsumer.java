/*
 * Routes a value emitted by an Rx stream to a GoogleTapAndPay handler. The kind fixed at
 * construction picks the handler, and every handler also gets the held CompletableEmitter.
 */
package ua.renlalix.tapandpay;

import io.reactivex.CompletableEmitter;
import io.reactivex.functions.Consumer;

public final class GooglePayConsumer implements Consumer {
 public final int kind;

 public final CompletableEmitter completable;

 public GooglePayConsumer(CompletableEmitter completable, int kind) {
  this.kind = kind;
  this.completable = completable;
 }

 @Override
 public final void accept(Object value) {
  // Kind 0 fails the completable directly and kind 3 casts the value to Long as a tick. Kinds 1
  // and 2, and any other kind, cast it to Throwable, with the others going to the execute-tasks
  // error handler.
  switch (kind) {
   case 0:
    Throwable throwable = (Throwable) value;
    completable.onError(throwable);

    break;
   case 1:
    GoogleTapAndPay.onUpdateCardsError(completable, (Throwable) value);
    break;
   case 2:
    GoogleTapAndPay.onUpdateCardsFromDeviceError(completable, (Throwable) value);
    break;
   case 3:
    GoogleTapAndPay.onExecuteTasksTick(completable, (Long) value);
    break;
   default:
    GoogleTapAndPay.onExecuteTasksError(completable, (Throwable) value);

  }
 }
}
