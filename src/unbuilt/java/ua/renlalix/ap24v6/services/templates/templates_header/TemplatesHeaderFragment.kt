/*
 * Shows a horizontal strip of template headers for one payment type and switches between the
 * skeleton, empty and list containers as the view model publishes data. The payment type travels
 * in the fragment arguments and is read both by the view model factory and, lazily, by the
 * fragment itself. Selection is coordinated through selectedTemplateId and autoSelectFirst: a
 * template picked from the full list stores its id, and the next header list then scrolls to the
 * selected entry and reports it to the listener. For MOBIPAY, the first header is chosen
 * automatically until the user or the host interacts. Adapter callbacks send deletes, favourites,
 * fast-action toggles and details navigation to the view model or the navigator.
 */
package ua.renlalix.ap24v6.services.templates.templates_header

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.templates_header_fragment.*
import kotlinx.android.synthetic.main.templates_header_fragment.view.*
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.NavigationHelper
import ua.renlalix.ap24v6.services.templates.PaymentType
import ua.renlalix.ap24v6.services.templates.models.Template
import ua.renlalix.ap24v6.services.templates.models.TemplateHeaderDiffCallback
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.navigation.TemplatesWrapper
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.templates.fastaction.FastActionErrorHandler
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.templates.fastaction.FastActionTemplateWrapper
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.templates.fastaction.dialog.FastActionCallbacks
import ua.renlalix.ap24v6.views.LinearLayoutManagerWrapper
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.navigation.NavigationResult
import ua.renlalix.core.navigation.ResultListener
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.snackbar.message.SnackBarText
import ua.renlalix.core.toolbar.ToolbarConfig2
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.setMargins
import ua.renlalix.core.utils.visible
import ua.renlalix.p24core.cards.ui.CardsMarginHelper
import ua.renlalix.p24core.sessiondata.SessionDataHolder
import ua.renlalix.p24core.sessiondata.SessionState

