package ua.renlalix.p24core.cards.ui

/** A card view of the pager that shows whether its input is valid, as the card states name it. */
typealias ExpandableView = CardInputListener
