/*
 * Keeps the generic type of the confirm response for reading at runtime via Gson's TypeToken.
 */
package ua.renlalix.ap24v6.gpay

import com.google.gson.reflect.TypeToken

class GooglePayConfirmResponseType : TypeToken<GooglePayProvisioningConfirmResponse>()
