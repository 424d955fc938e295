package androidx.databinding;

import android.view.View;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.databinding.MallsFragmentBindingImpl;
import ua.renlalix.ap24v6.databinding.MallsMapFragmentBindingImpl;
import ua.renlalix.ap24v6.databinding.OfferFragmentBindingImpl;
import ua.renlalix.ap24v6.databinding.ShakeToOfferListOffersBindingImpl;
import ua.renlalix.ap24v6.databinding.ShakeToOfferOfferLayoutBindingImpl;

/**
 * The app's data binding mapper, which DataBindingUtil loads by this name: the binding of each data-bound layout (the
 * shake-to-offer screens), its layout by the root's tag ("layout/<name>_0"), and the names of the binding variables
 * (BR ids, in name order).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final String[] BR_NAMES = {"_all", "mallsView", "offer", "offerView", "screenState", "view", "viewModel"};

    private static final int[] LAYOUTS = {R.layout.malls_fragment, R.layout.malls_map_fragment, R.layout.offer_fragment,
            R.layout.shake_to_offer_list_offers, R.layout.shake_to_offer_offer_layout};

    private static final String[] LAYOUT_NAMES = {"malls_fragment", "malls_map_fragment", "offer_fragment",
            "shake_to_offer_list_offers", "shake_to_offer_offer_layout"};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.malls_fragment) return new MallsFragmentBindingImpl(component, view);
        if (layoutId == R.layout.malls_map_fragment) return new MallsMapFragmentBindingImpl(component, view);
        if (layoutId == R.layout.offer_fragment) return new OfferFragmentBindingImpl(component, view);
        if (layoutId == R.layout.shake_to_offer_list_offers) return new ShakeToOfferListOffersBindingImpl(component, view);
        if (layoutId == R.layout.shake_to_offer_offer_layout) return new ShakeToOfferOfferLayoutBindingImpl(component, view);
        return null;
    }

    /** None of these layouts has a merge root, whose children would be bound together. */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (int k = 0; k < LAYOUT_NAMES.length; k++) {
            if (("layout/" + LAYOUT_NAMES[k] + "_0").equals(tag)) return LAYOUTS[k];
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
    }
}
