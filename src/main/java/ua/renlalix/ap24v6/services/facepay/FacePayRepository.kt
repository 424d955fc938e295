package ua.renlalix.ap24v6.services.facepay

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The client's Face Pay state: kept, observed, reloaded from the server, and switched on or off.
 */
interface FacePayRepository {
    /** The kept state first, when there is one, then every new state. */
    fun observeFacePayState(): Observable<FacePayState>

    /** Every new state, without the kept one. */
    fun observeFacePayStateChanges(): Observable<FacePayState>

    /** Asks the server for the state and publishes it. */
    fun loadFacePayState(): Single<FacePayState>

    fun enableFacePay(): Completable

    fun disableFacePay(): Completable
}
