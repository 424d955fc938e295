/*
 * Shows the result screen for a cancelled transfer, filled from P2pCanceledData: the sum formatted
 * as UAH, the goal (hidden when empty) and the recipient in bold after a label. The view model is
 * EmptyViewModel, so all content comes from args, which is resolved lazily on its first read in
 * onViewCreated. The home button, the back press and the toolbar close icon all make the same
 * call.
 */
package ua.renlalix.ap24v6.services.transfer

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import com.google.android.gms.internal.mlkit_vision_common.X3
import com.google.android.gms.internal.mlkit_vision_common.d4
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.P2pCancelledFragmentBinding
import ua.renlalix.ap24v6.services.train.archive_ticket.InputModelResolver
import ua.renlalix.core.base.BackPressInterceptor
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.base.EmptyViewModel
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.cards.utils.CardFormatUtils
import unnamed.FragmentViewBindingDelegate

class P2pCancelledFragment : BaseFragment<EmptyViewModel>(), BackPressInterceptor {
    override val resId: Int
        get() = R.layout.p2p_cancelled_fragment
    override val viewModelClass: Class<EmptyViewModel>
        get() = EmptyViewModel::class.java

    @Suppress("UNCHECKED_CAST")
    private val args: P2pCanceledData by lazy(InputModelResolver(this, 9) as () -> P2pCanceledData)
    private val binding by FragmentViewBindingDelegate(this, P2pCancelledFragmentBinding::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.tvSum?.text = CardFormatUtils.formatCurrency(args.sum, "UAH")
        binding?.tvGoal?.text = args.goal
        // Visibility follows the text just set, so an empty goal hides the row instead of leaving
        // a blank line.
        binding?.tvGoal?.show(!binding?.tvGoal?.text.isNullOrEmpty())
        val firstPartText = getString(R.string.p2p_canceled_recipient)
        // Recipient name is shown in bold after the label
        binding?.tvRecipient?.text = SpannableString(firstPartText.plus(" ")
            .plus(args.recipient)).apply {
                // Bold starts one past the label to skip the added space and runs to the end; e.g.
                // a 10-char label and a 4-char recipient bold indices 11 to 15.
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    firstPartText.length + 1,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        binding?.bToHome?.setOnClickListener {
            d4.a(X3.b(this))
        }
    }

    override fun onBackPressed(): Boolean {
        d4.a(X3.b(this))
        // Returns false after making the same call as the home button.
        return false
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return StandardToolbarCoordinator().apply {
            navigationIcon(R.drawable.ic_close_black_24dp_core)
            title(R.string.result)
        }.navigationClickListener {
            d4.a(X3.b(this@P2pCancelledFragment))
        }
    }
}
