/*
 * Shows the result of a payment. It reads a PaymentBundleHolder from the fragment arguments,
 * either as a serialized object or as a JSON string, and builds a PaymentResultViewModel from it.
 * onViewCreated fills in the fixed content (amount and comment, receiver, button set chosen by
 * status). observeDetails then links the view model's LiveData to the show* methods, which switch
 * between progress, success, forwarded, check-failed and error layouts. After a final state,
 * updateButtonsState slides in the buttons panel and only then loads promo offers; onResume and
 * onPause register and unregister the view model with FcmEventsDispatcher and stop running
 * transitions.
 */
package ua.renlalix.ap24v6.services.mobipay

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.appcompat.widget.Toolbar
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import kotlinx.android.synthetic.main.payment_success_fragment.*

import lib.base.core.json.serialization.JsonProvider
import lib.base.theme.resolveColor

import ua.renlalix.ap24.R
import ua.renlalix.ap24.beta.views.hide
import ua.renlalix.ap24.beta.views.show
import ua.renlalix.ap24v6.NavigationHelper
import ua.renlalix.ap24v6.MainView
import ua.renlalix.ap24v6.services.archive.detail.ArchiveDetailFragment
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.navigation.BackNavigation
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.navigation.NavigationTarget
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.navigation.ShareNavigation
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements.models.AchievementBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.magiccheckout.model.MagicOffer
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.magiccheckout.ui.MagicCheckoutAdapter
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.mobipay.PaymentResultViewModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.mobipay.PaymentState
import ua.renlalix.channels.fcm.FcmEventsDispatcher
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.base.Screen
import ua.renlalix.core.navigation.InputModelRequiredException
import ua.renlalix.core.toolbar.ToolbarConfig
import ua.renlalix.core.toolbar.ToolbarHost
import ua.renlalix.core.utils.DimensionUtils
import ua.renlalix.core.utils.getDrawableCompat
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.heightOf
import ua.renlalix.core.utils.isVisible
import ua.renlalix.core.utils.setAnimatorListener
import ua.renlalix.core.utils.setTextOrHide
import ua.renlalix.core.utils.setVisible
import ua.renlalix.p24core.cards.formatter.AmountFormatter
import ua.renlalix.p24core.utils.ImageLoader2
import ua.renlalix.p24core.utils.ThemeManager

internal class PaymentResultFragment : BaseFragment<PaymentResultViewModel>(), Screen {

    /**
     * Resolved on first access. A Serializable under "input_data" wins; otherwise a non-empty
     * "input_data_json" string is parsed; if neither exists InputModelRequiredException is thrown,
     * and a missing arguments bundle fails through error(). Because it is lazy, the view model
     * initializer or the toolbar is usually what triggers these failures.
     */
    private val inputModel by lazy {
        val arguments =
            (arguments ?: error("bundle data is empty"))
        val extraData = arguments.getString("input_data_json")
        (arguments.getSerializable("input_data") as PaymentBundleHolder?
            ?: (
                    extraData?.takeIf { it.isNotEmpty() }?.let { data ->
                        JsonProvider.getParser().fromJson(data, PaymentBundleHolder::class.java)
                    } ?: throw InputModelRequiredException(this.javaClass,
                PaymentBundleHolder::class.java)))
    }

    override val layoutId: Int get() = R.layout.payment_success_fragment

    /**
     * Both colors read activity!! on first use, so the first read must happen while the fragment
     * is attached.
     */
    private val errorColor by lazy { activity!!.resolveColor(R.attr.pb_errorColor_attr) }
    private val primaryTextColor by lazy { activity!!.resolveColor(R.attr.pb_primaryTextColor_attr) }

    override val viewModelClass: Class<PaymentResultViewModel>
        get() = PaymentResultViewModel::class.java

