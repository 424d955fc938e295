/*
 * Describes a list entry by resource ids, a count and an optional action string.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.communication

data class CommunicationModel(val iconRes: Int = 0, val titleRes: Int = 0,
                              val subTitleRes: Int = 0, val count: Int = 0,
                              val action: String? = null) {

    fun isChannelChangeItem(): Boolean {
        // True when action is null or empty, so a default-built model counts as a channel-change
        // item.
        return this.action.isNullOrEmpty()
    }
}
