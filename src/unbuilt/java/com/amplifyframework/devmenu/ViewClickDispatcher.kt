/*
 * Serves as one View.OnClickListener class for many unrelated screens by pairing a target object
 * with an integer kind. The kind is fixed when the listener is built, and on each click a single
 * when statement picks the branch for it. Every branch first casts target to the class that kind
 * expects, so the caller must pass a matching pair or the click throws ClassCastException. Some
 * branches only forward the click to a handler on the target's class. Others run the work inline,
 * such as animations, popups, dialogs and view model calls.
 */
package com.amplifyframework.devmenu

import android.animation.ValueAnimator
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.e
import androidx.appcompat.app.i
import androidx.appcompat.widget.ListPopupWindow
import com.google.android.gms.internal.mlkit_vision_common.X3
import com.google.android.gms.internal.mlkit_vision_common.a4
import com.google.android.gms.internal.mlkit_vision_text_common.Q
import com.google.android.material.datepicker.s
import dynamic.components.elements.autoComplete.manualinput.SearchAddAdapterDelegate
import dynamic.components.elements.barcode.BarcodeComponent
import dynamic.components.elements.button.ButtonComponentViewImpl
import dynamic.components.elements.gpaybutton.GooglePayButton
import dynamic.components.elements.money.ItemClickDispatcher
import dynamic.components.elements.phone.SearchDialogCountry
import io.flutter.plugins.pay_android.view.PayButtonView
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.ActionBarFragment
import ua.renlalix.ap24v6.actualization.limcode.LimcodeErrorFragment
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeFragment
import ua.renlalix.ap24v6.currencyexchange.ExtCurrencyView
import ua.renlalix.ap24v6.currencyexchange.adapter.CurrencyViewHolder
import ua.renlalix.ap24v6.detail.delegates.GroupView
import ua.renlalix.ap24v6.inappreview.InAppReviewManager
import ua.renlalix.ap24v6.services.achievements.delegates.AchievementHeaderViewHolder
import ua.renlalix.ap24v6.services.administration.DialogClickListener
import ua.renlalix.ap24v6.services.administration.InAppReviewAdminFragment
import ua.renlalix.ap24v6.services.cardsetting.countryblock.ui.countryviewitem.CountrySearchFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.AdditionalInfoFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.AdditionalInfoMultiDelegate
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.CreditInfoAction
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.auto.DismissDialogListener
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.pdf.CreditLimitPdfFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.pdf.CreditLimitSignatureChoiceFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.ui.adapters.DocumentPhotoViewHolder
import ua.renlalix.ap24v6.services.change_password.ChangePasswordResultFragment
import ua.renlalix.ap24v6.services.eds.create_password.CreateEdsPasswordFragment
import ua.renlalix.ap24v6.services.eds.view_pdf.EdsViewPdfFragment
import ua.renlalix.ap24v6.services.facepay.greeting.FacePayGreetingFragment
import ua.renlalix.ap24v6.services.facepay.markets.FacePayMarketViewHolder
import ua.renlalix.ap24v6.services.facepay.markets.FacePayMarketsFragment
import ua.renlalix.ap24v6.services.home.digitalcards.DigitalCardsAboutFragment
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.getDpToPx
import ua.renlalix.core.utils.hideKeyboard

/**
 * Shared click listener; [type] selects which handler runs for [target].
 */
