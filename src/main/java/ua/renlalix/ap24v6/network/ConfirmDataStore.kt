package ua.renlalix.ap24v6.network

/**
 * Holds the confirm flow in progress while the confirm screens run, so a success can be followed
 * up by its reference; null while no flow runs.
 */
object ConfirmDataStore : StateMarker {
    @JvmStatic
    var confirmData: ConfirmData? = null
}
