/*
 * Binds the autocomplete_component_dialog layout: toolbar and search view, results list, progress
 * bar, an info block with placeholder image and two texts, and an error block with a message and a
 * repeat button. inflate builds the tree and passes it to bind. bind requires all eleven looked-up
 * children and uses the root itself as ll.
 */
package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.R;
import dynamic.components.elements.autoComplete.AutoCompleteSearchViewDynamic;
import dynamic.components.elements.button.ButtonComponentViewImpl;

/**
 * A view binding for a layout or menu resource file.
 * <p>
 * This avoids the need to {@code findViewById} multiple times.
 *
 * {@hide}
 */
public final class AutocompleteComponentDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * bRepeat and searchView use custom view classes from dynamic.components.elements. The layout
     * must declare them with those classes, because each lookup result is assigned to that type
     * and another class throws ClassCastException instead of the missing-id error.
     */
    @NonNull
    public final ButtonComponentViewImpl bRepeat;

    @NonNull
    public final ImageView ivPlaceholder;

    @NonNull
    public final LinearLayout layoutInfo;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final LinearLayout llError;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AutoCompleteSearchViewDynamic searchView;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvInfoSubtitle;

    @NonNull
    public final TextView tvInfoTitle;

    /**
     * Private and called only from bind after every lookup succeeded, so all fields are non-null.
     */
    private AutocompleteComponentDialogBinding(@NonNull LinearLayout rootView,
            @NonNull ButtonComponentViewImpl bRepeat, @NonNull ImageView ivPlaceholder,
            @NonNull LinearLayout layoutInfo, @NonNull LinearLayout ll,
            @NonNull LinearLayout llError, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView, @NonNull AutoCompleteSearchViewDynamic searchView,
            @NonNull Toolbar toolBar, @NonNull TextView tvError, @NonNull TextView tvInfoSubtitle,
            @NonNull TextView tvInfoTitle) {
        this.rootView = rootView;
        this.bRepeat = bRepeat;
        this.ivPlaceholder = ivPlaceholder;
        this.layoutInfo = layoutInfo;
        this.ll = ll;
        this.llError = llError;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.toolBar = toolBar;
        this.tvError = tvError;
        this.tvInfoSubtitle = tvInfoSubtitle;
        this.tvInfoTitle = tvInfoTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AutocompleteComponentDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AutocompleteComponentDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching so the root takes the parent's layout params;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.autocomplete_component_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AutocompleteComponentDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first miss, leaving id on that resource for
        // the report after the block. Example: with bRepeat, ivPlaceholder and layoutInfo present
        // but llError absent, the error names llError and progressBar onward are not checked.
        missingId: {
            id = R.id.bRepeat;
            ButtonComponentViewImpl bRepeat = ViewBindings.findChildViewById(rootView, id);
            if (bRepeat == null) {
                break missingId;
            }

            id = R.id.ivPlaceholder;
            ImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (ivPlaceholder == null) {
                break missingId;
            }

            id = R.id.layoutInfo;
            LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutInfo == null) {
                break missingId;
            }

            // ll is the root cast to LinearLayout, not a lookup, so it is the same object getRoot
            // returns.
            LinearLayout ll = (LinearLayout) rootView;

            id = R.id.llError;
            LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
            if (llError == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.searchView;
            AutoCompleteSearchViewDynamic searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.toolBar;
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tvError;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tvInfoSubtitle;
            TextView tvInfoSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoSubtitle == null) {
                break missingId;
            }

            id = R.id.tvInfoTitle;
            TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoTitle == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as ll, following the constructor's
            // parameter order.
            return new AutocompleteComponentDialogBinding((LinearLayout) rootView, bRepeat,
                    ivPlaceholder, layoutInfo, ll, llError, progressBar, recyclerView, searchView,
                    toolBar, tvError, tvInfoSubtitle, tvInfoTitle);
        }
        // Resolves the absent id to its resource name so the NullPointerException says which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
