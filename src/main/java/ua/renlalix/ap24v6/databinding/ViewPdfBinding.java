/*
 * Binds the layout view_pdf, whose RelativeLayout root holds a BottomButtonView, a ProgressBar, a
 * ZoomableRecyclerView and an AppCompatTextView. The inflate overloads inflate the layout and pass
 * its root to bind. bind verifies each child in order, then either builds the binding or throws
 * naming the first absent child.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.views.BottomButtonView;
import ua.renlalix.ap24v6.views.pdf.ZoomableRecyclerView;

public final class ViewPdfBinding implements ViewBinding {
    public final BottomButtonView bDownload;
    public final ProgressBar pbProgress;
    public final RelativeLayout rootView;
    /**
     * Refers to the same object as rootView: bind passes the cast root for both arguments, so
     * rlRoot is never looked up as a child.
     */
    public final RelativeLayout rlRoot;
    public final ZoomableRecyclerView rvPdf;
    public final AppCompatTextView tvDesc;

    public ViewPdfBinding(RelativeLayout relativeLayout, BottomButtonView bottomButtonView, ProgressBar progressBar, RelativeLayout relativeLayout2, ZoomableRecyclerView zoomableRecyclerView, AppCompatTextView appCompatTextView) {
        this.rootView = relativeLayout;
        this.bDownload = bottomButtonView;
        this.pbProgress = progressBar;
        this.rlRoot = relativeLayout2;
        this.rvPdf = zoomableRecyclerView;
        this.tvDesc = appCompatTextView;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ViewPdfBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * attachToParent true requires a non-null viewGroup; the view is inflated unattached and then
     * added with addView.
     */
    public static ViewPdfBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.view_pdf, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookups run bDownload, pbProgress, rvPdf, tvDesc; i tracks the current id, so a missing
     * rvPdf yields an exception naming rvPdf even though bDownload and pbProgress were found.
     */
    public static ViewPdfBinding bind(View view) {
        int i = R.id.bDownload;
        BottomButtonView bottomButtonView = ViewBindings.findChildViewById(view, R.id.bDownload);
        if (bottomButtonView != null) {
            i = R.id.pbProgress;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.pbProgress);
            if (progressBar != null) {
                // The root is cast only after the first two lookups, so a wrong root type surfaces
                // as ClassCastException only when bDownload and pbProgress were both found.
                RelativeLayout relativeLayout = (RelativeLayout) view;
                i = R.id.rvPdf;
                ZoomableRecyclerView zoomableRecyclerView = ViewBindings.findChildViewById(view, R.id.rvPdf);
                if (zoomableRecyclerView != null) {
                    i = R.id.tvDesc;
                    AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(view, R.id.tvDesc);
                    if (appCompatTextView != null) {
                        return new ViewPdfBinding(relativeLayout, bottomButtonView, progressBar, relativeLayout, zoomableRecyclerView, appCompatTextView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
