package ua.renlalix.p24core.cards

/** The cards filter and set-up, under the names of the transfer and ticket screens. */
typealias CardFilterConfig = FilterConfig
typealias CardsFilterConfig = FilterConfig
typealias CardsViewSetup = CardsViewBinder
