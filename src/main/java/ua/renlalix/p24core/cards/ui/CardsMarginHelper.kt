package ua.renlalix.p24core.cards.ui

/** The card sizes and margins for the screen width, as the wallet screens name them. */
typealias CardsMarginHelper = CardLayoutMetrics
