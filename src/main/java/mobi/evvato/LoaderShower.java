package mobi.evvato;

import android.view.View;

class LoaderShower implements Runnable {

    final AcChat screen;

    LoaderShower(AcChat screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.findViewById(ResId.llLoader).setVisibility(View.VISIBLE);
    }
}
