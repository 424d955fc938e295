/*
 * Shows the details of one installment or credit contract, with a view model built from the
 * CreditModel passed in the fragment arguments. The view model sends states and events through
 * LiveData, and observeLiveData routes each one to renderState, to navigation or to an error
 * snackbar. renderState picks one of three binding paths: showConsumerCredit for an error state,
 * bindContractInfo for cash contracts and renderContract for the rest. After onViewCreated, a
 * delayed pass measures the free space under the content and either uses it as the bottom sheet's
 * peek height or moves the container into a scroll view. Nearly every step looks views up through
 * requireView, so it must run while the fragment's view exists.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.partpaymentsdetail

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar

import dynamic.components.elements.button.ButtonComponentViewImpl

import lib.base.common.serialization.JsonConverter
import lib.base.permissions.PermissionCallback
import lib.base.permissions.PermissionRequest
import lib.base.theme.ThemeColors

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.MainView
import ua.renlalix.ap24v6.NavigationHelper
import ua.renlalix.ap24v6.ViewIds
import ua.renlalix.ap24v6.credits.formats.ConsumerDateFormats
import ua.renlalix.ap24v6.services.archive.getDateFormatFromServer2
import ua.renlalix.ap24v6.services.home.views.LockedSwipeBehavior
import ua.renlalix.ap24v6.services.part_payments.StepProgressBar
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.navigation.NavigationRequest
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.navigation.navigate
import ua.renlalix.core.navigation.navigate
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.requisites.RequisitesDialog
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.uip.PdfViewFragment
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.credits.CreditPaymentDialog
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.credits.CreditStatementsAdapter
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.credits.models.ConsumerCreditBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.credits.models.ConsumerCreditStatementBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.part_payments.models.ContractBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.part_payments.models.CreditModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.partpaymentpay.PartPaymentPayOption
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.navigation.InputModelRequiredException
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.utils.DimensionUtils
import ua.renlalix.core.utils.StepUtils
import ua.renlalix.core.utils.ViewUtils
import ua.renlalix.p24core.cards.format.AmountFormatter
import ua.renlalix.p24core.utils.AttrColors

/**
 * The view model comes from the lambda returned by viewModelInitializer, so inputModel is read
 * from the arguments only when that lambda runs.
 */
class PartPaymentDetailFragment : BaseFragment<PartPaymentDetailViewModel>() {


    override val layoutId = R.layout.credit_detail_fragment
    override val viewModelClass = PartPaymentDetailViewModel::class.java
    /**
     * Assigned in onViewCreated and null before that; the delayed peek-height pass checks it
     * before measuring.
     */
    private var bottomSheetBehavior: LockedSwipeBehavior<View>? = null
    /**
     * Lazy, so the lookup runs on first use, after attachment. The parent fragment is tried first
     * and the hosting context second; if neither implements MainView, the first access throws
     * IllegalStateException.
     */
    private val mainView by lazy {
        parentFragment?.let { it as? MainView } ?: context as? MainView
        ?: throw IllegalStateException("you must implement interface ${MainView::class.java.name}")
    }
    /**
     * A Serializable stored under "input_data" takes priority, and JSON under "input_data_json" is
     * the fallback. JSON that is missing, empty or parses to null throws
     * InputModelRequiredException, and no arguments at all throws IllegalStateException.
     */
    private val inputModel: CreditModel by lazy {
        arguments?.let { bundle ->
            val jsonString = bundle.getString("input_data_json")
            (bundle.getSerializable("input_data"))?.let { it as CreditModel } ?: let {
                if (jsonString != null && jsonString.isNotEmpty()) {
                    JsonConverter.instance().fromJson(jsonString, CreditModel::class.java)
                            ?: throw InputModelRequiredException(this.javaClass, CreditModel::class.java)
                } else {
                    throw InputModelRequiredException(this.javaClass, CreditModel::class.java)
                }
            }
        } ?: throw IllegalStateException("bundle data is empty")
    }

