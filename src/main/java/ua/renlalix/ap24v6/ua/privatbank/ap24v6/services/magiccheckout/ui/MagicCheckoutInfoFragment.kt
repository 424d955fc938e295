/*
 * Shows one promo offer and the list of other offers, using a MagicInputModel read from the
 * fragment arguments. On first access, inputModel is loaded by InputModelLoader and handed to
 * viewModelFactory, which builds the MagicCheckoutViewModel. onActivityCreated prepares the views
 * and then wires the click handlers, and those handlers forward user actions to the view model.
 * observeViewModel routes view model data back out: promosData fills the offer list and the empty
 * state, offerData fills the header through bindPromo, and sendEmailData and openLinkData trigger
 * a snackbar or open a link.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.magiccheckout.ui

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod

import androidx.fragment.app.Fragment

import dynamic.components.elements.edittext.Input

import kotlinx.android.synthetic.main.fragment_magic_checkout_info.*
import kotlinx.android.synthetic.main.view_magic_checkout_letter.view.*

import lib.core.data.json.JsonSerializer

import ua.renlalix.ap24.R
import ua.renlalix.ap24.beta.views.setupList
import ua.renlalix.ap24v6.MainView
import ua.renlalix.ap24v6.services.main_navigation.MainNavigationFragment
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.magiccheckout.MagicInputModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.magiccheckout.model.PromoSelectBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.utils.ExternalLinkHandler
import ua.renlalix.ap24v6.user.UserSession
import ua.renlalix.core.base.showSnackbar
import ua.renlalix.core.navigation.InputModelRequiredException
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.utils.setVisible
import ua.renlalix.p24core.utils.loadImage

class MagicCheckoutInfoFragment : MagicCheckoutBaseFragment<MagicCheckoutViewModel>() {

    /**
     * Resolved lazily on first access, so the arguments must already be set by then; a missing
     * bundle or model throws from InputModelLoader.
     */
    val inputModel: MagicInputModel by lazy {
        InputModelLoader(this).invoke() as MagicInputModel
    }

    override val viewModelClass: Class<MagicCheckoutViewModel> = MagicCheckoutViewModel::class.java

    /**
     * Checks the parent fragment first and falls back to the host context; if neither implements
     * MainView it throws IllegalStateException.
     */
    private val mainView: MainView by lazy {
        val parent = parentFragment
        if (parent is MainView) parent
        else context as? MainView
            ?: throw IllegalStateException("you must implement interface ${MainView::class.java.name}")
    }

    /**
     * The first callback scrolls mainSv to the given y after 200 ms, so the scroll runs once the
     * current layout pass has finished. The second callback passes the chosen offer to
     * viewModel.selectOffer.
     */
    val adapter: MagicCheckoutAdapter by lazy {
        MagicCheckoutAdapter(
            { y -> mainSv.postDelayed({ mainSv.smoothScrollTo(0, y) }, 200) },
            { offer -> viewModel.selectOffer(offer) }
        )
    }

    override val viewModelFactory: () -> MagicCheckoutViewModel = {
        MagicCheckoutViewModel(inputModel)
    }

    override val layoutId = R.layout.fragment_magic_checkout_info

    /**
     * initView sets up the list adapter and email value, setupEmailField then sets the input type
     * and label, and only after that are the listeners bound.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        setupEmailField()
        bindListeners()
    }

    private fun setupEmailField() {
        etEmail.viewState.setInput(Input.email)
        showEmailField(UserSession.getEmail())
    }

    override fun navigateToMain() {
        val parent = parentFragment
        val main = if (parent is MainView) parent
        else context as? MainView
            ?: throw IllegalStateException("you must implement interface ${MainView::class.java.name}")
        main.navigateTo(MainNavigationFragment::class.java.name)
    }

    private fun initView() {
        rvOffer.setupList(adapter = adapter)

        // Nested scrolling is switched off, so the list scrolls together with the outer mainSv and
        // not on its own.
        rvOffer.isNestedScrollingEnabled = false

        bSend.setPadding(0, 0, 0, 0)

        etEmail.value = UserSession.getEmail()
    }

    override fun getToolbarTitle() = inputModel.promo.companyName

    private fun bindPromo(it: PromoSelectBean) {
        (toolbarHost as StandardToolbarCoordinator).setTitle(it.companyName)

        tvTitle.text = it.promoTitle
        // Renders the HTML in promoHowItWorks; the movement method set next makes its links
        // clickable.
        tvInfo.text = Html.fromHtml(it.promoHowItWorks)
        tvInfo.movementMethod = LinkMovementMethod.getInstance()

        tvPromo.text = it.promoCode
        tvPromo.setVisible(it.hasPromo)
        tvPromoTitle.setVisible(it.hasPromo)

        // When a promo code exists, the button reads send_promo; otherwise it shows the offer's
        // own linkText.
        bSend.stateValue = if (it.hasPromo) getString(R.string.send_promo) else it.linkText

        ivLogo.loadImage(it.logo, 4)

        // The email field only matters for sending a promo code, so it is hidden when hasPromo is
        // false.
        etEmail.setVisible(it.hasPromo)
    }

    private fun showEmailField(email: String) {
        etEmail.stateLabel = getString(R.string.email_to_send)
        etEmail.value = email
    }

    private fun bindListeners() {
        // The whole etEmail view is passed, not just its text, so the view model reads the value
        // itself.
        bSend.setOnClickListener { viewModel.clickSendButton(etEmail) }

        viewMagicLetter.setMessageListener { viewModel.sendLetter(it) }

        viewMagicLetter.llArchive.setOnClickListener { openArchive() }

        // After the letter view expands, the scroll to its bottom edge waits 250 ms.
        viewMagicLetter.setListenerExpand { mainSv.postDelayed({ mainSv.smoothScrollTo(0, viewMagicLetter.bottom) }, 250) }
    }

    override fun observeViewModel() {
        with(viewModel) {
            viewModel.promosData.observe {
                adapter.setOffers(it)

                // In the null branch isMissing is true, so rvOffer is hidden and llEmpty is
                // shown. The adapter receives the null list as well.
                val isMissing = it == null
                if (isMissing) {
                    rvOffer.setVisible(!isMissing)
                    llEmpty.setVisible(isMissing)
                } else if (it.isNotEmpty()) {
                    rvOffer.isNestedScrollingEnabled = false
                    rvOffer.setVisible(true)
                    llEmpty.setVisible(false)
                } else {
                    // For an empty list only llEmpty is shown; rvOffer keeps whatever visibility
                    // it had before.
                    llEmpty.setVisible()
                }
            }

            offerData.observe { bindPromo(it) }
            // The snackbar is skipped if the fragment's view is already gone.
            sendEmailData.observe { view?.let { root -> showSnackbar(root, R.string.magic_send_gift_success) } }

            openLinkData.observe { ExternalLinkHandler.openLink(it, context, view) }
        }
    }

    /** Reads the input model from the arguments, either serialized or as JSON. */
    class InputModelLoader(private val fragment: Fragment) : () -> MagicInputModel {
        /**
         * The serialized "input_data" takes precedence over "input_data_json". For example, if
         * only JSON is present, it is parsed; if it is null or empty, or parses to null,
         * InputModelRequiredException is thrown.
         */
        override fun invoke(): MagicInputModel {
            val bundle = fragment.arguments ?: throw java.lang.IllegalStateException("bundle data is empty")
            val json = bundle.getString("input_data_json")
            val obj = bundle.getSerializable("input_data") as MagicInputModel?
            return when {
                obj != null -> obj
                json == null || json.isEmpty() -> throw InputModelRequiredException(fragment::class.java, MagicInputModel::class.java)
                else -> JsonSerializer.getDefault().fromJson(json, MagicInputModel::class.java)
                    ?: throw InputModelRequiredException(fragment::class.java, MagicInputModel::class.java)
            }
        }
    }
}
