/*
 * Shows a retry error screen in a BaseP24Fragment bound to RetryViewModel. On view creation it
 * reads a ConfirmRetryBean from the fragment's input and fills the error view's image, header and
 * message. Any null field falls back to a server-error drawable or a default string. Clicks on the
 * repeat button go to a DispatchingClickListener. While the view model reports loading, the button
 * is hidden and a progress indicator is shown, and later error-view state from the view model
 * overwrites whichever image, title or message it supplies.
 */
package ua.renlalix.ap24v6.services.serviceslist.retryscreen

import android.os.Bundle
import android.view.View

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.RetryFragmentBinding
import ua.renlalix.ap24v6.services.eds.InputModelExtractor
import ua.renlalix.ap24v6.services.mobipay.DispatchingClickListener
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.fragment.BaseP24Fragment

import unnamed.FragmentViewBindingDelegate

class RetryFragment : BaseP24Fragment<RetryViewModel>() {

    override val resId: Int = R.layout.retry_fragment

    override val viewModelClass: Class<*> = RetryViewModel::class.java

    override fun observeLiveData() {
        super.observeLiveData()
        observe(viewModel.loadingStateData) { isLoading ->
            // the repeat button stays in place but is hidden while loading
            binding?.errorView?.bRepeat?.visibility = if (isLoading!!) View.INVISIBLE else View.VISIBLE
            binding?.errorView?.pbLoad?.show(isLoading)
        }
        observe(viewModel.errorViewStateData) { errorViewData ->
            errorViewData.errorDrawable?.let {
                binding?.errorView?.ivPlaceholder?.setImageResource(it.toInt())
            }
            errorViewData.title?.let {
                binding?.errorView?.tvHeader?.text = it
            }
            errorViewData.message?.let {
                binding?.errorView?.tvNoRowsMessage?.text = it
            }
        }
    }

    private val binding: RetryFragmentBinding? by FragmentViewBindingDelegate(
        this,
        RetryFragmentBinding::class.java
    )
     /**
      * Null until onViewCreated runs, and it stays null if no bean was supplied.
      */
     var retryBean: ConfirmRetryBean? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading value at once runs the extractor immediately, so the bean is read again on each
        // view creation.
        retryBean = lazy(InputModelExtractor(this, 22)).value as ConfirmRetryBean?
        val errorDrawable: Int = retryBean?.errorDrawable ?: dynamic.components.R.drawable.server_error
        val title = retryBean?.title ?: getString(R.string.error1)
        val message = retryBean?.message
            ?: getString(dynamic.components.R.string.operation_failed_please_try_again_later)
        binding?.errorView?.ivPlaceholder?.setImageResource(errorDrawable)
        binding?.errorView?.tvHeader?.text = title
        binding?.errorView?.tvNoRowsMessage?.text = message
        binding?.errorView?.bRepeat?.setOnClickListener(DispatchingClickListener(this, 8))
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider =
        StandardToolbarCoordinator(null).navigationIcon(R.drawable.ic_close_black_24dp_core)
}
