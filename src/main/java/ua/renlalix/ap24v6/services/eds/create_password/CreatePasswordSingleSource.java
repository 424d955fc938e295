package ua.renlalix.ap24v6.services.eds.create_password;

import io.reactivex.A;

public final class CreatePasswordSingleSource implements A {
    public final int switchId;
    public final CreateEdsPasswordViewModel viewModel;

    public CreatePasswordSingleSource(CreateEdsPasswordViewModel createEdsPasswordViewModel, int i) {
        this.switchId = i;
        this.viewModel = createEdsPasswordViewModel;
    }

    @Override // io.reactivex.A
    public final void e(io.reactivex.internal.operators.single.f emitter) {
        // 0 runs sign approval; every other id, not just 1, runs stamp approval on the emitter.
        switch (this.switchId) {
            case 0:
                CreateEdsPasswordViewModel.runSignApproval(this.viewModel, emitter);
                return;
            default:
                CreateEdsPasswordViewModel.runStampApproval(this.viewModel, emitter);
                return;
        }
    }
}
