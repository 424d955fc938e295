package ua.renlalix.ap24v6.services.transfer

import java.io.Serializable
import ua.renlalix.core.network.errors.Message

/**
 * The confirmation was refused with [error]; [data] is the payload the confirm screen sent back.
 */
class ConfirmError(val error: Message, val data: Serializable?) : P2pState()
