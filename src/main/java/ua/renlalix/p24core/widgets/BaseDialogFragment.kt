/*
 * Base for modal dialogs that takes its theme from the app theme manager and closes itself when
 * its button is clicked.
 */
package ua.renlalix.p24core.widgets

import dynamic.components.widgets.ModalScreenFragment

import ua.renlalix.p24core.utils.AppThemeManager

abstract class BaseDialogFragment : ModalScreenFragment() {

    /**
     * This is looked up again from the host activity on each read, so read it only while the
     * fragment is attached, because requireActivity throws otherwise.
     */
    override val themeResourceId: Int
        get() = AppThemeManager.getThemeResId(requireActivity())

    override fun onButtonClick() {
        dismiss()
    }

    /** Collapsing the sheet closes the dialog. */
    override fun onCollapsed() {
        dismiss()
    }
}
