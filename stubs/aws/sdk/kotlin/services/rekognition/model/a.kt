// Stands in for a data class of the app (aws.sdk.kotlin.services.rekognition.model.a): the cached answer of the P2M
// availability check of a phone transfer: a the phone it was asked for, b the bank, c the status ("both", "other", ...).
package aws.sdk.kotlin.services.rekognition.model

class a {
    @JvmField var a: String? = null
    @JvmField var b: String? = null
    @JvmField var c: String? = null
}
