/*
 * Shows the outcome of enabling the service: the views are changed only when isSuccess is false,
 * so success shows the layout as inflated. On either outcome the button finishes the host
 * activity.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.enable_service

import android.os.Bundle
import android.view.View

import java.io.Serializable

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.EnableP2mResultFragmentBinding
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.base.EmptyViewModel
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.pbthemes.ThemeUtilsPb

import unnamed.FragmentViewBindingDelegate

class EnableServiceResultFragment: BaseFragment<EmptyViewModel>() {
    class InputModel(val isSuccess: Boolean): Serializable

    override val viewModelClass: Class<EmptyViewModel> = EmptyViewModel::class.java

    override val resId: Int = R.layout.enable_p2m_result_fragment

    val binding: EnableP2mResultFragmentBinding? by FragmentViewBindingDelegate(this, EnableP2mResultFragmentBinding::class.java)

    /**
     * Read under the literal key "inputModel", so the screen that opens this one must store it
     * there; the cast throws if the key is absent.
     */
    val inputModel: InputModel by lazy { requireArguments().getSerializable("inputModel") as InputModel }

    override fun provideToolbar(): ToolbarCoordinatorProvider =
        StandardToolbarCoordinator(R.string.result)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The failure branch swaps the title, the message and the image, and tints the title with
        // the theme's error colour attribute.
        if (!inputModel.isSuccess)
            binding?.apply {
                tvTitle.setText(R.string.p2m_enable_error)
                tvTitle.setTextColor(ThemeUtilsPb.getColorByAttr(context, R.attr.pb_errorColor_attr))
                tvMessage.setText(R.string.p2m_enable_error_message)
                imgResult.setImageResource(R.drawable.ic_p2m_enable_erro)
            }

        // In both outcomes the button calls finish() on the host; if the activity is already gone,
        // nothing happens.
        binding?.btnNext?.setOnClickListener { activity?.finish() }
    }
}
