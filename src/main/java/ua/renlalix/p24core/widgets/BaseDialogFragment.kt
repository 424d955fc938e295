package ua.renlalix.p24core.widgets

import dynamic.components.widgets.ModalScreenFragment

import ua.renlalix.p24core.utils.AppThemeManager

abstract class BaseDialogFragment : ModalScreenFragment() {

    override fun getThemeResourceId(): Int {
        AppThemeManager.themeAppliedSubject
        // The dialog uses the theme that AppThemeManager resolves for the hosting activity.
        return AppThemeManager.getThemeResId(requireActivity())
    }

    /**
     * Any button press closes the dialog.
     */
    override fun onButtonClick() {
        dismiss()
    }
}
