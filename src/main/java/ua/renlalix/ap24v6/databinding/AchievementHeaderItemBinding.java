/*
 * Binds the achievement header item layout. inflate creates the tree detached and passes its root
 * to bind. bind requires eleven children by id in a fixed order and keeps eight of them in final
 * fields, along with the LinearLayout root. A missing child raises a NullPointerException naming
 * the first absent id.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class AchievementHeaderItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * Bound from the id bGetGift, whose name differs from the field's.
     */
    public final ButtonComponentViewImpl btnGetGift;

    public final ImageView ivHero;

    public final RelativeLayout rlBottomBackground;

    public final RelativeLayout rlImageContainer;

    public final RelativeLayout rlMainImageContainer;

    public final RelativeLayout rlPlaceholder;

    public final TextView tvFinish;

    public final TextView tvProgress;

    public AchievementHeaderItemBinding(LinearLayout rootView,
            ButtonComponentViewImpl btnGetGift, ImageView ivHero,
            RelativeLayout rlBottomBackground, RelativeLayout rlImageContainer,
            RelativeLayout rlMainImageContainer, RelativeLayout rlPlaceholder,
            TextView tvFinish, TextView tvProgress) {
        this.rootView = rootView;
        this.btnGetGift = btnGetGift;
        this.ivHero = ivHero;
        this.rlBottomBackground = rlBottomBackground;
        this.rlImageContainer = rlImageContainer;
        this.rlMainImageContainer = rlMainImageContainer;
        this.rlPlaceholder = rlPlaceholder;
        this.tvFinish = tvFinish;
        this.tvProgress = tvProgress;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AchievementHeaderItemBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the result is unattached and carries no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    public static AchievementHeaderItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, because true would make inflate return the parent
        // rather than this layout's root. Attaching is done by addView, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.achievement_header_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AchievementHeaderItemBinding bind(View rootView) {
        int id;
        // id is set before every lookup, so on a miss it still holds the failing id when control
        // leaves the block.
        missingId: {
            id = R.id.bGetGift;
            ButtonComponentViewImpl btnGetGift = ViewBindings.findChildViewById(rootView, id);
            if (btnGetGift == null) {
                break missingId;
            }
            id = R.id.ivHero;
            ImageView ivHero = ViewBindings.findChildViewById(rootView, id);
            if (ivHero == null) {
                break missingId;
            }
            // ivPlaceholder, llTitleContainer and tvTitle are checked for presence only; the
            // binding keeps no reference to them.
            id = R.id.ivPlaceholder;
            ImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (ivPlaceholder == null) {
                break missingId;
            }
            id = R.id.llTitleContainer;
            LinearLayout llTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (llTitleContainer == null) {
                break missingId;
            }
            id = R.id.rlBottomBackground;
            RelativeLayout rlBottomBackground = ViewBindings.findChildViewById(rootView, id);
            if (rlBottomBackground == null) {
                break missingId;
            }
            id = R.id.rlImageContainer;
            RelativeLayout rlImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlImageContainer == null) {
                break missingId;
            }
            id = R.id.rlMainImageContainer;
            RelativeLayout rlMainImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlMainImageContainer == null) {
                break missingId;
            }
            id = R.id.rlPlaceholder;
            RelativeLayout rlPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (rlPlaceholder == null) {
                break missingId;
            }
            id = R.id.tvFinish;
            TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
            if (tvFinish == null) {
                break missingId;
            }
            id = R.id.tvProgress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }
            // tvTitle is the last required id, so a layout that lacks only this view still fails
            // binding.
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after all eleven lookups succeed, so a wrong root
            // type surfaces as ClassCastException rather than as a missing-id error.
            return new AchievementHeaderItemBinding((LinearLayout) rootView, btnGetGift, ivHero,
                    rlBottomBackground, rlImageContainer, rlMainImageContainer, rlPlaceholder,
                    tvFinish, tvProgress);
        }
        // getResourceName converts the id left by the failed lookup into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
