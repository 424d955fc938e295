/*
 * Binds the face_pay_company_item view tree: inflate builds it from the layout, and bind finds six
 * children by id and keeps them in final fields next to the FrameLayout root. bind checks the
 * children in a fixed order and throws NullPointerException naming the first id it cannot find; a
 * root that is not a FrameLayout fails the cast when the binding is built.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ua.renlalix.ap24.R;

/**
 * View binding for the face_pay_company_item layout.
 */
public final class FacePayCompanyItemBinding implements ViewBinding {
    public final FrameLayout rootLayout;

    /**
     * Floating action button found under fbLogo.
     */
    public final FloatingActionButton logoButton;

    public final ImageView arrowRightImage;

    /**
     * Layout found under llClickable.
     */
    public final LinearLayout clickableLayout;

    public final TextView descriptionText;

    public final TextView nameText;

    /**
     * Found under vDivider and kept as a plain View, so a view of any type can carry that id.
     */
    public final View dividerView;

    public FacePayCompanyItemBinding(FrameLayout rootLayout, FloatingActionButton logoButton,
                                      ImageView arrowRightImage, LinearLayout clickableLayout,
                                      TextView descriptionText, TextView nameText, View dividerView) {
        this.rootLayout = rootLayout;
        this.logoButton = logoButton;
        this.arrowRightImage = arrowRightImage;
        this.clickableLayout = clickableLayout;
        this.descriptionText = descriptionText;
        this.nameText = nameText;
        this.dividerView = dividerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    public static FacePayCompanyItemBinding bind(View view) {
        // id follows the lookup in progress, so the final throw names the child that was missing,
        // for example vDivider when the other five are present.
        int id = R.id.fbLogo;
        FloatingActionButton logoButton = ViewBindings.findChildViewById(view, R.id.fbLogo);
        if(logoButton != null) {
            id = R.id.ivArrowRight;
            ImageView arrowRightImage = ViewBindings.findChildViewById(view, R.id.ivArrowRight);
            if(arrowRightImage != null) {
                id = R.id.llClickable;
                LinearLayout clickableLayout = ViewBindings.findChildViewById(view, R.id.llClickable);
                if(clickableLayout != null) {
                    id = R.id.tvDescription;
                    TextView descriptionText = ViewBindings.findChildViewById(view, R.id.tvDescription);
                    if(descriptionText != null) {
                        id = R.id.tvName;
                        TextView nameText = ViewBindings.findChildViewById(view, R.id.tvName);
                        if(nameText != null) {
                            id = R.id.vDivider;
                            View dividerView = ViewBindings.findChildViewById(view, R.id.vDivider);
                            if(dividerView != null) {
                                // The root is cast only here, after every child was found, so a
                                // wrong root type shows up as ClassCastException only when all
                                // children exist.
                                return new FacePayCompanyItemBinding(((FrameLayout)view), logoButton, arrowRightImage, clickableLayout, descriptionText, nameText, dividerView);
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException(("Missing required view with ID: " + view.getResources().getResourceName(id)));
    }

    public static FacePayCompanyItemBinding inflate(LayoutInflater inflater) {
        return FacePayCompanyItemBinding.inflate(inflater, null, false);
    }

    /**
     * The root is inflated against parent but not attached; attachToParent true adds it by hand
     * and needs a non-null parent.
     */
    public static FacePayCompanyItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.face_pay_company_item, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }

        return FacePayCompanyItemBinding.bind(root);
    }
}
