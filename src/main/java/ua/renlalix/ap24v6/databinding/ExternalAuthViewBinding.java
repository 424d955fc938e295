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

import com.google.android.gms.internal.mlkit_common.c6;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.views.BottomButtonView;

/**
 * Binding for external_auth_view. Only the root is kept. Every child id below is checked for
 * presence and then dropped, so callers have to look children up themselves.
 */
public final class ExternalAuthViewBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public ExternalAuthViewBinding(RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }

    /**
     * Fifteen ids are checked in order, and the exception names the first one missing. A new
     * required id needs another nested check that sets missingId before its lookup.
     */
    public static ExternalAuthViewBinding bind(View view) {
        int missingId = R.id.btConfirm;
        if (((BottomButtonView) c6.a(R.id.btConfirm, view)) != null) {
            missingId = R.id.gvData;
            if (((ConstraintLayout) c6.a(R.id.gvData, view)) != null) {
                missingId = R.id.ivClientLogo;
                if (((ImageView) c6.a(R.id.ivClientLogo, view)) != null) {
                    missingId = R.id.ivClose;
                    if (((ImageView) c6.a(R.id.ivClose, view)) != null) {
                        // ivLogo and rlLogo come from dynamic.components.R rather than the app R.
                        missingId = dynamic.components.R.id.ivLogo;
                        if (((ImageView) c6.a(dynamic.components.R.id.ivLogo, view)) != null) {
                            missingId = R.id.ivWarningIcon;
                            if (((ImageView) c6.a(R.id.ivWarningIcon, view)) != null) {
                                missingId = R.id.llWarning;
                                if (((LinearLayout) c6.a(R.id.llWarning, view)) != null) {
                                    missingId = R.id.rlHeader;
                                    if (((LinearLayout) c6.a(R.id.rlHeader, view)) != null) {
                                        missingId = dynamic.components.R.id.rlLogo;
                                        if (((LinearLayout) c6.a(dynamic.components.R.id.rlLogo, view)) != null) {
                                            // The root cast sits in the middle of the chain. If
                                            // the first nine ids exist but the root is not a
                                            // RelativeLayout, this throws ClassCastException
                                            // instead of the missing-id message.
                                            RelativeLayout relativeLayout = (RelativeLayout) view;
                                            missingId = R.id.rvPermissions;
                                            if (((RecyclerView) c6.a(R.id.rvPermissions, view)) != null) {
                                                missingId = R.id.tvContinue;
                                                if (((TextView) c6.a(R.id.tvContinue, view)) != null) {
                                                    missingId = R.id.tvGoal;
                                                    if (((TextView) c6.a(R.id.tvGoal, view)) != null) {
                                                        missingId = R.id.tvHeader;
                                                        if (((TextView) c6.a(R.id.tvHeader, view)) != null) {
                                                            missingId = R.id.tvWarningLabel;
                                                            if (((TextView) c6.a(R.id.tvWarningLabel, view)) != null) {
                                                                missingId = R.id.vgData;
                                                                if (((LinearLayout) c6.a(R.id.vgData, view)) != null) {
                                                                    missingId = R.id.vgLoader;
                                                                    if (((LinearLayout) c6.a(R.id.vgLoader, view)) != null) {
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

    /**
     * The view is attached before bind runs. viewGroup must be non-null when attachToParent is
     * true.
     */
    public static ExternalAuthViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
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
