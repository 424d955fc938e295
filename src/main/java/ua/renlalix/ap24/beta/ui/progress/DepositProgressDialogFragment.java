package ua.renlalix.ap24.beta.ui.progress;

/**
 * The progress dialog of {@link ua.renlalix.ap24.beta.ui.dialog.DepositProgressDialogFragment}
 * under the name the archive screens use.
 */
public class DepositProgressDialogFragment extends ua.renlalix.ap24.beta.ui.dialog.DepositProgressDialogFragment {
}
