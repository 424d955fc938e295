package ua.renlalix.ap24v6.services.trainseatchoose

/**
 * The listener of the chosen-seats list: the dialog showing it, which takes a row's delete
 * through showBuySeat.
 */
typealias BuySeatListener = BuySeatsDialog
