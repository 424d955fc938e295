/*
 * Shows the detail screen for one account-statement entry, passed in as a serialized
 * StatementModel in the fragment arguments. The statement is read in onCreate, and the view model
 * is built from the same arguments plus the from-notification flag. The observers in
 * observeLiveData turn the view model's events into UI actions: rebuilding the list of detail
 * rows, showing progress and messages, opening maps, PDFs or the transfer screen. The adapter
 * calls back through ServiceNavigator, and onPosCheck and onReceiptClick reach the view model only
 * after the storage permission is granted. Arguments must be present before onCreate, because
 * statementModel is lateinit and is first read in onViewCreated and the observers.
 */
package ua.renlalix.ap24v6.services.statementsdetail

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import java.text.SimpleDateFormat
import java.util.Locale
import lib.base.permissions.PermissionCallback
import ua.renlalix.ap24.R
import ua.renlalix.ap24.beta.modules.bonusPlus.activity.BonusPlusActivity
import ua.renlalix.ap24v6.MainView
import ua.renlalix.ap24v6.NavigationHelper
import ua.renlalix.ap24v6.ViewIds
import ua.renlalix.ap24v6.services.archive.ArchiveNavigation
import ua.renlalix.ap24v6.services.detail.delegates.ServiceNavigator
import ua.renlalix.ap24v6.services.detail.model.DetailActionModel
import ua.renlalix.ap24v6.services.detail.model.DetailDateAndStatusModel
import ua.renlalix.ap24v6.services.detail.model.DetailDividerModel
import ua.renlalix.ap24v6.services.detail.model.DetailFromCardModel
import ua.renlalix.ap24v6.services.detail.model.DetailModel
import ua.renlalix.ap24v6.services.detail.model.DetailNotificationModel
import ua.renlalix.ap24v6.services.detail.model.DetailPaymentTypeModel
import ua.renlalix.ap24v6.services.detail.model.DetailSpaceModel
import ua.renlalix.ap24v6.services.detail.model.DetailSumWithDescriptionModel
import ua.renlalix.ap24v6.services.detail.model.DetailUsualModel
import ua.renlalix.ap24v6.services.statements.StatementHeaderBehaviorListener
import ua.renlalix.ap24v6.services.statements.model.ui.StatementModel
import ua.renlalix.ap24v6.views.LinearLayoutManagerWrapper
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.navigation.Navigation
import ua.renlalix.core.utils.createOpenFileIntent
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.getColorFromAttr
import ua.renlalix.core.utils.hasFlag
import ua.renlalix.core.utils.hideKeyboard
import ua.renlalix.core.utils.setLightStatusBarFlag
import ua.renlalix.core.utils.ifLollipop
import ua.renlalix.core.utils.orZero
import ua.renlalix.core.utils.toSpanned
import ua.renlalix.core.utils.withClickablePart
import ua.renlalix.p24core.cards.formatters.amount.formatAmount
import ua.renlalix.p24core.cards.repositories.CardRepository

class StatementsDetailFragment : BaseFragment<StatementsDetailViewModel>(), ServiceNavigator {

    fun getNoModel(): Void? = null

    override val layoutId: Int = R.layout.statements_detail_fragment

    override val viewModelClass: Class<StatementsDetailViewModel> = StatementsDetailViewModel::class.java

    /**
     * The view model reads the statement from the arguments on its own, and gets the notification
     * flag, which defaults to false when the key is absent.
     */
    override val initViewModel: () -> StatementsDetailViewModel =
        { StatementsDetailViewModel(getStatementFromArgs(), arguments?.getBoolean("FROM_NOTIFICATION_ARG") ?: false) }

