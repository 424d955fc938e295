package ua.renlalix.ap24.beta.fragments.bonusPlus.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Opens the search field over the title and brings up the keyboard. */
class OpenSearchClickListener implements View.OnClickListener {

    private final BonusPlusActivity activity;
    private final InputMethodManager imm;

    OpenSearchClickListener(BonusPlusActivity activity, InputMethodManager imm) {
        this.activity = activity;
        this.imm = imm;
    }

    @Override
    public void onClick(View v) {
        activity.titleView.setVisibility(View.GONE);
        activity.searchEdit.setVisibility(View.VISIBLE);
        activity.closeButton.setVisibility(View.VISIBLE);
        activity.searchIcon.setVisibility(View.VISIBLE);
        activity.searchEdit.requestFocus();
        imm.showSoftInput(activity.searchEdit, InputMethodManager.SHOW_IMPLICIT);
    }
}
