/*
 * Lets the user transfer money from a selected card or account either to another of their own
 * cards (mode 0) or to a typed or scanned recipient number (mode 1). The radio group switches the
 * mode through updateMode, which shows the matching recipient control and rebuilds the validator
 * rules. Changing either card spinner calls fillCardSpinners to refill the currency choices. A
 * card scan launches ScanActivity with request code 100; onActivityResult stores the result and
 * onResume copies its number into the recipient field. clickContinue validates the form and sends
 * a TransferRequest through RequestExecutor, and a LoadEvent rebuilds the card lists.
 */
package ua.renlalix.ap24.plugins.transfers;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ua.pb.cardd.CameraManager;
import ua.pb.cardd.Card;
import ua.pb.cardd.ScanConfig;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24.api.RequestExecutor;
import ua.renlalix.ap24.apcore.AppCore;
import ua.renlalix.ap24.common.BaseScreen;
import ua.renlalix.ap24.common.CardItem;
import ua.renlalix.ap24.events.LoadEvent;
import ua.renlalix.ap24.plugins.templates.TemplateType;
import ua.renlalix.ap24.plugins.templates.TemplatesScreen;
import ua.renlalix.ap24.plugins.transfers.requests.TransferRequest;
import ua.renlalix.ap24.utils.AdapterUtils;
import ua.renlalix.ap24.utils.CardFilters;
import ua.renlalix.ap24.utils.SessionUtils;

public class FPTransfers extends BaseScreen implements RadioGroup.OnCheckedChangeListener {

    /**
     * Starts at 0, own-card mode, until the radio group reports a change.
     */
    private int mode;

    protected EditText recipientField;
    protected Spinner toCardSpinner;
    protected Spinner fromCardSpinner;
    protected EditText amountField;
    protected Spinner currencySpinner;

    private View toCardControl;
    private View receiverControl;

    RadioGroup segmentGroup;
    RadioButton alienButton;

    protected ArrayAdapter currencyAdapter;

    boolean needsRefresh=false;

    Card scannedCard;
    /**
     * Set by onActivityResult and cleared by onResume, so a scan result is applied once.
     */
    private boolean cardScanned=false;

    @Override
    public int getTitle() {
        return R.string.to_card_account;
    }

    @Override
    public void onResume() {
        if (cardScanned) {
            // Spaces are stripped from the formatted number, so "1234 5678" becomes "12345678".
            recipientField.setText(scannedCard.getFormattedCardNumber().replaceAll(" ", ""));
        }
        cardScanned = false;
    }

