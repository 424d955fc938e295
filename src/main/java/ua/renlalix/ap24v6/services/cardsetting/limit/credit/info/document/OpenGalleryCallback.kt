package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document

/**
 * The travel screen names the gallery opener OpenGalleryCallback: once the storage permission is
 * granted it opens the image picker, or runs the fallback when no picker app exists.
 */
typealias OpenGalleryCallback = PickImageAction
