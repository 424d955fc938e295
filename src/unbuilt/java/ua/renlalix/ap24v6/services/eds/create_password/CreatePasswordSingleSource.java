/*
 * Source for an RxJava Single in CreateEdsPasswordViewModel: on each subscription the emitter goes
 * to runSignApproval when switchId is 0 and to runStampApproval for any other id.
 */
package ua.renlalix.ap24v6.services.eds.create_password;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class CreatePasswordSingleSource implements SingleOnSubscribe {
    public final int switchId;
    public final CreateEdsPasswordViewModel viewModel;

    public CreatePasswordSingleSource(CreateEdsPasswordViewModel createEdsPasswordViewModel, int i) {
        this.switchId = i;
        this.viewModel = createEdsPasswordViewModel;
    }

    @Override // SingleOnSubscribe
    public final void subscribe(SingleEmitter emitter) {
        switch (this.switchId) {
            case 0:
                // The subscriber gets only what this routine emits through the emitter it
                // receives.
                CreateEdsPasswordViewModel.runSignApproval(this.viewModel, emitter);
                return;
            default:
                CreateEdsPasswordViewModel.runStampApproval(this.viewModel, emitter);
                return;
        }
    }
}
