/*
 * Handles clicks on the Face On home screen for one fragment. The fragment's analyticsTag and the
 * given cacheDir feed both paths. On the dialog path the shown dialog is handed to the listeners
 * of its two buttons, and the accept button also receives cacheDir. On the other path, work is
 * passed to the fragment's view model.
 */
package ua.renlalix.confirmcore.face_on.home;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import dynamic.components.elements.button.ButtonComponentViewImpl;


import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.train.TrainClickListener;
import ua.renlalix.ap24v6.wallet.list.WalletClickListener;
import ua.renlalix.core.navigation.AnalyticsProvider;

/**
 * Index 0 opens a dialog built from the dont_accept_agreement layout; any other index loads and
 * opens the consent PDF, kept under cacheDir, tagged with the fragment's analyticsTag.
 */
public final class FaceOnHomeClickListener2 implements View.OnClickListener {
    /**
     * 0 selects the dialog branch; every other value selects the PDF branch.
     */
    public final int index;

    public final FaceOnHomeFragment fragment;

    /**
     * Passed unchanged both to the view model and to the accept button's listener, so both paths
     * use the same directory.
     */
    public final String cacheDir;

    public FaceOnHomeClickListener2(FaceOnHomeFragment faceOnHomeFragment, String cacheDir, int index) {
        this.index = index;
        this.fragment = faceOnHomeFragment;
        this.cacheDir = cacheDir;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                AnalyticsProvider analyticsProvider = AnalyticsProvider.INSTANCE;
                // The click event is sent before the popup navigation event, and both carry the
                // fragment's current analyticsTag.
                analyticsProvider.sendUserAnalyticsWithPrevPage(this.fragment.analyticsTag, "consN", "c");
                analyticsProvider.sendFaceOnNavAnalytic("FOpopupNZA", this.fragment.analyticsTag);
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached to a context.
                AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.requireContext(), R.style.CancelDialogStyle);
                builder.setView(R.layout.dont_accept_agreement);
                builder.setCancelable(true);
                builder.setOnDismissListener(new AgreementDismissListener());
                // Buttons are looked up only after show, because that is when the dialog's content
                // view exists.
                AlertDialog dialog = builder.show();
                TextView textView = (TextView) dialog.findViewById(R.id.btAnotherWay);
                ButtonComponentViewImpl buttonComponentViewImpl = (ButtonComponentViewImpl) dialog.findViewById(R.id.btAccept);
                // The null checks skip any button whose id the layout lacks, and that button is
                // left without a listener.
                if (textView != null) {
                    textView.setOnClickListener(new WalletClickListener(4, this.fragment, dialog));
                }
                if (buttonComponentViewImpl != null) {
                    buttonComponentViewImpl.setOnClickListener(new TrainClickListener(this.fragment, this.cacheDir, 3, dialog));
                    return;
                }
                return;
            default:
                // analyticsTag is read at click time, so the latest value on the fragment is used.
                this.fragment.getViewModel().loadAndOpenPdf(this.cacheDir, this.fragment.analyticsTag);
                return;
        }
    }
}
