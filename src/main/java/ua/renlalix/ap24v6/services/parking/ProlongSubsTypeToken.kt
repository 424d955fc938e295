/*
 * Gson type token for decoding a ProlongSubsModel from JSON.
 */
package ua.renlalix.ap24v6.services.parking

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.parking.subs.model.ProlongSubsModel

class ProlongSubsTypeToken : TypeToken<ProlongSubsModel>()
