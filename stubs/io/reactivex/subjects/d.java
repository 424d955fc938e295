// Stands in for the renamed RxJava 2 subject that the code builds with a public constructor: a PublishSubject (hot, no replay).
package io.reactivex.subjects;

public final class d<T> extends b<T> {
    public d() {
        super(PublishSubject.<T>create());
    }
}
