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
import unnamed.ViewBindingDelegate

class AdditionalInfoOkpoFragment : BaseFragment<AdditionalInfoOkpoViewModel>() {

    override val viewModelClass: Class<AdditionalInfoOkpoViewModel>
        get() = AdditionalInfoOkpoViewModel::class.java
    /**
     * The view model is built by a factory that receives this fragment.
     */
    override val initViewModel: (() -> AdditionalInfoOkpoViewModel)
        get() = AdditionalInfoOkpoViewModelFactory(this)
    override val resId: Int get() = R.layout.additional_info_okpo_fragment
    val binding by ViewBindingDelegate(this, AdditionalInfoOkpoFragmentBinding::class.java)

    /**
     * Read on first access. It throws if the "settings" argument is missing.
     */
    val settings by lazy {
        requireArguments().getParcelable<AdditionalInfoOkpoSearch>("settings")
            ?: throw IllegalArgumentException("AdditionalInfoOkpoFragment settings must be not null")
    }

    /**
     * This stays null until provideToolbar runs, so callers use safe calls.
     */
    var toolbarCoordinator: SearchToolbar? = null
    /**
     * Assigned by AdditionalInfoOkpoStateHandler on LoadedData. Reading it earlier throws.
     */
    lateinit var adapter: CompanyAdapter

    override fun observeLiveData() {
        super.observeLiveData()
        observe(viewModel.stateData, AdditionalInfoOkpoStateHandler(this))
    }

    override fun onResume() {
        super.onResume()
        // Shows the keyboard 600 ms after every resume, including returns from the extended
        // search.
        view?.postDelayed(ToolbarDismissRunnable(this), 600)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.gradientView.background = T.a(R.drawable.credit_limit_gradient)
        binding.extendedSearchButton.setOnClickListener(AdditionalInfoOkpoClickListener(this))
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider? {
        toolbarCoordinator = SearchToolbar(
            getString(R.string.additional_info_edrpou_or_company),
            ::onOkpoSearch,
            null,
            8
        )
        return toolbarCoordinator?.title(R.string.additional_info_search_company)
    }

    /**
     * The submitted toolbar text is sent unchanged as ClickSearch.
     */
    private fun onOkpoSearch(okpo: String) {
        viewModel.onFieldChange(AdditionalInfoOkpoViewEvent.ClickSearch(okpo))
    }
}
