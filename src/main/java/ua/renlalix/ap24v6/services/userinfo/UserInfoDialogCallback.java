/*
 * Two-method callback that a target fragment implements to be told of a confirm or a cancel.
 */
package ua.renlalix.ap24v6.services.userinfo;

public interface UserInfoDialogCallback {
    void onCancel();

    void onConfirm();
}
