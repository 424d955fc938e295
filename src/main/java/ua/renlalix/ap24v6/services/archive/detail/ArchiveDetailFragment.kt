/*
 * Shows one archived payment on a screen with a collapsing header. The header colour, title and
 * logo come from the record's service type, and the list below is filled from the view model's
 * LiveData. The record arrives in the fragment arguments as an InputModel, read lazily either as a
 * Serializable or from JSON. That same ArchiveData feeds the view model, the header, the share
 * text, the receipt check and navigation. Each LiveData emission refills the adapter, and a
 * delayed post then locks app-bar dragging if the first row is fully on screen. The adapter calls
 * back into this fragment to copy a row, open a receipt or open the statement, and the toolbar
 * menu shares a plain-text summary of the record.
 */
package ua.renlalix.ap24v6.services.archive.detail

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.MenuInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import java.io.Serializable
import lib.base.common.json.JsonConverter
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.ViewIds
import ua.renlalix.ap24v6.NavigationHelper
import ua.renlalix.ap24v6.repositories.StatementRepository
import ua.renlalix.ap24v6.services.archive.ArchiveNavigation
import ua.renlalix.ap24v6.services.archive.ArchiveStatusChecker
import ua.renlalix.ap24v6.services.archive.detail.adapters.ArchiveDetailAdapter
import ua.renlalix.ap24v6.services.archive.models.ArchiveData
import ua.renlalix.ap24v6.services.detail.delegates.DetailActions
import ua.renlalix.ap24v6.services.detail.model.DetailDateAndStatusModel
import ua.renlalix.ap24v6.services.detail.model.DetailFromCardModel
import ua.renlalix.ap24v6.services.detail.model.DetailModel
import ua.renlalix.ap24v6.services.detail.model.DetailUsualModel
import ua.renlalix.ap24v6.services.statements.StatementHeaderBehaviorListener
import ua.renlalix.ap24v6.services.statements.model.StatementCategoryLook
import ua.renlalix.ap24v6.services.statements.model.StatementCategoryModel
import ua.renlalix.ap24v6.services.templates.TemplateType
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.navigation.NavigationTarget
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.navigation.InputModelRequiredException
import ua.renlalix.core.network.errors.NetworkError
import ua.renlalix.core.toolbar.FloatingActionButtonOverlap
import ua.renlalix.core.utils.AttrUtils
import ua.renlalix.core.utils.DimensionUtils
import ua.renlalix.core.utils.StatusBar
import ua.renlalix.core.utils.ViewUtils
import ua.renlalix.p24core.cards.formatters.CardAmountFormatter
import ua.renlalix.p24core.utils.LocaleSettings

/**
 * Implements both action interfaces itself, so the adapter built below receives this fragment for
 * both of its callback parameters.
 */
class ArchiveDetailFragment : BaseFragment<ArchiveDetailViewModel>(), DetailActions, ArchiveDetailActions {
    override val layoutId = R.layout.archive_detail_fragment
    override val viewModelClass = ArchiveDetailViewModel::class.java

    /**
     * Kept as a Lazy object and read through the delegate below. The first read pulls archiveData
     * out of inputModel, so the fragment arguments must already be set by then.
     */
    private val archiveDataLazy = lazy {
        inputModel.archiveData
    }

    private val archiveData by archiveDataLazy

    /**
     * Builds the view model from the same ArchiveData that the header and the share text use, so
     * creating the view model forces inputModel to be parsed.
     */
    override val viewModelInitializer: () -> ArchiveDetailViewModel = {
        ArchiveDetailViewModel(archiveData)
    }

    /**
     * Lazy, so the adapter is created on first use, whether that comes from onViewCreated or from
     * the first LiveData emission.
     */
    private val archiveDetailAdapter by lazy { ArchiveDetailAdapter(detailActions = this, archiveDetailActions = this) }

