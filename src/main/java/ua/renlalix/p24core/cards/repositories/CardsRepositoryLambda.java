/*
 * Supplies reactive values for a CardsSyncBase, picking one of five results by the kind given at
 * construction. Kinds 0 and 1 seed BehaviorSubjects with the current hide-balance and
 * restore-launcher flags. Kinds 2 and 3 join the target's two lazily created subjects, and any
 * other kind reports whether the session has expired. Each call to invoke builds a new result.
 */
package ua.renlalix.p24core.cards.repositories;

import kotlin.jvm.functions.Function0;

import ua.renlalix.ap24v6.auth.HideBalanceRepository;
import ua.renlalix.core.base.MultiCallback;
import ua.renlalix.core.connectionavailable.CheckFunction;
import ua.renlalix.p24core.sessiondata.AuthLevel;
import ua.renlalix.p24core.sessiondata.SessionDataProvider;
import ua.renlalix.p24core.sessiondata.SessionStateStore;

public final class CardsRepositoryLambda implements Function0 {
    public final int kind;
    public final CardsSyncBase target;

    public CardsRepositoryLambda(CardsSyncBase target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        boolean z = false;
        CardsSyncBase target = this.target;
        switch (kind) {
            case 0:
                // The target must also implement HideBalanceRepository, or this cast throws
                // ClassCastException; the subject starts with the current value, so new
                // subscribers get it at once.
                return io.reactivex.subjects.BehaviorSubject.createDefault(((HideBalanceRepository) target).getHideBalance());
            case 1:
                return io.reactivex.subjects.BehaviorSubject.createDefault(target.getRestoreLauncher().isActive());
            case 2:
                {
                    // Kind 2 combines both lazy subjects with stateSubject.
                    io.reactivex.subjects.BehaviorSubject value = (io.reactivex.subjects.BehaviorSubject) target.getCardsServiceLazy().getValue();
                    io.reactivex.subjects.BehaviorSubject value1 = (io.reactivex.subjects.BehaviorSubject) target.getCardsDataLazy().getValue();
                    MultiCallback callback = new MultiCallback(target, 18);
                    com.facebook.f combiner = new com.facebook.f(callback, 20);
                    io.reactivex.ObservableSource[] ps = {value, value1, target.getStateSubject()};
                    // combineLatest emits only after each of the three sources has emitted at
                    // least once, then on every later emission; distinctUntilChanged drops a
                    // result equal to the one before it.
                    return io.reactivex.Observable.combineLatest(ps, combiner).distinctUntilChanged();
                }
            case 3:
                {
                    io.reactivex.subjects.BehaviorSubject value = (io.reactivex.subjects.BehaviorSubject) target.getCardsServiceLazy().getValue();
                    io.reactivex.subjects.BehaviorSubject value1 = (io.reactivex.subjects.BehaviorSubject) target.getCardsDataLazy().getValue();
                    CheckFunction checkFunction = new CheckFunction();
                    MultiCallback callback = new MultiCallback(checkFunction, 19);
                    // Unlike kind 2, merge forwards each item from either subject as it arrives,
                    // and each is passed through the callback as a map; the state subject is not
                    // involved.
                    return io.reactivex.Observable.merge(value, value1).map(callback);
                }
            default:
                // Yields true only when the shared session state is AuthLevel.EXPIRED, otherwise
                // false.
                return ((SessionStateStore) SessionDataProvider.getInstance()).getState() == AuthLevel.EXPIRED ? true : z;
        }
    }
}
