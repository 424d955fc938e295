/*
 * Binds the templates_header_fragment layout, whose RelativeLayout root contains two skeleton
 * placeholders exposed as nested bindings and a RecyclerView, rvHeaderTemplates, exposed as
 * headerTemplatesList. bind checks four IDs in order, turns the two skeleton children into their
 * own binding objects, and builds the result only when all four exist. inflate creates the tree
 * and hands it to bind.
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

public final class TemplatesHeaderFragmentBinding implements ViewBinding {
    /**
     * Nested binding made by EmptyTemplatesSkeletonBinding.bind from the child with ID
     * emptyTemplatesSkeleton.
     */
    public final EmptyTemplatesSkeletonBinding emptyTemplatesSkeleton;
    public final RecyclerView headerTemplatesList;
    public final RelativeLayout rootView;
    /**
     * Nested binding whose own bind requires an svContent child inside the templatesHeaderSkeleton
     * view.
     */
    public final TemplatesHeaderSkeletonBinding templatesHeaderSkeleton;

    public TemplatesHeaderFragmentBinding(RelativeLayout rootView2, EmptyTemplatesSkeletonBinding emptyTemplatesSkeleton2, RecyclerView headerTemplatesList2, TemplatesHeaderSkeletonBinding templatesHeaderSkeleton2) {
        this.rootView = rootView2;
        this.emptyTemplatesSkeleton = emptyTemplatesSkeleton2;
        this.headerTemplatesList = headerTemplatesList2;
        this.templatesHeaderSkeleton = templatesHeaderSkeleton2;
    }

    public static TemplatesHeaderFragmentBinding bind(View rootView2) {
        // i follows the lookup order emptyTemplatesSkeleton, rlContainer, rvHeaderTemplates,
        // templatesHeaderSkeleton, so the message names the first ID not found.
        int i = R.id.emptyTemplatesSkeleton;
        View emptyTemplatesSkeletonView = ViewBindings.findChildViewById(rootView2, R.id.emptyTemplatesSkeleton);
        if (emptyTemplatesSkeletonView != null) {
            EmptyTemplatesSkeletonBinding bind = EmptyTemplatesSkeletonBinding.bind(emptyTemplatesSkeletonView);
            i = R.id.rlContainer;
            // rlContainer must exist below the root but is not stored.
            if (((RelativeLayout) ViewBindings.findChildViewById(rootView2, R.id.rlContainer)) != null) {
                i = R.id.rvHeaderTemplates;
                RecyclerView headerTemplatesList2 = ViewBindings.findChildViewById(rootView2, R.id.rvHeaderTemplates);
                if (headerTemplatesList2 != null) {
                    i = R.id.templatesHeaderSkeleton;
                    View templatesHeaderSkeletonView = ViewBindings.findChildViewById(rootView2, R.id.templatesHeaderSkeleton);
                    if (templatesHeaderSkeletonView != null) {
                        // TemplatesHeaderSkeletonBinding.bind runs last and can throw its own
                        // missing-view exception for svContent, or ClassCastException if that
                        // child is not a RelativeLayout.
                        return new TemplatesHeaderFragmentBinding((RelativeLayout) rootView2, bind, headerTemplatesList2, TemplatesHeaderSkeletonBinding.bind(templatesHeaderSkeletonView));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    public static TemplatesHeaderFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TemplatesHeaderFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.templates_header_fragment, parent, false);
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
