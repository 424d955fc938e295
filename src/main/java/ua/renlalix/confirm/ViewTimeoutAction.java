/*
 * RxJava Action that, when run, first reports a timeout through the manager's response handler,
 * then clears the manager's data and finishes it.
 */
package ua.renlalix.confirm;

public final class ViewTimeoutAction implements io.reactivex.functions.Action {
    public final ConfirmManager view;

    public ViewTimeoutAction(ConfirmManager view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.getResponseHandler().handleTimeoutError();
        view.clearDataAndFinish();
    }
}
