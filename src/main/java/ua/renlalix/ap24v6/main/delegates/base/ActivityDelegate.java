/*
 * Declares the callbacks an activity passes to its delegates: lifecycle steps, focus and
 * configuration changes, activity results and new intents.
 */
package ua.renlalix.ap24v6.main.delegates.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Lifecycle callbacks an activity forwards to its delegates.
 */
public interface ActivityDelegate {

    /**
     * Despite its name, fragmentManager is the activity itself, as in onConfigurationChanged.
     */
    void onCreate(FragmentActivity fragmentManager, Bundle savedInstanceState);
    void onStart();
    void onResume();
    void onPause();
    void onStop();
    void onDestroy();
    void onWindowFocusChanged(boolean hasFocus);
    void onConfigurationChanged(Configuration newConfig, FragmentActivity fragmentManager);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onNewIntent(Intent intent);
}
