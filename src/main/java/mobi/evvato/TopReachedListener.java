package mobi.evvato;

/** The list reached its oldest shown message: one more page is shown and counted. */
public class TopReachedListener {

    final AcChat screen;

    TopReachedListener(AcChat screen) {
        this.screen = screen;
    }

    public void onTopReached() {
        int page = screen.pref.getInt("load_page", 1) + 1;
        screen.pref.edit().putInt("load_page", page).apply();
        screen.msgsAdapter.showMore();
    }
}
