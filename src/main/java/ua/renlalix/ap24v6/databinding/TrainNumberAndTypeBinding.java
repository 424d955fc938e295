/*
 * Binds the train number and type layout to typed fields: bind looks up eight child views by id,
 * stops at the first one that is absent, and otherwise hands all of them with the root
 * LinearLayout to the constructor. The inflate overloads create the view tree from the layout
 * resource and finish through bind, so a binding obtained either way has passed the same checks.
 * The fields are final and set once, so callers reach the QR button, cost loader, places and cost
 * texts and stations view directly without repeated lookups.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.elyeproj.loaderviewlibrary.LoaderSimpleView;
import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.train.search.TrainStationsView;

public final class TrainNumberAndTypeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageButton ibQr;

    @NonNull
    public final LoaderSimpleView loaderCost;

    @NonNull
    public final LinearLayout layoutPlacesAndCost;

    @NonNull
    public final TextView tvMinCost;

    @NonNull
    public final TextView tvPlacesCount;

    @NonNull
    public final TextView tvTrainNumber;

    @NonNull
    public final TextView tvTrainType;

    @NonNull
    public final TrainStationsView trainStationsView;

    /**
     * Arguments map to fields by position, and four of them are TextViews, so swapping two of
     * those in a call still compiles but fills the wrong fields; bind passes them in the order
     * tvMinCost, tvPlacesCount, tvTrainNumber, tvTrainType.
     */
    public TrainNumberAndTypeBinding(@NonNull LinearLayout linearLayout, @NonNull AppCompatImageButton appCompatImageButton, @NonNull LinearLayout linearLayout2, @NonNull LoaderSimpleView loaderSimpleView, @NonNull TrainStationsView trainStationsView2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = linearLayout;
        this.ibQr = appCompatImageButton;
        this.layoutPlacesAndCost = linearLayout2;
        this.loaderCost = loaderSimpleView;
        this.trainStationsView = trainStationsView2;
        this.tvMinCost = textView;
        this.tvPlacesCount = textView2;
        this.tvTrainNumber = textView3;
        this.tvTrainType = textView4;
    }

    @NonNull
    public static TrainNumberAndTypeBinding bind(@NonNull View view) {
        // i2 holds the id being looked up, so the exception after the nested checks names the
        // first missing view, such as R.id.loaderCost when the button and places layout were found
        // but the loader was not.
        int i2 = R.id.ibQr;
        AppCompatImageButton appCompatImageButton = ViewBindings.findChildViewById(view, R.id.ibQr);
        if (appCompatImageButton != null) {
            i2 = R.id.layoutPlacesAndCost;
            LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.layoutPlacesAndCost);
            if (linearLayout != null) {
                i2 = R.id.loaderCost;
                LoaderSimpleView loaderSimpleView = ViewBindings.findChildViewById(view, R.id.loaderCost);
                if (loaderSimpleView != null) {
                    i2 = R.id.trainStationsView;
                    TrainStationsView trainStationsView2 = ViewBindings.findChildViewById(view, R.id.trainStationsView);
                    if (trainStationsView2 != null) {
                        i2 = R.id.tvMinCost;
                        TextView textView = ViewBindings.findChildViewById(view, R.id.tvMinCost);
                        if (textView != null) {
                            i2 = R.id.tvPlacesCount;
                            TextView textView2 = ViewBindings.findChildViewById(view, R.id.tvPlacesCount);
                            if (textView2 != null) {
                                i2 = R.id.tvTrainNumber;
                                TextView textView3 = ViewBindings.findChildViewById(view, R.id.tvTrainNumber);
                                if (textView3 != null) {
                                    i2 = R.id.tvTrainType;
                                    TextView textView4 = ViewBindings.findChildViewById(view, R.id.tvTrainType);
                                    if (textView4 != null) {
                                        // Reached only when all eight lookups succeeded; the root
                                        // is cast rather than looked up, so a layout whose top
                                        // element is not a LinearLayout fails here with a
                                        // ClassCastException.
                                        return new TrainNumberAndTypeBinding((LinearLayout) view, appCompatImageButton, linearLayout, loaderSimpleView, trainStationsView2, textView, textView2, textView3, textView4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    @NonNull
    public static TrainNumberAndTypeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TrainNumberAndTypeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed only so the inflater can build layout params for it; attaching is
        // left false and done by hand below, which keeps the returned view the inflated root
        // rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.train_number_and_type, viewGroup, false);
        // When z is true the parent must be non-null, since addView is called on it directly.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