    override fun observeLiveData() {
        super.observeLiveData()
        // Every emission replaces the adapter items and then runs the drag check again, so the app
        // bar can be locked after any refresh.
        observe(viewModel.archiveDetailLiveData) {
            archiveDetailAdapter.updateListItemsWithNotify(it)

            // see explanation for function
            setupAppBarBehavior()
        }
    }

    // Disables dragging of the app bar while the first list item is completely visible.
    // Runs after the list items are loaded; by then the view may already be gone.
    private fun setupAppBarBehavior() {
        // Posts to a Handler bound to the current thread's looper and runs after 50 ms. The checks
        // on context and the app bar keep the requireView calls below from throwing once the
        // fragment has no view.
        Handler().postDelayed({
            if (context != null && view?.findViewById<AppBarLayout>(ViewIds.appBar) != null) {
                // The layout params must be present and the first row must be fully visible.
                // Otherwise the existing behaviour is left as it is.
                if (requireView().findViewById<AppBarLayout>(ViewIds.appBar)?.layoutParams
                    != null && isFirstItemFullyVisible()
                ) {
                    (requireView().findViewById<AppBarLayout>(ViewIds.appBar).layoutParams as CoordinatorLayout.LayoutParams).behavior =
                        AppBarLayout.Behavior().apply {
                            setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                                // Returns false for every call, so drags that start on the app bar
                                // are refused.
                                override fun canDrag(appBarLayout: AppBarLayout) = false
                            })
                        }
                }
            }
        }, 50)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LinearLayoutManager is required here, because isFirstItemFullyVisible casts the layout
        // manager to that type.
        requireView().findViewById<RecyclerView>(ViewIds.rvDetailArchive)
            .run {
                layoutManager = LinearLayoutManager(context)
                adapter = archiveDetailAdapter
            }

        // Header colour, title and logo depend only on archiveData, so they are set once each time
        // the view is created.
        updateHeader()

        setupCollapsingToolbar()

        // In closeable mode the icon becomes a close cross; either icon goes back.
        if (inputModel.isCloseable) {
            requireView().findViewById<Toolbar>(ViewIds.toolbar).setNavigationIcon(R.drawable.ic_close_white)
            requireView().findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener {
                navigateBack()
            }
        } else {
            requireView().findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener {
                navigateBack()
            }
        }

        val popup = MenuInflater(context)

        // Inflates the archive_detail menu directly into the toolbar's own menu rather than into a
        // separate popup.
        popup.inflate(R.menu.archive_detail, requireView().findViewById<Toolbar>(ViewIds.toolbar).menu)

        // The item argument is ignored, so any menu entry starts sharing. Returning true marks the
        // click as handled.
        requireView().findViewById<Toolbar>(ViewIds.toolbar).setOnMenuItemClickListener { _ ->
            onMenuShareClicked()
            true
        }
    }

    private fun setupCollapsingToolbar() {
        val appBarLayout = requireView().findViewById<AppBarLayout>(ViewIds.appBar)
        val rlContentToolbar = requireView().findViewById<RelativeLayout>(ViewIds.rlToolbarContent)
        val toolbar = requireView().findViewById<Toolbar>(ViewIds.toolbar)
        val ctlCollapsingToolbar = requireView().findViewById<CollapsingToolbarLayout>(ViewIds.collapsingToolbar)

        // The listener is driven by the app bar's offset changes. 28 dp is converted to pixels by
        // DimensionUtils.dpToPx before being passed as resHeightTextView.
        val listener =
            StatementHeaderBehaviorListener(
                -1,
                holderView = rlContentToolbar,
                toolbar = toolbar,
                collapsedToolbar = ctlCollapsingToolbar,
                resHeightTextView = DimensionUtils.dpToPx(28)
            )
        appBarLayout.addOnOffsetChangedListener(listener)
    }

    private fun updateHeader() {
        // A null service type skips every branch, so the header keeps the values from the layout.
        archiveData?.serviceType?.let { type ->
            when (type) {
                // Each known TemplateType value sets a fixed colour, title resource and logo.
                // CREDITS and INSTALLMENT share a colour but differ in title and icon.
                TemplateType.P2P.value -> {
                    setHeaderColor(R.color.archive_color_payment_and_transfers)
                    setTitleRes(R.string.service_transfer)
                    requireView().findViewById<FloatingActionButtonOverlap>(ViewIds.ivLogo).setImageResource(R.drawable.archive_p2p_ic)
                }

                TemplateType.MOBIPAY.value -> {
                    setHeaderColor(R.color.archive_color_mob)
                    setTitleRes(R.string.archive_mob_pop_title)
                    requireView().findViewById<FloatingActionButtonOverlap>(ViewIds.ivLogo).setImageResource(R.drawable.archive_mobile_ic)
                }

                TemplateType.CREDITS.value -> {
                    setHeaderColor(R.color.service_color_credit)
                    setTitleRes(R.string.credits)
                    requireView().findViewById<FloatingActionButtonOverlap>(ViewIds.ivLogo).setImageResource(R.drawable.ic_activity_credit)
                }

                TemplateType.INSTALLMENT.value -> {
                    setHeaderColor(R.color.service_color_credit)
                    setTitleRes(R.string.installment_archive_title)
                    requireView().findViewById<FloatingActionButtonOverlap>(ViewIds.ivLogo).setImageResource(R.drawable.ic_activity_installment)
                }

                TemplateType.CHARITY.value -> {
                    setHeaderColor(R.color.service_color_charity)
                    setTitleRes(R.string.charity_archive_title)
                    requireView().findViewById<FloatingActionButtonOverlap>(ViewIds.ivLogo).setImageResource(R.drawable.ic_activity_charity)
                }

                TemplateType.BIPLAN.value -> {
                    setHeaderColor(R.color.service_color_my_payments)
                    setTitleRes(R.string.service_my_payments)
                    requireView().findViewById<FloatingActionButtonOverlap>(ViewIds.ivLogo).setImageResource(R.drawable.ic_service_communal)
                }

                else -> {
                    // The category's icon and colour (the same look for every category).
                    val c = StatementCategoryLook
                    requireView().findViewById<FloatingActionButtonOverlap>(ViewIds.ivLogo).setImageResource(c.drawableRes)
                    setHeaderColor(c.colorRes)
                    // The title is a runtime string rather than a resource, so it is written to
                    // the title view and the toolbar directly instead of going through
                    // setTitleRes.
                    val title = localizedCategoryName(archiveData?.title)
                    requireView().findViewById<TextView>(ViewIds.tvTitle).text = title
                    requireView().findViewById<Toolbar>(ViewIds.toolbar).title = title
                }
            }
        }
    }

    private fun onMenuShareClicked() {
        // A plain-text ACTION_SEND intent wrapped in a chooser, so the user picks the receiving
        // app.
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, buildShareText())
        try {
            activity?.startActivity(Intent.createChooser(sendIntent, getString(R.string.share)))
        } catch (ex: ActivityNotFoundException) {
            // When no activity can handle the intent, the app_for_share_not_found message is shown
            // on the window's decor view instead.
            activity?.window?.decorView?.showMessage(R.string.app_for_share_not_found)
        }
    }

    /**
     * Produces the same text as buildShareMessage in the companion object. The difference is that
     * it resolves strings through the fragment and returns an empty string when archiveData is
     * null.
     */
    private fun buildShareText(): String {
        if (archiveData != null) {
            // For MOBIPAY, "b" maps to success_pay, "d" to return_archive_status, and "s" or "e"
            // to error_pay. For every other type, only "p" maps to success_pay and "e" to
            // error_pay. Any other status, including null, maps to in_processing_pay.
            val status = getString(
                when (archiveData?.serviceType) {
                    TemplateType.MOBIPAY.value ->
                        when (archiveData?.status) {
                            "b" -> R.string.success_pay
                            "d" -> R.string.return_archive_status
                            "s" -> R.string.error_pay
                            "e" -> R.string.error_pay
                            else -> R.string.in_processing_pay
                        }

                    else ->
                        when (archiveData?.status) {
                            "p" -> R.string.success_pay
                            "e" -> R.string.error_pay
                            else -> R.string.in_processing_pay
                        }
                }
            )
            // Only P2P and MOBIPAY get a prefix word, and it is used only in the comment line
            // below.
            val description = when (archiveData?.serviceType) {
                TemplateType.P2P.value -> getString(R.string.transfer)
                TemplateType.MOBIPAY.value -> getString(R.string.refill_share_text)
                else -> ""
            }

            val formattedAmount =
                CardAmountFormatter.format(
                    archiveData?.amount, archiveData?.currency
                )
            // Example: a P2P record with comment "rent" gives the transfer string, a space, "rent"
            // and a newline. A null or empty comment drops the whole line, prefix included.
            val comment =
                if (archiveData?.comment.isNullOrEmpty()) ""
                else "$description ${archiveData?.comment}\n"
            // The status line is always present, with the label in quotes.
            val statusResponse = getString(R.string.transfer_status_share_text) + " \"$status\"\n"
            // The amount line appears only when CardAmountFormatter returns a non-empty string.
            val amountResponse =
                if (formattedAmount.isNotEmpty()) {
                    getString(R.string.sum_share_text) + " $formattedAmount\n"
                } else ""
            // This line and the two that follow are left out when their value is null or empty, so
            // missing parties or a missing description shorten the text rather than printing empty
            // labels.
            val toResponse =
                if (archiveData?.payer?.name.isNullOrEmpty()) ""
                else getString(R.string.receiver_share_text) + " ${archiveData?.payer?.name}\n"
            val fromResponse =
                if (archiveData?.payee?.name.isNullOrEmpty()) ""
                else getString(R.string.payer_share_text) + " ${archiveData?.payee?.name}\n"
            val descriptionResponse =
                if (archiveData?.description.isNullOrEmpty()) ""
                else getString(R.string.description_share_text) + " \"${archiveData?.description}\"\n"
            // The final part has no trailing newline, so the message ends right after the quoted
            // account number.
            val receiptResponse =
                if (archiveData?.accountNumber.isNullOrEmpty()) ""
                else "№: \"${archiveData?.accountNumber}\""

            // The order is: comment, status, amount, receiver_share_text with payer's name,
            // payer_share_text with payee's name, description, then number. A record with only a
            // status and an amount therefore yields two lines.
            return comment + statusResponse + amountResponse + toResponse +
                    fromResponse + descriptionResponse + receiptResponse
        }
        return ""
    }

    /**
     * Resolves the resource once through AttrUtils.getColor and paints the same colour on the
     * container, app bar, collapsing toolbar and logo. Nothing happens when the fragment has no
     * context.
     */
    private fun setHeaderColor(@ColorRes color: Int) {
        context?.let {
            val colorRes = AttrUtils.getColor(it, color)
            requireView().findViewById<CoordinatorLayout>(ViewIds.clContainer).setBackgroundColor(colorRes)
            requireView().findViewById<AppBarLayout>(ViewIds.appBar).setBackgroundColor(colorRes)
            requireView().findViewById<CollapsingToolbarLayout>(ViewIds.collapsingToolbar)
                .setBackgroundColor(colorRes)
            val logo = requireView().findViewById<FloatingActionButtonOverlap>(ViewIds.ivLogo)
            ViewUtils.setBackgroundColor(logo, colorRes)
        }
    }

    /**
     * Writes the same string resource to both the expanded title view and the toolbar title.
     */
    private fun setTitleRes(titleStringRes: Int) {
        requireView().findViewById<TextView>(ViewIds.tvTitle).setText(titleStringRes)
        requireView().findViewById<Toolbar>(ViewIds.toolbar).title = getString(titleStringRes)
    }

    /**
     * Called from the adapter. Passes the record and its service type to ArchiveNavigation,
     * together with this fragment's navigation manager.
     */
    override fun openStatementDetail() {
        val navHelper = NavigationHelper.getFragmentNavigationManager(this)
        ArchiveNavigation.emitWithOpenStatement(navHelper, archiveData, archiveData.serviceType)
    }

    override fun openReceipt() {
        // ArchiveStatusChecker decides from the status and service type whether a receipt may be
        // opened.
        val state = ArchiveStatusChecker.checkStatus(
            archiveData.status,
            archiveData.serviceType
        )

        if (state) {
            val navHelper = NavigationHelper.getFragmentNavigationManager(this)
            // The receipt target is keyed by the record's account number. The four trailing
            // arguments are all passed as null.
            navHelper.navigateTo(
                NavigationTarget().openReceipt(
                    pbPermissions.controller,
                    archiveData.accountNumber
                ),
                null, null, null, null
            )
        } else {
            // If the receipt is not allowed, the receipt_is_not_available message goes through the
            // same showError path used for network errors.
            showError(NetworkError.ResourceButtonText(R.string.receipt_is_not_available))
        }
    }

    fun onClosed() {
    }

    fun createNullResult(): Nothing? {
        return null
    }

    override fun copyDetail(detailModel: DetailModel) {
        // Text depends on the row type. Example: a DetailUsualModel with a null description and
        // value 100 copies ": 100", while one with a description resource copies that string
        // followed by ": 100". Any other DetailModel returns early, so nothing is copied.
        val textToCopy = when (detailModel) {
            is DetailDateAndStatusModel -> "${getString(R.string.date_copy_prefix)} ${detailModel.date}"
            is DetailUsualModel -> "${detailModel.description?.let { getString(it) }.orEmpty()}: ${detailModel.value}"
            is DetailFromCardModel -> detailModel.account.toString()
            else -> return
        }

        copyToClipboard(textToCopy)
    }

    private fun copyToClipboard(text: String) {
        // Needs an attached activity to reach the clipboard service. When the fragment is
        // detached, neither the copy nor the confirmation happens.
        activity?.let {
            val clipboard: ClipboardManager =
                it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(
                ClipData.newPlainText("", text)
            )
            // The confirmation reuses showError, wrapping the copied resource as a resource-text
            // error.
            showError(NetworkError.ResourceButtonText(R.string.copied))
        }
    }

    override fun onStop() {
        // Unbinds the tint and restores the status bar before the base class's onStop runs.
        AttrUtils.unbindResTintColor(this)
        StatusBar.restore(this)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Makes the status bar transparent through DimensionUtils.ifLollipop. From API 23, the
        // light status bar flag is merged into the decor view's current flags via
        // DimensionUtils.updateFlags.
        DimensionUtils.ifLollipop {
            activity?.window?.statusBarColor = Color.TRANSPARENT
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity?.window?.run {
                decorView.systemUiVisibility = DimensionUtils.updateFlags(decorView.systemUiVisibility, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the subscriptions held in compositeDisposable after the base class's onDestroy.
        compositeDisposable.clear()
    }

    /**
     * Arguments are required. The Serializable "input_data" entry wins, the "input_data_json"
     * string is parsed only as a fallback, and a missing or unparseable value throws
     * InputModelRequiredException. Because this is lazy, the failure happens on first access, not
     * when the fragment is created.
     */
    private val inputModel: InputModel by lazy {
        val bundle = arguments ?: throw IllegalStateException("bundle data is empty")
        val inputModelJson = bundle.getString("input_data_json")
        val t = bundle.getSerializable("input_data")
        (t as InputModel?)
            ?: if (inputModelJson != null && inputModelJson.isNotEmpty()) {
                JsonConverter.instance.fromJson(inputModelJson, InputModel::class.java)
                    ?: throw InputModelRequiredException(this::class.java, InputModel::class.java)
            } else {
                throw InputModelRequiredException(this::class.java, InputModel::class.java)
            }
    }

    // we need to check whether first item in recyclerView is visible
    // for limitation of draggable appBarLayout
    private fun isFirstItemFullyVisible(): Boolean {
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.rvDetailArchive)
        recyclerView.let {
            val layoutManager = it.layoutManager as LinearLayoutManager
            // The first visible position may be only partly on screen, so the bounds check below
            // tests whether the whole row fits. When no view is found for that position, as with
            // an empty list, the method returns false.
            val view =
                layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition())
            view?.let { v ->
                val parent = v.parent as View
                val parentScreenLocation = IntArray(2)
                v.getLocationOnScreen(parentScreenLocation)
                val parentVisibleRect = Rect()
                parent.getGlobalVisibleRect(parentVisibleRect)
                // Example: a row whose top is at 300 with height 200 has its bottom at 500. Inside
                // a parent visible rect from 250 to 1800 it counts as fully visible. With its top
                // at 240 it does not.
                val top = parentScreenLocation[1]
                val bottom: Int = top + view.height
                return top >= parentVisibleRect.top && bottom <= parentVisibleRect.bottom
            }
        }
        return false
    }

    private fun localizedCategoryName(category: StatementCategoryModel?): String {
        // Returns an empty string when the fragment has no context.
        val context = context ?: return ""

        // "en", "uk" and "ru" select nameEn, nameUa and nameRu. Any other locale, a null category
        // or a null name falls back to statement_category_other.
        return when (LocaleSettings.getLocale(context)) {
            "en" -> category?.nameEn
            "uk" -> category?.nameUa
            "ru" -> category?.nameRu
            else -> context.getString(R.string.statement_category_other)
        } ?: context.getString(R.string.statement_category_other)
    }

    /**
     * Serializable so it can be stored in the arguments under "input_data" and read back by
     * getSerializable in inputModel.
     */
    class InputModel(val archiveData: ArchiveData, val isCloseable: Boolean) : Serializable

    companion object {
        /**
         * Needs only a Context and a non-null ArchiveData, so no fragment instance is required.
         * The lines and their order match buildShareText.
         */
        fun buildShareMessage(context: Context, archiveData: ArchiveData): String {
            val description = when (archiveData.serviceType) {
                TemplateType.P2P.value -> context.getString(R.string.transfer)
                TemplateType.MOBIPAY.value -> context.getString(R.string.refill_share_text)
                else -> ""
            }
            val status = context.getString(
                when (archiveData.serviceType) {
                    TemplateType.MOBIPAY.value ->
                        when (archiveData.status) {
                            "b" -> R.string.success_pay
                            "d" -> R.string.return_archive_status
                            "s" -> R.string.error_pay
                            "e" -> R.string.error_pay
                            else -> R.string.in_processing_pay
                        }

                    else ->
                        when (archiveData.status) {
                            "p" -> R.string.success_pay
                            "e" -> R.string.error_pay
                            else -> R.string.in_processing_pay
                        }
                }
            )
            val formattedAmount =
                CardAmountFormatter.format(
                    archiveData.amount, archiveData.currency
                )
            val comment =
                if (archiveData.comment.isNullOrEmpty()) ""
                else "$description ${archiveData.comment}\n"
            val statusResponse = context.getString(R.string.transfer_status_share_text) + " \"${status}\"\n"
            val amountResponse =
                if (formattedAmount.isNotEmpty()) {
                    context.getString(R.string.sum_share_text) + " ${formattedAmount}\n"
                } else ""
            val toResponse =
                if (archiveData.payer?.name.isNullOrEmpty()) ""
                else context.getString(R.string.receiver_share_text) + " ${archiveData.payer?.name}\n"
            val fromResponse =
                if (archiveData.payee?.name.isNullOrEmpty()) ""
                else context.getString(R.string.payer_share_text) + " ${archiveData.payee?.name}\n"
            val descriptionResponse =
                if (archiveData.description.isNullOrEmpty()) ""
                else context.getString(R.string.description_share_text) + " \"${archiveData.description}\"\n"
            val receiptResponse =
                if (archiveData.accountNumber.isNullOrEmpty()) ""
                else "№: \"${archiveData.accountNumber}\""

            return comment + statusResponse + amountResponse + toResponse +
                    fromResponse + descriptionResponse + receiptResponse
        }
    }
}
