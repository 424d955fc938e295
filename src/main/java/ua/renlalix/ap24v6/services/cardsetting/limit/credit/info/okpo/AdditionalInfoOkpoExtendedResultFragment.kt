/*
 * Shows the outcome of an extended company search, read from the
 * AdditionalInfoOkpoExtendedResultData argument: the company name, region, district, city and
 * OKPO, plus a list of matching companies. Picking a company goes back to the additional info
 * destination with that company as the result. The repeat and skip buttons both just press back.
 * With no companies, the list is hidden, an empty state is shown and the skip button's text
 * becomes the save string.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.okpo

import android.os.Bundle
import android.view.View
import com.google.android.gms.internal.mlkit_vision_common.X3
import com.google.android.gms.internal.mlkit_vision_text_common.T
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.AdditionalInfoOkpoExtendedResultFragmentBinding
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.AdditionalInfoOkpoExtendedResultData
import ua.renlalix.core.utils.bindArg
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitNav
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.base.EmptyViewModel
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.show
import unnamed.ViewBindingDelegate

class AdditionalInfoOkpoExtendedResultFragment : BaseFragment<EmptyViewModel>() {

    override val resId: Int
        get() = R.layout.additional_info_okpo_extended_result_fragment
    override val viewModelClass: Class<EmptyViewModel> = EmptyViewModel::class.java
    val binding by ViewBindingDelegate(this, AdditionalInfoOkpoExtendedResultFragmentBinding::class.java)

    /**
     * Created in onViewCreated, so reading it before then throws.
     */
    lateinit var adapter: CompanyAdapter

    /**
     * Read on first access, from the screen's input model. It throws if that is missing.
     */
    val model: AdditionalInfoOkpoExtendedResultData by bindArg()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vGradient.background = T.a(R.drawable.credit_limit_gradient)
        binding.tvCompanyName.setText(model.companyName)
        // Empty address parts and an empty OKPO show as a dash: region "" is displayed as "-".
        // companyName is shown as it is.
        binding.tvRegion.setText(model.region.ifEmpty { "-" })
        binding.tvDistrict.setText(model.district.ifEmpty { "-" })
        binding.tvCity.setText(model.city.ifEmpty { "-" })
        binding.tvOkpo.setText(model.okpo.ifEmpty { "-" })
        binding.rvCompanies.show(model.cards.isNotEmpty())
        // This screen passes an empty string and true here, where the first search screen passes
        // the search's company name and false.
        adapter = CompanyAdapter(
            model.cards,
            "",
            true
        ) { company ->
            X3.b(this@AdditionalInfoOkpoExtendedResultFragment)
                .goBackWithResultTo(
                    NavResult(company),
                    CreditLimitNav.additional_info
                )
        }
        binding.rvCompanies.adapter = adapter
        binding.llEmptyState.show(model.cards.isEmpty())
        binding.bRepeat.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // Only the label changes. The click action set below is the same back press in both cases.
        if (model.cards.isEmpty()) {
            binding.bSkip.stateValue = getString(R.string.save)
        }
        binding.bSkip.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider? {
        return StandardToolbarCoordinator().title(R.string.additional_info_extended_search)
    }
}
