/*
 * Shows a searchable list of payment templates backed by TemplatesViewModel. TemplatesFactory
 * instances supply the view model initializer (mode 0) and, lazily, the list adapter (mode 1),
 * while four TemplatesObserver instances react to the view model's live data. On view creation the
 * list gets its layout manager and adapter, and the toolbar may get a subtitle from the input
 * model's payment type. Stopping hides any snackbar; destruction clears pending handler work and
 * dismisses the TooltipView held by the helper's tooltip.
 */
package ua.renlalix.ap24v6.services.templates

import android.os.Bundle
import android.os.Handler
import android.view.View
import java.io.Serializable
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.tooltip.TooltipView
import ua.renlalix.ap24v6.databinding.TemplatesFragmentBinding
import ua.renlalix.ap24v6.services.eds.InputModelExtractor
import ua.renlalix.ap24v6.services.mobipay.ActionDispatcher
import ua.renlalix.ap24v6.views.LinearLayoutManagerWrapper
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.toolbar.SearchCollapsingToolbarCoordinator
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import unnamed.FragmentViewBindingDelegate
import unnamed.TooltipHelper

class TemplatesFragment : BaseFragment<TemplatesViewModel>(), TemplatesListener {

    override val resId: Int
        get() = R.layout.templates_fragment

    override val viewModelClass: Class<TemplatesViewModel>
        get() = TemplatesViewModel::class.java

    override val initViewModel = TemplatesFactory(this, 0)

    override fun provideToolbar(): ToolbarCoordinatorProvider = SearchCollapsingToolbarCoordinator(
            getString(dynamic.components.R.string.dc_search),
            TemplatesStorage(this),
            ActionDispatcher(23),
            4
    ).title(R.string.templates_title).enableProgressBar() as StandardToolbarCoordinator

    /**
     * Screen arguments; only paymentType is read here, to pick the toolbar subtitle.
     */
    class InputModel(
            val paymentType: TemplateType,
            val isAllTemplate: Boolean = false
    ) : Serializable

    var snackbarHelper: SnackbarHelper? = null

    /**
     * Resolved on first use in onViewCreated, where it must be an InputModel.
     */
    val inputModel: Lazy<Any?> = lazy(InputModelExtractor(this, 25))

    val binding: TemplatesFragmentBinding? by FragmentViewBindingDelegate(this, TemplatesFragmentBinding::class.java)
    private val navigationHelper: TooltipHelper = TooltipHelper(this)
    /**
     * Bound to the looper of the thread that creates the fragment.
     */
    private val handler = Handler()
    var isLoading = false

     /**
      * Built on first use in onViewCreated and cast there to TemplatesAdapter.
      */
     val adapter: Lazy<Any?> = lazy(TemplatesFactory(this, 1))

    override fun observeLiveData() {
        observe(viewModel.showLoadAgainLiveData, TemplatesObserver(this, 0))
        observe(viewModel.updateTemplatesLiveData, TemplatesObserver(this, 1))
        observe(viewModel.searchWordLiveData, TemplatesObserver(this, 2))
        observe(viewModel.templatesListLiveData, TemplatesObserver(this, 3))
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message, so none runs after destruction.
        handler.removeCallbacksAndMessages(null)
        // Release whatever the helper still holds; failures are only logged
        val holder = navigationHelper.tooltip
        if (holder != null) {
            // The cast is outside the try, so only dismiss failures are caught and logged.
            val popup = holder.c_2 as TooltipView
            try {
                popup.dismiss()
            } catch (e: Exception) {
                LoggerFactory.getInstance().e(e)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        snackbarHelper?.dismiss()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Without a context the list stays unconfigured, yet the subtitle is still set.
        if (context != null) {
            binding?.templatesList?.layoutManager = LinearLayoutManagerWrapper()
            binding?.templatesList?.adapter = adapter.value as TemplatesAdapter
        }

        val coordinator: StandardToolbarCoordinator = toolbarCoordinator as SearchCollapsingToolbarCoordinator
        // Only P2P and MOBIPAY set a subtitle; other types leave the toolbar unchanged.
        when ((inputModel.value as InputModel).paymentType) {
            TemplateType.P2P -> coordinator.subtitle(R.string.service_transfer)
            TemplateType.MOBIPAY -> coordinator.subtitle(R.string.archive_mob_pop_title)
            else -> {
                //DO NOTHING
            }
        }
    }
}
