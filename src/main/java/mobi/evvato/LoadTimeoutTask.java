package mobi.evvato;

import java.util.TimerTask;

/** The chat did not load in time: the preloader goes and the user is asked to try again. */
class LoadTimeoutTask extends TimerTask {

    final AcChat screen;

    LoadTimeoutTask(AcChat screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.hidePreloader();
        App.getInstance().showToast(ResString.try_again_err);
    }
}
