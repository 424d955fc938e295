package ua.renlalix.ap24.beta.features.progress;

/**
 * The progress dialog of {@link ua.renlalix.ap24.beta.ui.dialog.DepositProgressDialogFragment}
 * under the name the payments archive uses.
 */
public class DepositProgressDialogFragment extends ua.renlalix.ap24.beta.ui.dialog.DepositProgressDialogFragment {
}
