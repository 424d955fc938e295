/*
 * View state holding the barcode type as an enum name string and the value to encode.
 */
package dynamic.components.elements.barcode

import dynamic.components.basecomponent.BaseComponentViewState
import dynamic.components.basecomponent.Type

data class BarcodeViewSate(
    val codeType: String,
    val value: String
) : BaseComponentViewState() {
    override fun getType() = Type.Barcode
}
