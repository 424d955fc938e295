/*
 * Company search screen. Text submitted in the SearchToolbar goes to viewModel.search, and results
 * come back through stateData, which AdditionalInfoOkpoStateHandler turns into the list, empty
 * state or error views. searchToolbar is created in provideToolbar and shared with the click
 * listener, the state handler and ToolbarDismissRunnable, which hide or show the keyboard through
 * it. The view model is made by AdditionalInfoOkpoViewModelFactory with this fragment.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.okpo

import android.os.Bundle
import android.view.View
import com.google.android.gms.internal.mlkit_vision_text_common.T
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.AdditionalInfoOkpoFragmentBinding
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.AdditionalInfoOkpoSearch
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.SearchToolbar
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.bindArg
import unnamed.ViewBindingDelegate

class AdditionalInfoOkpoFragment : BaseFragment<AdditionalInfoOkpoViewModel>() {

    override val viewModelClass: Class<AdditionalInfoOkpoViewModel>
        get() = AdditionalInfoOkpoViewModel::class.java
    override val initViewModel: (() -> AdditionalInfoOkpoViewModel)
        get() = AdditionalInfoOkpoViewModelFactory(this)
    override val resId: Int get() = R.layout.additional_info_okpo_fragment
    val binding by ViewBindingDelegate(this, AdditionalInfoOkpoFragmentBinding::class.java)

    /**
     * The search settings the screen is opened with (its input model). Read on first access; it
     * throws if the arguments hold none.
     */
    val settings: AdditionalInfoOkpoSearch by bindArg()

    /**
     * Null until provideToolbar runs. Every user reaches it with ?., so calls made before then do
     * nothing.
     */
    var searchToolbar: SearchToolbar? = null
    /**
     * Assigned by the state handler on each LoadedData state, so it is unset before the first
     * results.
     */
    lateinit var adapter: CompanyAdapter

    override fun observeLiveData() {
        super.observeLiveData()
        observe(viewModel.stateData, AdditionalInfoOkpoStateHandler(this))
    }

    override fun onResume() {
        super.onResume()
        // Shows the keyboard 600 ms after each resume. If the view is null, nothing is scheduled.
        view?.postDelayed(ToolbarDismissRunnable(this), 600)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vGradient.background = T.a(R.drawable.credit_limit_gradient)
        binding.bExtendedSearch.setOnClickListener(AdditionalInfoOkpoClickListener(this))
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider? {
        // A new toolbar is stored on each call, so searchToolbar refers to the one returned last.
        searchToolbar = SearchToolbar(
            getString(R.string.additional_info_edrpou_or_company),
            ::onOkpoSearch,
            null,
            8
        )
        return searchToolbar?.title(R.string.additional_info_search_company)
    }

    /**
     * The submitted toolbar text is searched unchanged.
     */
    private fun onOkpoSearch(okpo: String) {
        viewModel.search(okpo)
    }
}
