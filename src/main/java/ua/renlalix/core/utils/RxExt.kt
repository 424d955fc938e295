package ua.renlalix.core.utils

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Subscribes on the io scheduler and delivers on the main thread. */
fun <T> Single<T>.ioToMain(): Single<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.ioToMain(): Observable<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Maybe<T>.ioToMain(): Maybe<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Flowable<T>.ioToMain(): Flowable<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun Completable.ioToMain(): Completable = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.applySchedulers(): Single<T> = ioToMain()

fun <T> Observable<T>.applySchedulers(): Observable<T> = ioToMain()

fun <T> Maybe<T>.applySchedulers(): Maybe<T> = ioToMain()

fun <T> Flowable<T>.applySchedulers(): Flowable<T> = ioToMain()

fun Completable.applySchedulers(): Completable = ioToMain()

fun <T> Observable<T>.withSchedulers(): Observable<T> = ioToMain()

fun <T> Single<T>.withSchedulers(): Single<T> = ioToMain()

fun <T> Flowable<T>.withSchedulers(): Flowable<T> = ioToMain()

fun Completable.withSchedulers(): Completable = ioToMain()

/** Static form of [ioToMain] for Java callers. */
object RxUtils {
    @JvmStatic
    fun <T> applySchedulers(source: Single<T>): Single<T> = source.ioToMain()

    @JvmStatic
    fun <T> applySchedulers(source: Observable<T>): Observable<T> = source.ioToMain()

    @JvmStatic
    fun <T> applySchedulers(source: Maybe<T>): Maybe<T> = source.ioToMain()

    @JvmStatic
    fun <T> applySchedulers(source: Flowable<T>): Flowable<T> = source.ioToMain()

    @JvmStatic
    fun applySchedulers(source: Completable): Completable = source.ioToMain()

    @JvmStatic
    fun <T> observeOnMainThread(source: Single<T>): Single<T> = source.ioToMain()

    @JvmStatic
    fun <T> observeOnMainThread(source: Observable<T>): Observable<T> = source.ioToMain()

    @JvmStatic
    fun <T> observeOnMainThread(source: Maybe<T>): Maybe<T> = source.ioToMain()

    @JvmStatic
    fun observeOnMainThread(source: Completable): Completable = source.ioToMain()
}
