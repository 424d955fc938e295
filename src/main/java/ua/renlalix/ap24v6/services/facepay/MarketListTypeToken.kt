/*
 * Captures List<FacePayMarketModel>; getShopsInCompany uses it for both request and parser.
 */
package ua.renlalix.ap24v6.services.facepay

import com.google.gson.reflect.TypeToken

import ua.renlalix.ap24v6.services.facepay.markets.FacePayMarketModel

internal class MarketListTypeToken : TypeToken<List<FacePayMarketModel>>()
