/*
 * Keeps a presenter inside a ViewModel so it outlives configuration changes. setPresenter keeps
 * only the first non-null presenter, and onCleared destroys it and drops the reference.
 */
package ua.renlalix.channels.presentationlayer.basemvp;

import androidx.lifecycle.ViewModel;

public final class BaseViewModel<V extends MvpView, P extends MvpPresenter<V>> extends ViewModel {
    private P presenter;

    P getPresenter() {
        return presenter;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        presenter.destroy();
        presenter = null;
    }

    void setPresenter(P presenter) {
        if (this.presenter == null) {
            this.presenter = presenter;
        }
    }
}
