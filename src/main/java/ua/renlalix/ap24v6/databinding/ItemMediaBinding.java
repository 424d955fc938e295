/*
 * Binds the item_media layout and keeps four of its descendants alongside the LinearLayout root:
 * an image, a comment container, the comment text and a divider view. bind finds them in a fixed
 * order and throws on the first one that is missing. The inflate overloads inflate the layout and
 * pass it to bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class ItemMediaBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * Holds the view with R.id.llComment. Field names differ from the layout ids: mediaImage is
     * ivMedia, commentText is tvComment and dashDivider is viewDashDivider.
     */
    @NonNull
    public final LinearLayout comment;
    @NonNull
    public final TextView commentText;
    @NonNull
    public final ImageView mediaImage;
    /**
     * Typed as a plain View, so any view class carrying that id passes the lookup.
     */
    @NonNull
    public final View dashDivider;

    /**
     * Parameter order (root, image, comment layout, comment text, divider) differs from the field
     * declaration order. bind passes its arguments in this parameter order.
     */
    public ItemMediaBinding(@NonNull LinearLayout rootView,
                            @NonNull ImageView ivMedia,
                            @NonNull LinearLayout comment,
                            @NonNull TextView tvComment,
                            @NonNull View dashDivider) {
        this.rootView = rootView;
        this.mediaImage = ivMedia;
        this.comment = comment;
        this.commentText = tvComment;
        this.dashDivider = dashDivider;
    }

    @NonNull
    public static ItemMediaBinding bind(@NonNull View rootView) {
        int id = R.id.ivMedia;
        ImageView ivMedia = ViewBindings.findChildViewById(rootView, id);
        if (ivMedia != null) {
            id = R.id.llComment;
            LinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
            if (llCard != null) {
                id = R.id.tvComment;
                TextView tvComment = ViewBindings.findChildViewById(rootView, id);
                if (tvComment != null) {
                    // This is the last check. For example, if the image, comment layout and text
                    // are found but the divider is not, the exception names viewDashDivider.
                    id = R.id.viewDashDivider;
                    View viewDashDivider = ViewBindings.findChildViewById(rootView, id);
                    if (viewDashDivider != null) {
                        return new ItemMediaBinding((LinearLayout) rootView, ivMedia, llCard, tvComment, viewDashDivider);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
