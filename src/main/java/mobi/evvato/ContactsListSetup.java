package mobi.evvato;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/** Binds the members list of the right menu to its adapter. */
class ContactsListSetup implements Runnable {

    final AcChat screen;
    final RecyclerView list;

    ContactsListSetup(AcChat screen, RecyclerView list) {
        this.screen = screen;
        this.list = list;
    }

    @Override
    public void run() {
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(screen.contactsAdapter);
    }
}
