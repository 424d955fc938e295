/*
 * Presenter side of IME handling: an action code plus a click callback.
 */
package dynamic.components.properties.hasimeoptions

interface HasImeOptionsPresenter {
    var imeOptions: Int
    var imeActionClick: (() -> Unit)?

    fun onImeActionClick(): Boolean
}