    override fun observeLiveData() {
        super.observeLiveData()
        // The place name is the description with markup removed by toSpanned().toString(), then
        // URI-encoded so characters such as spaces or & do not break the query. If no installed
        // app can handle the intent, nothing is shown.
        observe(viewModel.launchGoogleMapsIntentData) {
            val latitude = this.statementModel.latitude
            val longitude = this.statementModel.longitude
            val placeName = Uri.encode(this.statementModel.description.toSpanned().toString())
            val gmmIntentUri = Uri.parse("http://maps.google.com/maps?q=$latitude,$longitude($placeName)")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivityIfResolvable(mapIntent)
        }

        // Once the view is gone, view is null and the message is dropped.
        observe(viewModel.showMessageData) { message ->
            view?.let { showSnackBar(it, message) }
        }

        observe(viewModel.pdfFileOpenData) {
            openPdfWithPermission(it)
        }

        observe(viewModel.openTransferScreenData) {
            ArchiveNavigation.goToTransferDetailInfoFragment(it, NavigationHelper.getFragmentNavigationManager(this))
        }

        // While true, a progress dialog is shown. If the user dismisses it, that is reported to
        // the view model through onPdfProgressUserCanceled. False hides the dialog.
        observe(viewModel.loadPfdProgressData) {
            if (it) {
                getProgressDialogController()?.showProgressDialog(onDismiss = {
                    viewModel.onPdfProgressUserCanceled()
                })
            } else {
                getProgressDialogController()?.hideProgressDialog()
            }
        }

        // Each emission rebuilds the whole list. The shared detailItems is cleared first so rows
        // are never duplicated. A detached fragment returns early and leaves the previous list in
        // place.
        observe(viewModel.showScreenData) { info ->
            val context = context ?: return@observe

            val statementRawData = this.statementModel
            detailItems.clear()
            detailItems.add(DetailSpaceModel(dynamic.components.R.dimen.p24_margin_small))

            // In description-only mode the header is switched to the no-info title and icon, and a
            // single row is added with a null amount.
            if (info.isOnlyDescription) {
                showNoInfoTitle()

                val description = statementRawData.description.toSpanned()

                detailItems.add(DetailSumWithDescriptionModel(null, description))
            } else {
                if (info.showDate) {
                    val dateAndTimeString = this.dateFormat.format(statementRawData.dateTimeAsDate)
                    detailItems.add(DetailDateAndStatusModel(dateAndTimeString))
                }

                val amountString = statementRawData.amount.formatAmount(statementRawData.amountCurrency)
                val description = statementRawData.description.toSpanned()
                detailItems.add(DetailSumWithDescriptionModel(amountString, description))

                if (info.showCashback) {
                    // orZero makes a missing cashback amount show as zero in the statement
                    // currency.
                    val cashBackAmount = statementRawData.cashAmount.orZero()
                    val text = getString(R.string.you_got_cachback)
                    val cashBackString = cashBackAmount.formatAmount(statementRawData.amountCurrency)
                    detailItems.add(
                        DetailNotificationModel(
                            cashBackString,
                            text,
                            R.drawable.cashback_ic_18dp,
                            Color.parseColor("#1effc700")
                        )
                    )
                }

                if (info.showBonusPlus) {
                    val text = getString(R.string.you_got_bonusplus)
                    // Only the clickable-part substring becomes a link, and tapping it opens
                    // BonusPlusActivity.
                    val spannable = text.withClickablePart(
                        context, getString(R.string.you_got_bonusplus_clickable_part),
                        R.style.PrimaryTextColorStyleMedium
                    ) { startActivity(Intent(activity, BonusPlusActivity::class.java)) }
                    val discount = statementRawData.discount.formatAmount(statementRawData.amountCurrency)
                    detailItems.add(
                        DetailNotificationModel(
                            discount,
                            spannable,
                            R.drawable.bonus_plus_ic_18dp,
                            Color.parseColor("#1e8dc641")
                        )
                    )
                }

                // The action buttons row is added only when the view model supplies a buttons
                // state.
                info.buttonsState?.let {
                    detailItems.add(DetailActionModel(it))
                }

                detailItems.add(DetailDividerModel())

                // This adds a row only for statements opened from a notification with a long
                // enough card number.
                addCardNumberDetail(statementRawData.cardNum, detailItems)

                if (info.showViewOnMap) {
                    val additional = getString(R.string.view_on_map)
                    // The address row is the description, a line break, then the view-on-map
                    // label. Only the label is clickable, and a tap is sent to the view model.
                    val spanned = TextUtils.concat(statementRawData.description.toSpanned(), "\n$additional")
                    val spannable = spanned.withClickablePart(
                        context, additional,
                        R.style.PrimaryTextColorStyleMedium
                    ) { viewModel.onViewOnMapClick() }
                    detailItems.add(DetailUsualModel(R.string.address, spannable))
                }

                info.paymentTypeIcon?.let {
                    detailItems.add(DetailPaymentTypeModel(it))
                }

                if (info.showSumInCurrencyOfTransaction) {
                    val transactionAmount = statementRawData.originalAmount.formatAmount(statementRawData.originalAmountCurrency)
                    detailItems.add(DetailUsualModel(R.string.sum_in_currency_of_transaction, transactionAmount))
                }

                if (info.showCommission) {
                    val commission = statementRawData.fee.formatAmount(statementRawData.feeCurrency)
                    detailItems.add(DetailUsualModel(R.string.comission, commission))
                }

                // In the full layout the balance row is always added, and a large space closes the
                // list.
                val rest = statementRawData.rest.formatAmount(statementRawData.restCurrency)
                detailItems.add(DetailUsualModel(R.string.rest, rest))
                detailItems.add(DetailSpaceModel(dynamic.components.R.dimen.p24_margin_large))
            }

            statementDetailAdapter.updateListItemsWithNotify(detailItems)
            // This runs after the adapter holds the new rows, so the end-of-list check sees the
            // final item count.
            lockAppBarIfAtEnd()
        }
    }

