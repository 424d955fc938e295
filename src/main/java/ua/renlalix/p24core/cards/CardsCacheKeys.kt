package ua.renlalix.p24core.cards

/** The keys under which a screen keeps a cards view's lists: all its cards ([all]) and the selected one ([selected]). */
class CardsCacheKeys(val all: String, val selected: String)
