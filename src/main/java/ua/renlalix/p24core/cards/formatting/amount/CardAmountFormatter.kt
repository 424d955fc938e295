package ua.renlalix.p24core.cards.formatting.amount

typealias CardAmountFormatter = ua.renlalix.p24core.cards.format.AmountFormatter.CardAmountFormatter
