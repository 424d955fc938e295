/*
 * Binds the face_pay_header_layout tree, a LinearLayout root with a settings row, a TabLayout, and
 * text and image children. bind requires six children to be present, checked in a fixed order, and
 * stores the settings row, the tabs and the description text. If any required child is missing it
 * throws NullPointerException naming it.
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
import com.google.android.material.tabs.TabLayout;

import ua.renlalix.ap24.R;

/**
 * View binding for the face_pay_header_layout layout.
 */
public final class FacePayHeaderLayoutBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    /**
     * Relative layout found under rlPhotoIdSettings.
     */
    public final RelativeLayout photoIdSettingsLayout;

    /**
     * Tab layout found under tabLayout.
     */
    public final TabLayout tabs;

    /**
     * Text found under tvPhotoIdSettingsDescription.
     */
    public final TextView photoIdSettingsDescriptionText;

    public FacePayHeaderLayoutBinding(LinearLayout rootLayout, RelativeLayout photoIdSettingsLayout,
                                       TabLayout tabs, TextView photoIdSettingsDescriptionText) {
        this.rootLayout = rootLayout;
        this.photoIdSettingsLayout = photoIdSettingsLayout;
        this.tabs = tabs;
        this.photoIdSettingsDescriptionText = photoIdSettingsDescriptionText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static FacePayHeaderLayoutBinding bind(View view) {
        // ivInfo must exist for binding to go on, like every child checked below; if it is
        // missing, id names it in the exception.
        int id = R.id.ivInfo;
        ImageView infoImage = ViewBindings.findChildViewById(view, R.id.ivInfo);
        if(infoImage != null) {
            id = R.id.ivPhotoIdSettingsRight;
            ImageView photoIdSettingsRightImage = ViewBindings.findChildViewById(view, R.id.ivPhotoIdSettingsRight);
            if(photoIdSettingsRightImage != null) {
                // The root is cast to LinearLayout once both images are found; a different root
                // type throws ClassCastException here.
                LinearLayout rootLayout = (LinearLayout) view;
                id = R.id.rlPhotoIdSettings;
                RelativeLayout photoIdSettingsLayout = ViewBindings.findChildViewById(view, R.id.rlPhotoIdSettings);
                if(photoIdSettingsLayout != null) {
                    id = R.id.tabLayout;
                    TabLayout tabs = ViewBindings.findChildViewById(view, R.id.tabLayout);
                    if(tabs != null) {
                        id = R.id.tvPhotoIdSettingsDescription;
                        TextView photoIdSettingsDescriptionText = ViewBindings.findChildViewById(view, R.id.tvPhotoIdSettingsDescription);
                        if(photoIdSettingsDescriptionText != null) {
                            // tvPhotoIdSettingsTitle is the last check, and the binding is built
                            // only when it is found.
                            id = R.id.tvPhotoIdSettingsTitle;
                            TextView photoIdSettingsTitleText = ViewBindings.findChildViewById(view, R.id.tvPhotoIdSettingsTitle);
                            if(photoIdSettingsTitleText != null) {
                                return new FacePayHeaderLayoutBinding(rootLayout, photoIdSettingsLayout, tabs, photoIdSettingsDescriptionText);
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException(("Missing required view with ID: " + view.getResources().getResourceName(id)));
    }

    public static FacePayHeaderLayoutBinding inflate(LayoutInflater inflater) {
        return FacePayHeaderLayoutBinding.inflate(inflater, null, false);
    }

    /**
     * Uses parent for LayoutParams only; attaching happens here when asked, which needs a non-null
     * parent.
     */
    public static FacePayHeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.face_pay_header_layout, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }

        return FacePayHeaderLayoutBinding.bind(root);
    }
}
