package ua.renlalix.ap24.beta.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ua.renlalix.ap24.beta.apcore.AppCore;
import ua.renlalix.ap24.beta.apcore.model.Card;

/**
 * The older screens' card picker: a spinner over the client's cards.
 */
public final class CardUtils {

    /** Select the client's default card when the spinner is bound. */
    public static final int OPTION_SELECT_DEFAULT = 1;
    public static final int DEFAULT_OPTIONS = OPTION_SELECT_DEFAULT;

    private CardUtils() {
    }

    /**
     * The cards of currency ccy (any currency for null) as spinner rows "name  number". With
     * payableOnly only cards that can pay are listed; without withAccounts the "account" and
     * "deposit" entries are left out. The four filter objects and the last flag are taken for the
     * callers' signature; this build does not narrow the list further by them.
     */
    public static SpinnerAdapter getCardsAdapter(Context context, String ccy, boolean payableOnly, boolean withAccounts,
                                                 Object filter1, Object filter2, Object filter3, Object filter4,
                                                 boolean showAmount) {
        List<Card> cards = new ArrayList<>();
        List<Card> all = AppCore.getCards();
        if (all != null) {
            for (Card card : all) {
                if (card == null) continue;
                if (ccy != null && card.getCcy() != null && !ccy.equalsIgnoreCase(card.getCcy())) continue;
                if (payableOnly && !card.isCanPay()) continue;
                String type = card.getType();
                if (!withAccounts && ("account".equals(type) || "deposit".equals(type))) continue;
                cards.add(card);
            }
        }
        return new CardsAdapter(context, cards, showAmount);
    }

    /** Applies options to the spinner (DEFAULT_OPTIONS: the default card is selected). */
    public static void bindSpinner(Spinner spinner, int options) {
        if (spinner == null || spinner.getAdapter() == null) return;
        if ((options & OPTION_SELECT_DEFAULT) != 0) {
            for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
                Object item = spinner.getAdapter().getItem(i);
                if (item instanceof Card && ((Card) item).isDefault()) {
                    spinner.setSelection(i);
                    return;
                }
            }
        }
    }

    /** The number of the card a spinner row holds; defaultValue for anything else. */
    public static String getCardNumber(Context context, Object selectedItem, String defaultValue) {
        if (selectedItem instanceof Card) {
            String number = ((Card) selectedItem).getNum();
            if (number != null && !number.isEmpty()) return number;
        }
        return defaultValue;
    }

    private static final class CardsAdapter extends BaseAdapter {
        private final LayoutInflater inflater;
        private final List<Card> cards;
        private final boolean showAmount;

        CardsAdapter(Context context, List<Card> cards, boolean showAmount) {
            this.inflater = LayoutInflater.from(context);
            this.cards = cards;
            this.showAmount = showAmount;
        }

        @Override
        public int getCount() {
            return cards.size();
        }

        @Override
        public Card getItem(int position) {
            return cards.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
        }

        private View bind(int position, View convertView, ViewGroup parent, int layout) {
            View row = convertView != null ? convertView : inflater.inflate(layout, parent, false);
            Card card = cards.get(position);
            StringBuilder text = new StringBuilder();
            if (card.getName() != null) text.append(card.getName()).append("  ");
            if (card.getNum() != null) text.append(card.getNum());
            if (showAmount && card.getAmount() != null) {
                text.append("  ").append(card.getAmount());
                if (card.getCcy() != null) text.append(' ').append(card.getCcy());
            }
            ((TextView) row.findViewById(android.R.id.text1)).setText(text.toString().trim());
            return row;
        }
    }
}
