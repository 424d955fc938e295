/*
 * Subclasses TypeToken so that VirtualCardCheckResponse's Type can be handed to the parser at
 * runtime.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.virtualcard.models.VirtualCardCheckResponse

class VirtualCardCheckTypeToken : TypeToken<VirtualCardCheckResponse>()
