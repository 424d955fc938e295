package mobi.evvato;

import android.view.View;

class PreloaderHider implements Runnable {

    final AcChat screen;

    PreloaderHider(AcChat screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.findViewById(ResId.llPreloader).setVisibility(View.GONE);
    }
}