    /**
     * Prefers a parent fragment implementing MainView, falls back to the context, and throws if
     * neither qualifies. Only the home and retry button handlers read it.
     */
    val mainView by lazy {
        val fragment = parentFragment
        (if (fragment != null && fragment is MainView) fragment else context)
                as? MainView
                ?: error("you must implement interface ${MainView::class.java.name}")
    }

    /**
     * Calling this forces inputModel, so argument errors surface when the view model is created.
     */
    override val viewModelInitializer: () -> PaymentResultViewModel = {
        PaymentResultViewModel(
            inputModel.template,
            inputModel.payment,
            inputModel.status,
            inputModel.receiver
        )
    }

    /**
     * The first callback scrolls sv to the reported position with a 200 ms delay, so the scroll
     * runs later on the main thread instead of inside the adapter callback. The second forwards
     * the chosen promo to the view model.
     */
    private val adapterOffer by lazy {
        MagicCheckoutAdapter(
            { position ->
                sv.postDelayed({
                    sv.smoothScrollTo(0, position)
                }, 200)
            },
            {
                viewModel.selectPromo(it)
            }, true
        )
    }

    private fun navigateBack() {
        NavigationHelper.navigatorFor(this).navigate(BackNavigation())
    }

    /**
     * The close icon and navigation click go back. The archive menu is added only when the input
     * carries a template, and tapping it navigates to that template.
     */
    override fun getToolbarConfig(): ToolbarHost {
        val toolbarConfig = (ToolbarConfig().title(R.string.result).apply {
            navigationIcon(R.drawable.ic_close_black_24dp)
        } as ToolbarConfig).onNavigationClick(View.OnClickListener { navigateBack() })
        inputModel.template?.let { template ->
            toolbarConfig.menu(R.menu.archive, Toolbar.OnMenuItemClickListener {
                NavigationHelper.navigatorFor(this).navigateTo(NavigationTarget(template))
                true
            })
        }
        return toolbarConfig
    }

    /**
     * Uses the same BackNavigation as the toolbar close button.
     */
    override fun onBackPressed(): Boolean {
        navigateBack(); return false
    }

    /**
     * Each observer turns one view model stream into UI: share text becomes a share intent,
     * paymentState picks a layout, the vibration event buzzes, and achievement data shows the
     * bonus card.
     */
    override fun observeDetails() {
        super.observeDetails()

        viewModel.apply {
            observe(sharedData) {
                val shareMsg = ArchiveDetailFragment.buildShareMessage(context!!, it)
                NavigationHelper.navigatorFor(this@PaymentResultFragment)
                    .navigateTo(ShareNavigation(activity, shareMsg))
            }

            observe(paymentState) {
                when (it) {
                    is PaymentState.Progress -> showProgress()
                    is PaymentState.Success -> showSuccessMessage(it.text)
                    is PaymentState.Forwarded -> showForwarded(it)
                    is PaymentState.CheckFailed -> showSuccessMessage(it.text).also {
                        tvDescription.setText(R.string.couldnt_check_payment_status)
                    }
                    is PaymentState.Error -> {
                        // Falls back to the generic "try again later" string when the error has no
                        // network error attached.
                        val errorMessage = it.networkError?.toErrorMessage()
                            ?: getString(dynamic.components.R.string.operation_failed_please_try_again_later)
                        showErrorMessage(it.message, errorMessage)
                    }
                }
            }

            observe(viewModel.successPayVibrationLiveData) { vibrate() }

            observe(achievementData) {
                showAchievement(it)
            }
        }
    }

    /**
     * A 200 ms buzz. API 26+ uses a one-shot VibrationEffect and older versions use the duration
     * overload; a missing vibrator service makes both calls no-ops through the safe calls.
     */
    private fun vibrate() {
        (activity?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator).let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                it?.vibrate(
                    VibrationEffect.createOneShot(
                        200,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            } else {
                it?.vibrate(200)
            }
        }
    }

    /**
     * The placeholder stays visible until a later state hides it, and showSuccessMessage checks
     * that visibility to decide whether to animate.
     */
    private fun showProgress() {
        initState()

        placeHolder.show()
        placeHolder.playAnimation()
    }

