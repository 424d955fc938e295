/*
 * No-argument action for the voice form. actionId 0 tells the view model to navigate to the
 * channel, and any other id opens a VoiceCallFragment dialog. Both branches return Unit.
 */
package ua.renlalix.confirm.voice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VoiceDialogAction implements Function0 {
    public final int actionId;
    public final VoiceFormFragment fragment;

    public VoiceDialogAction(VoiceFormFragment voiceFormFragment, int i) {
        this.actionId = i;
        this.fragment = voiceFormFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.actionId;
        VoiceFormFragment voiceFormFragment = this.fragment;
        switch (i) {
            case 0:
                ((VoiceFormViewModel) voiceFormFragment.getViewModel()).navigateToChannel();
                return unit;
            default:
                VoiceCallFragment voiceCallFragment = new VoiceCallFragment();
                // Each call makes a new dialog under the tag "voice_dialog". requireActivity
                // throws if the fragment is detached.
                voiceCallFragment.show(voiceFormFragment.requireActivity().getSupportFragmentManager(), "voice_dialog");
                return unit;
        }
    }
}
