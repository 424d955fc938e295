/*
 * Captures List<FacePayCompanyModel> so Gson can read a JSON array of companies despite type
 * erasure.
 */
package ua.renlalix.ap24v6.services.facepay

import com.google.gson.reflect.TypeToken

import ua.renlalix.ap24v6.services.facepay.settings.FacePayCompanyModel

internal class CompanyListTypeToken : TypeToken<List<FacePayCompanyModel>>()
