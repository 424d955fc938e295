package ua.renlalix.ap24v6.channels

/** A channel the user takes part in: its alias (id), the user's role there and the chat. */
data class ChannelEntry(val id: String, val role: String, val chatId: String)
