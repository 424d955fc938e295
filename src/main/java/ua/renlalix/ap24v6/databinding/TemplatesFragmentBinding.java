/*
 * Binds the templates_fragment layout: a RelativeLayout root with a nested NoResultFoundBinding
 * built from the noResultFound child, and a RecyclerView with ID rvTemplates exposed as
 * templatesList. bind resolves the nested binding first and then the list; inflate delegates to
 * bind after creating the tree.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class TemplatesFragmentBinding implements ViewBinding {
    public final NoResultFoundBinding noResultFound;
    public final RelativeLayout rootView;
    /**
     * Exposed under a different name from its layout ID, rvTemplates.
     */
    public final RecyclerView templatesList;

    public TemplatesFragmentBinding(RelativeLayout rootView2, NoResultFoundBinding noResultFound2, RecyclerView templatesList2) {
        this.rootView = rootView2;
        this.noResultFound = noResultFound2;
        this.templatesList = templatesList2;
    }

    public static TemplatesFragmentBinding bind(View rootView2) {
        int i = R.id.noResultFound;
        View noResultFoundView = ViewBindings.findChildViewById(rootView2, R.id.noResultFound);
        if (noResultFoundView != null) {
            // The nested binding is created before the list lookup, so any exception its own bind
            // raises surfaces ahead of a missing rvTemplates.
            NoResultFoundBinding bind = NoResultFoundBinding.bind(noResultFoundView);
            RecyclerView templatesList2 = ViewBindings.findChildViewById(rootView2, R.id.rvTemplates);
            if (templatesList2 != null) {
                return new TemplatesFragmentBinding((RelativeLayout) rootView2, bind, templatesList2);
            }
            // i switches to rvTemplates only after the list lookup fails, so the message names
            // rvTemplates in that case and noResultFound when the first lookup fails.
            i = R.id.rvTemplates;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    public static TemplatesFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TemplatesFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.templates_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
