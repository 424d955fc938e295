/*
 * Shows an EDS error screen built from an EdsWrongInnArg, which supplies the toolbar title choice
 * and the explanation text. Its two buttons either log the user out through EdsWrongInnViewModel
 * or close the flow. Closing by button and closing by back press share one path, which finishes
 * with the "kep_fail" result.
 */
package ua.renlalix.ap24v6.services.eds

import android.os.Bundle
import android.view.View
import com.google.android.gms.internal.mlkit_vision_common.u4
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.EdsInfoErrorBinding
import ua.renlalix.core.base.BackPressInterceptor
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.bindArg
import unnamed.FragmentViewBindingDelegate

class EdsInfoErrorFragment : BaseEdsFragment<EdsWrongInnViewModel>(), BackPressInterceptor {

    override val resId: Int = R.layout.eds_info_error
    override val viewModelClass = EdsWrongInnViewModel::class.java

    private val args: EdsWrongInnArg by bindArg()

    private val binding: EdsInfoErrorBinding? by FragmentViewBindingDelegate(this, EdsInfoErrorBinding::class.java)

    override fun provideToolbar(): ToolbarCoordinatorProvider? {
        return context?.let {
            // Only the exact string "auth" selects the authentication title, and null or any other
            // action falls back to the signing title.
            val action = if (args.action=="auth") {
                R.string.eds_confirm_auth
            } else {
                R.string.eds_confirm_sign
            }
            u4.a(it, it.getString(action))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.errorExplainText?.text = args.errorMessage
        binding?.changeAccountButton?.setOnClickListener { changeUser() }
        binding?.closeButton?.setOnClickListener { handleClose() }
    }

    override fun onBackPressed(): Boolean {
        // A back press takes the same path as the close button, so it also reports the "kep_fail"
        // result.
        handleClose()
        return false
    }

    private fun changeUser() {
        viewModel.changeUser()
    }

    private fun handleClose() {
        finishWithResult("kep_fail")
    }
}