    // request code 100 is the card scanner
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results carrying data, request code 100 and the scanner extra are kept; resultCode
        // is not checked.
        if (data != null) {
            if (requestCode == 100) {
                if (data.hasExtra("ua.pb.cardd.result")) {
                    cardScanned = true;
                    scannedCard = data.getParcelableExtra("ua.pb.cardd.result");
                }
            }
        }
    }

    @Override
    protected View createView() {
        View view = inflater.inflate(R.layout.ap24_transfers_common,null);

        segmentGroup = (RadioGroup) view.findViewById(R.id.segment_text);
        segmentGroup.setOnCheckedChangeListener(this);
        alienButton = (RadioButton) view.findViewById(R.id.button_alien);

        fromCardSpinner = (Spinner) view.findViewById(R.id.cardFromSpinner);

        // Unregistering first keeps a repeated createView from stacking a second registration;
        // LoadEvent is then delivered to onEvent.
        core.getEventBus().unregister(this);
        core.getEventBus().register(this, LoadEvent.class);
        // Both card spinners use the same filter set of cards, accounts and others.
        fromCardSpinner.setAdapter(createFilteredCardAdapter(null, false, true, new String[]{CardItem.FILTER_CARDS, CardItem.FILTER_ACCOUNTS, CardItem.FILTER_OTHERS} ));

        toCardSpinner = (Spinner) view.findViewById(R.id.cardToSpinner);
        toCardSpinner.setAdapter(createFilteredCardAdapter(null, false, true, new String[]{CardItem.FILTER_CARDS, CardItem.FILTER_ACCOUNTS, CardItem.FILTER_OTHERS} ));
        // Changing either side recomputes the currency list from the current pair of cards.
        toCardSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View itemView,
                                       int position, long id) {
                fillCardSpinners(fromCardSpinner.getSelectedItem(), toCardSpinner.getSelectedItem(), currencySpinner);
            }

            public void onNothingSelected(AdapterView<?> parent) {}

        });
        fromCardSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View itemView,
                                       int position, long id) {
                fillCardSpinners(fromCardSpinner.getSelectedItem(), toCardSpinner.getSelectedItem(), currencySpinner);
            }

            public void onNothingSelected(AdapterView<?> parent) {}

        });

        // Reacts only to becoming checked, and refills currencies for the other-recipient case
        // from the source card.
        alienButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked)
                    if (fromCardSpinner != null) {
                        Object tmp = fromCardSpinner.getSelectedItem();
                        fillCardSpinners(tmp, toCardSpinner.getSelectedItem(), currencySpinner);
                    }
            }
        });
        recipientField = (EditText) view.findViewById(R.id.editReceiver);

        currencySpinner = (Spinner) view.findViewById(R.id.ccySpinner);
        currencyAdapter = AdapterUtils.createCurrencyAdapter(core.getContext());
        currencySpinner.setAdapter(currencyAdapter);
        amountField = (EditText) view.findViewById(R.id.editText1);

        toCardControl = view.findViewById(R.id.cardToControl);
        receiverControl = view.findViewById(R.id.receiverControl);

        view.findViewById(R.id.buttonPay).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        clickContinue();
                    }
                });

        // These rules match the ones updateMode(0) installs, so the initial form validates as
        // own-card mode.
        validator.addSpinner(fromCardSpinner, getHostActivity().getString(R.string.from_card))
                .addAmount(amountField, getHostActivity().getString(R.string.core_summ),
                        Double.valueOf(0.1), null)
                .addSpinner(toCardSpinner, getHostActivity().getString(R.string.to_card));
        ImageButton scan = (ImageButton) view.findViewById(R.id.scanCard);
        try {
            // The scan button is shown when either check passes; if a check throws, the button
            // keeps its layout visibility, but its click listener is still set.
            if(CameraManager.checkCameraOption(getHostActivity()) || ScanConfig.hasSupports()) {
            	scan.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) { }
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request code 100 must match the one onActivityResult checks.
                FPTransfers.this.startActivityForResult(
                        new Intent(FPTransfers.this.getHostActivity(),
                                ScanActivity.class), 100);
            }
        });
        return view;
    }

    @Override
    public void openTransferScreen() {
        // Opens the templates screen filtered to transfer templates, but only for an unrestricted
        // session.
        if (!SessionUtils.isRestricted(getHostActivity())) {
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("type", TemplateType.transfer);

            core.setParams(data);
            core.showScreen(TemplatesScreen.class, true);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id other than these two leaves mode unchanged, and updateMode then reapplies the
        // current mode.
        if (checkedId == R.id.button_own) {
            mode = 0;
        }
        if (checkedId == R.id.button_alien) {
            mode = 1;
        }
        updateMode(mode);
    }

    /**
     * Resolves both selections to card ids and then to CardItems. In other-recipient mode the
     * currency list depends only on the source card. Otherwise it holds one or both currencies, so
     * UAH and USD give [UAH, USD] and UAH and UAH give [UAH]. A missing card ends in a caught
     * NullPointerException that leaves the currency spinner unchanged.
     */
    private void fillCardSpinners(Object fromCard, Object toCard, Spinner spinner) {
        try {
            ArrayList<String> list = new ArrayList<String>();


            String fromString = AdapterUtils.getCardId(getHostActivity(),fromCard, "");
            String toString = AdapterUtils.getCardId(getHostActivity(),toCard, "");
            CardItem fromItem = CardFilters.findCard(getHostActivity(), fromString);
            CardItem toItem = CardFilters.findCard(getHostActivity(), toString);
            String fromCardString = fromItem.getCurrency();
            String toCardString = toItem.getCurrency();

            if (alienButton.isChecked()) {
                // Reads the source spinner's selection directly rather than the fromCard argument;
                // shown callers pass the same value.
                AdapterUtils.fillCurrencies(getHostActivity(),fromCardSpinner.getSelectedItem(), spinner);
            } else {
                if (fromCardString.equals(toCardString)) {
                    list.add(fromCardString);
                } else {
                    list.add(fromCardString);
                    list.add(toCardString);
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getHostActivity(),
                        R.layout.sherlock_spinner_item, list);
                adapter.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
                spinner.setAdapter(adapter);
            }
        } catch (NullPointerException e) {
            
        }
    }

    /**
     * Keeps the selected positions, rebuilds both card adapters, and restores the positions by
     * index. If the refreshed list changes order, a different card ends up selected. The source
     * list uses createCardAdapter while the target list uses the filtered adapter.
     */
    public void onEvent(LoadEvent event) {
        if (toCardSpinner != null && fromCardSpinner != null) {
            int currencyPosition = currencySpinner.getSelectedItemPosition();
            int fromPos = fromCardSpinner.getSelectedItemPosition();
            int toPos = toCardSpinner.getSelectedItemPosition();

            fromCardSpinner.setAdapter(createCardAdapter(null, false, true, new String[]{CardItem.FILTER_CARDS, CardItem.FILTER_ACCOUNTS, CardItem.FILTER_OTHERS} ));
            toCardSpinner.setAdapter(createFilteredCardAdapter(null, false, true, new String[]{CardItem.FILTER_CARDS, CardItem.FILTER_ACCOUNTS, CardItem.FILTER_OTHERS} ));

            fromCardSpinner.setSelection(fromPos);
            toCardSpinner.setSelection(toPos);
            currencySpinner.setSelection(currencyPosition);

            needsRefresh=true;
        }

    }

    @Override
    public void restoreState() {
        // acard may arrive as a card id string, as startTransfer puts it, or as a CardItem.
        Object fromParam = core.getParams().get("acard");
        CardItem fromItem = fromParam instanceof String
                ? CardFilters.findCard(getHostActivity(), (String) fromParam)
                : (CardItem) fromParam;
        CardItem toItem = (CardItem) core.getParams().get("bcard");
        String toExtra = (String) core.getParams().get("bcardnum");
        String summ = (String) core.getParams().get("summ");
        if (fromItem != null)
            CardFilters.selectCard(fromCardSpinner, fromItem.getId());

        // Without a target card the screen switches to other-recipient mode and fills the
        // recipient from bcardnum.
        if (toItem != null) {
            CardFilters.selectCard(toCardSpinner, toItem.getId());
        } else {
            updateMode(1);
            alienButton.setChecked(true);
            recipientField.setText(toExtra);
        }
        amountField.setText(summ);
    }



    public static void startTransfer(String fromCard, CardItem toCard,
                                     String amount) {
        // Uses the acard, bcard and summ keys that restoreState reads back.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("acard", fromCard);
        map.put("bcard", toCard);
        map.put("summ", amount);

        AppCore.getInstance().setParams(map);
        AppCore.getInstance().openScreen(FPTransfers.class, false, true);
    }

    private void sendTransfer(String from, String to, String amount,
                              String currency) {

        TransferRequest request;

        // Each transfer from this screen is sent with request type "payment".
        request = new TransferRequest("payment", from, to, amount, currency);

        TransferResponseHandler handler = new TransferResponseHandler(this,request);

        new RequestExecutor(handler, core.getContext()).execute();

    }

    final void clickContinue() {
        // When validation fails nothing is sent.
        if (validator.validate()) {
            String amount = amountField.getText().toString();
            // In mode 0 the recipient is the id of the selected own card. In mode 1 it is the
            // typed text, cleaned before sending.
            String rec = "";
            if (mode == 0) {
                rec = AdapterUtils.getCardId(getHostActivity(), toCardSpinner.getSelectedItem(), "");
            } else {
                rec = recipientField.getText().toString();
            }

            String from = AdapterUtils.getCardId(getHostActivity(), fromCardSpinner.getSelectedItem(), "");
            // Cleaning applies in both modes, so an own-card id passes through it as well.
            rec = CardFilters.cleanCardNumber(rec);
            sendTransfer(from, rec, amount,
                    (String) currencySpinner.getSelectedItem());
        }
    }


    public void updateMode(int mode) {
        // Clears the validator and re-adds the source and amount rules, then adds the recipient
        // rule for the mode. The argument shadows the field, so the field is not changed here. A
        // value other than 0 or 1 leaves both controls as they were and adds no recipient rule.
        validator.clear();
        validator.addSpinner(fromCardSpinner, getHostActivity().getString(R.string.from_card))
                .addAmount(amountField, getHostActivity().getString(R.string.core_summ),
                        Double.valueOf(0.1), null);
        switch (mode) {
            case 0:
                toCardControl.setVisibility(View.VISIBLE);
                receiverControl.setVisibility(View.GONE);
            	validator.addSpinner(toCardSpinner, getHostActivity().getString(R.string.to_card));
                break;
            case 1:
                receiverControl.setVisibility(View.VISIBLE);
                toCardControl.setVisibility(View.GONE);
                validator.addText(recipientField,
                        getHostActivity().getString(R.string.recipient), false);
                break;
            default:
                break;
        }
    }
}
