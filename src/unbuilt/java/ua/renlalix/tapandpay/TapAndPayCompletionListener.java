/*
 * One class serves two roles, and target must match the role used. When used as a
 * CompletableOnSubscribe, target must be a List. When used as an OnCompleteListener, target must
 * be a SingleObserver. Any mismatch throws ClassCastException.
 */
package ua.renlalix.tapandpay;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.SingleObserver;

import java.util.List;

public final class TapAndPayCompletionListener implements OnCompleteListener, CompletableOnSubscribe {

    public final Object target;

    public TapAndPayCompletionListener(Object target) {
        this.target = target;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        GoogleTapAndPay.runExecuteTasks((List) this.target, emitter);
    }

    @Override
    public void onComplete(Task task) {
        GoogleTapAndPay.EnvironmentTaskHandler.onEnvironmentTask((SingleObserver) this.target, task);
    }
}
