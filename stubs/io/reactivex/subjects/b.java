// Stands in for the renamed RxJava 2 subject that the code builds with a public constructor: a BehaviorSubject (replays the latest value).
package io.reactivex.subjects;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class b<T> extends Subject<T> {
    private final Subject<T> inner;

    public b() {
        this(BehaviorSubject.<T>create());
    }

    b(Subject<T> inner) {
        this.inner = inner;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        inner.subscribe(observer);
    }

    @Override
    public void onSubscribe(Disposable d) {
        inner.onSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        inner.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        inner.onError(e);
    }

    @Override
    public void onComplete() {
        inner.onComplete();
    }

    @Override
    public boolean hasObservers() {
        return inner.hasObservers();
    }

    @Override
    public boolean hasThrowable() {
        return inner.hasThrowable();
    }

    @Override
    public boolean hasComplete() {
        return inner.hasComplete();
    }

    @Override
    public Throwable getThrowable() {
        return inner.getThrowable();
    }
}
