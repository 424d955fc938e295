/*
 * Defines the contract for a confirmation screen: a view interface that shows amount, timestamp,
 * messages, loading and errors, and a model type.
 */
package ua.renlalix.ap24.beta.modules.invoice.main;

import android.os.Parcelable;

import ua.renlalix.ap24.beta.ui.BaseView;

public interface ConfirmationMainReceiverContract {
    interface View2 extends BaseView {
        void showAmount(double amount);

        void showTimestamp(long timestamp);

        void showMessage(String hint);

        void showTitledMessage(String title, String message);

        void setButtonEnabled(boolean enabled);

        void showLoading();

        void showError(String description);

        void hideLoading();

        void showHint(String hint);

        void closeScreen();
    }

    /**
     * Any model must be Parcelable, so it can be put into a Bundle or an Intent.
     */
    interface Model extends Parcelable { }
}
