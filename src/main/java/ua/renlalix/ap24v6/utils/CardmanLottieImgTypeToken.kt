/*
 * Gson type token whose captured type is CardmanLottieImg, used for deserialization.
 */
package ua.renlalix.ap24v6.utils

import com.google.gson.reflect.TypeToken

class CardmanLottieImgTypeToken : TypeToken<CardmanLottieImg>()