    /**
     * Found in onViewCreated and used only by wrapContainerInScrollView, which places it below
     * llContent.
     */
    private var bottomSheetContainer: CoordinatorLayout? = null

    // Used when the content leaves no room for the bottom sheet: the container is moved into a scroll view.
    private fun wrapContainerInScrollView() {

        // Returns without doing anything once the fragment is detached from its context.
        val context = context ?: return

        // The root stays invisible while the tree is rearranged, and the delayed block below shows
        // it again after scrolling to the top, so the move is not seen.
        ViewUtils.invisible(requireView().findViewById<View>(ViewIds.rlCreditDetailRoot))

        val scrollView = NestedScrollView(context)
        scrollView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // A view can have only one parent, so rlContainer must be removed from its current parent
        // before the scroll view can add it.
        if (view?.findViewById<RelativeLayout>(ViewIds.rlContainer)?.parent != null) {
            (requireView().findViewById<RelativeLayout>(ViewIds.rlContainer).parent as
                    ViewGroup).removeView(requireView().findViewById<RelativeLayout>(ViewIds.rlContainer))
        }
        // These params place the bottom sheet container below llContent instead of leaving it in
        // the coordinator's overlay position.
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.addRule(RelativeLayout.BELOW, R.id.llContent)

        // Clearing the behavior stops the sheet from dragging or collapsing. The non-null cast
        // needs bottomSheet to be present with CoordinatorLayout params.
        val bottomSheet = view?.findViewById<FrameLayout>(ViewIds.bottomSheet)
        (bottomSheet?.layoutParams as CoordinatorLayout.LayoutParams).behavior = null
        bottomSheetContainer?.layoutParams = layoutParams
        // The scroll view now hosts the container and is appended as the root's last child.
        scrollView.addView(requireView().findViewById<RelativeLayout>(ViewIds.rlContainer))

        requireView().findViewById<RelativeLayout>(ViewIds.rlCreditDetailRoot).addView(scrollView)
        bottomSheet?.let { ua.renlalix.ap24.beta.views.ViewUtils.visible(it) }


        // A Handler built without a looper uses the calling thread's looper, here the main thread.
        // The 50 ms delay lets the new hierarchy lay out before the scroll position is reset.
        Handler().postDelayed({
            // The view may have been destroyed during the 50 ms delay; requireView below would
            // throw without this check.
            if (this.view == null) return@postDelayed
            // fullScroll and scrollTo(0, 0) together leave the scroll view at its top before the
            // root becomes visible.
            scrollView.fullScroll(View.FOCUS_UP)
            scrollView.scrollTo(0, 0)
            ua.renlalix.ap24.beta.views.ViewUtils.visible(requireView().findViewById<RelativeLayout>(ViewIds.rlCreditDetailRoot))
        }, 50)
    }

    /**
     * Each read returns a new lambda that builds the view model from inputModel.
     */
    override val viewModelInitializer: () -> PartPaymentDetailViewModel get() {
        return { PartPaymentDetailViewModel(inputModel) }
    }

    override fun observeLiveData() {
        // Opens PdfViewFragment with the file data, a title string resource chosen by the view
        // model and an empty third argument.
        observe(viewModel.getPdfFileOpenData()) {
            NavigationHelper.navigator(this).navigate(PdfViewFragment(it,
                    getString(viewModel.getPdfTitle()), ""))
        }

        observe(viewModel.getCreditDetailStateLiveData()) {
            renderState(it)
        }

        // The prepay event passes true to showMRCashPayScreen, whereas the bPay button in
        // bindContractInfo passes false for the same screen.
        observe(viewModel.getShowMRCashPrePayScreenData()) {
            mainView.showMRCashPayScreen(it, true)
        }

        observe(viewModel.getShowMRCashIbanPayScreenData()) {
            mainView.showMRCashIbanPayScreen(it)
        }

        // Navigates to the pay screen by building a request from whatever value the view model
        // emits.
        observe(viewModel.getShowPartPaymentPayScreenData()) {
            NavigationHelper.navigator(this).navigate(NavigationRequest().createFor(it))
        }

        observe(viewModel.getCreditStatementsLiveData()) { statements ->
            showStatements(statements)
        }
        // A failed statement load shows an indefinite snackbar whose retry action calls
        // getCreditStatements again.
        observe(viewModel.getShowLoadStatementsErrorData()) { msg ->
            showErrorSnackbar(msg) { viewModel.getCreditStatements() }
        }
    }

