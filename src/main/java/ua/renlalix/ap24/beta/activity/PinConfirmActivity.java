/*
 * Sets up a PIN entry screen for confirming a card payment. The amount, currency and card number
 * from the launching intent's extras go into the label. The keypad fragment declared in the layout
 * gets a commit label and a PinConfirmListener built from the "id" extra and a cancelable
 * PinConfirmDialog.
 */
package ua.renlalix.ap24.beta.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.view.WindowManager;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.fragments.FPWithDrawPinFragment;
import ua.renlalix.ap24.beta.utils.ActivitySetup;
import ua.renlalix.ap24.beta.views.RobotoMediumTextView;

public class PinConfirmActivity extends FragmentActivity  {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout inflated below uses this theme.
        setTheme(R.style.P24Light);
        setContentView(R.layout.ap24_pin_confirm);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        final String address = getIntent().getExtras().getString("id");

        RobotoMediumTextView tv = (RobotoMediumTextView) findViewById(R.id.tvConfirmPinLabel);
        // Example: amt 100 and ccy UAH give the confirmation text, 100, UAH, the PIN prompt and
        // then the card number, all joined by single spaces.
        tv.setText(getString(R.string.for_payment_confirmation) + " " + getIntent().getExtras()
                .get("amt") + " " + getIntent().getExtras()
                .get("ccy") + " " + getString(R.string.enter_pin_of_card) + " " + getIntent().getExtras()
                .get("card_number"));

        FragmentManager fm = getSupportFragmentManager();
        final PinConfirmDialog dialog = new PinConfirmDialog(this, this);

        dialog.setTitle("");
        dialog.setCancelable(true);

        // Requires content_frame to hold an FPWithDrawPinFragment whose view already exists,
        // because setActionText reads its root view.
        FPWithDrawPinFragment fragment = (FPWithDrawPinFragment) fm.findFragmentById(R.id.content_frame);
        fragment.setActionText(getString(R.string.common_commit));

        fragment.setListener(new PinConfirmListener(this, address, dialog));

        ActivitySetup.apply(this);
        AppHelper.initActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