    /**
     * The view model acts only after WRITE_EXTERNAL_STORAGE is granted. On denial the action is
     * never called.
     */
    override fun onPosCheck() {
        requestPermission { viewModel.onPosCheckClick() }
    }

    override fun onReceiptClick() {
        requestPermission { viewModel.onReceiptClick() }
    }

    /**
     * Repeating needs no permission and goes straight to the view model.
     */
    override fun onRepeatClick() {
        viewModel.onRepeatClick()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Either the parent fragment or the host activity has to be a MainView
        val parentFragment = parentFragment
        // This throws unless the parent fragment is a MainView or the attaching context is one.
        if (!(null != parentFragment && parentFragment is MainView) && context !is MainView) {
            throw IllegalStateException("you must implement interface ${MainView::class.java.name}")
        }

        // This is read here so addCardNumberDetail can use it when the list is built.
        fromNotification = arguments?.getBoolean("FROM_NOTIFICATION_ARG") ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // statementModel is lateinit, so reading it before this point throws
        // UninitializedPropertyAccessException.
        this.statementModel = this.getStatementFromArgs()
    }

    override fun onDestroy() {
        // This releases the subscriptions held in compositeDisposable before the fragment is
        // destroyed.
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        hideKeyboard(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity?.let {
                // This passes on whether the window currently has the light-status-bar flag, so
                // the existing state is re-applied on resume. The flag exists only from API 23,
                // hence the version check.
                setLightStatusBarFlag(it.window.decorView.systemUiVisibility.hasFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = context ?: return

        // lockAppBarIfAtEnd casts this layout manager to LinearLayoutManager, so
        // LinearLayoutManagerWrapper must stay a subclass of it.
        with(requireView().findViewById<RecyclerView>(ViewIds.rvDetailStatements)) {
            layoutManager = LinearLayoutManagerWrapper(context)
            adapter = statementDetailAdapter
        }

        // A null category name falls back to the generic "other" category string, used for both
        // the expanded title and the toolbar.
        val titleString = this.statementModel.categoryName ?: context.getString(R.string.statement_category_other)
        requireView().findViewById<TextView>(ViewIds.tvTitle).text = titleString
        requireView().findViewById<Toolbar>(ViewIds.toolbar).title = titleString

        val categoryIcon = this.statementModel.categoryIcon
        // Without a category icon, the logo keeps whatever the layout defines.
        if (null != categoryIcon)
            requireView().findViewById<AppCompatImageView>(ViewIds.ivLogo).setImageResource(categoryIcon)


        requireView().findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        setupCollapsingToolbar()
        // The container background comes from the theme attribute in the view model's header icon
        // data.
        val darkColor = getColorFromAttr(context, viewModel.iconDataForHeader.colorAttr)
        requireView().findViewById<CoordinatorLayout>(ViewIds.clContainer).setBackgroundColor(darkColor)
        // From Lollipop on, the status bar is made transparent, so the container colour shows
        // behind it.
        ifLollipop {
            activity?.window?.statusBarColor = Color.TRANSPARENT
        }
    }

    // Stops the app bar from being dragged once the last list item is visible
    private fun lockAppBarIfAtEnd() {
        // The check runs 50 ms later, after the RecyclerView has had a chance to lay out the new
        // rows. The context check skips it if the fragment has been detached meanwhile.
        Handler().postDelayed({
            if (context != null) {
                val recyclerView = view?.findViewById<RecyclerView>(ViewIds.rvDetailStatements)
                    ?: return@postDelayed
                (recyclerView.layoutManager as LinearLayoutManager).let {
                    // For example, with 8 items the last index is 7, so the app bar locks once
                    // item 7 is fully visible, meaning the list fits without scrolling further.
                    if (it.findLastCompletelyVisibleItemPosition() >= statementDetailAdapter.itemCount - 1) {
                        // The app bar gets a fresh behavior whose drag callback always refuses.
                        // Nothing here puts the draggable behavior back later.
                        if (requireView().findViewById<AppBarLayout>(ViewIds.appBar).layoutParams != null) {
                            (requireView().findViewById<AppBarLayout>(ViewIds.appBar).layoutParams as CoordinatorLayout.LayoutParams)
                                .let { lp ->
                                    val behavior = AppBarLayout.Behavior()
                                    behavior.setDragCallback(NonDraggableBehavior())
                                    lp.behavior = behavior
                                }
                        }
                    }
                }
            }
        }, 50)
    }

    /**
     * Arguments must be set through newInstance (or a navigator's data). Without them this throws,
     * and so does a missing or wrongly typed statement.
     */
    private fun getStatementFromArgs() =
        (arguments!!.getSerializable("statement_arg") ?: arguments!!.getSerializable(Navigation.DATA_KEY)) as StatementModel

    private fun setupCollapsingToolbar() {
        // The header listener gets -1 and a 28 dp offset, converted to pixels, together with the
        // toolbar views it animates on collapse.
        val offset = dpToPx(28)
        requireView().findViewById<AppBarLayout>(ViewIds.appBar).addOnOffsetChangedListener(
            StatementHeaderBehaviorListener(
                -1,
                requireView().findViewById<RelativeLayout>(ViewIds.rlToolbarContent),
                requireView().findViewById<Toolbar>(ViewIds.toolbar),
                requireView().findViewById<CollapsingToolbarLayout>(ViewIds.collapsingToolbar),
                offset
            )
        )
    }

    private fun showNoInfoTitle() {
        requireView().findViewById<TextView>(ViewIds.tvTitle).setText(R.string.no_info_transaction_title)
        requireView().findViewById<Toolbar>(ViewIds.toolbar).setTitle(R.string.no_info_transaction_title)
        requireView().findViewById<AppCompatImageView>(ViewIds.ivLogo).setImageResource(R.drawable.payments_out_white)
    }

    // Adds the masked card number, only when opened from a notification
    private fun addCardNumberDetail(cardNumber: String?, list: MutableList<DetailModel>) {
        if (fromNotification && !cardNumber.isNullOrEmpty()) {
            // Only the first 16 characters are used: the first four, nine asterisks, then
            // characters 13 to 15. Any number shorter than 16 yields an empty string.
            val massageCardNumber = if (cardNumber.length >= 16) {
                StringBuilder()
                    .append(cardNumber.subSequence(0, 4))
                    .append("*********")
                    .append(cardNumber.subSequence(13, 16))
                    .toString()
            } else {
                ""
            }
            // An empty masked value, from a number shorter than 16 characters, adds no row.
            if (massageCardNumber.isNotEmpty())
                // The masked number is shown as it is, without card-number formatting.
                list.add(
                    DetailFromCardModel(
                        account = massageCardNumber,
                        description = R.string.сard_number_from_notification,
                        name = null,
                        isNeedToFormatCardNumber = false
                    )
                )
        }
    }

    /**
     * The action is wrapped in PermissionGrantedCallback, so it runs only on grant. With no
     * permission controller, nothing happens.
     */
    private fun requestPermission(action: () -> Unit) {
        getPermissionController()?.request(
            PermissionGrantedCallback(action),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    private fun openPdfWithPermission(path: String) {
        // The PDF is opened only after the storage permission is granted. A denial does nothing
        // further.
        getPermissionController()?.request(object : PermissionCallback {
            override fun onDenied(): Boolean = true

            override fun onGranted()  {
                // A false result covers both a file that yields no intent and having no app for
                // PDFs; both show the same snackbar.
                if (!openPdfExternally(path)) {
                    view?.let { showSnackBar(it, R.string.no_app_to_open_file) }
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun openPdfExternally(path: String): Boolean {
        // This returns false when createOpenFileIntent cannot build an intent for the path.
        val pdfFileIntent = createOpenFileIntent(path, "application/pdf", false)
            ?: return false
        return startActivityIfResolvable(pdfFileIntent)
    }

    private fun startActivityIfResolvable(intent: Intent): Boolean {
        val context = context ?: return false

        // Checking resolveActivity first avoids ActivityNotFoundException. The boolean result
        // tells callers whether anything was opened.
        return if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
            true
        } else {
            false
        }
    }

    /**
     * This adapts a plain lambda to PermissionCallback and runs it only from onGranted.
     */
    private class PermissionGrantedCallback(private val action: () -> Unit) : PermissionCallback {

        override fun onGranted() {
            action()
        }

        override fun onDenied() = true
    }

    /**
     * This is installed by lockAppBarIfAtEnd so the user cannot drag the app bar.
     */
    private class NonDraggableBehavior : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout) = false
    }

    /**
     * This is set from the arguments in onAttach and controls whether the card-number row is
     * added.
     */
    private var fromNotification: Boolean = false

    /**
     * The format is used only from the showScreenData observer to print the statement date and
     * time, e.g. in the form dd.MM.yyyy HH:mm.
     */
    private val dateFormat: SimpleDateFormat =
        SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
    /**
     * This one list is reused and cleared on every showScreenData emission, then passed to the
     * adapter.
     */
    private val detailItems: MutableList<DetailModel> = mutableListOf()
    /**
     * The adapter is created lazily on first use and gets this fragment as its ServiceNavigator,
     * so row actions land in onPosCheck, onReceiptClick and onRepeatClick.
     */
    private val statementDetailAdapter: StatementsDetailAdapter by lazy {
        StatementsDetailAdapter(serviceNavigator = this)
    }
    private lateinit var statementModel: StatementModel

    companion object {
        /**
         * The keys written here are the same ones read by getStatementFromArgs, initViewModel and
         * onAttach. When the flag is omitted, it is false.
         */
        fun newInstance(statementModel: StatementModel, fromNotification: Boolean = false): StatementsDetailFragment {
            return StatementsDetailFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("statement_arg", statementModel)
                    putBoolean("FROM_NOTIFICATION_ARG", fromNotification)
                }
            }
        }
    }
}
