/*
 * Wraps an optional sale-centre base request, which is null by default.
 */
package ua.renlalix.ap24.beta.modules.salecenter.api

import ua.renlalix.ap24.beta.modules.salecenter.model.SaleCenterBaseRequestModel

data class ShopCenter(
        val shoppingCenterRequest: SaleCenterBaseRequestModel? = null)
