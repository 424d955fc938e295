/*
 * One click listener class serving two phone-view actions, selected by the mode given at
 * construction.
 */
package dynamic.components.elements.phone;

import android.view.View;

public final class PhoneClickListener implements View.OnClickListener {
    public final int mode;
    public final PhoneComponentView view;

    public PhoneClickListener(PhoneComponentView phoneComponentView, int i) {
        this.mode = i;
        this.view = phoneComponentView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        PhoneComponentView phoneComponentView = this.view;
        // Mode 0 runs the contact-book icon handler and any other value shows the country dialog,
        // so only 0 has a distinct meaning; both handlers receive the clicked view.
        switch (i) {
            case 0:
                PhoneComponentView.onContactBookIconClick(phoneComponentView, view);
                return;
            default:
                PhoneComponentView.showCountryDialog(phoneComponentView, view);
                return;
        }
    }
}
