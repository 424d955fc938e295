package ua.renlalix.ap24.beta.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/** The wait shown over a PIN keypad while its PIN is being checked. */
public class PinFragmentDialog extends Dialog {

    private final Fragment fragment;

    public PinFragmentDialog(Fragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
        setContentView(new ProgressBar(activity));
        setCancelable(false);
    }

    @Override
    public void show() {
        if (fragment.isAdded()) super.show();
    }
}