    private fun showSuccessMessage(receiver: String) {
        tvTitle.setTextOrHide(inputModel.title)

        initState()

        imgIcon.setImageResource(R.drawable.ic_confirm_smile_sended)
        // A visible placeholder means progress was shown first, so the entrance animation hides it
        // and reveals vStatus (without the title color animation). A success that arrives directly
        // just shows vStatus.
        val isProgress = placeHolder.isVisible
        if (isProgress) {
            animateEntrance(false)
        } else {
            vStatus.show()
        }
        showReceiver(receiver)
    }

    /**
     * Resets tvStatus and tvAmount to the success look, because showErrorMessage paints the same
     * views in the error color. Does nothing when detached.
     */
    private fun initState() {
        activity?.let { activity ->
            tvStatus.setText(R.string.thankyou)
            tvStatus.setTextColor(activity.resolveColor(R.attr.pb_primaryColor_attr))

            tvAmount.setTextColor(primaryTextColor)
        }
    }

    /**
     * The only path that runs the title color animation; it also shows share and then updates the
     * buttons and offers.
     */
    private fun showForwarded(forwardedState: PaymentState.Forwarded) {
        initState()

        imgIcon.setImageResource(R.drawable.ic_confirm_smile_2)
        tvTitle.setText(R.string.payment_is_forwarded)

        animateEntrance(true)
        showReceiver(forwardedState.receiver)
        bShare.show()

        updateButtonsState()
    }

    /**
     * With animation, the card starts transparent and 64dp lower, then fades and slides into place
     * after 180 ms. Otherwise it just appears.
     */
    private fun showAchievement(achievementBean: AchievementBean) {
        ImageLoader2.load(imgAchiev, achievementBean.fullIconUrl)

        tvAchievName.text = achievementBean.name
        tvAchievText.text = achievementBean.text
        if (viewModel.isAchievAnimNeeded) {
            viewBonus.alpha = 0f
            viewBonus.show()
            viewBonus.translationY = DimensionUtils.dp(64f)
            viewBonus.animate()
                .setStartDelay(180).alpha(1f).translationY(0f).start()
        } else {
            viewBonus.show()
        }
    }

    /**
     * Does not call initState; instead it applies the error color itself. tvErrorMess shows the
     * input status error text and is hidden when that is absent, and tvTitle is replaced only when
     * a message is given.
     */
    private fun showErrorMessage(receiver: String?, errorMessage: String?) {
        animateEntrance(false)

        placeHolder.gone()

        tvErrorMess.setTextOrHide(inputModel.status?.errorMessage)

        if (errorMessage != null) {
            tvTitle.text = errorMessage
        }

        imgIcon.setImageResource(R.drawable.ic_confirm_smile_error)
        tvStatus.setText(R.string.faile)
        tvDescription.text = inputModel.description
        receiver?.let { showReceiver(it) }

        tvStatus.setTextColor(errorColor)
        tvTitle.setTextColor(errorColor)
        tvStatus.setTextColor(errorColor)

        vStatus.show()

        bShare.gone()

        updateButtonsState()
    }

