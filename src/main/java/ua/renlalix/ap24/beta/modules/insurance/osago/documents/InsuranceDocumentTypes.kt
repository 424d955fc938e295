package ua.renlalix.ap24.beta.modules.insurance.osago.documents

/**
 * The documents a policy holder can identify with; code is the docType the insurance service
 * names.
 */
object InsuranceDocumentTypes {

    enum class DocType(val code: String) {
        PASSPORT("PASSPORT"),
        ID_PASSPORT("ID_PASSPORT"),
        DRIVING_LICENSE("DRIVING_LICENSE")
    }
}
