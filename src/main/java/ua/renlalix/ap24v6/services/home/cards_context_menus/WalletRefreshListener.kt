package ua.renlalix.ap24v6.services.home.cards_context_menus

/**
 * The wallet screen names its refresh and context-menu result handler WalletRefreshListener.
 */
internal typealias WalletRefreshListener = CardsRefreshHandler
