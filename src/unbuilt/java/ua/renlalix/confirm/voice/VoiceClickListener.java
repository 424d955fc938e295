/*
 * Dials one of the fragment's two numbers on click: actionId 0 uses the short number, and any
 * other id uses the full number.
 */
package ua.renlalix.confirm.voice;

import android.view.View;

public final class VoiceClickListener implements View.OnClickListener {
    public final int actionId;
    public final VoiceCallFragment fragment;

    public VoiceClickListener(VoiceCallFragment voiceCallFragment, int i) {
        this.actionId = i;
        this.fragment = voiceCallFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        VoiceCallFragment voiceCallFragment = this.fragment;
        switch (i) {
            case 0:
                // The number field is read at click time, so a value set after the listener was
                // made is the one dialed.
                voiceCallFragment.dialPhone(voiceCallFragment.shortPhone);
                return;
            default:
                voiceCallFragment.dialPhone(voiceCallFragment.fullPhone);
                return;
        }
    }
}
