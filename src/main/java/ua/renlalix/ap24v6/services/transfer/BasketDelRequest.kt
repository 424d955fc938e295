package ua.renlalix.ap24v6.services.transfer

import com.google.gson.annotations.SerializedName

/**
 * Body of "basket/del": the ids of the basket items to remove.
 */
class BasketDelRequest(@SerializedName("ids") val ids: List<String>)
