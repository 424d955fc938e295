/*
 * RxJava Action that turns off a progress flag held by a DataHolder. Kind 0 sets the holder's
 * progress LiveData to false itself, doing nothing if the holder or its LiveData is null; any
 * other kind passes the holder to BaseManager.resetProgress.
 */
package ua.renlalix.auth.manager;

import androidx.lifecycle.MutableLiveData;

import ua.renlalix.confirmcore.base.BaseManager;
import ua.renlalix.core.utils.DataHolder;

public final class ProgressHideAction implements io.reactivex.functions.Action {
    // Selects which of the shared actions this instance runs.
    public final int kind;
    public final DataHolder dataHolder;

    public ProgressHideAction(DataHolder dataHolder, int kind) {
        this.kind = kind;
        this.dataHolder = dataHolder;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            if (dataHolder != null) {
                MutableLiveData<Boolean> progress = dataHolder.getProgress();
                if (progress != null) {
                    // MutableLiveData.setValue must be called on the main thread, so kind 0 must
                    // run there.
                    progress.setValue(Boolean.FALSE);
                }
            }
        } else {
            BaseManager.resetProgress(dataHolder);
        }
    }
}
