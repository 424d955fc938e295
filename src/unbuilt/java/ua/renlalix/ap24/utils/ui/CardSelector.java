/*
 * Compound view that inflates a caption and a card spinner into itself. bind stores the host
 * screen and gives the spinner a card-only adapter built by that screen, and setAdapter can
 * replace it later. getCard returns the id of the selected item, so bind or setAdapter must run
 * before it returns a meaningful card.
 */
package ua.renlalix.ap24.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.apcore.AppCore;
import ua.renlalix.ap24.common.BaseScreen;
import ua.renlalix.ap24.common.CardItem;
import ua.renlalix.ap24.utils.AdapterUtils;

public class CardSelector extends FrameLayout {

    protected Spinner cardSpinner;
    protected SimpleAdapter cardAdapter;
    protected TextView captionView;
    protected BaseScreen host;

    public CardSelector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // All three constructors call init, so the child views exist however the view is created.
        init();
    }

    public CardSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardSelector(Context context) {
        super(context);
        init();
    }

    protected void init() {
        // Inflating with no parent root drops the layout parameters set on the layout's root, and
        // addView then applies this frame's defaults.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ap24_card_selector, null);
        cardSpinner = (Spinner) view.findViewById(R.id.cardFrom);
        captionView = (TextView) view.findViewById(R.id.selectorCaption);
        addView(view);
    }

    public void bind(BaseScreen host) {
        this.host=host;
        // Only the cards filter is passed, so accounts and other items are left out here.
        cardAdapter = host.createCardAdapter(null, true, true, new String[]{CardItem.FILTER_CARDS});
        cardSpinner.setAdapter(cardAdapter);
    }

    public String getCard() {
        // Resolves the id through the application core's context rather than this view's context.
        return AdapterUtils.getCardId(AppCore.getInstance().getContext(), cardSpinner.getSelectedItem(), "");
    }

    public Spinner getSpinner() {
        return cardSpinner;
    }

    public void setAdapter(SimpleAdapter adapter) {
        // Replaces the adapter set by bind, and cardAdapter follows it.
        cardAdapter = adapter;
        cardSpinner.setAdapter(adapter);
    }

    public void setCurrent(int pos){
        cardSpinner.setSelection(pos);
    }

    public void setCaption(String caption) {
        captionView.setText(caption);
    }
}
