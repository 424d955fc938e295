/*
 * Keeps references to the views of one digital card row so a RecyclerView adapter can fill them
 * without repeated lookups. Each field is found by id in itemView once, when the holder is
 * created.
 */
package ua.renlalix.ap24v6.services.home.digitalcards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ua.renlalix.ap24.R;

public final class DigitalCardViewHolder extends RecyclerView.ViewHolder {

    /**
     * Field initializers run after super(view) has set itemView, so these lookups see the row's
     * view; an id absent from the layout gives a null field.
     */
    public final TextView cardName = (TextView) itemView.findViewById(R.id.tvCardName);

    public final TextView cardNumber = (TextView) itemView.findViewById(R.id.tvCardNumber);

    public final TextView expireDate = (TextView) itemView.findViewById(R.id.tvExpireDate);

    public final TextView currency = (TextView) itemView.findViewById(R.id.tvCurrency);

    public final ImageView paymentSystem = (ImageView) itemView.findViewById(R.id.ivPaymentSystem);

    public final ImageView cardImage = (ImageView) itemView.findViewById(R.id.imgCard);

    public final ImageView googlePay = (ImageView) itemView.findViewById(R.id.ivGooglePay);

    public final CardView cardView = (CardView) itemView.findViewById(R.id.cardView);

    public DigitalCardViewHolder(View view) {
        super(view);
    }
}