class TemplatesHeaderFragment :
    BaseFragment<TemplatesHeaderViewModel>(),
    ResultListener<Template>,
    TemplatesHeaderActions,
    FastActionCallbacks {

    override val layoutId = R.layout.templates_header_fragment
    override val viewModelClass = TemplatesHeaderViewModel::class.java
    /**
     * The factory reads selectedTemplateId at the moment the view model is created, so an id set
     * through setSelectedTemplateId before then reaches the view model. The arguments must contain
     * TEMPLATE_TYPE_ARG, as newInstance provides, because a null value cannot be cast to
     * PaymentType.
     */
    override val viewModelFactory = {
        TemplatesHeaderViewModel(
            arguments?.getSerializable("TEMPLATE_TYPE_ARG") as PaymentType,
            selectedTemplateId
        )
    }

    private val marginHelper by lazy { CardsMarginHelper(context!!) }
    /**
     * Read from the helper on every access rather than cached, so each use gets the helper's
     * current value.
     */
    private val marginWidth: Int
        get() = marginHelper.horizontalMargin
    private val paymentType by lazy { arguments!!.getSerializable("TEMPLATE_TYPE_ARG") as PaymentType }
    private var listener: TemplateHeaderListener? = null
    private val templateHeaderAdapter by lazy { TemplateHeaderAdapter(actions = this) }
    private var selectedTemplateId: Long? = null
    /**
     * Starts true and is cleared by a header selection, by opening or picking from the full list,
     * and by clearSelection. While it stays true, the first MOBIPAY header can still be selected
     * automatically.
     */
    private var autoSelectFirst = true

    private var snackbarHelper: SnackbarHelper? = null

    companion object {
        fun newInstance(paymentType: PaymentType): TemplatesHeaderFragment {
            return TemplatesHeaderFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("TEMPLATE_TYPE_ARG", paymentType)
                }
            }
        }
    }

    override fun getToolbar(): ToolbarConfig2? = null

    private fun updateTitleText() {
        // Users without an authenticated session see a separate variant of the title text.
        when (SessionDataHolder.getSessionData().state) {
            SessionState.NO_AUTH -> tvTemplateTitle.setText(R.string.template_will_be_created_later_no_auth)
            else -> tvTemplateTitle.setText(R.string.template_will_be_created_later)
        }
    }

    private fun showTemplateList() {
        rlSkeletonContainer.gone()
        rlEmptyTemplates.gone()
        rvHeaderTemplates.visible()
    }

    /**
     * Does nothing when selectedId is null. Otherwise the id itself is never compared; the method
     * walks the adapter's isSelected flags, notifies the listener for every flagged header and
     * scrolls to the last one. For example, if items 1 and 3 are flagged, the listener is called
     * twice and the list scrolls to index 3.
     */
    private fun scrollToSelected(selectedId: Long?) {
        selectedId?.let {
            var selectedIndex = -1
            templateHeaderAdapter.data.forEachIndexed { index, header ->
                if (header.isSelected) {
                    selectedIndex = index
                    listener?.onHeaderSelected(header)
                }
            }
            if (selectedIndex != -1) {
                rvHeaderTemplates.scrollToPosition(selectedIndex)
            }
        }
    }

    private fun showEmptyState() {
        rlSkeletonContainer.gone()
        rvHeaderTemplates.gone()
        rlEmptyTemplates.visible()
    }

    override fun setupObservers() {
        observe(viewModel.showEmptyTemplatesLiveData) { showEmptyState() }

        observe(viewModel.templateHeadersLiveData) { list ->
            showTemplateList()

            // scrollToSelected is passed as the completion callback, so it inspects the adapter's
            // updated data rather than the previous list.
            templateHeaderAdapter.updateListItems(
                list,
                TemplateHeaderDiffCallback(templateHeaderAdapter.data, list),
                { scrollToSelected(selectedTemplateId) }
            )

            val hasSelected = list.any { it.isSelected }

            // Example: with MOBIPAY, three headers, none selected, no pending id and
            // autoSelectFirst still true, header 0 is flagged and reported to the listener. If any
            // header is already selected, or the user has interacted, nothing changes.
            if (paymentType == PaymentType.MOBIPAY && list.isNotEmpty() && selectedTemplateId == null && autoSelectFirst && !hasSelected) {
                val selectedItem = list[0]
                selectedItem.isSelected = true
                listener?.onHeaderSelected(selectedItem)
            }
        }
        observe(viewModel.fastActionTemplateSuccessData) {
            val snackbarText = SnackBarText(getString(R.string.fast_action_success_message))
            // The success message is shown through the same snackbar method that is used for
            // errors.
            showSnackbarError(root, snackbarText)
        }
        observe(viewModel.fastActionTemplateWrapperData) {
            fragmentManager?.let { fm ->
                FastActionErrorHandler.showFastActionDialog(it, this, fm)
            }
        }
        observe(viewModel.fastActionTemplateErrorData) {
            snackbarHelper =
                FastActionErrorHandler.showErrorSnackbar(root, getLocalizedErrorMessage(it)) {
                    viewModel.fastActionRetryClicked()
                }
            // Clearing the value means a later re-subscription does not receive this error and
            // show the snackbar again.
            viewModel.fastActionTemplateErrorData.value = null
        }
    }

    override fun onDeleteTemplate(template: Template) {
        viewModel.deleteTemplate(template)
    }

    override fun onFastActionToggled(fastActionTemplateWrapper: FastActionTemplateWrapper) {
        if (fastActionTemplateWrapper.selected) {
            viewModel.addToHomeScreen(fastActionTemplateWrapper.template)
        } else {
            viewModel.removeFromHomeScreen(fastActionTemplateWrapper.template)
        }
    }

    override fun onStop() {
        // Dropping the pending id here means a header list published after the fragment returns
        // does not repeat a scroll and notification for an old pick.
        selectedTemplateId = null
        super.onStop()
    }

    override fun onTemplateDetails(template: Template) {
        // Templates without an id are ignored; the second flag is true once the template has been
        // used at least once.
        template.id?.let {
            val fragmentResultWrapper = TemplatesWrapper.templateDetails(
                it.toLong(),
                template.usageCount > 0
            )
            NavigationHelper.navigator(this).navigate(fragmentResultWrapper)
        }
    }

    /**
     * Any header tap ends automatic selection and discards the pending id. Only a header that is
     * now selected is acted on: ALL_TEMPLATES clears every flag in the adapter and in the view
     * model and then opens the full list, while any other header is reported to the listener.
     */
    override fun onTemplateHeaderSelected(templateHeader: TemplateHeader) {
        autoSelectFirst = false
        selectedTemplateId = null
        if (templateHeader.isSelected) {
            val paymentType = paymentType
            if (templateHeader.type == TemplateHeaderType.ALL_TEMPLATES) {
                templateHeaderAdapter.data.forEach { it.isSelected = false } // Clear selection from list
                viewModel.unselectAllTemplates()
                openTemplatesFor(paymentType)
            } else {
                listener?.onHeaderSelected(templateHeader)
            }
        }
    }

    /**
     * A template returned from the full list goes through the same path as selectFromAllTemplates;
     * a result without an id is ignored.
     */
    override fun onTemplateResult(result: NavigationResult<Template>) {
        result.data.id?.let {
            selectFromAllTemplates(it.toLong())
        }
    }

    override fun onTemplateHeaderClick(templateHeader: TemplateHeader) {
        // The ALL_TEMPLATES header carries no service-link check; other headers are checked only
        // when they hold a template.
        if (templateHeader.type != TemplateHeaderType.ALL_TEMPLATES) {
            templateHeader.template?.let { viewModel.checkTemplateInServiceLinks(it) }
        }
    }

    override fun onAddToFavorite(template: Template) {
        viewModel.addToFavorite(template)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The empty state and the skeleton content share the card horizontal margin.
        listOf<ViewGroup>(
            rlEmptyTemplates,
            rlSkeletonContainer.svContent
        ).forEach {
            it.setMargins(
                startMargin = marginWidth,
                endMargin = marginWidth
            )
        }

        // The list sits 8 dp closer to each edge than the other containers. For example, a 16 dp
        // card margin leaves the list at 8 dp.
        rvHeaderTemplates.setMargins(
            startMargin = marginWidth - dpToPx(8),
            endMargin = marginWidth - dpToPx(8)
        )

        context?.let {
            // The layout manager is set only while a context is available.
            rvHeaderTemplates.layoutManager = LinearLayoutManagerWrapper(
                it,
                RecyclerView.HORIZONTAL,
                false
            )
        }

        rvHeaderTemplates.adapter = templateHeaderAdapter

        updateTitleText()
    }

    /**
     * Setting autoSelectFirst to false first means a header list arriving after the return does
     * not re-select the first MOBIPAY header.
     */
    fun openTemplatesFor(paymentType: PaymentType) {
        autoSelectFirst = false
        NavigationHelper.navigator(this).navigate(TemplatesWrapper(paymentType, true))
    }

    /**
     * The id is stored before the view model is notified, so the header list it publishes in
     * response can scroll to the selection.
     */
    fun selectFromAllTemplates(templateId: Long) {
        autoSelectFirst = false
        selectedTemplateId = templateId
        viewModel.onTemplateCheckedFromAllTemplates(templateId)
    }

    fun setListener(headerListener: TemplateHeaderListener?) {
        listener = headerListener
    }

    fun getListener(): TemplateHeaderListener? {
        return listener
    }

    fun isAutoSelectFirst(): Boolean {
        return autoSelectFirst
    }

    fun setAutoSelectFirst(value: Boolean) {
        autoSelectFirst = value
    }

    /**
     * Turns off automatic selection as well, so the cleared strip is not immediately re-filled
     * with a first-item pick.
     */
    fun clearSelection() {
        autoSelectFirst = false
        templateHeaderAdapter.resetSelection()
    }

    fun getSelectedTemplateId(): Long? {
        return selectedTemplateId
    }

    /**
     * Setting this before the view model exists passes the id to the factory; setting it
     * afterwards only affects scrolling.
     */
    fun setSelectedTemplateId(templateId: Long?) {
        selectedTemplateId = templateId
    }
}
