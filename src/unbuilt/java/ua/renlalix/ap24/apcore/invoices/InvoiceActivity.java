/*
 * Shows one received invoice and lets the user pick a payable card to pay it from. onCreate
 * applies the theme, inflates the receive layout, publishes the instance in the static activity
 * field and calls initViews. initViews copies the invoice extras into fields and views and wires
 * the OK button to an OkClickListener that gets this activity and the card spinner. showDialog and
 * dismissDialog manage tagged dialog fragments, and the progress helpers use them. A child
 * activity started with REQUEST_CODE that returns RESULT_OK closes this screen.
 */
package ua.renlalix.ap24.apcore.invoices;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.apcore.ProgressDialogFragment;
import ua.renlalix.ap24.common.CardItem;
import ua.renlalix.ap24.common.CardRepository;
import ua.renlalix.ap24.utils.CardFilters;
import ua.renlalix.ap24.utils.ThemeHelper;

public class InvoiceActivity extends SherlockFragmentActivity {
    /**
     * Holds the most recently created instance, assigned in onCreate before initViews runs;
     * nothing in this class clears it.
     */
    public static SherlockFragmentActivity activity;
    public static final String ID_EXTRA = "id_in_intent";
    public static final String PHONE_EXTRA = "phone_in_intent";
    public static final String TYPE_EXTRA = "type_in_intent";
    public static final String AMOUNT_EXTRA = "amount_in_intent";
    public static final String DESCR_EXTRA = "descr_in_intent";
    public static final String CCY_EXTRA = "ccy_in_intent";
    public static final String CARD_EXTRA = "card_in_intent";

    public static final int REQUEST_CODE = 1366;

    String invoiceId;
    String phone;
    private String type;
    String amount;
    private String descr;
    String ccy;
    private String card;

    /**
     * Any exception from creating or showing the progress dialog is printed and not rethrown.
     */
    final void showProgressDialog() {
        try {
            ProgressDialogFragment dialog = new ProgressDialogFragment();
            showDialog(dialog, "core_progress_dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void hideProgressDialog() {
        dismissDialog("core_progress_dialog");
    }

    public void initViews() {
        Intent intent = getIntent();
        invoiceId = intent.getStringExtra(ID_EXTRA);
        phone = intent.getStringExtra(PHONE_EXTRA);
        type = intent.getStringExtra(TYPE_EXTRA);
        amount = intent.getStringExtra(AMOUNT_EXTRA);
        descr = intent.getStringExtra(DESCR_EXTRA);
        ccy = intent.getStringExtra(CCY_EXTRA);
        card = intent.getStringExtra(CARD_EXTRA);

        Spinner spinnerCards = (Spinner) findViewById(R.id.spinner_cards);

        // Cards are loaded only when the repository is null or empty, and this happens before the
        // spinner adapter is created.
        if (CardRepository.getCards() == null || CardRepository.getCards().size() == 0)
            CardRepository.loadCards();

        // The spinner offers only the main and extra payable card types.
        spinnerCards.setAdapter(CardFilters.createCardsAdapter(this, null, false, false,
                new String[]{CardItem.PAYABLE_TYPE_MAIN, CardItem.PAYABLE_TYPE_EXTRA}));

        TextView descrView = (TextView) findViewById(R.id.text_descr);
        descrView.setText(descr);

        TextView phoneView = (TextView) findViewById(R.id.text_phone_from);
        phoneView.setText(phone);

        TextView cardView = (TextView) findViewById(R.id.text_to_card);
        cardView.setText(card);

        TextView amountView = (TextView) findViewById(R.id.text_ccy);
        // Amount and currency are joined with a space, so "250" and "UAH" give "250 UAH".
        amountView.setText(amount + " " + ccy);

        findViewById(R.id.button_ok)
                .setOnClickListener(new OkClickListener(
                        this, spinnerCards
                ));

    }

    public void showDialog(DialogFragment dialog, String tag) {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // The tag check stops a second dialog with the same tag from being shown. Executing
        // pending transactions makes the new fragment findable by tag at once, so an immediate
        // repeat call sees it.
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            dialog.show(trans, tag);
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    public void dismissDialog(String tag) {

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);

        if (fragment != null) {
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            // The fragment under the tag must be a SherlockDialogFragment. Dismissing with state
            // loss allowed avoids an exception when the activity state has already been saved.
            SherlockDialogFragment dialogFragment = (SherlockDialogFragment) fragment;

            dialogFragment.dismissAllowingStateLoss();

            trans.remove(fragment);
            trans.commit();
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        // Other request codes and non-OK results leave the screen open.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the layout is inflated with it.
        this.setTheme(ThemeHelper.getThemeId());
        ThemeHelper.setup(this);
        setContentView(R.layout.ap24_invoice_receive);
        activity = this;
        initViews();
    }

}
