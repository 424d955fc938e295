/*
 * Shows a list of question rows and a next-step button, backed by a view model built from the
 * fragment's arguments. onViewCreated sets up the list and its row delegates. Each delegate writes
 * the user's answer back into its item, so viewModel.infoData holds the answers when the button
 * calls nextButtonClicked.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.AdditionalInfoFragmentBinding
import ua.renlalix.ap24v6.detail.delegates.MultiScreenAdapterDelegate
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.AdditionalInfoData
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.utils.bindArg
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider

import unnamed.ViewBindingDelegate

class AdditionalInfoFragment : BaseFragment<AdditionalInfoViewModel>() {

    private val binding by ViewBindingDelegate(this, AdditionalInfoFragmentBinding::class.java)

    override val viewModelClass = AdditionalInfoViewModel::class.java

    override val resId: Int = R.layout.additional_info_fragment

    /**
     * The lazy delegate below caches only the lambda, not a view model, so every call of
     * lazyInit() runs getInitService() again and builds a new AdditionalInfoViewModel from the
     * arguments.
     */
    override val initViewModel: () -> Any? get() = { lazyInit() }

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return StandardToolbarCoordinator()
            .title(viewModel.title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.additionalInfoList.layoutManager = LinearLayoutManager(context)

        val infoAdapter = AdditionalInfoAdapter(viewModel.infoData, 0)
        val delegatesManager = AdapterDelegatesManager<Any>()
        // The manager is attached before any delegate is added; this works because the adapter
        // keeps this same instance, so later additions still count.
        infoAdapter.delegatesManager = delegatesManager
        // The manager asks delegates in the order they were added and takes the first match.
        // QuestionIds 1, 2, 4, 6, 7, 13, 14 and 15 get an autocomplete, 73 gets a date picker, and
        // 59, 62 and -10 get a text field. Any other row goes to MultiScreenAdapterDelegate. The
        // first three delegates cast every row to AdditionalInfoItem, so each element of infoData
        // must be one.
        delegatesManager.addDelegate(CreditInfoAutocompleteDelegate())
        delegatesManager.addDelegate(DatePickerInfoDelegate())
        delegatesManager.addDelegate(AdditionalInfoMultiDelegate(::onClickHandler))
        delegatesManager.addDelegate(MultiScreenAdapterDelegate<Any>(1))
        binding.additionalInfoList.adapter = infoAdapter

        binding.nextStepButton.setOnClickListener { viewModel.nextButtonClicked() }
    }

    private val lazyInit: () -> AdditionalInfoViewModel by lazy {
        {
            getInitService()
        }
    }

    /** The screen's view model, made from the reply and the step (personal or work) it was opened with. */
    private fun getInitService(): AdditionalInfoViewModel {
        val args: AdditionalInfoData by bindArg()
        return AdditionalInfoViewModel(args.result, args.mode)
    }


    private fun onClickHandler() {

    }
}
