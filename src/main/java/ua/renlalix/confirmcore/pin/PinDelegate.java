/*
 * Forwards each entered pin to the pin form's view model.
 */
package ua.renlalix.confirmcore.pin;

public final class PinDelegate implements PinListener {

    public final PinFormFragment delegate;

    public PinDelegate(PinFormFragment pinFormFragment) {
        this.delegate = pinFormFragment;
    }

    @Override
    public void onPinEntered(String pin, String cardId) {
        // The argument order is swapped: the view model takes cardId first and pin second.
        delegate.getViewModel().onPinEntered(cardId, pin);
    }
}
