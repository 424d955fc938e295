/*
 * Binds the invite_in_privat layout: it inflates a view tree or accepts an existing one, checks
 * that the button child and the image child are present under a LinearLayout root, and wraps that
 * root so getRoot can return it. Both inflate overloads end in bind, so the two ways of creating
 * the binding apply the same presence checks.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class InviteInPrivatBinding implements ViewBinding {
    
    public final LinearLayout rootView;
    
    public InviteInPrivatBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }
    
    @NonNull
    public static InviteInPrivatBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, on failure, it names the first missing
        // child. For example, if btnNext is found but imgCardman is not, the message names
        // imgCardman.
        int id = R.id.btnNext;
        ButtonComponentViewImpl btnNext = ViewBindings.findChildViewById(rootView, id);
        if (btnNext != null) {
            id = R.id.imgCardman;
            ImageView imgCardman = ViewBindings.findChildViewById(rootView, id);
            if (imgCardman != null) {
                // The two children are only checked for presence and are not kept. The root must
                // itself be a LinearLayout, or this cast throws ClassCastException.
                return new InviteInPrivatBinding((LinearLayout) rootView);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @NonNull
    public static InviteInPrivatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static InviteInPrivatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.invite_in_privat, parent, false);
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
