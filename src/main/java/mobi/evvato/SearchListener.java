package mobi.evvato;

import mobi.evvato.widgets.ListSearchHeader;

/** Filters the contact list by the searched text. */
class SearchListener implements ListSearchHeader.OnSearchListener {
    private final AcContactsMulti activity;

    SearchListener(AcContactsMulti activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch(String text) {
        activity.contactAdapter.filter(text);
    }
}
