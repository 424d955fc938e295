/*
 * Two-stage runnable that shows the add-emotions tooltip above a button. Type 0 checks that the
 * fragment is resumed and reposts itself as type 1 on the scroll view. Any other type shows the
 * tooltip through the fragment's cardHelperLeft.
 */
package ua.renlalix.ap24v6.services.transfer;

import com.google.android.material.button.MaterialButton;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.tooltip.TooltipPosition;
import ua.renlalix.ap24v6.databinding.P2pFragmentBinding;

public final class P2pButtonRunnable implements Runnable {
    public final MaterialButton button;
    public final P2pFragment fragment;
    public final int type;

    public P2pButtonRunnable(P2pFragment p2pFragment, MaterialButton materialButton, int type) {
        this.type = type;
        this.fragment = p2pFragment;
        this.button = materialButton;
    }

    @Override // java.lang.Runnable
    public final void run() {
        P2pFragment fragment = this.fragment;
        MaterialButton button = this.button;
        switch (this.type) {
            case 0:
                // Nothing is shown if the fragment is not resumed or its binding is null.
                if (fragment.isResumed()) {
                    P2pFragmentBinding binding = fragment.getBinding();
                    if (binding != null) {
                        // Posting to the scroll view defers the tooltip until the work already
                        // queued on that view has run.
                        binding.scrollView.post(new P2pButtonRunnable(fragment, button, 1));
                    }
                    return;
                }
                return;
            default:
                fragment.cardHelperLeft.showTooltip(button, R.string.add_emotions_to_transfer, null, TooltipPosition.TOP);
                return;
        }
    }
}
