package mobi.evvato;

/** First resume: the views are set up (off the UI thread, as initViews expects), then events. */
class ChatInitTask implements Runnable {

    final AcChat screen;

    ChatInitTask(AcChat screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.initViews();
        screen.registerBusEvents();
        screen.initialized = true;
    }
}
