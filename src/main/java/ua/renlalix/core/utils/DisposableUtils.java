package ua.renlalix.core.utils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class DisposableUtils {

    private DisposableUtils() {}

    public static void add(CompositeDisposable disposables, Disposable disposable) {
        disposables.add(disposable);
    }

    public static void addDisposable(CompositeDisposable disposables, Disposable disposable) {
        disposables.add(disposable);
    }
}
