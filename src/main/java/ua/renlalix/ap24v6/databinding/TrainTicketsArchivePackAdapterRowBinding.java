/*
 * Wraps the inflated card layout for one archived ticket pack and gives typed access to its
 * container, nested counter row and seven text views. Both inflate paths load the layout and pass
 * its root to bind. bind finds each child by id and throws as soon as a required one is absent.
 * The nested counter row is bound through its own binding class, so both layouts must keep the ids
 * these lookups expect. Once built, an instance only holds view references and does no work of its
 * own.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class TrainTicketsArchivePackAdapterRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout container;
    /**
     * Holds the root CardView; getRoot and getRootCard both return this same object.
     */
    @NonNull
    public final CardView rootCard;
    /**
     * bind passes the root view here as well, so cardView and rootCard refer to one view.
     */
    @NonNull
    public final CardView cardView;
    /**
     * Binding of the included counter layout, built from the view found under
     * trainTicketsPackCounter rather than from the root.
     */
    @NonNull
    public final TrainTicketsArchiveTicketPackCounterRowBinding ticketPackCounter;
    @NonNull
    public final TextView dateArrival;
    @NonNull
    public final TextView dateDeparture;
    @NonNull
    public final TextView passengerStationFrom;
    @NonNull
    public final TextView passengerStationTo;
    @NonNull
    public final TextView timeArrival;
    @NonNull
    public final TextView timeDeparture;
    @NonNull
    public final TextView tripDuration;

    public TrainTicketsArchivePackAdapterRowBinding(@NonNull CardView rootView, @NonNull CardView cardView, @NonNull LinearLayout container, @NonNull TrainTicketsArchiveTicketPackCounterRowBinding ticketPackCounter, @NonNull TextView dateArrival, @NonNull TextView dateDeparture, @NonNull TextView passengerStationFrom, @NonNull TextView passengerStationTo, @NonNull TextView timeArrival, @NonNull TextView timeDeparture, @NonNull TextView tripDuration) {
        this.rootCard = rootView;
        this.cardView = cardView;
        this.container = container;
        this.ticketPackCounter = ticketPackCounter;
        this.dateArrival = dateArrival;
        this.dateDeparture = dateDeparture;
        this.passengerStationFrom = passengerStationFrom;
        this.passengerStationTo = passengerStationTo;
        this.timeArrival = timeArrival;
        this.timeDeparture = timeDeparture;
        this.tripDuration = tripDuration;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Delegates to getRootCard, so the ViewBinding contract hands callers the card root.
        return this.getRootCard();
    }

    @NonNull
    public static TrainTicketsArchivePackAdapterRowBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a CardView fails with
        // ClassCastException before any missing-view check.
        CardView cardView = (CardView)rootView;
        // id always holds the required id looked up last, so the exception below names the first
        // view found missing; e.g. with llContainer and the counter present but tvDateArrival
        // absent, control reaches the throw with id equal to R.id.tvDateArrival.
        int id = R.id.llContainer;
        LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.llContainer);
        if (container != null) {
            id = R.id.trainTicketsPackCounter;
            View trainTicketsPackCounter = ViewBindings.findChildViewById(rootView, R.id.trainTicketsPackCounter);
            if (trainTicketsPackCounter != null) {
                // The included layout is bound at once, so a child missing inside it throws from
                // that class's bind, with its own id, before the remaining lookups here run.
                TrainTicketsArchiveTicketPackCounterRowBinding ticketPackCounter = TrainTicketsArchiveTicketPackCounterRowBinding.bind(trainTicketsPackCounter);
                id = R.id.tvDateArrival;
                TextView dateArrival = ViewBindings.findChildViewById(rootView, R.id.tvDateArrival);
                if (dateArrival != null) {
                    id = R.id.tvDateDeparture;
                    TextView dateDeparture = ViewBindings.findChildViewById(rootView, R.id.tvDateDeparture);
                    if (dateDeparture != null) {
                        id = R.id.tvPassengerStationFrom;
                        TextView passengerStationFrom = ViewBindings.findChildViewById(rootView, R.id.tvPassengerStationFrom);
                        if (passengerStationFrom != null) {
                            id = R.id.tvPassengerStationTo;
                            TextView passengerStationTo = ViewBindings.findChildViewById(rootView, R.id.tvPassengerStationTo);
                            if (passengerStationTo != null) {
                                id = R.id.tvTimeArrival;
                                TextView timeArrival = ViewBindings.findChildViewById(rootView, R.id.tvTimeArrival);
                                if (timeArrival != null) {
                                    id = R.id.tvTimeDeparture;
                                    TextView timeDeparture = ViewBindings.findChildViewById(rootView, R.id.tvTimeDeparture);
                                    if (timeDeparture != null) {
                                        id = R.id.tvTripDuration;
                                        TextView tripDuration = ViewBindings.findChildViewById(rootView, R.id.tvTripDuration);
                                        if (tripDuration != null) {
                                            // Reached only when all eight lookups return a view;
                                            // rootView goes in twice, as the root and as cardView.
                                            return new TrainTicketsArchivePackAdapterRowBinding((CardView)rootView, cardView, container, ticketPackCounter, dateArrival, dateDeparture, passengerStationFrom, passengerStationTo, timeArrival, timeDeparture, tripDuration);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored id into its full package, type and entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TrainTicketsArchivePackAdapterRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so the root is neither given a parent's layout params
        // nor attached.
        return TrainTicketsArchivePackAdapterRowBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static TrainTicketsArchivePackAdapterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout root itself, which is
        // what bind casts; a supplied parent still lets its layout params apply.
        View root = inflater.inflate(R.layout.train_tickets_archive_pack_adapter_row, parent, false);
        if (attachToParent) {
            // Attaches by hand after inflation; a true attachToParent requires a non-null parent.
            parent.addView(root);
        }
        return TrainTicketsArchivePackAdapterRowBinding.bind(root);
    }

    @NonNull
    public CardView getRootCard() {
        return this.rootCard;
    }
}
