package ua.renlalix.p24core.cards.utils

import ua.renlalix.p24core.cards.FilterConfig

/** The settings of a cards view: which cards it offers. */
typealias CardsSettings = FilterConfig