    /**
     * When animation is needed, the layout changes under vScene animate for 320 ms. viewBonus and
     * vStatus are excluded because they run their own view animators below.
     */
    private fun animateEntrance(withColorAnim: Boolean) {
        if (viewModel.isAnimationNeeded) {
            val transition = AutoTransition()
            transition.excludeTarget(viewBonus, true)
            transition.excludeTarget(vStatus, true)

            transition.interpolator = AccelerateDecelerateInterpolator()
            transition.duration = 320
            TransitionManager.beginDelayedTransition(vScene, transition)
        }

        if (withColorAnim && viewModel.isAnimationNeeded) {
            val anim = ObjectAnimator.ofInt(
                tvTitle,
                "textColor",
                context!!.resolveColor(R.attr.pb_primaryTextColor_attr),
                Color.parseColor("#8DC641")
            )
            // Without ArgbEvaluator, ofInt would interpolate the packed color int as a plain
            // number and produce wrong in-between colors.
            anim.setEvaluator(ArgbEvaluator())
            anim.duration = 320
            anim.startDelay = 360
            anim.start()
        }
        placeHolder.gone()
        if (viewModel.isAnimationNeeded) {
            // vStatus starts 16dp higher and transparent, then drops and fades in after 360 ms,
            // timed after the scene transition.
            vStatus.translationY = DimensionUtils.dp(-16f)
            vStatus.alpha = 0f
            vStatus.show()
            vStatus.animate()
                .alpha(1f)
                .translationY(0f)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setStartDelay(360)
                .setDuration(320).start()
        } else {
            vStatus.show()
        }
    }

