/*
 * Shows the tracking result for one TTN. start opens the screen only when the response result is
 * "ok", passing the TtnPojo and the carrier id as extras; otherwise it shows the error text in a
 * toast. onCreate finds the views, loads the carrier logo, then fills the fields from the data
 * item in a way chosen by carrier. Its menu button ends the screen with RESULT_OK, so the
 * launching screen can close as well.
 */
package ua.renlalix.ap24.beta.modules.post.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.activity.BaseActivity;
import ua.renlalix.ap24.beta.modules.post.api.models.TtnDataItem;
import ua.renlalix.ap24.beta.modules.post.api.models.TtnPojo;
import ua.renlalix.ap24.beta.ui.post.model.TtnCarrier;

public class TtnActivityResult extends BaseActivity {

    private LinearLayout roadLayout;
    private ImageView logoView;
    private TextView ttnText;
    private TextView addressText;
    private TextView addressTitleText;
    private TextView roadText;
    private TextView infoText;
    private TextView statusText;
    private TtnCarrier carrier;

    public static void start(Activity activity, TtnPojo ttnPojo, int id) {
        // Any result other than exactly "ok", including "OK", leads to the toast instead.
        if (ttnPojo.getResult().equals("ok")) {
            Intent ttnResult = new Intent(activity, TtnActivityResult.class);
            ttnResult.putExtra("ttnData", ttnPojo);
            ttnResult.putExtra("id", id);
            // The caller receives the result code set by finishWithOk, or the default code if the
            // screen is left another way.
            activity.startActivityForResult(ttnResult, 1);
        } else {
            Toast.makeText(activity, ttnPojo.getErrorText(), Toast.LENGTH_LONG).show();
        }
    }

    private void fillNovaPoshtaData(TtnDataItem dataItem) {
        ttnText.setText(dataItem.getNumber());
        addressText.setText(dataItem.getAddress());
        // Origin and destination are joined as "from - to", for example "A - B".
        roadText.setText(String.format("%s - %s", dataItem.getCityFrom(), dataItem.getCityTo()));
        infoText.setText(dataItem.getDiscription());
        statusText.setText(dataItem.getStatus());
    }

    private void fillUkrPostData(TtnDataItem dataItem) {
        // This carrier has no route row, so that row is hidden and the address field shows "from,
        // to" under the last-address title.
        roadLayout.setVisibility(View.GONE);
        addressTitleText.setText(StringRes.last_address);
        ttnText.setText(dataItem.getNumber());
        addressText.setText(String.format("%s, %s", dataItem.getCityFrom(), dataItem.getCityTo()));
        infoText.setText(dataItem.getDiscription());
    }

    private void finishWithOk() {
        setResult(RESULT_OK);
        finish();
    }

    private void initCarrier() {
        carrier = TtnCarrier.fromId(getIntent().getIntExtra("id", 0));
        logoView.setImageResource(carrier.getDrawableLogo());
    }

    private void bindData() {
        // The extra must be present; start puts it whenever it opens this screen.
        TtnPojo ttnPojo = (TtnPojo) getIntent().getSerializableExtra("ttnData");
        TtnDataItem dataItem = ttnPojo.getData();

        // Carriers other than these two leave the fields as the layout defines them.
        if (carrier == TtnCarrier.NOVAPOSTHA) {
            fillNovaPoshtaData(dataItem);
        } else if (carrier == TtnCarrier.UKRPOST) {
            fillUkrPostData(dataItem);
        }
    }

    private void initViews() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.hide();
        logoView = findViewById(ViewIds.ivLogo);
        roadLayout = findViewById(ViewIds.llRoad);
        ttnText = findViewById(ViewIds.tvTtn);
        addressText = findViewById(ViewIds.tvAddress);
        addressTitleText = findViewById(ViewIds.tvAddressTitle);
        roadText = findViewById(ViewIds.tvRoad);
        infoText = findViewById(ViewIds.tvInfo);
        statusText = findViewById(ViewIds.tvStatus);
        findViewById(ViewIds.btnMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithOk();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_ttn_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Order matters: initViews assigns the views, initCarrier sets carrier, and bindData
        // branches on carrier.
        initCarrier();
        bindData();
    }
}
