/*
 * Pairs a maintenance message with its type, so both travel together as one Serializable value.
 */
package ua.renlalix.p24core.sessiondata

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MaintenanceMessageInfo(
      val messageType: MaintenanceWorkBean.MessageType,
      val maintenanceWorkBean: MaintenanceWorkBean
): Serializable
{
}
