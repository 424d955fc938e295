/*
 * Wraps an inflated invite layout and exposes its root, two button components and one text view as
 * final fields. Callers either inflate the layout through one of the inflate overloads or pass an
 * existing view to bind. Both paths end in bind, which checks that every required child exists
 * before it constructs the binding. A missing child aborts with a NullPointerException naming the
 * resource, so a partly built binding is never returned.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class ServicesInviteToPbFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ButtonComponentViewImpl backButton;

    @NonNull
    public final ButtonComponentViewImpl clientIndentButton;

    @NonNull
    public final TextView infoText;

    /**
     * Fields are only assigned here; bind is the path that guarantees they are non-null and come
     * from one layout.
     */
    public ServicesInviteToPbFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull ButtonComponentViewImpl backButton,
            @NonNull ButtonComponentViewImpl clientIndentButton, @NonNull TextView infoText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.clientIndentButton = clientIndentButton;
        this.infoText = infoText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ServicesInviteToPbFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServicesInviteToPbFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false here, so the parent only supplies layout params and
        // attaching is left to the addView below; when attachToParent is true, parent must be
        // non-null or addView fails.
        View root = inflater.inflate(R.layout.services_invite_to_pb_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServicesInviteToPbFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break out of this labelled block leaves
        // id pointing at the first view, in check order, that was not found.
        missingId: {
            id = R.id.btnBack;
            ButtonComponentViewImpl backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.btnClientIndent;
            ButtonComponentViewImpl clientIndentButton = ViewBindings.findChildViewById(rootView, id);
            if (clientIndentButton == null) {
                break missingId;
            }

            // The placeholder animation, main layout, scroll view and tvInfo are checked for
            // presence only; they get no field in the binding.
            id = R.id.lPlaceHolder;
            LottieAnimationView lPlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (lPlaceHolder == null) {
                break missingId;
            }

            id = R.id.rlMain;
            RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
            if (rlMain == null) {
                break missingId;
            }

            id = R.id.sv;
            ScrollView sv = ViewBindings.findChildViewById(rootView, id);
            if (sv == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tvInfo2;
            // The infoText field is filled from tvInfo2, not from tvInfo.
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root view is not a LinearLayout.
            return new ServicesInviteToPbFragmentBinding((LinearLayout) rootView, backButton,
                    clientIndentButton, infoText);
        }
        // Reached only via break; getResourceName turns the numeric id into a readable name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
