package ua.renlalix.ap24.beta.fragments.bonusPlus.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Closes the search field, shows the title again and drops the filter of the page. */
class CloseSearchClickListener implements View.OnClickListener {

    private final BonusPlusActivity activity;
    private final InputMethodManager imm;

    CloseSearchClickListener(BonusPlusActivity activity, InputMethodManager imm) {
        this.activity = activity;
        this.imm = imm;
    }

    @Override
    public void onClick(View v) {
        activity.searchEdit.setText("");
        activity.searchEdit.setVisibility(View.GONE);
        activity.closeButton.setVisibility(View.GONE);
        activity.searchIcon.setVisibility(View.GONE);
        activity.titleView.setVisibility(View.VISIBLE);
        imm.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
        activity.applySearch("");
    }
}
