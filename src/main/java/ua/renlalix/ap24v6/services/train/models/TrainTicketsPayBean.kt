/*
 * Pairs a message with a reference string, compared by value as a data class.
 */
package ua.renlalix.ap24v6.services.train.models

data class TrainTicketsPayBean(
val message: String,
val ref: String) {
    override fun toString(): String {
        return "TrainTicketsPayBean(message=${message}, ref=${ref})"
    }
}