    /**
     * Null or empty receivers leave tvReceiver untouched. The span runs from the prefix length to
     * the end, covering the separating space and the name. For example, a 9-character prefix and
     * receiver "Ann" give 13 characters, colored over [9, 13).
     */
    private fun showReceiver(receiver: String?) {
        if (receiver.isNullOrEmpty()) return

        val receiverShareText = getString(R.string.receiver_share_text)

        val spannableString = SpannableString("$receiverShareText $receiver")
        spannableString.setSpan(
            ForegroundColorSpan(primaryTextColor),
            receiverShareText.length, spannableString.lastIndex + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        tvReceiver.text = spannableString
    }

    /**
     * Submits the offers, then animates the panel gravity change and the list's appearance.
     */
    private fun bindOffers(list: ArrayList<MagicOffer>) {
        adapterOffer.submitList(list)
        applyButtonsTransition()
        applyOfferTransition()
    }

    /**
     * The first argument sets the duration and the second the start delay. Both callers pass 320
     * ms and 640 ms.
     */
    private fun createTransition(from: Long, to: Long): AutoTransition {
        val transition = AutoTransition()
        transition.interpolator = AccelerateDecelerateInterpolator()
        transition.duration = from
        transition.setStartDelay(to)
        return transition
    }

    /**
     * Moving the panel gravity to TOP inside a delayed transition animates the buttons upward to
     * make room for offers.
     */
    private fun applyButtonsTransition() {
        val transition = createTransition(320, 640)
        TransitionManager.beginDelayedTransition(rlMain, transition)
        vButtonsPanel.gravity = Gravity.TOP
    }

    private fun applyOfferTransition() {
        val transition = createTransition(320, 640)
        TransitionManager.beginDelayedTransition(rvOffer.parent as ViewGroup, transition)
        rvOffer.show()
    }

    /**
     * Sets the adapter on every call. It hides the list when promo or its offers are null or
     * empty, and reports any exception instead of crashing.
     */
    private fun loadOffers() {
        try {
            rvOffer?.adapter = adapterOffer
            val list = viewModel.promo?.offers
            if (list.isNullOrEmpty()) {
                rvOffer?.hide()
            } else {
                bindOffers(list)
            }
        } catch (ex: Exception) {
            errorReporter.report(ex)
        }
    }

    /**
     * Keeps list visibility in step with the promo offers first. A non-retryable Error input then
     * returns early, leaving the panel and offers as onViewCreated set them. Any other status
     * (null == false is false) continues.
     */
    private fun updateButtonsState() {
        rvOffer?.let {
            it.setVisible(viewModel.promo?.offers?.isNotEmpty() == true)
        }

        if (inputModel.status?.let { it as? MobipayScreen.Error }?.isRetryable() == false) {
            return
        }

        if (viewModel.isAnimationNeeded) {
            // Starting the panel one full height down makes it slide up into place. Offers load
            // only when that slide ends.
            vButtonsPanel.translationY = vButtonsPanel.heightOf().toFloat()
            vButtonsPanel.show()

            vButtonsPanel
                .animate().translationY(0f)
                .setStartDelay(360)
                .setDuration(320)
                .setAnimatorListener { onEnd { loadOffers() } }
        } else {
            vButtonsPanel.show()
            loadOffers()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All setup is skipped when the fragment has no activity.
        activity?.let { activity ->
            val placeholderIcon = if (ThemeManager.isDark()) {
                "payments_progress_dark.zip"
            } else {
                "payments_progress_light.zip"
            }

            placeHolder.setAnimation(placeholderIcon)

            tvDescription.setTextOrHide(inputModel.description)
            showReceiver(inputModel.receiver)

            bShare.setIcon(
                context?.getDrawableCompat(R.drawable.ic_share)
            )

            // A missing or non-numeric amount string reaches the formatter as null.
            val amount = AmountFormatter.format(inputModel.amount?.toDoubleOrNull(), null)

            val amountWithComment =
                SpannableString("$amount ${inputModel.comment ?: ""}")

            // The comment is found case-insensitively. For example, a 6-character formatted amount
            // plus a space and comment "rent" puts the comment at 7, so the hint color covers [7,
            // 11).
            val commentStartIndex =
                amountWithComment.indexOf(inputModel.comment ?: "", ignoreCase = true)
            amountWithComment.setSpan(
                ForegroundColorSpan(activity.resolveColor(R.attr.pb_hintTextColor_attr)),
                commentStartIndex,
                commentStartIndex + (inputModel.comment ?: "").length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvAmount.text = amountWithComment

            bShare.setOnClickListener {
                viewModel.share()
            }

            achievContent.setOnClickListener {
                viewModel.toAchievScreen()
            }

            // This default detail action is replaced below for home and error inputs.
            bToMenu.setOnClickListener {
                viewModel.toDetail()
            }

            when {
                // The first matching branch wins, so a home action overrides any status. Home
                // shows the panel with a "to menu" button that opens the home screen. Error shows
                // the panel only when retryable, with a retry button that opens the retry point.
                // Success hides the panel. Other inputs keep the defaults set above.
                inputModel.isHomeAction -> {
                    bShare.gone()
                    rvOffer.setVisible(
                        viewModel.promo?.offers.isNullOrEmpty().not()
                    )
                    vButtonsPanel.show()
                    bToMenu.setStateValue(getString(R.string.into_menu))

                    bToMenu.setOnClickListener { mainView.openScreen(inputModel.homeScreen.name) }
                }

                inputModel.status is MobipayScreen.Error -> {
                    val screen = inputModel.status as MobipayScreen.Error
                    bShare.gone()
                    rvOffer.gone()
                    vButtonsPanel.setVisible(screen.isRetryable())
                    bToMenu.setStateValue(getString(dynamic.components.R.string.retry))

                    bToMenu.setOnClickListener { mainView.openScreen(screen.retryPoint.name) }
                }

                inputModel.status is MobipayScreen.Success -> {
                    vButtonsPanel.gone()
                    bToMenu.setOnClickListener { viewModel.toDetail() }
                }
            }

            // Corner overlap prevention is turned off only on pre-Lollipop devices.
            DimensionUtils.runOnPreLollipop {
                viewBonus.preventCornerOverlap = false
            }

            // The offer list does not dispatch nested scrolling to its scrolling parent.
            rvOffer.isNestedScrollingEnabled = false
        }
    }

    /**
     * Ends pending transitions on both animated roots and cancels the buttons panel animator
     * before pausing, so none of them keep running while the fragment is paused.
     */
    override fun onPause() {
        TransitionManager.endTransitions(rlMain)
        TransitionManager.endTransitions(vScene)

        vButtonsPanel.clearAnimation()
        vButtonsPanel.animate()?.cancel()

        super.onPause()

        // Unregistering here and registering in onResume means FCM events reach the view model
        // only while the fragment is resumed.
        FcmEventsDispatcher.unregister(viewModel)
    }

    override fun onResume() {
        super.onResume()
        FcmEventsDispatcher.register(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
