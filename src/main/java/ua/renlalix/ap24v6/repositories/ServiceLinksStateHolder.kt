package ua.renlalix.ap24v6.repositories

/**
 * The services whose place on the home screen the user sets (visibility and position), kept on
 * the device rather than sent with the other service links.
 */
interface ServiceLinksStateHolder {
    val tutorialsSeenId: List<String>

    fun saveServiceState(position: Int, id: String, isVisible: Boolean)

    fun updateTutorialStatus(position: Int, id: String, isVisible: Boolean) = saveServiceState(position, id, isVisible)
}
