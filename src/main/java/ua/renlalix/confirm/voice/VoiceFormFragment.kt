/*
 * Confirmation screen for the voice option. After the base fragment sets up the view, it colors
 * the activity's navigation bar and makes the bank-call phrase in tvInterPhone clickable, opening
 * VoiceCallFragment as a child dialog. The Next button calls the view model, which navigates to
 * the channel choice.
 */
package ua.renlalix.confirm.voice

import android.os.Bundle
import android.view.View
import android.widget.TextView
import dynamic.components.elements.button.ButtonComponentViewImpl
import ua.renlalix.ap24.R
import ua.renlalix.confirm.base.ConfirmBaseFragment
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.utils.makePartOfTextClickable
import ua.renlalix.core.utils.onClickSingle
import ua.renlalix.pbthemes.ThemeUtilsPb

internal class VoiceFormFragment :
    ConfirmBaseFragment<VoiceFormViewModel, VoiceDialogOptBean>() {

    private val layoutRes: Int = R.layout.voice_form_fragment
    lateinit var tvInterPhone: TextView
    lateinit var bNext: ButtonComponentViewImpl

    override fun provideToolbar(): StandardToolbarCoordinator {
        return StandardToolbarCoordinator(R.string.confirmation)
            .navigationIcon(dynamic.components.R.drawable.ic_close_secondary_24dp_core)
    }

    override val resId: Int
        get() = layoutRes

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().window?.let { window ->
            window.navigationBarColor = ThemeUtilsPb.getColorByAttr(
                context, dynamic.components.R.attr.pb_user_profile_background_attr
            )
        }
        // Views are looked up after super.onViewCreated; requireViewById throws if an id is
        // missing from the layout.
        tvInterPhone = view.requireViewById(R.id.tvInterPhone)
        bNext = view.requireViewById(R.id.bNext)

        getString(R.string.bank_call_clickable).let {
            tvInterPhone.makePartOfTextClickable(
                it,
                R.style.PrimaryTextColorStyle
            ) {
                // Shown through childFragmentManager, so the call dialog is owned by this fragment
                // rather than the activity.
                VoiceCallFragment().show(childFragmentManager, null)
            }
        }

        bNext.onClickSingle {
            viewModel.navigateToChannel()
        }
    }
}
