/*
 * Bundles many small P2pFragment actions behind one Function0, with the constructor's _ID choosing
 * the branch that invoke runs. Branches reach into the fragment's binding, view model, handler and
 * activity. Some return a value, such as an InputMethodManager, a card view, a Boolean or a
 * view-model call result; others return Unit. Branches 0 and 5 scroll a view into sight, store a
 * runnable on the fragment and then post it with a 500 ms delay. Ids 8 and 11 run the same code,
 * as do ids 9 and 14.
 */
package ua.renlalix.ap24v6.services.transfer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import com.google.android.gms.internal.mlkit_vision_common.X3
import dynamic.components.elements.edittext.DispatchRunnable
import ua.renlalix.ap24.R
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.p24core.cards.repositories.CardsSyncBaseHolder
import ua.renlalix.p24core.cards.ui.CardInputListener
import ua.renlalix.p24core.cards.ui.SimpleInputCardView

class P2pFragmentAction(private val fragment: P2pFragment, private val _ID: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (_ID) {
            0 -> {
                fragment.binding?.appBar?.setExpanded(false, false)
                // This scrolls by the gap between the target and the current position, so the view
                // lands at bAddMedia's bottom plus 100 px. For example, bottom 800 and scrollY 300
                // scroll by 600. Horizontal scroll returns to 0.
                fragment.binding?.let { binding ->
                    binding.scrollView.smoothScrollBy(
                        0 - binding.scrollView.scrollX,
                        fragment.binding?.bAddMedia!!.bottom + 100 - binding.scrollView.scrollY
                    )
                }
                // Throws if binding is null here, since bAddMedia is forced non-null.
                val bAddMedia = fragment.binding?.bAddMedia
                // The runnable is stored in pendingRunnable before it is posted, and the branch
                // returns the Boolean from postDelayed.
                val runnable = P2pButtonRunnable(fragment, bAddMedia!!, 0)
                fragment.pendingRunnable = runnable
                fragment.mainHandler.postDelayed(runnable, 500L)
            }
            1 -> {
                // Returns the activity's input method service, or null when there is no activity
                // or the service is not an InputMethodManager.
                fragment.getActivity()?.getSystemService(Context.INPUT_METHOD_SERVICE)
                        .let { if (it is InputMethodManager) it else null }
            }
            2 -> {
                // Registers the fragment's view model with the shared card sync base, and the
                // branch returns whatever register returns.
                CardsSyncBaseHolder.getCardsSyncBase().register(fragment.viewModel)
            }
            3 -> {
                // Ids 3 and 4 return the view, or null when binding is null.
                fragment.binding?.cardFrom
            }
            4 -> {
                fragment.binding?.cardTo
            }
            5 -> {
                // Stays false when binding or llFioToggle is missing; otherwise holds the result
                // of postDelayed.
                var isScrolledToNameField = false
                fragment.binding?.let { binding ->
                    val tvWarningFio = binding.cardTo.findViewById<LinearLayout>(R.id.llFioToggle)
                    if (tvWarningFio != null) {
                        binding.appBar.setExpanded(false, false)
                        // Uses the same scroll arithmetic as id 0, but targets the bottom of the
                        // name toggle row found inside cardTo.
                        binding.scrollView.smoothScrollBy(
                            0 - binding.scrollView.scrollX,
                            tvWarningFio.bottom + 100 - binding.scrollView.scrollY
                        )
                        // DispatchRunnable receives 22, the fragment and the row. It is kept in
                        // pendingEditRunnable, a field separate from id 0's pendingRunnable.
                        val runnable = DispatchRunnable(22, fragment, tvWarningFio)
                        fragment.pendingEditRunnable = runnable
                        isScrolledToNameField = fragment.mainHandler.postDelayed(runnable, 500L)
                    }
                }
                isScrolledToNameField
            }
            6 -> {
                // Opens the conditions link from resources through ACTION_VIEW. With no activity
                // nothing starts, and Unit is returned either way.
                val url = fragment.getString(dynamic.components.R.string.p24_conditions_and_rules_link)
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                fragment.getActivity()?.startActivity(i)
                Unit
            }
            7 -> {
                // P2pUpdateTask's destination-card accessibility branch sets this flag back to
                // false after it announces the card.
                fragment.isCardChanging = true
            }
            8 -> {
                X3.b(fragment).go(P2p.fio_info)
            }
            9 -> {
                fragment.onPendingTaskDone()
            }
            10 -> {
                fragment.moneyView.requestFocus()
                Unit
            }
            11 -> {
                X3.b(fragment).go(P2p.fio_info)
            }
            12 -> {
                // Clears the destination contact and, when the manual input view is a
                // SimpleInputCardView, its typed text. The view-model contact and the foreign
                // field are reset even when binding is null.
                fragment.binding?.cardTo?.let {
                    it.contactInfo = null
                    it.pagerAdapter.manualInputView.let { if (it is SimpleInputCardView) it else null }?.clearInput()
                }
                fragment.viewModel.setContactInfo(null)
                fragment.viewModel.toggleForeignFieldVisibility(false)
            }
            13 -> {
                // P2pUpdateTask id 1 clears this flag after announcing the source card.
                fragment.wasVisible = true
            }
            14 -> {
                fragment.onPendingTaskDone()
            }
            15 -> {
                // In manual input mode, the cached page at the pager's current position gets
                // onFocusLost if it is a CardInputListener. Otherwise focus moves to the amount
                // field.
                if (fragment.binding?.cardTo?.isManualInput() == true) {
                    fragment.binding?.cardTo?.let {
                        it.pagerAdapter.viewCache.get(
                            it.viewPager.currentItem
                        ).let { if (it is View) it else null }?.let {
                            (it as? CardInputListener)?.onFocusLost()
                        }
                    }
                } else {
                    fragment.moneyView.requestFocus()
                }
                Unit
            }
            else -> {
                // This is the fallback for any id not listed above: it logs a click, then drops
                // the contact info and errors in the view model.
                AnalyticsProvider.click("clr")
                fragment.viewModel.setContactInfo(null)
                fragment.viewModel.resetErrors()
            }
        }
    }
}
