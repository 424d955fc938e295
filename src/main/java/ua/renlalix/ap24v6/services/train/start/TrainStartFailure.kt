/*
 * A start event carrying an error type and optional message.
 */
package ua.renlalix.ap24v6.services.train.start

import ua.renlalix.core.network.errors.Message

class TrainStartFailure(
        val reason: StartErrorType,
        val message: Message?
) : StartEvent()
