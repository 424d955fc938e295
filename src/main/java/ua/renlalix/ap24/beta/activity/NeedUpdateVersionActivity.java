package ua.renlalix.ap24.beta.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.utils.GooglePlayHelper;
import ua.renlalix.p24core.utils.AppThemeManager;

/**
 * Tells the user of an outdated app version to update it: the update button opens the app's store
 * page, the close button leaves the screen.
 */
public class NeedUpdateVersionActivity extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, NeedUpdateVersionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before the layout is inflated.
        AppThemeManager.INSTANCE.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_update_version);

        ((TextView) findViewById(R.id.tvMainText)).setText(R.string.need_update_p24);
        ((TextView) findViewById(R.id.tvMessage)).setText(R.string.need_update_p24_message);
        findViewById(R.id.bUpdate).setOnClickListener(v -> GooglePlayHelper.openAppPage(this));
        findViewById(R.id.bClose).setOnClickListener(v -> finish());
    }
}
