/*
 * Binds in_app_review_admin_fragment: a LinearLayout root with two MaterialButtons, an EditText
 * for scores and a TextView for a count, each kept as a field. bind checks six ids in order and
 * throws, naming the first one missing. Two of those ids are LinearLayout containers that must
 * exist but are not stored. The inflate overloads inflate the layout and route it through bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ua.renlalix.ap24.R;

public final class InAppReviewAdminFragmentBinding implements ViewBinding {
    @NonNull
    public final TextView countText;
    @NonNull
    public final EditText scoresInput;
    @NonNull
    public final MaterialButton setCountButton;
    @NonNull
    public final MaterialButton setCrashButton;
    @NonNull
    public final LinearLayout rootView;

    /**
     * Both buttons share the MaterialButton type, so swapping setCountButton and setCrashButton at
     * a call site compiles but binds the wrong one. bind passes them as bSetCount, then bSetCrash.
     */
    public InAppReviewAdminFragmentBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton setCountButton, @NonNull MaterialButton setCrashButton, @NonNull EditText scoresInput, @NonNull TextView countText) {
        this.rootView = rootView;
        this.setCountButton = setCountButton;
        this.setCrashButton = setCrashButton;
        this.scoresInput = scoresInput;
        this.countText = countText;
    }

    @NonNull
    public static InAppReviewAdminFragmentBinding bind(@NonNull View view) {
        // The chain runs bSetCount, bSetCrash, etInputScores, llCountOfScores, llSetCount,
        // tvCount. For example, if llSetCount is missing, id holds R.id.llSetCount when the throw
        // is reached, and the message names it.
        int id = R.id.bSetCount;
        MaterialButton setCountButton = ViewBindings.findChildViewById(view, id);
        if (setCountButton != null) {
            id = R.id.bSetCrash;
            MaterialButton setCrashButton = ViewBindings.findChildViewById(view, id);
            if (setCrashButton != null) {
                id = R.id.etInputScores;
                EditText scoresInput = ViewBindings.findChildViewById(view, id);
                if (scoresInput != null) {
                    id = R.id.llCountOfScores;
                    // Both containers are checked only for presence, and their references are
                    // dropped.
                    if (((LinearLayout) ViewBindings.findChildViewById(view, id)) != null) {
                        id = R.id.llSetCount;
                        if (((LinearLayout) ViewBindings.findChildViewById(view, id)) != null) {
                            id = R.id.tvCount;
                            TextView countText = ViewBindings.findChildViewById(view, id);
                            if (countText != null) {
                                return new InAppReviewAdminFragmentBinding((LinearLayout) view, setCountButton, setCrashButton, scoresInput, countText);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static InAppReviewAdminFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InAppReviewAdminFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.in_app_review_admin_fragment, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
