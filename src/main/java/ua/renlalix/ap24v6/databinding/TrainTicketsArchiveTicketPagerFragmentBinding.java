/*
 * Binds the layout that hosts the archived ticket pages in a single ViewPager inside a
 * ConstraintLayout root. inflate loads the layout unattached and passes the root to bind. bind
 * requires the pager child and throws, naming it, when it is absent.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class TrainTicketsArchiveTicketPagerFragmentBinding implements ViewBinding {
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final ConstraintLayout rootLayout;

    public TrainTicketsArchiveTicketPagerFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager pager) {
        this.rootLayout = rootView;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the ConstraintLayout root through getRootLayout.
        return this.getRootLayout();
    }

    @NonNull
    public static TrainTicketsArchiveTicketPagerFragmentBinding bind(@NonNull View rootView) {
        // With a single required view, id never changes; it lets the throw report R.id.pager by
        // its resource name.
        int id = R.id.pager;
        ViewPager pager = ViewBindings.findChildViewById(rootView, R.id.pager);
        if (pager != null) {
            // The root is cast to ConstraintLayout only after the pager is found, so a layout with
            // another root type fails here with ClassCastException.
            return new TrainTicketsArchiveTicketPagerFragmentBinding((ConstraintLayout)rootView, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TrainTicketsArchiveTicketPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return TrainTicketsArchiveTicketPagerFragmentBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static TrainTicketsArchiveTicketPagerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the layout root is returned; attaching, when
        // requested, needs a non-null parent.
        View root = inflater.inflate(R.layout.train_tickets_archive_ticket_pager_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return TrainTicketsArchiveTicketPagerFragmentBinding.bind(root);
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
