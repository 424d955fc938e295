/*
 * Basket request that extends the sale-centre base request with a total, a basket id and its
 * contents.
 */
package ua.renlalix.ap24.beta.modules.salecenter.basket.model

import com.google.gson.annotations.Expose
import ua.renlalix.ap24.beta.modules.salecenter.model.SaleCenterBaseRequestModel

data class SaleCenterRequestBasketModel(var totalAmout: String?,
                                        @Expose(deserialize = false, serialize = false)
                                        var startSync: Long = 0,
                                        var basketId: String = "",
                                        var basket: SaleCenterBasketModel? = null
) : SaleCenterBaseRequestModel()
