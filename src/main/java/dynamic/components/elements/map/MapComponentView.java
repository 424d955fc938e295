/*
 * Form element that shows either an embedded preview map or a plain address field, chosen by the
 * view state's mode. Tapping the field or the next button opens FullscreenMapFragment when Play
 * services are available; otherwise it shows a toast. The address chosen there comes back through
 * AddressObservable, under the inner map view's id. The listener is registered on attach and
 * cleared on detach. Each selection is written into the view state, pushed to the map, and redrawn
 * through applyViewState. Validation goes through the presenter.
 */
package dynamic.components.elements.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.textfield.TextInputLayout;

import dynamic.components.R;
import dynamic.components.ValidatableComponent;
import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.elements.baseelement.BaseComponentElementViewImpl;
import dynamic.components.elements.map.models.MapMode;
import dynamic.components.elements.map.models.MapValue;
import dynamic.components.utils.ViewHelper;

public class MapComponentView
        extends BaseComponentElementViewImpl<MapComponentContract.Presenter, MapComponentViewState>
        implements MapComponentContract.View, ValidatableComponent<MapValue> {

    private View mapContainer;
    private EditText edtComponentView;
    private TextInputLayout tilMap;
    private PrivatMapView privatMapView;
    private View bNext;

    public MapComponentView(Context context) {
        super(context);
    }

    public MapComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapComponentView(Context context, MapComponentViewState viewState) {
        super(context, viewState);
    }

    /**
     * The inner map view's id is the key that links this view, its fullscreen fragment and its
     * AddressObservable listener.
     */
    private int getMapId() {
        return this.privatMapView.getInnerId();
    }

    /**
     * Called with the fullscreen map's result. A null value still replaces the stored value and
     * redraws, but it leaves the pin mode as it is.
     */
    private void handleSelectedAddress(MapValue selectedMapValue) {
        MapComponentViewState viewState = getViewState();
        viewState.value = selectedMapValue;
        privatMapView.updateState(viewState.getMapInfo());
        applyViewState();

        MapValue value = selectedMapValue;
        if (value == null) {
            return;
        }

        // Runs after applyViewState, so the check-mark pin is set on top of the redrawn state.
        privatMapView.updatePinMode(PinView.Mode.SELECTED);
    }

    private int playServicesStatus() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        return googleApiAvailability.isGooglePlayServicesAvailable(getContext());
    }

    /**
     * Pushes a fresh MapState snapshot, built by getMapInfo, to the map view.
     */
    private void setUpMapState(MapComponentViewState viewState) {
        privatMapView.updateState(viewState.getMapInfo());
        mapContainer.setVisibility(VISIBLE);
    }

    private void setUpWithoutMapState(MapComponentViewState viewState) {
        Drawable addressIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_map_marker_outline);
        edtComponentView.setCompoundDrawablesWithIntrinsicBounds(null, null, addressIcon, null);
        mapContainer.setVisibility(GONE);
        edtComponentView.setVisibility(VISIBLE);

        MapValue value = viewState.value;
        // With a non-empty address the label floats and the hint is cleared. Otherwise the label
        // text becomes the hint inside the empty field.
        if (value != null && !value.isAddressEmpty()) {
            setStateLabel(true);
            edtComponentView.setHint(null);
        } else {
            String label = viewState.getLabel();
            setStateLabel(false);
            edtComponentView.setHint(label);
        }
    }

    /**
     * Only SUCCESS opens the fullscreen map. Missing and outdated services each get their own
     * toast, and every other status gets a generic one.
     */
    private void toFullscreenMode() {
        int errorCode = playServicesStatus();

        int messageCode;
        switch (errorCode) {
            case ConnectionResult.SERVICE_MISSING:
                messageCode = R.string.dc_install_play_services_to_use_parking;
                break;
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                messageCode = R.string.dc_update_play_services_to_use_parking;
                break;
            case ConnectionResult.SUCCESS:
                // The context must be an AppCompatActivity, or this cast throws.
                FragmentManager fm = ((AppCompatActivity) getContext()).getSupportFragmentManager();

                int mapId = getMapId();
                // The fragment gets the same map id, so its selection reaches the listener
                // registered in onAttachedToWindow.
                FullscreenMapFragment fullscreenMapFragment = FullscreenMapFragment.instance(mapId, getViewState().getMapInfo());
                fullscreenMapFragment.show(fm, "fullScreen");

                return;
            default:
                messageCode = R.string.dc_unsupported_play_services_parking_unavailable;
        }
        toast(messageCode);
    }

    private void toast(int stringResId) {
        Toast.makeText(getContext(), stringResId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void applyViewState() {
        super.applyViewState();

        MapComponentViewState viewState = getViewState();
        MapValue mapValue = viewState.value;
        // True only when the value has an address with a non-empty short form. An address whose
        // short form is empty gives false. In map mode that hides the address row and leaves the
        // field text as it was.
        boolean needUpdateAddress = mapValue != null && mapValue.getAddress() != null && !mapValue.getAddress().isShortAddressEmpty();
        if (viewState.mode == MapMode.map) {
            setUpMapState(viewState);
            tilMap.setVisibility(needUpdateAddress ? VISIBLE : GONE);
        } else {
            setUpWithoutMapState(viewState);
        }

        if (needUpdateAddress) {
            onNormalState();
            edtComponentView.setText(mapValue.getAddress().toFormattedStringShort());
        }

        // Runs last so the views that were just shown or hidden also get the disabled flag.
        setDisabled(getViewState().getDisabled());
    }

    @Override
    protected MapComponentViewState createDefaultViewState() {
        return new MapComponentViewState();
    }

    @Override
    public MapValue getData() {
        return getViewState().value;
    }

    @Override
    protected BaseComponentContract.Presenter getDefaultPresenter() {
        return new MapComponentPresenterImpl(this, getViewState());
    }

    @Override
    public boolean getDisabled() {
        return getViewState().getDisabled();
    }

    @Override
    public MapValue getValue() {
        return getViewState().value;
    }

    @Override
    protected void initViews(AttributeSet attrs) {
        super.initViews(attrs);
        // Full width and wrap-content height, set on the component itself.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Each window attach registers a listener under the map id, and it is removed again in
        // onDetachedFromWindow.
        int mapId = getMapId();
        AddressObservable observable = AddressObservable.getInstance();
        observable.addListener(mapId, new FullscreenMapFragment.AddressListener() {
            @Override
            public void onAddressSelected(MapValue mapValue) {
                handleSelectedAddress(mapValue);
            }
        });
    }

    @Override
    public View onCreateComponentView(AttributeSet attrs) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflated without attaching; the base class adds the returned view.
        View view = layoutInflater.inflate(R.layout.map_component_view, this, false);
        privatMapView = view.findViewById(R.id.mapView);
        privatMapView.setFragmentManager(((AppCompatActivity) getContext()).getSupportFragmentManager());
        // The embedded map is always a preview; full interaction happens in the fullscreen
        // fragment.
        privatMapView.setPreview(true);
        mapContainer = view.findViewById(R.id.mapContainer);
        edtComponentView = view.findViewById(R.id.edTextComponent);
        tilMap = view.findViewById(R.id.tilAddressMap);
        // The field and the next button share this listener, so either one opens the fullscreen
        // map.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toFullscreenMode();
            }
        };
        edtComponentView.setOnClickListener(onClickListener);
        bNext = view.findViewById(R.id.bNext);
        bNext.setOnClickListener(onClickListener);

        // The presenter is created here with the current view state, so validate() works once the
        // component view exists.
        MapComponentPresenterImpl componentPresenter = new MapComponentPresenterImpl(this, getViewState());
        setComponentPresenter(componentPresenter);
        return view;
    }

    @Override
    protected void onDetachedFromWindow() {
        int mapId = getMapId();
        AddressObservable observable = AddressObservable.getInstance();
        // Cleared before super so no selection arrives after this view has left the window.
        observable.clear(mapId);

        super.onDetachedFromWindow();
    }

    @Override
    public void onNormalState() {
        super.onNormalState();
        tilMap.setError(null);
    }

    @Override
    public void setDisabled(boolean disabled) {
        // Stored in the view state first, so getDisabled and later applyViewState calls see the
        // new value.
        getViewState().setDisabled(disabled);

        ViewHelper.INSTANCE.setIsDisabled(tilMap, getViewState().getDisabled());
        ViewHelper.INSTANCE.setIsDisabled(edtComponentView, getViewState().getDisabled());
        ViewHelper.INSTANCE.setIsDisabled(privatMapView, getViewState().getDisabled());
        ViewHelper.INSTANCE.setIsDisabled(bNext, getViewState().getDisabled());
    }

    @Override
    public void setViewState(MapComponentViewState viewState) {
        super.setViewState(viewState);
    }

    @Override
    public void showError(String text) {
        super.showError(text);
        // Along with the base error display, the pin switches to its error drawables.
        PinView pinView = this.privatMapView.getPinView();
        pinView.setMode(PinView.Mode.ERROR);
    }

    @Override
    public boolean validate() {
        return getPresenter().validate();
    }
}
