package ua.renlalix.ap24.beta.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppCore;
import ua.renlalix.ap24.beta.apcore.model.Card;

/**
 * Currency names and signs by ISO code, and the client's cards for the card pickers of the older
 * screens.
 */
public final class CurrencyUtils {

    /** The id of the client's default card, set as the cards are read. */
    public static String defaultCardId;

    private static final Map<String, String> names = new LinkedHashMap<>();
    private static final Map<String, String> signs = new LinkedHashMap<>();

    static {
        put("UAH", "грн", "₴");
        put("USD", "дол", "$");
        put("EUR", "євро", "€");
        put("GBP", "фнт", "£");
        put("PLN", "зл", "zł");
        put("CHF", "фр", "₣");
        put("RUB", "руб", "₽");
    }

    private static void put(String code, String name, String sign) {
        names.put(code, name);
        signs.put(code, sign);
    }

    private CurrencyUtils() {
    }

    /** Short currency names by code. */
    public static Map<String, String> getCurrencies() {
        return names;
    }

    /** Currency signs by code. */
    public static Map<String, String> getCurrencySymbols() {
        return signs;
    }

    /** The short name of the currency ("грн" for UAH); the code itself when unknown. */
    public static String getCurrencyName(String code) {
        String name = code != null ? names.get(code.toUpperCase()) : null;
        return name != null ? name : String.valueOf(code);
    }

    public static String currencyName(String code) {
        return getCurrencyName(code);
    }

    public static String getCurrencySymbol(String code) {
        return getSymbol(code);
    }

    public static String getCurrency(String code) {
        return getCurrencyName(code);
    }

    /** The sign of the currency ("₴" for UAH); the code itself when unknown. */
    public static String getSymbol(String code) {
        String sign = code != null ? signs.get(code.toUpperCase()) : null;
        return sign != null ? sign : String.valueOf(code);
    }

    // ---- the client's cards

    public static Card getCard(String id) {
        for (Card card : AppCore.getCards()) {
            if (card.getID() != null && card.getID().equals(id)) return card;
        }
        return null;
    }

    /** The first credit card of the client, or null. */
    public static Card getCreditCard() {
        for (Card card : AppCore.getCards()) {
            if (card.isCredit()) return card;
        }
        return null;
    }

    /** The card whose number ends with the digits of select ("*234"). */
    public static Card findCard(String select) {
        String tail = select.startsWith("*") ? select.substring(1) : select;
        for (Card card : AppCore.getCards()) {
            if (card.getNum() != null && card.getNum().endsWith(tail)) return card;
        }
        return null;
    }

    /** The logo of the card's payment system (Visa, Mastercard), or a plain card. */
    public static Drawable getCardTypeIcon(Context context, String type) {
        String name = type != null ? type.toLowerCase() : "";
        int icon = name.contains("visa") ? R.drawable.ic_visa_16
                : name.contains("master") ? R.drawable.ic_mastercard_color : R.drawable.ic_card;
        return ContextCompat.getDrawable(context, icon);
    }

    /** The card id of a picker row (its "cardId" or "id"), or defaultValue. */
    public static String getCardId(Context context, Object item, String defaultValue) {
        if (item instanceof Map) {
            Object id = ((Map<?, ?>) item).get("cardId");
            if (id == null) id = ((Map<?, ?>) item).get("id");
            if (id != null) return id.toString();
        }
        return defaultValue;
    }

    public static String getCardLabel(Context context, Object item, String defaultValue) {
        return getCardId(context, item, defaultValue);
    }

    /** A picker of the rows (showing their "nameCard" or "name"). */
    public static SimpleAdapter createCardAdapter(Context context, List<? extends Map<String, ?>> rows, Object dropDownLayout) {
        String key = !rows.isEmpty() && rows.get(0).containsKey("nameCard") ? "nameCard" : "name";
        CardAdapter adapter = new CardAdapter(context, rows, android.R.layout.simple_spinner_item,
                new String[]{key}, new int[]{android.R.id.text1}, null, -1);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        return adapter;
    }

    /**
     * A picker of the client's cards in the currency (all cards for null): only cards that can pay
     * when onlyPayable, only credit cards when onlyCredit; each row shows the card's name and
     * number, with its balance when withBalance. The four objects between are not used.
     */
    public static SimpleAdapter createCardAdapter(Context context, String currency, boolean onlyPayable, boolean onlyCredit,
                                                  Object unused1, Object unused2, Object unused3, Object unused4, boolean withBalance) {
        List<HashMap<String, String>> rows = new ArrayList<>();
        for (Card card : AppCore.getCards()) {
            if (currency != null && !currency.equalsIgnoreCase(card.getCcy())) continue;
            if (onlyPayable && !card.isCanPay()) continue;
            if (onlyCredit && !card.isCredit()) continue;
            HashMap<String, String> row = new HashMap<>();
            row.put("cardId", card.getID());
            String name = card.getName() + " *" + card.getNum();
            row.put("nameCard", withBalance ? name + " " + card.getAmount() + " " + getCurrencyName(card.getCcy()) : name);
            rows.add(row);
        }
        return createCardAdapter(context, rows, null);
    }

    /** Remembers the card chosen in a picker as the one to offer first next time. */
    public static final AdapterView.OnItemSelectedListener cardListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            String cardId = getCardId(parent.getContext(), parent.getItemAtPosition(position), null);
            if (cardId != null) defaultCardId = cardId;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /** Selects the default card in the picker and hands later choices to the listener. */
    public static void setupSelection(Spinner spinner, AdapterView.OnItemSelectedListener listener) {
        for (int i = 0; i < spinner.getCount(); i++) {
            String cardId = getCardId(spinner.getContext(), spinner.getItemAtPosition(i), null);
            if (cardId != null && cardId.equals(defaultCardId)) {
                spinner.setSelection(i);
                break;
            }
        }
        spinner.setOnItemSelectedListener(listener);
    }

    /** An adapter of card rows; the two last arguments of the older pickers are not used. */
    public static class CardAdapter extends SimpleAdapter {
        public CardAdapter(Context context, List<? extends Map<String, ?>> rows, int resource, String[] from, int[] to,
                           Object extra, int selected) {
            super(context, rows, resource, from, to);
        }
    }

    /**
     * The cards as the dynamic cards component shows them: name, number, balance, picture,
     * currency, id, expiry, product, default flag, card type, pay availability, the same-number
     * count, the third-person and hidden-credit flags and the credit limit.
     */
    public static ArrayList<dynamic.components.elements.cards.Card> toCardModels(List<Card> cards) {
        ArrayList<dynamic.components.elements.cards.Card> result = new ArrayList<>();
        if (cards == null) return result;
        for (Card card : cards) {
            if (card == null) continue;
            dynamic.components.elements.cards.Card model = new dynamic.components.elements.cards.Card();
            model.setName(card.getName());
            model.setNumber(card.getNum());
            model.setBalance(dynamic.components.elements.cards.Card.getDoubleValue(card.getAmount()));
            model.setImg(card.getImage());
            model.setCurrency(card.getCcy());
            model.setId(card.getID());
            model.setExpd(card.getExpd());
            model.setProduct(card.getProductType());
            model.setDef(card.isDefault());
            model.setTypeContract(card.getType());
            model.setPayAvailable(card.isCanPay());
            model.setSameNumberOfRef(card.getSameNumberOfRef());
            model.setThirdPersonCard(card.isThirdPersonCard());
            model.setHiddenCredit(card.isHideCredit());
            model.setLimit(dynamic.components.elements.cards.Card.getDoubleValue(card.getCreditLimit()));
            result.add(model);
        }
        return result;
    }
}
