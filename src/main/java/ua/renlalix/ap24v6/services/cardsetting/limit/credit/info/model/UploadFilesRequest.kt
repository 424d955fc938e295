package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model

/**
 * The credit-limit documents name their upload request UploadFilesRequest.
 */
typealias UploadFilesRequest = UploadFiles
