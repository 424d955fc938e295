/*
 * Holds the Google Pay button's caption and style, which the view reads when applying state, and
 * reports the component type.
 */
package dynamic.components.elements.gpaybutton

import dynamic.components.basecomponent.Type
import dynamic.components.elements.baseelement.BaseComponentElementViewState

class GooglePayButtonViewState : BaseComponentElementViewState() {

    /**
     * When null at init, the view replaces it with the default caption string.
     */
    var value: CharSequence? = null
    var style: Style = Style.Theme

    override fun getType(): Type = Type.GooglePayButton

}
