package ua.renlalix.p24core.cards.repositories;

import kotlin.jvm.functions.Function0;

import ua.renlalix.ap24v6.auth.HideBalanceRepository;
import ua.renlalix.core.base.MultiCallback;
import ua.renlalix.core.connectionavailable.CheckFunction;
import ua.renlalix.p24core.sessiondata.AuthLevel;
import ua.renlalix.p24core.sessiondata.SessionDataProvider;
import ua.renlalix.p24core.sessiondata.SessionStateStore;

/**
 * One Function0 serving several lambdas, where kind picks the body invoke runs. Kinds 0 to 3 use
 * target, and any other kind reads the session state.
 */
public final class CardsRepositoryLambda implements Function0 {
    public final int kind;
    public final CardsSyncBase target;

    public CardsRepositoryLambda(CardsSyncBase target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Stays false, and is the result whenever the state is not EXPIRED.
        boolean z = false;
        CardsSyncBase target = this.target;
        switch (kind) {
            case 0:
                // Kind 0 casts target to HideBalanceRepository, so any other CardsSyncBase type
                // throws ClassCastException.
                return io.reactivex.subjects.b.r(((HideBalanceRepository) target).getHideBalance());
            case 1:
                return io.reactivex.subjects.b.r(target.restoreLauncher.getState());
            case 2:
                {
                    // Kind 2 combines both lazy subjects with stateSubject. Each null source fails
                    // fast, and the message names its position.
                    io.reactivex.subjects.b value = (io.reactivex.subjects.b) target.cardsServiceLazy.getValue();
                    io.reactivex.subjects.b value1 = (io.reactivex.subjects.b) target.cardsDataLazy.getValue();
                    MultiCallback callback = new MultiCallback(target, 18);
                    io.reactivex.internal.functions.g.b(value, "source1 is null");
                    io.reactivex.internal.functions.g.b(value1, "source2 is null");
                    io.reactivex.subjects.b stateSubject = target.stateSubject;
                    io.reactivex.internal.functions.g.b(stateSubject, "source3 is null");
                    com.bumptech.glide.load.engine.cache.b identity = io.reactivex.internal.functions.f.a;
                    com.facebook.f combiner = new com.facebook.f(callback, 20);
                    final int bufferSize = io.reactivex.g.a;
                    io.reactivex.p[] ps = {value, value1, stateSubject};
                    io.reactivex.internal.functions.g.c(bufferSize, "bufferSize");
                    // The capacity passed on is twice bufferSize.
                    return new io.reactivex.internal.operators.observable.e(ps, combiner, bufferSize << 1, 0).b();
                }
            case 3:
                {
                    // Kind 3 uses only the two lazy subjects, not stateSubject.
                    io.reactivex.subjects.b value = (io.reactivex.subjects.b) target.cardsServiceLazy.getValue();
                    io.reactivex.subjects.b value1 = (io.reactivex.subjects.b) target.cardsDataLazy.getValue();
                    io.reactivex.internal.functions.g.b(value, "source1 is null");
                    io.reactivex.internal.functions.g.b(value1, "source2 is null");
                    io.reactivex.p[] ps = {value, value1};
                    io.reactivex.m completable = new io.reactivex.internal.operators.completable.t(ps, 5)
                            .f(io.reactivex.internal.functions.f.a, 2);
                    CheckFunction checkFunction = new CheckFunction(8);
                    MultiCallback callback = new MultiCallback(checkFunction, 19);
                    return new io.reactivex.internal.operators.observable.p(completable, callback, 1);
                }
            default:
                // Any other kind returns true only when the session auth level is EXPIRED.
                return ((SessionStateStore) SessionDataProvider.getInstance()).getState() == AuthLevel.EXPIRED ? true : z;
        }
    }
}
