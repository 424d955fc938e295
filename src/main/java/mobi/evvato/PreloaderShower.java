package mobi.evvato;

import android.view.View;

class PreloaderShower implements Runnable {

    final AcChat screen;

    PreloaderShower(AcChat screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.findViewById(ResId.llPreloader).setVisibility(View.VISIBLE);
    }
}