class ViewClickDispatcher(@JvmField val target: Any, @JvmField val type: Int) : View.OnClickListener {
    /**
     * Nothing is returned, so each branch acts only through the target or the clicked view. The
     * only state that lasts between clicks is what the branches write into target objects or into
     * a4.a.
     */
    public override fun onClick(v: View) {
        when (this.type) {
            0 -> {
                // Kinds 0 and 1 and kinds 3 to 8 pass both the target and the clicked view to a
                // handler on the target's class. That handler decides what the click means.
                DevMenuFileIssueFragment.onDevMenuClick(target as DevMenuFileIssueFragment, v)
            }
            1 -> {
                DevMenuLogsFragment.onDevMenuClick(target as DevMenuLogsFragment, v)
            }
            2 -> {
                val picker = target as s
                picker.b0.isEnabled = picker.s().j0()
                picker.Z.toggle()
                // This flips O between 1 and 0: a value of 1 becomes 0, and any other value, for
                // example 0 or 5, becomes 1. The two calls after it run only once O and Z have
                // changed.
                picker.O = if (picker.O != 1) 1 else 0
                picker.w(picker.Z)
                picker.v()
            }
            3 -> {
                SearchAddAdapterDelegate.onLayoutClick(target as SearchAddAdapterDelegate.SearchAddViewHolder, v)
            }
            4 -> {
                BarcodeComponent.onBarcodeClick(target as BarcodeComponent, v)
            }
            5 -> {
                ButtonComponentViewImpl.onButtonClick(target as ButtonComponentViewImpl, v)
            }
            6 -> {
                GooglePayButton.onPayButtonClick(target as GooglePayButton, v)
            }
            7 -> {
                SearchDialogCountry.onNavigationClick(target as SearchDialogCountry, v)
            }
            8 -> {
                PayButtonView.a(target as PayButtonView, v)
            }
            9 -> {
                val fragment = target as ActionBarFragment
                // The fragment closes only when closeOnClick is set, so otherwise this click does
                // nothing.
                if (fragment.closeOnClick) {
                    fragment.close()
                }
            }
            10 -> {
                val fragment = target as LimcodeErrorFragment
                // The view model hears about the action before the screen closes, so the action is
                // reported while the fragment is still open.
                fragment.viewModel.onActionButtonClicked()
                fragment.closeScreen()
            }
            11 -> {
                val fragment = target as CurrencyExchangeFragment
                // The error view is hidden before the manual refresh starts, and the binding may
                // be null here.
                fragment.binding?.errorView?.gone()
                fragment.viewModel.updateDataManualy()
            }
            12 -> {
                val currencyView = target as ExtCurrencyView
                val popup = ListPopupWindow(currencyView.context)
                // The selected currency is added after the others, so with currencies [A, B] and
                // selected C the list shown is [A, B, C].
                val items = currencyView.currencies + currencyView.selectedCurrency
                popup.n(ArrayAdapter(currencyView.context, android.R.layout.simple_spinner_dropdown_item, items))
                popup.P = currencyView.binding.currencyContainer
                popup.r(0)
                // A choice made in the popup is passed to an ItemClickDispatcher of kind 1, which
                // receives both the currency view and this popup.
                popup.Q = ItemClickDispatcher(1, currencyView, popup)
                // 86 dp is turned into pixels here so the value scales with screen density.
                popup.e = getDpToPx(86)
                popup.show()
            }
            13 -> {
                val holder = target as CurrencyViewHolder
                val model = holder.model
                if (model != null) {
                    // The callback runs only once a model has been bound, so a click on a holder
                    // with no model is ignored.
                    holder.onItemClick.invoke(model)
                }
            }
            14 -> {
                val groupView = target as GroupView
                // The flag flips before the animator is chosen, so expanded already holds the new
                // state below.
                groupView.expanded = !groupView.expanded
                val binding = groupView.binding
                binding.itemsContainer?.measure(-1, -2)
                val container = binding.itemsContainer
                // The container is measured first so its full content height is known before it
                // opens. If there is no container, the height falls back to 0.
                val targetHeight = container?.measuredHeight ?: 0
                val animator = if (groupView.expanded) {
                    // Opening grows from 0 to the measured height. Closing shrinks from the
                    // current height to 0. Each animation frame goes to groupView, which is
                    // registered as the update listener.
                    ValueAnimator.ofInt(0, targetHeight)
                } else {
                    ValueAnimator.ofInt(container!!.height, 0)
                }
                animator.addUpdateListener(groupView)
                animator.start()
            }
            15 -> {
                val fragment = (target as AchievementHeaderViewHolder).fragment
                val url = fragment.achievementResponse.value?.achievementFinishBean?.url
                if (url != null) {
                    // Q.a is called only when the whole chain from the response down to the url
                    // exists. Otherwise the click has no effect.
                    Q.a(url, fragment.context, fragment.view)
                }
            }
            16 -> {
                if (a4.a == null) {
                    // a4.a is created on first use, so this branch always has a manager
                    // afterwards. The same check is repeated before the counter is read back.
                    a4.a = InAppReviewManager()
                }
                val manager = a4.a
                val fragment = target as InAppReviewAdminFragment
                if (manager != null) {
                    val value = fragment.binding?.valueInput?.text?.toString() ?: ""
                    // An empty or non-numeric input, or a null binding (which yields ""), ends the
                    // click here. The toast below is then never shown.
                    val counter = value.toIntOrNull() ?: return
                    manager.setCounterValue(counter)
                }
                val binding = fragment.binding
                if (binding != null) {
                    val currentValueText = binding.currentValueText
                    if (a4.a == null) {
                        a4.a = InAppReviewManager()
                    }
                    val currentManager = a4.a
                    // After a valid number is stored, the counter is read back from the manager
                    // and shown. The label therefore shows what the manager now holds, not the raw
                    // input.
                    currentValueText.text = currentManager?.getCounterValue()?.toString()
                }
                // The toast puts the raw input text between two fixed fixed strings. It runs
                // whenever a valid number was stored, even if the binding was null.
                Toast.makeText(
                    fragment.requireContext(),
                    "\u0417\u043d\u0430\u0447\u0435\u043d\u0438\u0435 " +
                        fragment.binding?.valueInput?.text +
                        " \u0443\u0441\u043f\u0435\u0448\u043d\u043e \u0443\u0441\u0442\u0430\u043d\u043e\u0432\u043b\u0435\u043d\u043e",
                    Toast.LENGTH_LONG
                ).show()
            }
            17 -> {
                val fragment = target as CountrySearchFragment
                val activity = fragment.activity
                if (activity != null) {
                    // The keyboard is hidden only when the fragment is attached to an activity.
                    // The call on X3.b(fragment) runs either way.
                    activity.hideKeyboard()
                }
                X3.b(fragment).c()
            }
            18 -> {
                ((target as AdditionalInfoMultiDelegate).onClickAction as CreditInfoAction).invoke()
            }
            19 -> {
                (target as AdditionalInfoFragment).viewModel.nextButtonClicked()
            }
            20 -> {
                (target as CreditLimitPdfFragment).navigateBack()
            }
            21 -> {
                val fragment = target as CreditLimitSignatureChoiceFragment
                // The id of the checked radio button is passed along with the document id.
                // RadioGroup gives -1 when no button is checked.
                fragment.viewModel.onButtonClick(
                    fragment.binding.signatureRadioGroup.checkedRadioButtonId,
                    fragment.documentId
                )
            }
            22 -> {
                val context = v.context
                val holder = target as DocumentPhotoViewHolder
                val builder = i(context)
                val params = builder.c_2 as e
                params.f = params.a.getText(R.string.credit_limit_delete_message)
                // The positive button gets a DialogClickListener of kind 2 that holds both the
                // photo and the holder. The cancel button gets a DismissDialogListener of kind 1.
                builder.A(R.string.credit_limit_delete_positive, DialogClickListener(2, holder.photo, holder))
                builder.z(R.string.cancel, DismissDialogListener(1))
                builder.B()
            }
            23 -> {
                (target as ChangePasswordResultFragment).navigateBack()
            }
            24 -> {
                (target as CreateEdsPasswordFragment).onNextClick.invoke()
            }
            25 -> {
                (target as EdsViewPdfFragment).navigateBack()
            }
            26 -> {
                (target as FacePayGreetingFragment).viewModel.onAgreeButtonClick()
            }
            27 -> {
                target as FacePayMarketViewHolder
            }
            28 -> {
                (target as FacePayMarketsFragment).viewModel.onRepeatClick()
            }
            else -> {
                (target as DigitalCardsAboutFragment).viewModel.onBottomButtonClick()
            }
        }
    }
}
