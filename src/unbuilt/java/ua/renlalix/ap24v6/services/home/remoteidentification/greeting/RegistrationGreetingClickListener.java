/*
 * Handles the two buttons on the registration greeting screen: action 0 calls the skip handler on
 * the screen's view model, and any other value calls the provide-documents handler.
 */
package ua.renlalix.ap24v6.services.home.remoteidentification.greeting;

import android.view.View;

public final class RegistrationGreetingClickListener implements View.OnClickListener {
    public final int action;
    public final RegistrationGreetingFragment screen;

    public RegistrationGreetingClickListener(RegistrationGreetingFragment registrationGreetingFragment, int i) {
        this.action = i;
        this.screen = registrationGreetingFragment;
    }

    @Override
    public final void onClick(View view) {
        RegistrationGreetingFragment registrationGreetingFragment = this.screen;
        // getViewModel is cast to RegistrationGreetingViewModel, so the screen must hold that type
        // or the click throws.
        switch (this.action) {
            case 0:
                ((RegistrationGreetingViewModel) registrationGreetingFragment.getViewModel()).onSkipButtonPressed();
                return;
            default:
                ((RegistrationGreetingViewModel) registrationGreetingFragment.getViewModel()).onProvideDocumentsClick();
                return;
        }
    }
}
