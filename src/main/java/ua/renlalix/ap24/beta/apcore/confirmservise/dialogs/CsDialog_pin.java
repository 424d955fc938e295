/*
 * Shows a PIN confirmation dialog for a payment. It reads the system id, pin-block key, card list
 * and current card from the dialog's "opt" object, then either fills a card spinner or shows the
 * single current card as text. onCreateView must run first, because it parses the params, finds
 * the PIN view and sets isSubmitFromSpinner, which getSubmitModel and updateDialogValidator both
 * read. On submit, the chosen card goes into the model, and a before-submit action sends the
 * entered PIN as a pin-block request and reports success or error to the callback.
 */
package ua.renlalix.ap24.beta.apcore.confirmservise.dialogs;

import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.PinBlockOperation;
import ua.renlalix.ap24.beta.apcore.PinBlockRequests;
import ua.renlalix.ap24.beta.apcore.InputValidator;
import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.apcore.confirmservise.actions.BeforeSubmitAction;
import ua.renlalix.ap24.beta.apcore.confirmservise.listeners.ConfirmOperations;
import ua.renlalix.ap24.beta.apcore.confirmservise.listeners.SubmitCallback;
import ua.renlalix.ap24.beta.apcore.confirmservise.models.SubmitModel;
import ua.renlalix.ap24.beta.apcore.confirmservise.types.ConfirmServiceType;
import ua.renlalix.ap24.beta.ui.BaseFragment;
import ua.renlalix.ap24.beta.components.PinCodeView;
import ua.renlalix.ap24.beta.utils.CurrencyUtils;

/**
 * fill parrams and call call-back when actionComplete.
 *
 * */
public class CsDialog_pin extends CsBaseSubmitDialog {

    /**
     * Card chooser taken from the PIN view, shown only when the opt card list is non-empty.
     */
    Spinner cardFromSpinner;
    private PinCodeView pinCodeView;
    private String systemId;
    private String pinBlockKey;
    private JSONArray cards;
    /**
     * Current card from opt.currentCard; its id is the submitted value when no card list is given,
     * and its fields build the card label.
     */
    private JSONObject cardId;
    /**
     * Set to true once onCreateView finds a non-empty card list; decides between the spinner and
     * the current card in submit and validation.
     */
    boolean isSubmitFromSpinner;

    public CsDialog_pin(BaseFragment fragment, ConfirmServiceType confirmServiceType, StringUtils validator, JSONObject dialogObject,
                        ConfirmOperations confirmOperations, String paymentId, Boolean canBackButton) {
        super(fragment, confirmServiceType, validator, dialogObject, confirmOperations, paymentId, canBackButton);
    }

    /**
     * Builds one map per card, but only the "nameCard" key is bound to the row's name view, e.g.
     * number "1234" and name "Main" give "1234 Main". Balances go through String.valueOf(double),
     * so 100 shows as "100.0". A card missing number, balance, currency, name or id throws
     * JSONException, which onCreateView catches.
     */
    private SimpleAdapter getCardLinkedAdapter(JSONArray array) throws JSONException {
        ArrayList<HashMap<String, String>> cardList = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < array.length(); i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            JSONObject card = array.getJSONObject(i);

            map.put("name", "(" + card.getString("number") + ") " + String.valueOf(card.getDouble("balance")) + " " + card.getString("currency") + " " + card.getString("name"));
            map.put("nameCard", card.getString("number") + " " + card.getString("name"));
            map.put("amt", String.valueOf(card.getDouble("balance")) + " " + CurrencyUtils.getCurrencySymbol(card.getString("currency")));
            map.put("cardId", card.getString("id"));
            cardList.add(map);
        }
        SimpleAdapter simpleAdapter = new CurrencyUtils.CardAdapter(fragment.getActivity(), cardList, LayoutRes.view_card_simple_list_item,
                new String[]{"nameCard"}, new int[]{ViewIds.name}, null, -1);
        simpleAdapter.setDropDownViewResource(LayoutRes.simple_dropdown_item_1line);
        return simpleAdapter;
    }

    /**
     * Parse params from dialogObject.
     */
    private void parsParams() {
        JSONObject optJson = dialogObject.optJSONObject("opt");
        systemId = optJson.optString("systemId");
        pinBlockKey = optJson.optString("pinBlockKey");
        cards = optJson.optJSONArray("cards");
        cardId = dialogObject.optJSONObject("opt").optJSONObject("currentCard");
    }

    /**
     * Get model to sumbit. Take value from the View fields.
     *
     * @param model to fill
     * @return filled model
     */
    @Override
    public SubmitModel getSubmitModel(SubmitModel model) {
        // The spinner path submits the label CurrencyUtils derives from the selected item;
        // otherwise the current card's id is read with optInt, so a missing id gives "0".
        model.setValue(isSubmitFromSpinner ? CurrencyUtils.getCardLabel(fragment.getActivity(), cardFromSpinner.getSelectedItem(), "") : String.valueOf(cardId.optInt("id")));
        // The PIN is read when the model is built, so the deferred action sends this value even if
        // the view changes afterwards.
        final String pin = pinCodeView.getPin();
        model.setActionBeforeSubmit(new BeforeSubmitAction() {
            @Override
            public void apply(final SubmitCallback callback) {
                new PinBlockOperation(fragment.getActivity(), PinBlockRequests.create(systemId, pin, pinBlockKey)) {
                    @Override
                    public void onPostOperation(String data) {
                        // Success only when the trimmed response is exactly this text; any other
                        // response, including another error code, goes to onError.
                        if (data.trim().equals("f_pinblock({\"error\":\"0\"})")) {
                            callback.onSucceess();
                        } else {
                            callback.onError();
                        }
                    }
                }.doOperation(true);
            }
        });
        return model;
    }

    @Override
    public void onCreateView(View view) {
        parsParams();

        pinCodeView = (PinCodeView) view.findViewById(ViewIds.pinView);

        if (cards != null && cards.length() > 0) {
            isSubmitFromSpinner = true;
        }

        // Both branches take the spinner from the PIN view so the field is never null; only its
        // visibility differs.
        if (isSubmitFromSpinner) {
            cardFromSpinner = pinCodeView.getSpinner();
            cardFromSpinner.setVisibility(View.VISIBLE);
            try {
                cardFromSpinner.setAdapter(getCardLinkedAdapter(cards));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else {
            cardFromSpinner = pinCodeView.getSpinner();
            cardFromSpinner.setVisibility(View.GONE);
            TextView cardName = pinCodeView.getCardName();
            cardName.setVisibility(View.VISIBLE);
            // Uses opt getters, so missing fields show as empty text and a missing balance shows
            // as "NaN".
            cardName.setText("(" + cardId.optString("number") + ") " + String.valueOf(cardId.optDouble("balance")) + " " + cardId.optString("currency") + " " + cardId.optString("name"));
        }
    }

    /**
     * Update validation, populate validator logic.
     */
    @Override
    public void updateDialogValidator(InputValidator validator) {
        if (isSubmitFromSpinner) {
            // A spinner selection is required only when the spinner is shown.
            validator.addRequired(cardFromSpinner, fragment.getString(StringRes.from_card));
        }
        validator.addRule(new StringUtils.Validator(validator, pinCodeView, null) {
            @Override
            public boolean onValidate() {
                // The PIN must be exactly four characters, e.g. "123" or "12345" fails with the
                // count message.
                if (pinCodeView.getPin().length() != 4) {
                    showMess(view, fragment.getResources().getString(StringRes.cs_invalid_pin_count));
                    return false;
                }
                return true;
            }
        });
    }
}