    /**
     * A ViewStub can inflate only once and then leaves the hierarchy, so on later calls
     * findViewById returns null and the let block is skipped.
     */
    private fun showEmptyPartsList() {
        ViewUtils.invisible(requireView().findViewById<View>(ViewIds.rvParts))
        view?.findViewById<ViewStub>(R.id.vsEmptyPartsList)?.let {
            it.inflate()
            ua.renlalix.ap24.beta.views.ViewUtils.visible(it)
        }
    }

    /**
     * Holds the latest snackbar so that a new error replaces it and onStop can dismiss it.
     */
    private var snackbarHelper: SnackbarHelper? = null

    /**
     * Returns early without a view. A null or empty message falls back to service_error.
     */
    private fun showErrorSnackbar(message: String?, retry: () -> Unit) {
        val layout = view?.findViewById<RelativeLayout>(ViewIds.rlContainer) ?: return
        snackbarHelper?.dismiss()
        val snackbar = SnackbarHelper(layout, if (message.isNullOrEmpty()) getString(R.string.service_error)
        else message, Snackbar.LENGTH_LONG)
        // Created with LENGTH_LONG and then switched to LENGTH_INDEFINITE, so it stays until retry
        // or dismissal.
        snackbar.setDuration(Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(dynamic.components.R.string.retry) { retry() }
        snackbar.show()
        snackbarHelper = snackbar
    }


    /**
     * The toolbar property casts toolbarCoordinator to this type, so the two must change together.
     */
    override fun getToolbarConfig(): StandardToolbarCoordinator {
        return StandardToolbarCoordinator()
    }

    /**
     * Requests storage permission and calls viewModel.getDocument only after it is granted; the
     * option chooses which document is fetched. onDenied simply returns true.
     */
    private fun downloadDocument(menuItem: PartPaymentPayOption) {
        permissionController?.requestPermission(object : PermissionCallback {
            override fun onGranted() {
                viewModel.getDocument(menuItem)
            }

            override fun onDenied() = true
        }, PermissionRequest(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                getString(R.string.part_payment_file_system_permission_description)))
    }

    /**
     * An ErrorState shows the consumer credit bean. A ContractState with a contract binds the
     * shared header fields first and then branches on payment type.
     */
    private fun renderState(creditDetailState: PartPaymentDetailState) {
        when (creditDetailState) {
            is PartPaymentDetailState.ErrorState -> {
                showConsumerCredit(creditDetailState.creditBean)
            }
            is PartPaymentDetailState.ContractState -> {

                // A ContractState whose contract is null leaves the screen unchanged.
                creditDetailState.contract?.let { contract ->

                    ua.renlalix.ap24.beta.views.ViewUtils.visible(requireView().findViewById<View>(ViewIds.stepProgress))

                    ViewUtils.gone(requireView().findViewById<View>(ViewIds.progress))
                    ViewUtils.gone(requireView().findViewById<View>(ViewIds.llStatementsSkeleton))
                    ViewUtils.gone(requireView().findViewById<View>(ViewIds.ivInfo))
                    requireView().findViewById<ImageView>(ViewIds.ivLogo).setImageResource(creditDetailState.logoRes)
                    // dateIns is parsed with the server date format and formatted again for
                    // display.
                    requireView().findViewById<TextView>(ViewIds.tvDate).text = ConsumerDateFormats
                            .displayDateFormat().format(getDateFormatFromServer2().parse((contract.dateIns)))
                    // For payCnt 12 and remainPayCnt 4, the text gets "(4/12)" and the step bar
                    // shows 8 of 12 parts paid.
                    StepUtils.letBoth(contract.payCnt, contract.remainPayCnt) { count, remainderCount ->
                        requireView().findViewById<TextView>(ViewIds.tvRemainderCount).text =
                                getString(R.string.remainder_count, "($remainderCount/$count)")
                        requireView().findViewById<StepProgressBar>(ViewIds.stepProgress).setProgress(count - remainderCount, count)
                    }

                    // The remaining sum is shown with a leading minus sign, and both amounts use
                    // the "UAH" currency code.
                    requireView().findViewById<TextView>(ViewIds.tvRemainSum).text =
                            "-${AmountFormatter.format(contract.summToPay, "UAH")}"
                    requireView().findViewById<TextView>(ViewIds.tvSum).text =
                            AmountFormatter.format(contract.amount, "UAH")


                    // Only CASH contracts take the IBAN-and-pay-button layout; every other type
                    // gets the point, card and commission layout.
                    if (creditDetailState.paymentType == PaymentType.CASH) {
                        bindContractInfo(contract)
                    } else {
                        renderContract(creditDetailState)
                    }

                    // PAY_PART and CASH have their own titles, and any other type falls back to
                    // fast_credit_screen_title.
                    toolbar.setTitle(when (creditDetailState.paymentType) {
                        PaymentType.PAY_PART -> R.string.part_payment_title
                        PaymentType.CASH -> R.string.credit_cash_title
                        else -> R.string.fast_credit_screen_title
                    })

                    // The toolbar menu item opens the custom popup; paymentType is captured so a
                    // prepayment click can pass it on.
                    toolbar.menuRes(R.menu.part_payment_more_menu, Toolbar.OnMenuItemClickListener {
                        showMoreMenu(creditDetailState.paymentType)
                        true
                    })
                }
            }
        }
    }

    /**
     * Binds the non-cash layout: point name, masked card and contract number, statements,
     * commission and next payment.
     */
    private fun renderContract(creditDetailState: PartPaymentDetailState.ContractState) {
        val contract = creditDetailState.contract
        val title = creditDetailState.title
        requireView().findViewById<TextView>(ViewIds.tvTitle).text = "$title ${contract.pointName}"
        requireView().findViewById<TextView>(ViewIds.tvNumber).text =
                "${contract.maskedCardNumber} ${contract.contract}"
        showStatements(creditDetailState.statements)
        requireView().findViewById<TextView>(ViewIds.tvSumTitle).text =
                getString(creditDetailState.sumTitleRes)
        // A space is added before the formatted commission inside the commission_title string.
        requireView().findViewById<TextView>(ViewIds.tvComission).text =
                getString(R.string.comission_title, " " + AmountFormatter.format(contract.comission, "UAH"))
        ua.renlalix.ap24.beta.views.ViewUtils.visible(requireView().findViewById<TextView>(ViewIds.tvComission))
        requireView().findViewById<TextView>(ViewIds.tvNextPayment).text =
                AmountFormatter.format(contract.nextPartAmount, "UAH")
        // The next-payment title is set only when a date is present; otherwise it keeps whatever
        // text it already had.
        contract.nextPartPaymentDate?.let { nextPartPaymentDate ->
            requireView().findViewById<TextView>(ViewIds.tvNextPaymentTitle).text =
                    getString(R.string.next_payment_date_title, ConsumerDateFormats
                            .displayDateFormat().format(getDateFormatFromServer2().parse(nextPartPaymentDate)))
        }
    }

    /**
     * MenuBuilder and MenuPopupHelper are restricted AppCompat APIs, which is why the lint warning
     * is suppressed. They are used here to force icons into the popup.
     */
    @SuppressLint("RestrictedApi")
    private fun showMoreMenu(paymentType: PaymentType) {

        val context = context ?: return
        val wrapper = ContextThemeWrapper(context, R.style.PopUpStyle)
        val menuBuilder = MenuBuilder(wrapper)
        MenuInflater(wrapper).inflate(R.menu.credit_detail_more, menuBuilder)
        val menuPopup = MenuPopupHelper(wrapper, menuBuilder,
                requireView().findViewById<View>(ViewIds.viewAnchorMenu))
        menuPopup.setForceShowIcon(true)
        menuBuilder.setCallback(object : MenuBuilder.Callback {
            override fun onMenuModeChange(menu: MenuBuilder) {

            }

            // Document items go through the permission flow and prepayment goes to the view model.
            // Any item, including an unmatched id, returns true.
            override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.pay_graph -> downloadDocument(PartPaymentPayOption.SCHEDULER)
                    R.id.prepayment -> viewModel.onPrepaymentClicked(paymentType)
                    R.id.passport -> downloadDocument(PartPaymentPayOption.PASSPORT)
                    R.id.bill_menu -> downloadDocument(PartPaymentPayOption.CHECK)
                }
                return true
            }

        })
        // Offsets the popup from viewAnchorMenu by the container's width horizontally and 48 dp
        // upward.
        menuPopup.show(requireView().findViewById<RelativeLayout>(ViewIds.rlContainer).width, -DimensionUtils.dpToPx(48))
    }

    /**
     * Path for ErrorState. It hides the step bar and commission and shows the statements skeleton,
     * which stays until showStatements hides it.
     */
    private fun showConsumerCredit(c: ConsumerCreditBean) {
        ViewUtils.gone(requireView().findViewById<View>(ViewIds.stepProgress))
        ViewUtils.gone(requireView().findViewById<View>(ViewIds.tvComission))
        ua.renlalix.ap24.beta.views.ViewUtils.visible(requireView().findViewById<View>(ViewIds.llStatementsSkeleton))
        requireView().findViewById<ImageView>(ViewIds.ivLogo).setImageResource(c.consumerCreditLogo)
        requireView().findViewById<TextView>(ViewIds.tvTitle).text =
                c.contractNumber
        showIban(c.accIban)
        requireView().findViewById<TextView>(ViewIds.tvDate).text =
                c.startDate
        val sumContract: Double?
        val remainSum: Double?
        sumContract = c.startBalance?.toDoubleOrNull()
        remainSum = c.balContract?.toDoubleOrNull()
        // With startBalance "10000" and balContract "2500", max is 10000 and progress is 7500. A
        // balance above the start amount clamps progress to 0, and toInt drops fractions.
        if (sumContract != null && remainSum != null) {
            requireView().findViewById<ProgressBar>(ViewIds.progress).max = sumContract.toInt()
            var paySum = sumContract - remainSum
            if (paySum < 0) paySum = 0.0
            requireView().findViewById<ProgressBar>(ViewIds.progress).progress = paySum.toInt()
            ua.renlalix.ap24.beta.views.ViewUtils.visible(requireView().findViewById<View>(ViewIds.progress))
        }
        // The remainder line shows the update date here instead of a part count.
        requireView().findViewById<TextView>(ViewIds.tvRemainderCount).text =
                getString(R.string.remainder_count, c.updateDate)
        requireView().findViewById<TextView>(ViewIds.tvRemainSum).text =
                "-${AmountFormatter.format(remainSum, "UAH")}"
        requireView().findViewById<TextView>(ViewIds.tvSumTitle).text =
                getString(R.string.credit_sum_title)
        requireView().findViewById<TextView>(ViewIds.tvSum).text =
                AmountFormatter.format(sumContract, "UAH")
        // An empty planDate selects the title variant without a date.
        requireView().findViewById<TextView>(ViewIds.tvNextPaymentTitle).text =
                if (c.planDate.isNullOrEmpty()) getString(R.string.plan_pay_title_without_date) else
                    getString(R.string.plan_pay_title, c.planDate)
        requireView().findViewById<TextView>(ViewIds.tvNextPayment).text =
                AmountFormatter.format(c.totalAmount, "UAH")

        // If any of balPercEx, balPenja or balCreditEx is above zero, the info icon appears, the
        // next payment turns the error color and tapping the row opens CreditPaymentDialog.
        if (c.balPercEx > 0.0 || c.balPenja > 0.0 || c.balCreditEx > 0.0) {
            ua.renlalix.ap24.beta.views.ViewUtils.visible(requireView().findViewById<View>(ViewIds.ivInfo))
            val color = context?.let {
                ThemeColors.resolveColor(it, R.attr.pb_errorColor_attr)
            }
            color?.let { requireView().findViewById<TextView>(ViewIds.tvNextPayment).setTextColor(it) }
            requireView().findViewById<RelativeLayout>(ViewIds.rlNextPayment).setOnClickListener { showCreditPaymentDialog(c) }
        } else {
            ViewUtils.gone(requireView().findViewById<View>(ViewIds.ivInfo))
        }

        // The toolbar title comes from the credit bean's name, unlike the resource titles used for
        // contracts.
        toolbar.setTitle(c.name)
    }

    /**
     * Binds the CASH layout: contract number, IBAN, statements and a pay button whose action
     * depends on the contract.
     */
    private fun bindContractInfo(contract: ContractBean) {
        ViewUtils.gone(requireView().findViewById<TextView>(ViewIds.tvComission))

        requireView().findViewById<TextView>(ViewIds.tvTitle).text = "№${contract.contract}"
        requireView().findViewById<TextView>(ViewIds.tvSumTitle).text =
                getString(R.string.credit_sum_title)
        showIban(contract.iban)
        showStatements(contract.consumerCreditStatementBeanList.toList())
        // isZeroTxt is true when dutyPayAmount parses above zero. In that case the due amount and
        // plan date are shown; otherwise ibanBalance is shown as contributed, in the primary
        // color.
        val isZeroTxt = DimensionUtils.toDoubleSafe(contract.dutyPayAmount) > 0.0
        val balanceTxtView = requireView().findViewById<TextView>(ViewIds.tvNextPayment)
        if (isZeroTxt) {
            balanceTxtView.text =
                    AmountFormatter.format(DimensionUtils.toDoubleSafe(contract.dutyPayAmount), "UAH")
            requireView().findViewById<TextView>(ViewIds.tvNextPaymentTitle).text =
                    if (contract.nextPartPaymentDate.isNullOrEmpty()) getString(R.string.plan_pay_title_without_date) else
                        getString(R.string.plan_pay_title, ConsumerDateFormats
                                .displayDateFormat().format(getDateFormatFromServer2().parse(contract.nextPartPaymentDate))
                    )
        } else {
            balanceTxtView.text = AmountFormatter.format(DimensionUtils.toDoubleSafe(contract.ibanBalance), "UAH")
            requireView().findViewById<TextView>(ViewIds.tvNextPaymentTitle).text =
                    getString(R.string.contributed)
            val color = context?.let {
                ThemeColors.resolveColor(it, R.attr.pb_primaryColor_attr)
            }
            color?.let { requireView().findViewById<TextView>(ViewIds.tvNextPayment).setTextColor(it) }
        }
        // When isIbanBiggerThenSum is true, the button reads as prepayment and opens the IBAN pay
        // screen. Otherwise it reads as pay credit sum and opens the pay screen with false.
        val isIbanBiggerThenSum = contract.isIbanBiggerThenSum
        requireView().findViewById<ButtonComponentViewImpl>(ViewIds.bPay).button.text =
        getString(if (isIbanBiggerThenSum) R.string.prepayment_menu_title else
            R.string.pay_credit_sum)
        ua.renlalix.ap24.beta.views.ViewUtils.visible(requireView().findViewById<ButtonComponentViewImpl>(ViewIds.bPay))
        requireView().findViewById<ButtonComponentViewImpl>(ViewIds.bPay).setOnClickListener {
            if (isIbanBiggerThenSum) mainView.showMRCashIbanPayScreen(contract) else
                mainView.showMRCashPayScreen(contract, false)
        }
    }

    /**
     * The target fragment lets the dialog reach this fragment. The dialog is shown only when
     * fragmentManager is non-null.
     */
    private fun showCreditPaymentDialog(c: ConsumerCreditBean) {
        var dlg = CreditPaymentDialog.newInstance(c)
        dlg.setTargetFragment(this, 0)
        fragmentManager?.let {
            dlg.show(it, "credit_payment_dialog")
        }
    }

    /**
     * Valid only because getToolbarConfig returns a StandardToolbarCoordinator.
     */
    private val toolbar: StandardToolbarCoordinator
        get() = toolbarCoordinator as StandardToolbarCoordinator


    /**
     * Always hides the skeleton. Null or empty statements inflate the empty-list stub, and any
     * other list gets a new adapter on each call.
     */
    private fun showStatements(statements: List<ConsumerCreditStatementBean>?) {
        ViewUtils.gone(requireView().findViewById<View>(ViewIds.llStatementsSkeleton))
        if (statements.isNullOrEmpty()) {
            showEmptyPartsList()
        } else {
            requireView().findViewById<RecyclerView>(ViewIds.rvParts).adapter = CreditStatementsAdapter(statements)
        }
    }

    /**
     * The color span covers the first four characters of the text when the theme attribute
     * resolves. Tapping the number opens RequisitesDialog with the IBAN.
     */
    private fun showIban(iban: String?) {
        val spannable = SpannableString(getString(R.string.iban_title) + " " + iban)
        val span = context?.let {
            ThemeColors.resolveColor(it, R.attr.pb_secondaryTextColor_attr)
        }
        span?.let {
            spannable.setSpan(ForegroundColorSpan(span),
                    0, "IBAN".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        requireView().findViewById<TextView>(ViewIds.tvNumber).text = spannable

        AttrColors.applyBackground(requireView().findViewById<TextView>(ViewIds.tvNumber),
                R.attr.pb_backgroundColor_attr, DimensionUtils.dpToPx(2))
        requireView().findViewById<TextView>(ViewIds.tvNumber).setOnClickListener {
            // The context is cast to FragmentActivity, so this needs an activity host.
            RequisitesDialog.show(getContext() as FragmentActivity,
                    getString(R.string.iban_title), iban)
        }
    }

    /**
     * Dismissing here stops an indefinite snackbar from lasting beyond the visible lifecycle.
     */
    override fun onStop() {
        super.onStop()
        snackbarHelper?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The explanation dialog is enabled before any permission request from the menu.
        permissionController?.setShowExplanationDialog(true)
        bottomSheetBehavior = LockedSwipeBehavior.from(requireView().findViewById<FrameLayout>(ViewIds.bottomSheet))

        // The item decoration is added only on API levels below 19.
        if (Build.VERSION.SDK_INT < 19) {
            requireView().findViewById<RecyclerView>(ViewIds.rvParts)
                    .addItemDecoration(PartPaymentItemDecoration())
        }

        bottomSheetContainer = view.findViewById(R.id.clBottomSheetContainer)
        // Once laid out, the space left under the content becomes the bottom sheet's peek height.
        Handler().postDelayed({
            if (bottomSheetBehavior != null && this.view?.findViewById<RelativeLayout>(ViewIds.rlContainer) != null &&
                    this.view?.findViewById<LinearLayout>(ViewIds.llContent) != null) {
                val peekHeight = requireView().findViewById<RelativeLayout>(ViewIds.rlContainer).height -
                        requireView().findViewById<LinearLayout>(ViewIds.llContent).height

                if (peekHeight <= 0) {
                    wrapContainerInScrollView()
                } else {
                    // The bottom sheet becomes visible only after its peek height is set.
                    bottomSheetBehavior?.setPeekHeight(peekHeight)
                    this.view?.findViewById<FrameLayout>(ViewIds.bottomSheet)?.let {
                        ua.renlalix.ap24.beta.views.ViewUtils.visible(it)
                    }
                }
            }

        }, 100)
    }
}
