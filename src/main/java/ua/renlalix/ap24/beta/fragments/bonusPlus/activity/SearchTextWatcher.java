package ua.renlalix.ap24.beta.fragments.bonusPlus.activity;

import android.text.Editable;

import ua.renlalix.channels.utils.SimpleTextWatcher;

/** Filters the current page as the search text changes. */
class SearchTextWatcher extends SimpleTextWatcher {

    private final BonusPlusActivity activity;

    SearchTextWatcher(BonusPlusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.applySearch(s.toString());
    }
}
