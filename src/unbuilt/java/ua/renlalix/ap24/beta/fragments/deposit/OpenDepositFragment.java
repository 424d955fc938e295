/*
 * Builds the form for opening a deposit. It reads the deposit terms, option flags and two JSON
 * card lists from the fragment arguments. It fills the term labels and the currency label, and
 * builds spinners for the source card, the target card, the refill type and the interest handling.
 * It then attaches listener objects that are each handed this fragment, and registers the amount
 * field with the inherited validator. currencyNames is filled inside onCreateView, so currencyName
 * works only after that step has run.
 */
package ua.renlalix.ap24.beta.fragments.deposit;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.components.BigSmallText;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.fragments.BaseFragment;
import ua.renlalix.ap24.beta.fragments.deposit.adapters.DepositSpinnerAdapter;
import ua.renlalix.ap24.beta.utils.CardSpinnerAdapter;
import ua.renlalix.ap24.beta.utils.CurrencyUtils;
import ua.renlalix.ap24.beta.utils.FontType;
import ua.renlalix.ap24.beta.utils.FontUtils;

public class OpenDepositFragment extends BaseFragment {

    /**
     * Maps an upper-case currency code to its localized name. It stays null until onCreateView
     * fills it.
     */
    HashMap<String, String> currencyNames;
    /**
     * These form strings start empty and are package-private, so other classes in this package,
     * such as the listeners given this fragment, can read and set them.
     */
    String sumText = "";
    String depositNameText = "";
    String cardFromText = "";
    String cardToText = "";
    /**
     * Holds the localized name of the currency argument, or the upper-cased code itself when that
     * code has no entry in currencyNames.
     */
    String currencyLabel;
    TextView currencyView;
    String durationText;
    String rateText;
    String bonusText;
    String renewalBonusText;
    private CardSpinnerAdapter cardFromAdapter;
    private CardSpinnerAdapter cardToAdapter;

    Spinner cardFromSpinner;
    Spinner cardToSpinner;



