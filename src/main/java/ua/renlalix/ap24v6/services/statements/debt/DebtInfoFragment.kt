/*
 * Shows a card's debt summary from a screen state emitted by a view model built from serialized
 * Args. Each state fills the full-repayment, required-payment and grace-period rows, an optional
 * expiration warning, HTML detail text and the pay button label. Row and button clicks go to the
 * view model, whose openP2pData emissions lead to card refill. A separate date stream sets the
 * toolbar subtitle.
 */
package ua.renlalix.ap24v6.services.statements.debt

import android.graphics.drawable.GradientDrawable

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import java.io.Serializable
import lib.base.extensions.resolveColor
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.NavigationHelper
import ua.renlalix.ap24v6.ViewIds
import ua.renlalix.ap24v6.services.transfer.card_refill.CardRefillNav
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.statements.debt.DebtInfoView
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.statements.debt.DebtInfoViewModel
import ua.renlalix.ap24v6.views.BottomButtonView
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.ToolbarConfig
import ua.renlalix.core.toolbar.ToolbarConfig2
import ua.renlalix.core.utils.compoundDrawable
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.visible

class DebtInfoFragment : BaseFragment<DebtInfoViewModel>() {

    companion object {
        fun newInstance(args: Args): Fragment = DebtInfoFragment().apply {
            // initViewModel reads the arguments back under the same "args" key.
            arguments = Bundle().apply { putSerializable("args", args) }
        }
    }

    override val layoutId: Int = R.layout.fragment_debt_info

    override val viewModelClass: Class<DebtInfoViewModel> = DebtInfoViewModel::class.java

    /**
     * The !! throws if the fragment was created without arguments, and the cast fails unless
     * "args" holds Args, so create it only through newInstance.
     */
    override val initViewModel: () -> DebtInfoViewModel get() = {
        val args = arguments!!.getSerializable("args") as Args
        DebtInfoViewModel(args)
    }

    override fun getToolbarConfig(): ToolbarConfig2 = ToolbarConfig(R.string.debt_title)

    override fun observeLiveData() {
        super.observeLiveData()
        // The subtitle is set only when the toolbar host is a ToolbarConfig; otherwise the date is
        // dropped.
        observe(viewModel.subtitleDateData) {
            (toolbarHost as? ToolbarConfig)?.setTitle(getString(R.string.debt_subtitle, it))
        }
        observe(viewModel.screenStateData) {
            // Skips the whole update while the fragment is detached and has no context.
            val context = context ?: return@observe

            // Views are looked up again and listeners reset on every emission, so each state
            // rewrites these rows.
            val layoutFullDebtRepayment = requireView().findViewById<DebtInfoView>(ViewIds.layoutFullDebtRepayment)
            val sumForFullDebtRepayment = it.sumForFullDebtRepayment
            layoutFullDebtRepayment.setSubtitle(sumForFullDebtRepayment.value)
            layoutFullDebtRepayment.setOnClickListener { viewModel.onPayFullDebtClick() }
            layoutFullDebtRepayment.isEnabled = sumForFullDebtRepayment.isClickable

            val layoutRequiredPayment = requireView().findViewById<DebtInfoView>(ViewIds.layoutRequiredPayment)
            val minPayment = it.minPayment
            layoutRequiredPayment.setSubtitle(minPayment.value)
            layoutRequiredPayment.setOnClickListener { viewModel.onPayRequiredPaymentClick() }
            layoutRequiredPayment.isEnabled = minPayment.isClickable

            val layoutGracePeriod = requireView().findViewById<DebtInfoView>(ViewIds.layoutGracePeriod)
            val saveSum = it.saveSum
            // The grace-period row is made visible and wired only when a save sum is present; a
            // null sum leaves the row untouched.
            if (saveSum != null) {
                layoutGracePeriod.visible(true)
                layoutGracePeriod.setSubtitle(saveSum.value)
                layoutGracePeriod.setOnClickListener { viewModel.onPayGracePeriodClick() }
            }

            val showDebtExpiration = it.showDebtExpiration
            val tvDebtExpiration = requireView().findViewById<TextView>(ViewIds.tvDebtExpiration)
            tvDebtExpiration.visible(showDebtExpiration)
            // With showDebtExpiration true, the text gets a top warning icon and a 4 dp rounded
            // background in the theme's error alpha colour; false only hides it.
            if (showDebtExpiration) {
                tvDebtExpiration.compoundDrawable(top = R.drawable.ic_warning)
                tvDebtExpiration.background = GradientDrawable().apply {
                    cornerRadius = dpToPx(4f)
                    setColor(resolveColor(context, dynamic.components.R.attr.pb_errorColorAlphaLite_attr))
                }
            }

            val tvInfo = requireView().findViewById<AppCompatTextView>(ViewIds.tvInfo)
            // detailedText is parsed as HTML, so its markup renders as styled text, not literal
            // tags.
            tvInfo.text = Html.fromHtml(it.detailedText)

            val bPay = requireView().findViewById<BottomButtonView>(ViewIds.bPay)
            bPay.setText(it.buttonText.getMessageString(context))
        }
        // The emitted value becomes the card-refill home argument, with the other navigation
        // options null.
        observe(viewModel.openP2pData) {
            NavigationHelper.navigator(this).navigateTo(CardRefillNav.home, it, null, null, null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The click is wired once per view here, while each screen state only changes the label.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bPay = requireView().findViewById<BottomButtonView>(ViewIds.bPay)
        bPay.setOnClickListener {
            viewModel.onPayButtonClick()
        }
    }

    /**
     * Stored in fragment arguments, so it and both nested beans must stay Serializable.
     */
    data class Args(
        val minPaymentBean: MinPaymentBean,
        val debtInfoBean: DebtInfoBean,
        val cardId: String
    ) :
        Serializable
}
