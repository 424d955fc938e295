package ua.renlalix.ap24.beta.apcore.dialogs;

/**
 * A {@link ConfirmDialog} listener that names the answers onPostOperation (confirmed) and
 * onPostCancelOperation (cancelled).
 */
public abstract class DialogCallback implements ConfirmDialog.Listener {

    public abstract void onPostOperation();

    public abstract void onPostCancelOperation();

    @Override
    public void onConfirm() {
        onPostOperation();
    }

    @Override
    public void onCancel() {
        onPostCancelOperation();
    }
}
