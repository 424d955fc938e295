/*
 * Captures QrApiResponseModel so that SendQrViewModel can pass its runtime type to the request and
 * to the parser.
 */
package ua.renlalix.ap24v6.v5.sendqr

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.qr.QrApiResponseModel

class SendQrResponseTypeToken :TypeToken<QrApiResponseModel>()
