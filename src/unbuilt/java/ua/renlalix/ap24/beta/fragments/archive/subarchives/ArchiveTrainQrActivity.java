/*
 * Shows the train tickets from the "data" intent extra as swipeable pages in a ViewPager, with the
 * screen locked to portrait.
 */
package ua.renlalix.ap24.beta.fragments.archive.subarchives;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import org.json.JSONArray;
import org.json.JSONObject;

import ua.renlalix.ap24.R;

public class ArchiveTrainQrActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.archive_train_qr_activity);
        try {
            // Reads the tickets array of the first element of "orders". A missing extra, an empty
            // array or a parse error is printed, and the pager is left without an adapter.
            JSONArray tickets = new JSONObject(getIntent().getStringExtra("data")).getJSONArray("orders").getJSONObject(0).getJSONArray("tickets");
            ((ViewPager) findViewById(R.id.pager)).setAdapter(new TrainTicketsAdapter(ArchiveTrainQrActivity.this, getSupportFragmentManager(), tickets, ArchiveTrainQrActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
