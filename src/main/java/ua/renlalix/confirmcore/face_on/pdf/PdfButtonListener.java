/*
 * Handles clicks on the face-on PDF screen by navigating back through the router taken from the
 * fragment's view model. The action picks whether a result goes back with it.
 */
package ua.renlalix.confirmcore.face_on.pdf;

import android.view.View;


import ua.renlalix.core.base.BaseFragment;
import ua.renlalix.core.navigation.NavResult;
import ua.renlalix.core.navigation.RoutesUtilsKt;

public final class PdfButtonListener implements View.OnClickListener {

    public final int action;
    public final FaceOnPdfFragment fragment;

    public PdfButtonListener(FaceOnPdfFragment faceOnPdfFragment, int i) {
        this.action = i;
        this.fragment = faceOnPdfFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        BaseFragment baseFragment = this.fragment;
        // Action 0 returns NavResult(TRUE) to the previous screen, and every other value goes back
        // with no result.
        switch (i) {
            case 0:
                RoutesUtilsKt.getNavRouter2(baseFragment.getViewModel()).backWithResult(new NavResult(Boolean.TRUE));
                return;
            default:
                RoutesUtilsKt.getNavRouter2(baseFragment.getViewModel()).back();
                return;
        }
    }
}
