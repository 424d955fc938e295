/*
 * Compact card row that shows name, masked number, type logo, balance with currency symbol and a
 * count badge. initViews inflates the layout and caches the child views once. setCard then fills
 * them through bindCard, and setDrag swaps the balance for a drag handle.
 */
package ua.renlalix.ap24.beta.modules.creditCard.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.model.Card;
import ua.renlalix.ap24.beta.utils.CurrencyUtils;

public class CardItemView extends LinearLayout {
    private Card card;
    private AppCompatTextView nameView;
    private AppCompatTextView sumView;
    private AppCompatImageView logoView;
    private AppCompatTextView numberView;
    private AppCompatTextView countView;
    private CardView manyCardView;
    private boolean dragging = false;
    public AppCompatImageView dragView;

    public CardItemView(Context context) {
        super(context);
        initViews();
    }

    public CardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    /**
     * Does nothing for a null card, so the views keep what they showed before. A null currency
     * code yields an empty suffix, so an amount of 1500.00 shows as "1500.00 " with a trailing
     * space.
     */
    private void bindCard() {
        if (card != null) {
            nameView.setText(card.getName());
            numberView.setText("*" + card.getNum());
            logoView.setImageDrawable(CurrencyUtils.getCardTypeIcon(getContext(), card.getType()));
            CharSequence ccy = card.getCcy() == null ? "" : (CharSequence) CurrencyUtils.getCurrencySymbols().get(card.getCcy());
            sumView.setText(card.getAmt() + " " + ccy);
            updateCount(card.getSameNumberOfRef());
        }
    }

    /**
     * Counts of 0 or 1 hide both the badge card and the number. For 3, both show and the text
     * reads "3". The text is set in every case.
     */
    private void updateCount(int count) {
        manyCardView.setVisibility(count > 1 ? VISIBLE : GONE);
        countView.setVisibility(count > 1 ? VISIBLE : GONE);
        countView.setText("" + count);
    }

    /**
     * Must run before setCard or setDrag, which use the fields assigned here.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.card_item_view, this);
        this.nameView = (AppCompatTextView) findViewById(ViewIds.tvNameCard);
        this.sumView = (AppCompatTextView) findViewById(ViewIds.tvSum);
        this.logoView = (AppCompatImageView) findViewById(ViewIds.ivCardLogo);
        this.numberView = (AppCompatTextView) findViewById(ViewIds.tvNumberCard);
        this.countView = (AppCompatTextView) findViewById(ViewIds.tvCount);
        this.manyCardView = (CardView) findViewById(ViewIds.cvManyCard);
        CardView cvMain = (CardView) findViewById(ViewIds.cvMain);
        dragView = (AppCompatImageView) findViewById(ViewIds.ivDrag);
    }

    public void setCard(Card card) {
        this.card = card;
        bindCard();
    }

    /**
     * The drag handle and the sum are shown one at a time, never both.
     */
    public void setDrag(boolean dragging) {
        this.dragging = dragging;
        dragView.setVisibility(dragging ? VISIBLE : GONE);
        sumView.setVisibility(dragging ? GONE : VISIBLE);
    }


}
