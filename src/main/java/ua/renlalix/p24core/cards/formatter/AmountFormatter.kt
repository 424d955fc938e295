package ua.renlalix.p24core.cards.formatter

typealias AmountFormatter = ua.renlalix.p24core.cards.format.AmountFormatter
