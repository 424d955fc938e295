package mobi.evvato;

import android.widget.LinearLayout;

/** Puts the (new) send bar in its place, then runs the actions the screen was opened with, once. */
class InputPaneShower implements Runnable {

    final AcChat screen;

    InputPaneShower(AcChat screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        LinearLayout pane = (LinearLayout) screen.findViewById(ResId.llSendBar);
        pane.removeAllViews();
        pane.addView(screen.sendBar.getView());
        if (screen.getIntent().hasExtra("extra_action")) {
            screen.executeIntentActions();
            screen.getIntent().removeExtra("extra_action");
        }
    }
}
