/*
 * Works with CardSharingSpanClickListener to let the envelope title and description switch between
 * a shortened form and a full form. This listener sets the full text and relies on
 * EllipsizeOnLayoutListener to cut it after layout. That listener installs the expanding span
 * listener as the next click handler only when the text is too long. Type 0 works on the title;
 * any other type works on the description.
 */
package ua.renlalix.ap24v6.services.transfer.card_sharing;

import android.text.SpannableString;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import ua.renlalix.ap24v6.databinding.CardSharingFragmentBinding;

public final class CardSharingLinkClickListener implements View.OnClickListener {
    public final int type;
    public final CardSharingFragment fragment;
    public final CardSharingFragment.InputModel inputModel;
    public final SpannableString expandLabel;
    public final SpannableString collapseLabel;

    public CardSharingLinkClickListener(CardSharingFragment cardSharingFragment, CardSharingFragment.InputModel inputModel, SpannableString expandLabel, SpannableString collapseLabel, int i) {
        this.type = i;
        this.fragment = cardSharingFragment;
        this.inputModel = inputModel;
        this.expandLabel = expandLabel;
        this.collapseLabel = collapseLabel;
    }

    // Collapses the text back to a limited number of lines followed by the expand label
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        CardSharingFragment.InputModel inputModel = this.inputModel;
        SpannableString expandLabel = this.expandLabel;
        SpannableString collapseLabel = this.collapseLabel;
        CardSharingFragment cardSharingFragment = this.fragment;

        switch (i) {
            case 0:
                // A null binding makes the click do nothing.
                CardSharingFragmentBinding binding = cardSharingFragment.getBinding();
                if (binding != null) {
                    TextView tvEnvelopTitle = binding.tvEnvelopTitle;
                    // The expand handler is built first and handed to the layout listener, which
                    // attaches it only if the title needs more than 2 lines. A shorter title keeps
                    // this listener, so a later click just sets the text again.
                    CardSharingSpanClickListener cardSharingSpanClickListener = new CardSharingSpanClickListener(binding, inputModel, collapseLabel, cardSharingFragment, expandLabel, 0);
                    ViewTreeObserver viewTreeObserver = tvEnvelopTitle.getViewTreeObserver();
                    // The layout listener is added before setText, so the layout that setText
                    // triggers is the one it measures.
                    viewTreeObserver.addOnGlobalLayoutListener(new EllipsizeOnLayoutListener(viewTreeObserver, tvEnvelopTitle, 2, cardSharingSpanClickListener, expandLabel));
                    tvEnvelopTitle.setText(inputModel.getTitle());
                    return;
                }
                return;
            default:
                CardSharingFragmentBinding binding2 = cardSharingFragment.getBinding();
                if (binding2 != null) {
                    TextView tvEnvelopDescription = binding2.tvEnvelopDescription;
                    CardSharingSpanClickListener cardSharingSpanClickListener2 = new CardSharingSpanClickListener(binding2, inputModel, collapseLabel, cardSharingFragment, expandLabel, 1);
                    ViewTreeObserver viewTreeObserver2 = tvEnvelopDescription.getViewTreeObserver();
                    viewTreeObserver2.addOnGlobalLayoutListener(new EllipsizeOnLayoutListener(viewTreeObserver2, tvEnvelopDescription, 3, cardSharingSpanClickListener2, expandLabel));
                    tvEnvelopDescription.setText(inputModel.getDescription());
                    return;
                }
                return;
        }
    }
}
