package mobi.evvato;

import android.view.View;

class LoaderHider implements Runnable {

    final AcChat screen;

    LoaderHider(AcChat screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.findViewById(ResId.llLoader).setVisibility(View.GONE);
    }
}
