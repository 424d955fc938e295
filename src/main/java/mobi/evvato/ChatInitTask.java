package mobi.evvato;

/** First resume: the views are set up (on the UI thread, the one that may touch them), then events. */
class ChatInitTask implements Runnable {

    final AcChat screen;

    ChatInitTask(AcChat screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.runOnUiThread(() -> {
            screen.initViews();
            screen.registerBusEvents();
            screen.initialized = true;
        });
    }
}
