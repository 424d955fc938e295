/*
 * Fans each ActivityDelegate callback out to a fixed list of delegates, so an activity can drive
 * several of them through one object. Every callback loops over the same array in the same order,
 * including onPause, onStop and onDestroy, which are not reversed.
 */
package ua.renlalix.ap24v6.main.delegates.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * {@link ActivityDelegate} that forwards every call to each of its
 * delegates in the order they were given.
 */
public final class CompositeActivityDelegate implements ActivityDelegate {

    /**
     * The varargs array is kept as given, not copied, so later changes to an array passed
     * explicitly show up here; an empty array turns every call into a no-op.
     */
    public final ActivityDelegate[] delegates;

    public CompositeActivityDelegate(ActivityDelegate... delegates) {
        this.delegates = delegates;
    }

    @Override
    public void onCreate(FragmentActivity fragmentManager, Bundle savedInstanceState) {
        // A null element or an exception from one delegate stops the loop, so the delegates after
        // it miss the call.
        for (ActivityDelegate d : delegates) d.onCreate(fragmentManager, savedInstanceState);
    }

    @Override
    public void onStart() {
        for (ActivityDelegate d : delegates) d.onStart();
    }

    @Override
    public void onResume() {
        for (ActivityDelegate d : delegates) d.onResume();
    }

    @Override
    public void onPause() {
        for (ActivityDelegate d : delegates) d.onPause();
    }

    @Override
    public void onStop() {
        for (ActivityDelegate d : delegates) d.onStop();
    }

    @Override
    public void onDestroy() {
        for (ActivityDelegate d : delegates) d.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        for (ActivityDelegate d : delegates) d.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig, FragmentActivity fragmentManager) {
        for (ActivityDelegate d : delegates) d.onConfigurationChanged(newConfig, fragmentManager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityDelegate d : delegates) d.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (ActivityDelegate d : delegates) d.onNewIntent(intent);
    }
}
