/*
 * Expands the envelope title or description to its full text. It then hands the next click to a
 * new CardSharingLinkClickListener of the same type, which shortens the text again. The two
 * classes swap each other in as the view's click listener.
 */
package ua.renlalix.ap24v6.services.transfer.card_sharing;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.view.View;
import android.widget.TextView;

import ua.renlalix.ap24v6.databinding.CardSharingFragmentBinding;

public final class CardSharingSpanClickListener implements View.OnClickListener {
    /**
     * 0 picks the title and any other value picks the description; it is passed on unchanged to
     * the collapsing listener.
     */
    public final int type;
    public final CardSharingFragmentBinding binding;
    public final CardSharingFragment.InputModel inputModel;
    public final SpannableString collapseLabel;
    public final CardSharingFragment fragment;
    public final SpannableString expandLabel;

    public CardSharingSpanClickListener(CardSharingFragmentBinding cardSharingFragmentBinding, CardSharingFragment.InputModel inputModel, SpannableString collapseLabel, CardSharingFragment cardSharingFragment, SpannableString expandLabel, int i) {
        this.type = i;
        this.binding = cardSharingFragmentBinding;
        this.inputModel = inputModel;
        this.collapseLabel = collapseLabel;
        this.fragment = cardSharingFragment;
        this.expandLabel = expandLabel;
    }

    // Shows the full text followed by the collapse label; a further click collapses it again
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        CardSharingFragmentBinding binding = this.binding;
        switch (i) {
            case 0:
                // Uses the binding captured at construction rather than a fresh one from the
                // fragment; the fragment is only passed on.
                TextView textView = binding.tvEnvelopTitle;
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(this.inputModel.getTitle());
                // A space separates the text from the label. The result is wrapped in a
                // SpannedString, which keeps the label's spans.
                spannableStringBuilder.append(" ");
                spannableStringBuilder.append(this.collapseLabel);
                textView.setText(new SpannedString(spannableStringBuilder));
                // Replaces this listener on the view. The new one gets the same two labels in the
                // same order, so expand and collapse stay paired across repeated toggles.
                textView.setOnClickListener(new CardSharingLinkClickListener(this.fragment, this.inputModel, this.expandLabel, this.collapseLabel, 0));
                return;
            default:
                TextView textView2 = binding.tvEnvelopDescription;
                SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
                spannableStringBuilder2.append(this.inputModel.getDescription());
                spannableStringBuilder2.append(" ");
                spannableStringBuilder2.append(this.collapseLabel);
                textView2.setText(new SpannedString(spannableStringBuilder2));
                textView2.setOnClickListener(new CardSharingLinkClickListener(this.fragment, this.inputModel, this.expandLabel, this.collapseLabel, 1));
                return;
        }
    }
}
