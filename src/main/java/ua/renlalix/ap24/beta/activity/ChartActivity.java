/*
 * Landscape-only screen that shows the chart layout and keeps the launching intent's extras in a
 * public field for later reads.
 */
package ua.renlalix.ap24.beta.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import ua.renlalix.ap24.R;

public class ChartActivity extends FragmentActivity {
    public Bundle extras;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the activity was started without extras.
        extras = getIntent().getExtras();
        setContentView(R.layout.chart_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
