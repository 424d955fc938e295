package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model

/**
 * The document screens name one uploaded photo PhotoFile.
 */
typealias PhotoFile = PhotoFiles
