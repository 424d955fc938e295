package ua.renlalix.p24core.cards.formatters

typealias AmountFormatter = ua.renlalix.p24core.cards.format.AmountFormatter
typealias CardAmountFormatter = ua.renlalix.p24core.cards.format.AmountFormatter.CardAmountFormatter
