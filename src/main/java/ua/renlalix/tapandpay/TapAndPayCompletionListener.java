package ua.renlalix.tapandpay;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.z;

import java.util.List;

/**
 * One field serves two interfaces: target must be a List when used through a(...) and a z when
 * used as a Task listener.
 */
public final class TapAndPayCompletionListener implements OnCompleteListener, io.reactivex.e {

    public final Object target;

    public TapAndPayCompletionListener(Object target) {
        this.target = target;
    }

    @Override
    public void a(io.reactivex.internal.operators.completable.c emitter) {
        GoogleTapAndPay.runExecuteTasks((List) this.target, emitter);
    }

    @Override
    public void onComplete(Task task) {
        GoogleTapAndPay.EnvironmentTaskHandler.onEnvironmentTask((z) this.target, task);
    }
}
