/*
 * Binds the external-auth screen, a RelativeLayout root holding a confirm button, header and logo
 * rows, a warning block, a permissions list, several texts, and data and loader groups. bind
 * checks sixteen child IDs one after another, each nested under the last success, and throws a
 * NullPointerException naming the first one not found. No child is stored; the binding keeps only
 * the root, so the checks make bind fail on an incomplete or mistyped layout. The inflate
 * overloads load external_auth_view and pass its root to bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.views.BottomButtonView;

public final class ExternalAuthViewBinding implements ViewBinding {
    /**
     * This is the only field; bind discards every child reference after checking it.
     */
    public final RelativeLayout rootView;

    public ExternalAuthViewBinding(RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }

    public static ExternalAuthViewBinding bind(View view) {
        // missingId is set to each ID just before its lookup, so at the throw it holds the ID
        // whose lookup returned null. For example, if tvGoal is absent, btConfirm through
        // tvContinue were all found and tvGoal is reported.
        int missingId = R.id.btConfirm;
        if (((BottomButtonView) ViewBindings.findChildViewById(view, R.id.btConfirm)) != null) {
            missingId = R.id.gvData;
            // Each lookup's cast also enforces the view type. For example, gvData must be a
            // ConstraintLayout, or bind throws ClassCastException instead.
            if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.gvData)) != null) {
                missingId = R.id.ivClientLogo;
                if (((ImageView) ViewBindings.findChildViewById(view, R.id.ivClientLogo)) != null) {
                    missingId = R.id.ivClose;
                    if (((ImageView) ViewBindings.findChildViewById(view, R.id.ivClose)) != null) {
                        // ivLogo and rlLogo come from the dynamic.components resource class rather
                        // than the app's R, so the layout must use that library's IDs for them.
                        missingId = dynamic.components.R.id.ivLogo;
                        if (((ImageView) ViewBindings.findChildViewById(view, dynamic.components.R.id.ivLogo)) != null) {
                            missingId = R.id.ivWarningIcon;
                            if (((ImageView) ViewBindings.findChildViewById(view, R.id.ivWarningIcon)) != null) {
                                missingId = R.id.llWarning;
                                if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.llWarning)) != null) {
                                    missingId = R.id.rlHeader;
                                    // The cast requires the view under rlHeader to be a
                                    // LinearLayout.
                                    if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.rlHeader)) != null) {
                                        missingId = dynamic.components.R.id.rlLogo;
                                        if (((LinearLayout) ViewBindings.findChildViewById(view, dynamic.components.R.id.rlLogo)) != null) {
                                            // The root cast happens here, after nine children were
                                            // found. A non-RelativeLayout root throws
                                            // ClassCastException only when those nine exist.
                                            RelativeLayout relativeLayout = (RelativeLayout) view;
                                            missingId = R.id.rvPermissions;
                                            // rvPermissions must be present and be a RecyclerView.
                                            if (((RecyclerView) ViewBindings.findChildViewById(view, R.id.rvPermissions)) != null) {
                                                missingId = R.id.tvContinue;
                                                if (((TextView) ViewBindings.findChildViewById(view, R.id.tvContinue)) != null) {
                                                    missingId = R.id.tvGoal;
                                                    if (((TextView) ViewBindings.findChildViewById(view, R.id.tvGoal)) != null) {
                                                        missingId = R.id.tvHeader;
                                                        if (((TextView) ViewBindings.findChildViewById(view, R.id.tvHeader)) != null) {
                                                            missingId = R.id.tvWarningLabel;
                                                            if (((TextView) ViewBindings.findChildViewById(view, R.id.tvWarningLabel)) != null) {
                                                                missingId = R.id.vgData;
                                                                if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.vgData)) != null) {
                                                                    missingId = R.id.vgLoader;
                                                                    if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.vgLoader)) != null) {
                                                                        // Reached only after all sixteen checks pass; the
                                                                        // new binding wraps just the root.
                                                                        return new ExternalAuthViewBinding(relativeLayout);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static ExternalAuthViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ExternalAuthViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating unattached hands the RelativeLayout root to bind. Attaching by hand requires a
        // non-null viewGroup when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.external_auth_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
