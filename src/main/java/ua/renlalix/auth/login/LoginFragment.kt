/*
 * Login screen with a phone field, a terms checkbox and a terms text holding two clickable parts.
 * onViewCreated binds the views and then shows the keyboard for the phone field. The IME Done or
 * Send action and onInputCleared both submit the field to LoginFormViewModel.onNextButtonClick.
 * Link taps run LinkClickAction, which calls back into startActivitySafely. The checkbox only asks
 * the view model to re-enable the login fields when they are off and re-enabling is allowed.
 */
package ua.renlalix.auth.login

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import dynamic.components.elements.phone.PhoneComponentView
import ua.renlalix.ap24.R
import ua.renlalix.auth.base.AuthBaseView
import ua.renlalix.confirmcore.base.BaseInputModel
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.KeyboardUtils
import ua.renlalix.core.utils.makePartOfTextClickable

/**
 * Ids for LinkClickAction; only LINK_PERSONAL_DATA is tested there, so any other value opens the
 * terms link.
 */
const val LINK_TERMS_AND_CONDITIONS = 1
const val LINK_PERSONAL_DATA = 0

class LoginFragment : AuthBaseView<LoginFormViewModel, BaseInputModel>() {

    override val resId: Int = R.layout.login_form_fragment

    /**
     * Assigned in onViewCreated; reading these views earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var etLogin: PhoneComponentView

    lateinit var tvTermsAndConditions: TextView
    lateinit var checkBoxTerms: AppCompatCheckBox
    lateinit var root: ScrollView

    override fun createToolbarCoordinator(): StandardToolbarCoordinator? {
        return super.createToolbarCoordinator()?.navigationClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * requireActivity throws if the fragment is not attached when this runs.
     */
    override fun onInputCleared() {
        viewModel.onNextButtonClick(requireActivity(), etLogin)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        etLogin = view.requireViewById(R.id.etLogin)

        tvTermsAndConditions = view.requireViewById(R.id.tvTermsAndConditions)
        checkBoxTerms = view.requireViewById(R.id.checkBoxTerms)
        root = view.requireViewById(R.id.svContent)

        // Returning true consumes Done and Send; other actions return false so their default
        // handling still runs.
        etLogin.onEditActionListener = TextView.OnEditorActionListener { _, actionId: Int, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
                onInputCleared()
                true
            } else {
                false
            }
        }

        // Called twice on the same text view, once per clickable part string, each with its own
        // link id.
        tvTermsAndConditions.makePartOfTextClickable(
            getString(R.string.terms_and_conditions_clickable_part),
            R.style.PrimaryTextColorStyle,
            action = LinkClickAction(this, LINK_TERMS_AND_CONDITIONS)
        )

        tvTermsAndConditions.makePartOfTextClickable(
            getString(R.string.terms_and_personal_data_part),
            R.style.PrimaryTextColorStyle,
            action = LinkClickAction(this, LINK_PERSONAL_DATA)
        )

        KeyboardUtils.showKeyboard(view.context, etLogin.editText)

        // isChecked is not read, so checking and unchecking both set isAuthFieldsReenabled when
        // fields are off and re-enabling is allowed.
        checkBoxTerms.setOnCheckedChangeListener { buttonView, isChecked ->
            if (viewModel.isAuthFieldsEnabled.not() && viewModel.canAuthFieldsBeReEnabled) {
                viewModel.isAuthFieldsReenabled.value = true
            }
        }
    }

    /**
     * Nothing starts when the fragment has no activity; if no app handles the intent,
     * ActivityNotFoundException is caught and a snackbar is shown on root.
     */
    fun startActivitySafely(intent: Intent) {
        try {
            activity?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            snackbar(root, getString(R.string.browser_not_found))
        }
    }

    /**
     * Each call creates a fresh coordinator whose navigation click goes to the activity's back
     * handling.
     */
    override fun provideToolbar(): ToolbarCoordinatorProvider? {
        return createToolbarCoordinator()
    }
}
