/*
 * View model that adds one observable field, ivrPhone, to ConfirmCoreBaseViewModel. The field is
 * filled once from the input model at construction and is not refreshed from it afterwards.
 */
package ua.renlalix.auth.ivr;

import android.arch.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

import ua.renlalix.confirmcore.base.BaseManager;
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel;
import ua.renlalix.confirmcore.base.interfaces.InputModel;
import ua.renlalix.confirmcore.ivr.bean.IvrInputModel;

public final class IvrFormViewModel extends ConfirmCoreBaseViewModel {
    @NotNull
    private final MutableLiveData<String> ivrPhone = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<String> getIvrPhone() {
        return this.ivrPhone;
    }

    public IvrFormViewModel(@NotNull IvrInputModel inputModel, @NotNull BaseManager<?, ?> manager) {
        super((InputModel) inputModel, manager);
        // setValue rather than postValue means the constructor has to run on the main thread;
        // because LiveData keeps its latest value, observers that attach later still receive this
        // number.
        this.ivrPhone.setValue(inputModel.getIvrPhone());
    }
}
