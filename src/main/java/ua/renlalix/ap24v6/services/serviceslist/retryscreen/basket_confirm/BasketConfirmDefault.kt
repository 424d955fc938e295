/*
 * Default basket confirm with no callback; its outcome goes to CallbackAdapter.
 */
package ua.renlalix.ap24v6.services.serviceslist.retryscreen.basket_confirm

class BasketConfirmDefault(
    val helper: BasketConfirmHelper
) : BaseBasketConfirm(helper, null)
