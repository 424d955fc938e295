package ua.renlalix.p24core.cards.formatting

typealias AmountFormatter = ua.renlalix.p24core.cards.format.AmountFormatter