    /**
     * Turns a JSON array of cards into spinner rows. Each row always starts with a prompt row
     * ("from card" or "to card", chosen by isFrom), and only the nameCard key is shown. An empty
     * array gives a single "no card" row with an empty pan. On a JSONException, the rows parsed so
     * far are kept unsorted, and the prompt row is still added.
     */
    private CardSpinnerAdapter buildCardAdapter (String cardsStr, boolean isFrom) {
        List<HashMap<String, String>> cardList = new ArrayList<HashMap<String, String>>();
        JSONArray cardsToArr = null;

        try {
            cardsToArr = new JSONArray(cardsStr);
            if (cardsToArr.length() == 0) {

                HashMap<String, String> map = new HashMap<>();
                map.put("nameCard", getString(R.string.deposit_no_card));
                map.put("pan", "");
                cardList.add(map);

            } else {
                for (int i = 0; i < cardsToArr.length(); i++) {
                    // Example: pan "4149123412345678", balance "100.50", symbol "грн", card_name
                    // "Gold" gives nameCard "*5678 Gold", amt "100.50 грн", amt_for_sort "100.50"
                    // and currency "uah".
                    JSONObject cardJson = cardsToArr.getJSONObject(i);

                    HashMap<String, String> map = new HashMap<>();
                    map.put("name", "(" + cardJson.getString("pan") + ") " +
                            cardJson.getString("balance") + " " + CurrencyUtils.getCurrencySymbol(cardJson.getString("currency")) + " " +
                            cardJson.getString("card_name"));
                    // The pan must have at least four characters. Otherwise substring throws an
                    // index exception, which the JSONException handler below does not catch.
                    map.put("nameCard", "*" + cardJson.getString("pan").substring(cardJson.getString("pan").length() - 4) + " " +
                            cardJson.getString("card_name"));
                    map.put("amt", cardJson.getString("balance") + " " + CurrencyUtils.getCurrencySymbol(cardJson.getString("currency")));
                    map.put("amt_for_sort", cardJson.getString("balance"));
                    // optString is used here, so a card without contract_type or product_type gets
                    // an empty string instead of failing the whole parse.
                    map.put("contract_type", cardJson.optString("contract_type"));
                    map.put("product_type", cardJson.optString("product_type"));
                    map.put("pan", cardJson.getString("pan"));
                    // Only the symbols "грн" and "дол" are checked. Any other symbol, including
                    // one for an unknown currency, is stored as "eur".
                    if (CurrencyUtils.getCurrencySymbol(cardJson.getString("currency")).equals("грн")) {
                        map.put("currency", "uah");
                    } else if (CurrencyUtils.getCurrencySymbol(cardJson.getString("currency")).equals("дол")) {
                        map.put("currency", "usd");
                    } else {
                        map.put("currency", "eur");
                    }
                    cardList.add(map);

                }
            }

            // Sorting happens before the prompt row is inserted, so the prompt is never moved out
            // of first place.
            Collections.sort(cardList, new CardSortComparator(this));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The prompt row has only nameCard and an empty amt. It carries no pan, unlike the card
        // rows and the "no card" row.
        HashMap<String, String> map = new HashMap<>();
        if(isFrom){
            map.put("nameCard", getActivity().getString(R.string.From_card));
        }else{
            map.put("nameCard", getActivity().getString(R.string.to_card));
        }
        map.put("amt", "");
        cardList.add(0, map);
        // The adapter binds only the nameCard column to R.id.name and uses a separate layout for
        // its dropdown rows.
        CardSpinnerAdapter adapter = new CardSpinnerAdapter(getActivity(),
                cardList, R.layout.view_card_simple_list_item,
                new String[] { "nameCard" }, new int[] { R.id.name  }, getActivity().getString(R.string.From_card));
        adapter.setDropDownViewResource(R.layout.simple_dropdown_item_1line);
        return adapter;
    }


    /**
     * Looks the code up and falls back to the code itself. For example, "GEL" gives its localized
     * name, while "CHF" comes back as "CHF". Callers must pass upper case, because the keys are
     * upper case.
     */
    public String currencyName(String ccy) {
        if (currencyNames.containsKey(ccy)) {
            return currencyNames.get(ccy);
        }
        return ccy;
    }

    /**
     * Works through these steps in order: find views, set fonts and sizes, build hints, choose the
     * option lists from the boolean flags, show the terms, resolve the currency, build both card
     * adapters, fill the option spinners, attach listeners, and register validation. It assumes
     * getArguments() is not null.
     */
    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        String[] replenishmentTypes;

        String[] percentsTypes;
        // Inflates with no parent, so the layout's root layout params are not resolved against the
        // container.
        View v = inflater.inflate(R.layout.ap24_open_deposit, null);
        Spinner typeReplenishmentSpinner = (Spinner) v.findViewById(R.id.typeReplenishment);
        Spinner typeForPercents = (Spinner) v.findViewById(R.id.typeForPercents);

        cardFromSpinner = (Spinner) v.findViewById(R.id.cardFromSpinner);
        cardToSpinner = (Spinner) v.findViewById(R.id.cardToSpinner);
        final BigSmallText tvDuration = (BigSmallText) v.findViewById(R.id.duration);
        final BigSmallText tvRate = (BigSmallText) v.findViewById(R.id.rate);
        final BigSmallText tvRenewalBonus = (BigSmallText) v.findViewById(R.id.renewalBonus);

        ButtonNextView buttonNext = (ButtonNextView) v.findViewById(R.id.buttonNext);



        final BigSmallText tvBonus = (BigSmallText) v.findViewById(R.id.bonus);
        final EditText etAmt = (EditText) v.findViewById(R.id.etAmt);
        final EditText editDepositName = (EditText) v.findViewById(R.id.editDepositName);

        currencyView= (TextView) v.findViewById(R.id.tvCcy);

        TextView tvDuration2 = (TextView) v.findViewById(R.id.durationTitle);
        TextView tvRate2 = (TextView) v.findViewById(R.id.rateTitle);
        TextView tvRenewalBonus2 = (TextView) v.findViewById(R.id.renewalBonusTitle);

        tvDuration2.setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoLight));
        tvRate2.setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoLight));
        tvRenewalBonus2.setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoLight));

        tvDuration.setTypefaceText(FontUtils.getTypeface(getActivity(), FontType.robotoLight));
        tvRate.setTypefaceText(FontUtils.getTypeface(getActivity(), FontType.robotoLight));
        tvRenewalBonus.setTypefaceText(FontUtils.getTypeface(getActivity(), FontType.robotoLight));

        tvBonus.setTypefaceText(FontUtils.getTypeface(getActivity(), FontType.robotoLight));

        currencyView.setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoLight));


        // The three term values use size 23 and the bonus uses 20.
        tvDuration.setTextSize(23);
        tvRate.setTextSize(23);
        tvRenewalBonus.setTextSize(23);
        tvBonus.setTextSize(20);

        // A span covering the whole hint makes the hint text render in the light face as well as
        // the typed text.
        CustomTypefaceSpan robotoLight = new CustomTypefaceSpan(FontUtils.getTypeface(getActivity(), FontType.robotoLight));
        SpannableString hintString = new SpannableString(getString(R.string.sum));
        hintString.setSpan(robotoLight, 0, hintString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        etAmt.setHint(hintString);

        // The watcher gets both the fragment and the field it observes.
        etAmt.addTextChangedListener(new AmountTextWatcher(this, etAmt));
        CustomTypefaceSpan robotoLight1 = new CustomTypefaceSpan(FontUtils.getTypeface(getActivity(), FontType.robotoLight));
        SpannableString hintString1 = new SpannableString(getString(R.string.deposit_name));
        hintString1.setSpan(robotoLight1, 0, hintString1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        editDepositName.setHint(hintString1);
        editDepositName.setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoLight));
        etAmt.setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoLight));



        // With capitalization, the user can choose between adding interest to the deposit (listed
        // first) and a monthly transfer to a card. Without it, only the transfer is offered.
        if(getArguments().getBoolean("capitalization")) {
            percentsTypes = new String[]{getString(R.string.deposit_add_to_deposit_sum), getString(R.string.deposit_monthly_transfer_percent_to_card)};
        } else {
            percentsTypes = new String[] {getString(R.string.deposit_monthly_transfer_percent_to_card)};
        }

        // A cash option is offered only when fromCash is true.
        if (getArguments().getBoolean("fromCash")) {
            replenishmentTypes = new String[] {getString(R.string.deposit_from_card), getString(R.string.deposit_cash)};
        } else {
            replenishmentTypes = new String[] {getString(R.string.deposit_from_card)};
        }

        final String duration = getArguments().getString("duration");
        final String rate = getArguments().getString("rate");
        // renewalBonus and currency default to "" when missing. The other term values stay null
        // when missing.
        final String renewalBonus = getArguments().getString("renewalBonus","");
        final String bonus = getArguments().getString("bonus");
        final boolean isCapitalization = getArguments().getBoolean("capitalization");
        final String currency = getArguments().getString("currency","");

        tvDuration.setBig(duration);
        tvDuration.setSmall(getString(R.string.deposit_month));
        tvRate.setBig(rate);
        tvRate.setSmall("%");
        // The bonus block is hidden only for the exact string "0", and the null-safe form also
        // handles a missing bonus. A value such as "0.0" would still be shown, in red.
        if("0".equals(bonus)){
            v.findViewById(R.id.llBonus).setVisibility(View.GONE);
        }else {
            tvBonus.setBig(bonus);
            tvBonus.setSmall("%");
            tvBonus.setTextColor(Color.parseColor("#C74B4B"));
        }
        // Example: "0" shows "-" with no unit, while "1.5" shows "+1.5" with "%". A missing value
        // ("") is not "0", so it shows "+" with "%".
        if(renewalBonus.equals("0")){
            tvRenewalBonus.setBig("-");
        } else {
            tvRenewalBonus.setBig("+"+renewalBonus);
            tvRenewalBonus.setSmall("%");
        }




        currencyNames = new HashMap<String, String>();
        currencyNames.put("RUR", getString(R.string.ccy_ru));
        currencyNames.put("RUB", getString(R.string.ccy_ru));
        currencyNames.put("EUR", getString(R.string.ccy_eur));
        currencyNames.put("USD", getString(R.string.ccy_usd));
        currencyNames.put("UAH", getString(R.string.ccy_ua));
        // The empty code maps to the hryvnia name, so a missing currency argument is labelled as
        // UAH.
        currencyNames.put("", getString(R.string.ccy_ua));
        currencyNames.put("GEL", getString(R.string.ccy_gel));

        // Upper-casing lets lowercase codes such as "usd" match the keys above.
        currencyLabel = currencyName(currency.toUpperCase());
        currencyView.setText(currencyLabel);


        // cardsFrom and cardsTo are JSON array strings, and each is parsed separately into its own
        // adapter.
        cardFromAdapter = buildCardAdapter(getArguments().getString("cardsFrom"), true);
        cardFromSpinner.setAdapter(cardFromAdapter);

        cardToAdapter = buildCardAdapter(getArguments().getString("cardsTo"), false);
        cardToSpinner.setAdapter(cardToAdapter);

        // Each option becomes a one-key row under "name", which is the key the adapter binds to
        // R.id.name.
        ArrayList<HashMap<String, String>> listItems = new ArrayList<HashMap<String, String>>();
        for (String dType : replenishmentTypes) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("name", dType);
            listItems.add(map);
        }
        typeReplenishmentSpinner.setAdapter(new DepositSpinnerAdapter(getActivity(),
                listItems, R.layout.depos_spiner_item,
                new String[] { "name" }, new int[] { R.id.name  }, getString(R.string.refill_type)));

        ArrayList<HashMap<String, String>> listItems2 = new ArrayList<HashMap<String, String>>();
        for (String t2 : percentsTypes) {
            HashMap<String, String> m = new HashMap<String, String>();
            m.put("name", t2);
            listItems2.add(m);
        }
        typeForPercents.setAdapter(new DepositSpinnerAdapter(getActivity(),
                listItems2, R.layout.depos_spiner_item,
                new String[] { "name" }, new int[] { R.id.name  }, getString(R.string.what_will_you_do)));
        typeForPercents.setOnItemSelectedListener(new PercentSpinnerListener(this, typeForPercents));

        final TextView tvDepositName = (TextView) v.findViewById(R.id.tvDepDescr);
        // The description starts from the deposit name. The same TextView is then passed to the
        // refill-type and from-card listeners.
        tvDepositName.setText(getLocaleString(R.string.dep_descr, getArguments().getString("name")));

        typeReplenishmentSpinner.setOnItemSelectedListener(new RefillTypeSpinnerListener(this, typeReplenishmentSpinner, tvDepositName));

        cardFromSpinner.setOnItemSelectedListener(new CardFromSpinnerListener(this, tvDepositName));
        cardToSpinner.setOnItemSelectedListener(new CardToSpinnerListener(this));
        // The click listener receives the raw argument values and the live views, and reads no
        // fragment state captured at this point.
        buttonNext.setOnClickListener(new NextButtonClickListener(this, typeReplenishmentSpinner, typeForPercents, etAmt,
                duration, currency, isCapitalization, editDepositName, rate, bonus, renewalBonus));

        // The amount field is registered with the validator inherited from BaseFragment, along
        // with its localized label.
        validator.addField(etAmt, getLocaleString(R.string.core_summ),Double.valueOf(2),null);

        return v;

    }

    @Override
    protected void setTitle(TextView mTitle) {
        // Any exception, such as one from missing arguments, is printed and swallowed, which
        // leaves the title unchanged.
        try {
            mTitle.setText(getArguments().getString("name"));
            mTitle.setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoLight));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The span is built with an empty family name, but both update methods set the stored Typeface
     * directly.
     */
    class CustomTypefaceSpan extends TypefaceSpan {

        private final Typeface typeface;

        public CustomTypefaceSpan(Typeface tf) {
            super("");
            typeface = tf;
        }

        // Fakes bold/italic when the new typeface lacks the style the paint already had
        private void applyTypeface(Paint paint, Typeface tf) {
            // Example: if the paint was BOLD_ITALIC (3) and tf is NORMAL (0), fake is 3, so bold
            // is faked and the text is skewed by -0.25. A null old typeface counts as style 0,
            // which fakes nothing.
            Typeface old = paint.getTypeface();
            int oldStyle = old == null ? 0 : old.getStyle();
            int fake = oldStyle & ~tf.getStyle();
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }
            if ((fake & Typeface.ITALIC) != 0) {
                paint.setTextSkewX(-0.25f);
            }
            paint.setTypeface(tf);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Drawing and measuring apply the same typeface, so the measured width matches the
            // drawn text.
            applyTypeface(ds, typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            applyTypeface(paint, typeface);
        }
    }


}
