package ua.renlalix.ap24v6.channels

/** The call channel of the channels connection. */
class CallChannel : BaseChannel()

/** The message channel of the channels connection. */
class MessageChannel : BaseChannel()

/** The session channel of the channels connection. */
class SessionChannel : BaseChannel()
