package ua.renlalix.p24core.cards.utils.formatters

typealias CardAmountFormatter = ua.renlalix.p24core.cards.format.AmountFormatter.CardAmountFormatter
