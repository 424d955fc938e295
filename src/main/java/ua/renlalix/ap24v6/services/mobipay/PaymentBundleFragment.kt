/*
 * Shows the outcome of a payment held in a PaymentBundleHolder: title, amount with its currency in
 * a theme colour, recipient, description, and buttons to repeat, open details, history or the
 * archive, or leave. onViewCreated builds the screen once from the holder. After that the view
 * model's three live-data streams are observed through PaymentStateHandler, and the public methods
 * let other code update the screen. While resumed, the view model is registered as a push
 * listener. System back, the dispatcher callback and onBackPressed all lead to handleBack, which
 * closes the whole activity for envelope payment types.
 */
package ua.renlalix.ap24v6.services.mobipay

import android.content.Intent
import android.text.util.Linkify
import ua.renlalix.ap24v6.services.transfer.MediaItem
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.MenuInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.activity.OnBackPressedCallback
import androidx.core.view.get
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.google.android.gms.internal.mlkit_vision_common.X3
import com.google.android.gms.internal.mlkit_vision_common.d4

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.PaymentSuccessFragmentBinding
import ua.renlalix.ap24v6.services.templates.TemplateType
import ua.renlalix.core.base.BackPressInterceptor
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.jsonconverter.JsonConverter
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.clickListener
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.onClick
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.countedMeasuredHeight
import ua.renlalix.core.utils.isVisible
import ua.renlalix.core.utils.setListener
import ua.renlalix.core.utils.setTextOrHide
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.cards.utils.CardFormatUtils
import ua.renlalix.p24core.settingsdata.AppSettings
import ua.renlalix.pbthemes.ThemeUtilsPb
import ua.renlalix.ap24v6.channels.push.PaymentPushListener
import ua.renlalix.ap24v6.channels.push.PushListenerRegistry
import ua.renlalix.ap24v6.services.change_login.ChangeLoginCallback
import ua.renlalix.ap24v6.services.eds.InputModelExtractor
import ua.renlalix.ap24v6.utils.CardmanStorage
import unnamed.FragmentViewBindingDelegate

