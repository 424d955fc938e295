/*
 * A Gson TypeToken subclass that captures EdsApproveResponse as the type to deserialize.
 */
package ua.renlalix.ap24v6.services.eds

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.eds.create_password.EdsApproveResponse

class EdsApproveResponseTypeToken: TypeToken<EdsApproveResponse>()
