/*
 * Holds ConfirmInterruptedThrowable, a ConfirmException built with no message and no cause.
 */
package ua.renlalix.ap24v6.network

import ua.renlalix.core.network.errors.ConfirmException

class ConfirmManagerP24 {

    class ConfirmInterruptedThrowable: ConfirmException(null, null)

}
