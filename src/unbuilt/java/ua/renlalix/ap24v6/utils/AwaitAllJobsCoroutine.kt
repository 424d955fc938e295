/*
 * Runs beforeStart, waits for every deferred in jobs, then calls
 * MainParkingViewModel.ignoreLoadedPlaces with an empty list. awaitAll throws on the first failed
 * job, which skips that call.
 */
package ua.renlalix.ap24v6.utils

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import ua.renlalix.ap24v6.services.mobipay.ActionDispatcher
import ua.renlalix.ap24v6.services.parking.main.MainParkingSupplier
import ua.renlalix.ap24v6.services.parking.main.MainParkingViewModel

suspend fun awaitAllJobs(
    beforeStart: MainParkingSupplier,
    jobs: ArrayList<Deferred<Any?>>,
    service: ActionDispatcher
) {
    beforeStart()
    jobs.awaitAll()
    MainParkingViewModel.ignoreLoadedPlaces(emptyList())
}
