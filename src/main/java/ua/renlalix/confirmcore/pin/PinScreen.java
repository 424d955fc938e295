package ua.renlalix.confirmcore.pin;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Screen contract: it exposes its view, an inner id setter and show.
 */
public interface PinScreen {
    View getView();

    void setInnerId(int i);

    void show(int i, Fragment fragmentManager, ArrayList items, PincodeCallback pincodeCallback);
}