class PaymentBundleFragment : BaseFragment<PaymentResultViewModel>(),
    BackPressInterceptor {

    var hasShownResult: Boolean = false

    /**
     * Built on first access and then cached, so bundle() and paymentModel return the same
     * instance; the cast throws ClassCastException if the extractor yields another type.
     */
    private val bundleHolder: PaymentBundleHolder by lazy { InputModelExtractor(this, 13).invoke() as PaymentBundleHolder }

    override val resId: Int = R.layout.payment_success_fragment

    /**
     * Lazy, so the colour is resolved once on first read and reused after that.
     */
    val errorColor: Int by lazy { MobipayFragmentAction(this, 2).invoke() as Int }

    private val titleColor: Int by lazy { MobipayFragmentAction(this, 3).invoke() as Int }

    override val viewModelClass = PaymentResultViewModel::class.java

    /**
     * Every use below goes through a safe call, so a call made while there is no binding does
     * nothing.
     */
    val viewBinding by FragmentViewBindingDelegate(this, PaymentSuccessFragmentBinding::class.java)

    override val initViewModel = MobipayFragmentAction(this, 4)

    /**
     * Bound to the main looper; stopProcessing and onDestroyView both clear all of its queued
     * callbacks, so nothing posted to it runs after either call.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    fun setRecipient(bName: String?){
        // A null or empty name leaves tvReceiver as it was.
        if (bName.isNullOrEmpty()) return
        var recipient: String = bName
        val pib = bName.split(" ")
        try {
            // Worked example: "KOVAL O P" gives the surname Koval, then "O." and "P.", so the
            // recipient reads "Koval O.P.". A hyphenated surname only gets each part trimmed and
            // its first letter raised, and the rest keeps its case. With fewer than three words,
            // pib[1] or pib[2] throws, the catch swallows it, and the raw name is shown as
            // received.
            val surname = pib[0].split("-").run {
                if (size == 1) pib[0].lowercase().capitalize()
                else joinToString("-") { it.trim().capitalize() }
            }
            val name = pib[1].trim().let { "$it." }
            val secondName = pib[2].trim().let { "$it." }
            recipient = "$surname $name$secondName"
        } catch (ignore: Exception) {}
        val str = getString(R.string.recipient)
        val ss = SpannableString("$str $recipient")
        // The bold span starts at the space after the label, so the label stays regular and
        // everything after it is bold up to the last character.
        val start = str.length
        ss.setSpan(StyleSpan(Typeface.BOLD), start, ss.lastIndex +1 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewBinding?.tvReceiver?.text = ss
    }

    fun bundle(): PaymentBundleHolder = bundleHolder

    /** The shown payment; the archive menu item opens the archive of its type with it. */
    val paymentModel: PaymentBundleHolder get() = bundleHolder

    /** Set once the sticker background animation of the media has been started. */
    var animationStarted: Boolean = false

    /** A final state has come: delayed work posted while the payment was processing is dropped. */
    fun stopProcessing() {
        // A null token removes every pending callback and message, not just one kind.
        handler.removeCallbacksAndMessages(null)
    }

    /** The cardman placeholder shows while the result loads (and with the result's animation). */
    fun setLoading(loading: Boolean) {
        viewBinding?.placeHolder?.show(loading)
    }

    /** Shows the text the server sent about the payment; a web address in it opens when tapped. */
    fun setPaymentLink(link: String?) {
        viewBinding?.tvComment?.run {
            setTextOrHide(link)
            // Runs after the text is set because Linkify scans the view's current text.
            Linkify.addLinks(this, Linkify.WEB_URLS)
        }
    }

    /** Colours the title with the theme colour of [colorAttr]. */
    fun setTextColorAttr(colorAttr: Int) {
        viewBinding?.tvTitle?.setTextColor(ThemeUtilsPb.getColorByAttr(requireContext(), colorAttr))
    }

    /** Shares the sticker card sent with the payment (its image address) through an app the user picks. */
    fun onShareMedia(mediaItem: MediaItem) {
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, mediaItem.imageUrl)
        }
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share)))
    }

    /** The reference of the payment, for its detail and history. */
    fun setPaymentKey(key: String?) {
        // Writes into the shared holder, so any later read of bundle().ref sees this key.
        bundleHolder.ref = key
    }

    override fun observeLiveData() {
        super.observeLiveData()
        // Each stream gets its own PaymentStateHandler, told apart by its index.
        observe(viewModel.paymentState, PaymentStateHandler(this, 0))
        observe(viewModel.successPayVibrationLiveData, PaymentStateHandler(this, 1))
        observe(viewModel.repeatLiveData, PaymentStateHandler(this, 2))
    }

    override fun onBackPressed(): Boolean {
        handleBack()
        // Always returns false once handleBack has run.
        return false
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onPause() {
        viewBinding?.let { binding ->
            TransitionManager.endTransitions(binding.rlMain)
            TransitionManager.endTransitions(binding.vScene)
            binding.vButtonsPanel.run {
                clearAnimation()
                animate()?.cancel()
            }
        }
        super.onPause()
        // Removed after super.onPause, paired with the add in onResume; the cast throws if the
        // view model does not implement PaymentPushListener.
        PushListenerRegistry.listeners.remove((viewModel as PaymentPushListener))
    }

    override fun onResume() {
        super.onResume()
        PushListenerRegistry.listeners.add((viewModel as PaymentPushListener))
    }

    fun bindResult(bName: String?) {
        viewBinding?.run {
            toolbar.setTitle(R.string.result)
            tvTitle.setTextOrHide(bundle().titleMess)
            applyTitleColor()
            // A visible placeholder means the result came in while loading; the layout change may
            // animate, but passing false skips the title colour fade.
            if (placeHolder.isVisible) animateResult(false)
            // The history card shows only for payments that have a type.
            cvHistory.show(bundle().paymentType != null)
            setRecipient(bName)
        }

    }

    fun applyTitleColor() {
        viewBinding?.tvAmount?.setTextColor(titleColor)
    }

    fun animateResult(withColor: Boolean) {
        viewBinding?.let { binding ->
            if (viewModel.isAnimationNeeded){
            val transition: TransitionSet = AutoTransition().apply {
                setInterpolator(AccelerateDecelerateInterpolator())
                setDuration(320)
            }
            TransitionManager.beginDelayedTransition(binding.vScene, transition)
            }

            // The fade from primary text colour to success colour starts 360 ms in, after the 320
            // ms transition. ArgbEvaluator blends each colour channel; animating the raw ints
            // would pass through unrelated colours.
            if (withColor && viewModel.isAnimationNeeded) {
                ObjectAnimator.ofInt(
                    binding.tvTitle,
                    "textColor",
                    ThemeUtilsPb.getColorByAttr(requireContext(), R.attr.pb_primaryTextColor_attr),
                    ThemeUtilsPb.getColorByAttr(requireContext(), R.attr.pb_successColor_attr)
                ).apply {
                    setEvaluator(ArgbEvaluator())
                    setDuration(320)
                    startDelay = 360
                }.start()
            }
        }

    }

    fun applyAmountColor(colorAttr: Int) {
        viewBinding?.tvAmount?.setTextColor(ThemeUtilsPb.getColorByAttr(requireContext(), colorAttr))

        // A missing or unparseable amount reaches formatCurrency as null; if the formatted string
        // is empty, tvAmount keeps its earlier text.
        val currencyStr = CardFormatUtils.formatCurrency(bundle().amount?.toDoubleOrNull(), null)
        if (currencyStr.isNotEmpty()) {
            val cur = bundle().currencyName ?: ""
            val spannable = SpannableString(currencyStr + cur)
            // indexOf ignores case. If the span bounds fall outside the text, setSpan throws, the
            // exception is logged, and the text is still set without the size span.
            val start = spannable.indexOf(cur, 0, true)
            try {
                with(spannable) {
                    setSpan(AbsoluteSizeSpan(20f.dpToPx.toInt()),
                        start - cur.length,
                        start + cur.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } catch (e: Exception) {
                LoggerFactory.getInstance().e(e)
            }
            viewBinding?.tvAmount?.text = spannable
        }
    }

    fun updateRepeatButton() {
        viewBinding?.run {
            val status = bundle().status as? PaymentStatusWithData
            // Only a PaymentStatusWithData can allow a repeat; any other status counts as not
            // cancelable.
            val needRepeat = status?.cancelable ?: false
            // systemPay must be exactly false, so a null value hides the button too.
            bRepeat.show(needRepeat && bundle().systemPay == false)

            // When repeat isn't possible, the panel is left as it was.
            if (needRepeat) {
                if (viewModel.isAnimationNeeded){
                    vButtonsPanel.apply {
                        // The panel starts shifted down by its measured height and slides up to 0
                        // over 320 ms after a 360 ms delay; setListener(null) drops any listener
                        // left from an earlier animation.
                        translationY = countedMeasuredHeight.toFloat()
                        show()
                    }.animate()
                        .translationY(0f)
                        .setStartDelay(360)
                        .setDuration(320).setListener(null)
                }else{
                    vButtonsPanel.apply {
                        show()
                    }
                }

            }

        }
    }

    /**
     * handle back action
     * if user enter data from envelope widget
     * we must return all back to envelope client
     */
    fun handleBack() {
        when (bundle().paymentType) {
            // Envelope payment types close the whole activity; any other type, null included,
            // takes the else branch.
            TemplateType.TO_ENVELOPE, TemplateType.TO_ENVELOPE_OTHER, TemplateType.FROM_ENVELOPE -> requireActivity().finish()
            else -> d4.a(X3.b(this))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBack()
                }
            })

        // Without a payment type the first menu item is removed; if there is no toolbar menu, the toolbar set-up is skipped.
        run toolbarSetup@{
            // Add the menu.
            MenuInflater(context).inflate(R.menu.archive_icon, viewBinding?.toolbar?.menu)
            if (bundle().paymentType == null) {
                val menu = viewBinding?.toolbar?.menu ?: return@toolbarSetup
                if (menu.size() != 0)
                    menu.removeItem(menu[0].itemId)
            }
            viewBinding?.toolbar?.setNavigationOnClickListener(clickListener("c", MobipayFragmentAction(this, 1)))

            viewBinding?.toolbar?.setOnMenuItemClickListener(ChangeLoginCallback(this, 21))
        }

        viewBinding?.bRepeat?.gone()

        // A stored cardman message, translated to the cached language, replaces the title; without
        // one, the layout's title stays until bindResult sets titleMess.
        CardmanStorage().getCardmanImage()?.message?.let { time ->
            time.fromLocale(AppSettings.instance.getCashedLanguageOrDefault())
        }
            ?.let {
                viewBinding?.tvTitle?.text = it
            }

        viewBinding?.tvDescription?.show()
        viewBinding?.tvDescription?.setTextOrHide(bundle().descriptionMess)

        setRecipient(bundle().bName)

        // The amount starts in the primary text colour.
        applyAmountColor(R.attr.pb_primaryTextColor_attr)
        viewBinding?.bRepeat?.onClick("repeat", MobipayFragmentAction(this, 6))
        viewBinding?.cvDetail?.onClick("d", MobipayFragmentAction(this, 7))
        viewBinding?.cvHistory?.onClick("h", MobipayFragmentAction(this, 8))
        // This listener is only a default; the status branches below set other click handling on
        // the same button.
        viewBinding?.bToMenu?.setOnClickListener(MobipayClickListener(this, 1))
        if (bundle().paymentType == TemplateType.TO_ENVELOPE || bundle().paymentType == TemplateType.FROM_ENVELOPE || bundle().paymentType == TemplateType.TO_ENVELOPE_OTHER)
            viewBinding?.bToMenu?.setStateValue(getString(R.string.envelope_back))

        // PaymentStatusNone and PaymentStatusWithData each set their own bToMenu handling, and any
        // other status keeps the default.
        when (val status = bundle().status) {
            is PaymentStatusNone -> viewBinding?.bToMenu?.onClick("d", MobipayFragmentAction(this, 0))
            is PaymentStatusWithData -> {
                status.payload?.let { p ->
                    try {
                        // The payload is turned back into JSON text and parsed as
                        // PaymentResultError; a failed parse is logged and the rest of the branch
                        // still runs.
                        val json = p.toString()
                        val instance: JsonConverter = JsonConverterFactory.getInstance()
                        val convertToPojoModel = instance.convertToPojoModel(
                            instance.convertToJsonConverterObject(json),
                            PaymentResultError::class.java
                        )
                        if (convertToPojoModel != null) {
                            // A parsed error's title labels bChangeLimit, which is then shown with
                            // its own click handler.
                            viewBinding?.bChangeLimit?.setStateValue(convertToPojoModel.title)
                            viewBinding?.bChangeLimit?.show()
                            viewBinding?.bChangeLimit?.setOnClickListener(
                                com.amplifyframework.devmenu.b(14, convertToPojoModel, this)
                            )
                        }
                    } catch (e: java.lang.Exception) {
                        LoggerFactory.getInstance().e(e)
                    }
                }
                val needRepeat = status.cancelable
                // The buttons panel shows only for a cancelable status; repeat also needs
                // systemPay to be exactly false.
                viewBinding?.vButtonsPanel?.show(needRepeat)
                viewBinding?.bRepeat?.show(bundle().systemPay == false && needRepeat)
                viewBinding?.bToMenu?.setOnClickListener(MobipayClickListener(this, 0))
            }

            else -> {}
        }
    }

    /**
     * No toolbar coordinator is supplied; the layout's own toolbar is set up in onViewCreated.
     */
    override fun provideToolbar(): ToolbarCoordinatorProvider? = null

    override fun setUpSystemBars() {

        setStatusBarBehaviour(MobipayFragmentAction(this, 5))
        // The navigation bar takes the profile background colour from the current theme.
        requireActivity().window?.navigationBarColor = ThemeUtilsPb.getColorByAttr(context, dynamic.components.R.attr.pb_user_profile_background_attr)
    }

}
