package ua.renlalix.ap24v6.services.train.search

import androidx.lifecycle.MutableLiveData
import ua.renlalix.core.utils.callSet

/**
 * Calls callSet only while no value has been set; once a value exists, later calls do nothing.
 */
fun MutableLiveData<Unit>.callSetIfEmpty() {
    if (value == null) {
        callSet()
    }
}
