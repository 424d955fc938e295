/*
 * Wraps the progress_dialog_fragment_core layout, whose RelativeLayout root must contain seven
 * children: back and progress images, a linear root, a Lottie animation, a container and a message
 * text. inflate builds the view tree and bind validates it. A binding therefore comes out of
 * inflate only for a tree where every required id was found, and it keeps only the root.
 */
package ua.renlalix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

import dynamic.components.R;

public final class ProgressDialogFragmentCoreBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public ProgressDialogFragmentCoreBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    public static ProgressDialogFragmentCoreBinding bind(View view) {
        // The checks run in a fixed order and i is reassigned before each one, so the message
        // names the first failing id. Ids come from both dynamic.components.R and
        // ua.renlalix.ap24.R, so both must define them.
        int i = R.id.ivBack;
        if(((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivBack)) != null) {
            i = R.id.ivProgress;
            if(((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivProgress)) != null) {
                i = R.id.ivProgressBase;
                if(((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivProgressBase)) != null) {
                    i = R.id.llRoot;
                    if(((LinearLayout) ViewBindings.findChildViewById(view, R.id.llRoot)) != null) {
                        i = R.id.lottiePb;
                        if(((LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottiePb)) != null) {
                            i = ua.renlalix.ap24.R.id.rlContainer;
                            if(((RelativeLayout) ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.rlContainer)) != null) {
                                // The cast to RelativeLayout runs only after the first six ids are
                                // found. A root of another type fails here with ClassCastException
                                // rather than with the missing-view message.
                                RelativeLayout relativeLayout = (RelativeLayout) view;
                                i = R.id.tvMessage;
                                if(((TextView) ViewBindings.findChildViewById(view, R.id.tvMessage)) != null) {
                                    return new ProgressDialogFragmentCoreBinding(relativeLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last assigned id into a package:type/entry name. With ivBack
        // and ivProgress present but ivProgressBase missing, the message ends in
        // id/ivProgressBase.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ProgressDialogFragmentCoreBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ProgressDialogFragmentCoreBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent, when given, is used only for layout params during inflation. attachToParent
        // then adds the view explicitly, which needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.progress_dialog_fragment_core, viewGroup, false);
        if(attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
