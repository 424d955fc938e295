/*
 * Binds the base presenter to BarcodeComponent and its view state without adding behaviour.
 */
package dynamic.components.elements.barcode

import dynamic.components.basecomponent.BaseComponentPresenterImpl

class BarcodeComponentPresenter(componentView: BarcodeComponent) : BaseComponentPresenterImpl<BarcodeComponent, BarcodeViewSate>(componentView) {
}
