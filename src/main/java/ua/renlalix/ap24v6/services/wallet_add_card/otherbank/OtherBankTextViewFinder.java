/*
 * Lazy initializer that looks up one AppCompatTextView in an OtherBankViewHolder's item view: code
 * 0 finds R.id.tvKey and any other code finds R.id.tvValue. A missing id yields null, while a view
 * of another class throws at the cast.
 */
package ua.renlalix.ap24v6.services.wallet_add_card.otherbank;

import androidx.appcompat.widget.AppCompatTextView;

import ua.renlalix.ap24.R;

public final class OtherBankTextViewFinder implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final OtherBankViewHolder holder;

    public OtherBankTextViewFinder(OtherBankViewHolder otherBankViewHolder, int action) {
        this.action = action;
        this.holder = otherBankViewHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return (AppCompatTextView) this.holder.itemView.findViewById(R.id.tvKey);
            default:
                return (AppCompatTextView) this.holder.itemView.findViewById(R.id.tvValue);
        }
    }
}
