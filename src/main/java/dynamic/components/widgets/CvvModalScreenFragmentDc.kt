/*
 * Modal screen that shows the CVV hint layout under its title. The button calls hideAnimation, and
 * onCollapsed dismisses the fragment.
 */
package dynamic.components.widgets

import android.os.Bundle
import android.view.View
import dynamic.components.R

class CvvModalScreenFragmentDc : ModalScreenFragment() {
    override val themeResourceId: Int = 0

    override val mainContentLayout: Int
        get() = R.layout.cvv_hint_fragment_dynamic_components

    override fun onCollapsed() {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is set only after the base class has handled the created view.
        setTitle(R.string.what_is_cvv)
    }

    override fun onButtonClick() {
        hideAnimation()
    }

    companion object {
        /**
         * Takes no arguments, so no argument Bundle is attached.
         */
        fun newInstance(): CvvModalScreenFragmentDc {
            return CvvModalScreenFragmentDc()
        }
    }
}
