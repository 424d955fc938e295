/*
 * Drives the train seat selection screen: a horizontal car list, a zoom-free SVG seat scheme in
 * one WebView and a small touch-proof navigation preview in another, linked by a draggable
 * navigation handle. The view model pushes data through the LiveData observers registered in
 * subscribeToViewModel, which fill the car list, load the SVG into both WebViews and show errors
 * or dialogs; car, car type, seat, buy and retry actions go back to the view model. JavaScript in
 * the scheme page calls SchemeJsBridge on a background thread, which reports seat clicks and sizes
 * and then moves to the UI thread to mirror the selection and compute scrollScale. scrollScale and
 * contentWidth are the shared state that maps handle drags to scheme scrolling and back. A
 * skeleton view and fade animations cover loading until each page finishes.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.modules.tickets.train.utils.SvgColorsUtil;
import ua.renlalix.ap24.beta.views.ViewUtils;
import ua.renlalix.ap24v6.MainView;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.services.train.error.ErrorView;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.base.BaseTrainFragment;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.models.CarTypeBean;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.passenger.PurchasingData;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.adapters.CarsAdapter;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.models.BuySeatModel;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.models.CarDetailBean;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.models.CarTypeSelection;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.models.TrainPlaceDataBean;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.views.DisableVerticalScrollWebView;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.views.ScrollCallback;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.views.SeatChooseView;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.views.TrainNavigationView;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.views.TrainSkeletonView;
import ua.renlalix.ap24v6.views.BottomButtonView;
import ua.renlalix.core.network.errors.NetworkError;
import ua.renlalix.core.snackbar.SnackbarHelper;
import ua.renlalix.core.toolbar.ToolbarHost;
import ua.renlalix.core.utils.DimensionUtils;
import ua.renlalix.core.utils.StepUtils;
import ua.renlalix.core.utils.ViewVisibility;

public final class TrainSeatChooseFragment
        extends BaseTrainFragment<TrainSeatChooseViewModel>
        implements TrainNavigationView.DragListener, CarsAdapter.CarSelectListener, SeatChooseCallbacks, ScrollCallback {
    public static final Companion Companion = new Companion();
    /**
     * Ratio of the scheme content width in pixels to the navigation WebView's width; stays 1 until
     * setContentWidth has run. Drag offsets are multiplied by it and scheme scroll offsets divided
     * by it.
     */
    private float scrollScale = 1.0f;
    /**
     * Scheme content width in physical pixels, set from the page's reported width times screen
     * density; zero means not yet known and turns off the drag and scroll mapping.
     */
    private int contentWidth;
    /**
     * Created on first use and held by the fragment rather than the view, so the car list data
     * outlives view recreation.
     */
    private final Lazy<CarsAdapter> carsAdapterDelegate$delegate = LazyKt.lazy(new CarsAdapterProvider());
    /**
     * SVG markup from the view model; each WebView loads it only after its about:blank page has
     * finished.
     */
    private String trainSvg = "";
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment; used to move bridge calls off the JavaScript thread and to delay centering the
     * handle.
     */
    private Handler handler = new Handler();
    private final Function0<TrainSeatChooseViewModel> viewModelProvider = new ViewModelInitializer();
    private final int layoutRes = R.layout.train_place_choose_fragment;
    private final Class<TrainSeatChooseViewModel> viewModelClass = TrainSeatChooseViewModel.class;
    /**
     * Centers the navigation handle; posted 50 ms after the navigation page finishes and removed
     * in onStop so it does not run while stopped.
     */
    private Runnable hideNavigationRunnable = (Runnable) new Runnable() {
        @Override
        public final void run() {
            ((TrainNavigationView) TrainSeatChooseFragment.this._$_findCachedViewById(ViewIds.trainNavigationView)).centerHandle();
        }
    };
    /**
     * The current retry snackbar, kept so it can be dismissed when the user picks a car or car
     * type and in onStop.
     */
    private SnackbarHelper snackbarHelper;
    /**
     * Starts as an empty dialog so onStop can call isVisible before any real dialog has been
     * shown; showSeatsDialog replaces it each time.
     */
    private SeatsDialog seatsDialog = SeatsDialog.Companion.newInstance(new ArrayList<BuySeatModel>());
    /**
     * Maps view ids to views found in the current view hierarchy; cleared in onDestroyView.
     */
    private HashMap _$_findViewCache;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The keys written here must match the ones ViewModelInitializer reads. The car type list
         * is copied into an ArrayList because the bundle only stores ArrayLists of parcelables.
         */
        public final TrainSeatChooseFragment newInstance(String trainHash, int typeId, List<CarTypeBean> carTypesList, String departureDate) {
            TrainSeatChooseFragment trainSeatChooseFragment = new TrainSeatChooseFragment();
            Bundle bundle = new Bundle();
            bundle.putString("TRAIN_HASH", trainHash);
            bundle.putInt("TYPE_ID", typeId);
            bundle.putParcelableArrayList("CAR_TYPE_LIST", new ArrayList<>(carTypesList));
            bundle.putString("DEPARTURE_DATE", departureDate);
            trainSeatChooseFragment.setArguments(bundle);
            return trainSeatChooseFragment;
        }
    }

    /**
     * Tells the shared page-loading client which WebView finished, since each one fades different
     * companion views in.
     */
    private enum WebViewKind {
        SCHEME,
        NAVIGATION
    }

    /**
     * Builds the view model from the fragment arguments; every missing value falls back to an
     * empty string, an empty list or zero, never null.
     */
    private final class ViewModelInitializer implements Function0<TrainSeatChooseViewModel> {
        @Override
        public final TrainSeatChooseViewModel invoke() {
            Bundle arguments = TrainSeatChooseFragment.this.getArguments();
            String hash = arguments != null ? arguments.getString("TRAIN_HASH") : null;
            String trainHash = hash != null ? hash : "";
            Bundle typeArguments = TrainSeatChooseFragment.this.getArguments();
            int typeId = DimensionUtils.orZero(typeArguments != null ? Integer.valueOf(typeArguments.getInt("TYPE_ID")) : null);
            Bundle carTypeArguments = TrainSeatChooseFragment.this.getArguments();
            ArrayList<CarTypeBean> carTypes;
            // Covers both a missing bundle and a bundle without the list.
            if (carTypeArguments == null
                    || (carTypes = carTypeArguments.getParcelableArrayList("CAR_TYPE_LIST")) == null) {
                carTypes = new ArrayList<>();
            }
            Bundle dateArguments = TrainSeatChooseFragment.this.getArguments();
            String date = dateArguments != null ? dateArguments.getString("DEPARTURE_DATE") : null;
            String departureDate = date != null ? date : "";
            return new TrainSeatChooseViewModel(trainHash, typeId, carTypes, departureDate, null, 16, null);
        }
    }

    /**
     * The adapter reports car taps back to this fragment through CarSelectListener.
     */
    private final class CarsAdapterProvider implements Function0<CarsAdapter> {
        @Override
        public final CarsAdapter invoke() {
            return new CarsAdapter(null, TrainSeatChooseFragment.this, 1, null);
        }
    }

    /**
     * Bridge for the navigation preview: seat clicks reported by its page reach nothing and return
     * false.
     */
    public final class PlaceholderJsBridge {
        @JavascriptInterface
        public final boolean seatClick(String seat) {
            return false;
        }
    }

    /**
     * Bridge registered as Android in the scheme page. WebView calls these methods on a background
     * thread, which is why each one moves view work onto the UI thread before touching views.
     */
    public final class SchemeJsBridge {
        @JavascriptInterface
        public final boolean seatClick(final String seat) {
            // The view model is told first, still on the bridge thread; the navigation preview is
            // then updated on the UI thread to match the scheme's selection.
            TrainSeatChooseFragment.this.getViewModel().seatClick(seat);
            Activity activity = TrainSeatChooseFragment.this.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        WebView webView = (WebView) TrainSeatChooseFragment.this._$_findCachedViewById(ViewIds.navigationWebView);
                        if (webView != null) {
                            webView.loadUrl("javascript:select_place(" + seat + ")");
                        }
                    }
                });
            }
            // Returns true whether or not the activity is still attached.
            return true;
        }

        /**
         * Receives the page's content width in CSS pixels and handles it on the UI thread through
         * the fragment's handler.
         */
        @JavascriptInterface
        public final void setContentWidth(final int width) {
            TrainSeatChooseFragment.this.handler.post(new Runnable() {
                @Override
                public final void run() {
                    setContentWidthOnUiThread(width);
                }
            });
        }

        /**
         * Waits until both WebViews are laid out, converts the width to physical pixels, then in a
         * runnable posted to the navigation WebView derives scrollScale and the handle width.
         * Example: width 1000 at density 2 gives contentWidth 2000; a 500 px navigation view gives
         * scrollScale 4; a 1000 px scheme view then gives a 250 px handle rectangle.
         */
        private void setContentWidthOnUiThread(final int width) {
            StepUtils.doWhenLaidOut((DisableVerticalScrollWebView) TrainSeatChooseFragment.this._$_findCachedViewById(ViewIds.trainSchemeWebView),
                    (WebView) TrainSeatChooseFragment.this._$_findCachedViewById(ViewIds.navigationWebView),
                    new Function2<DisableVerticalScrollWebView, WebView, Boolean>() {
                        @Override
                        public Boolean invoke(final DisableVerticalScrollWebView trainWebView, final WebView navWebView) {
                            Activity activity = TrainSeatChooseFragment.this.getActivity();
                            Resources resources;
                            DisplayMetrics displayMetrics;
                            if (activity != null && (resources = activity.getResources()) != null) {
                                displayMetrics = resources.getDisplayMetrics();
                            } else {
                                displayMetrics = null;
                            }
                            // Without an attached activity contentWidth keeps its previous value,
                            // and scrollScale below is still recomputed from it.
                            if (displayMetrics != null) {
                                TrainSeatChooseFragment.this.contentWidth = (int) (width * displayMetrics.density);
                            }
                            return navWebView.post(new Runnable() {
                                @Override
                                public final void run() {
                                    TrainSeatChooseFragment.this.scrollScale =
                                            (float) TrainSeatChooseFragment.this.contentWidth / navWebView.getWidth();
                                    // The handle covers the scheme's visible width expressed in
                                    // preview pixels.
                                    float rectangleWidth = trainWebView.getWidth() / TrainSeatChooseFragment.this.scrollScale;
                                    TrainNavigationView trainNavigationView = (TrainNavigationView) TrainSeatChooseFragment.this._$_findCachedViewById(ViewIds.trainNavigationView);
                                    if (trainNavigationView != null) {
                                        trainNavigationView.setRectangleWidth(rectangleWidth);
                                    }
                                }
                            });
                        }
                    });
        }

        /**
         * Sends the scheme WebView's height and a padding value, both divided by density, to the
         * page's modify function. The height is pixels over density, so 600 px at density 3 gives
         * 200; the padding is dpToPx(16) divided by density and then doubled.
         */
        @JavascriptInterface
        public final void setSizeView() {
            Activity activity = TrainSeatChooseFragment.this.getActivity();
            if (activity != null) {
                Resources resources = activity.getResources();
                final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        final TrainNavigationView trainNavigationView = (TrainNavigationView) TrainSeatChooseFragment.this._$_findCachedViewById(ViewIds.trainNavigationView);
                        if (trainNavigationView != null) {
                            // Posting defers the height read to a later message on the UI thread
                            // instead of reading it inside this runnable.
                            trainNavigationView.post(new Runnable() {
                                @Override
                                public final void run() {
                                    if (((DisableVerticalScrollWebView) TrainSeatChooseFragment.this._$_findCachedViewById(ViewIds.trainSchemeWebView)) != null) {
                                        DisableVerticalScrollWebView disableVerticalScrollWebView = (DisableVerticalScrollWebView) TrainSeatChooseFragment.this._$_findCachedViewById(ViewIds.trainSchemeWebView);
                                        float height = disableVerticalScrollWebView.getHeight() / displayMetrics.density;
                                        float padding = DimensionUtils.dpToPx(16) / displayMetrics.density * 2;
                                        ((DisableVerticalScrollWebView) TrainSeatChooseFragment.this._$_findCachedViewById(ViewIds.trainSchemeWebView)).loadUrl("javascript:modify(" + height + ", " + padding + ")");
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    public TrainSeatChooseFragment() {
    }

    @Override
    protected int getLayoutId() {
        return this.layoutRes;
    }

    @Override
    protected Function0<TrainSeatChooseViewModel> getViewModelProvider() {
        return this.viewModelProvider;
    }

    @Override
    protected Class<TrainSeatChooseViewModel> getViewModelClass() {
        return this.viewModelClass;
    }

    /**
     * Calls the base subscription first, then registers one observer per view model stream; each
     * observer touches views, so they assume the view hierarchy exists when data arrives.
     */
    @Override
    public void subscribeToViewModel() {
        super.subscribeToViewModel();
        // A new SVG reconfigures both WebViews, and each reloads about:blank; the SVG itself is
        // injected by onPageFinished once that blank page is done.
        observe((LiveData) getViewModel().getTrainSvgLiveData(), new Function1<String, Unit>() {
            @Override
            public Unit invoke(String svg) {
                TrainSeatChooseFragment.this.trainSvg = svg;
                setupSchemeWebView();
                setupNavigationWebView();
                return Unit.INSTANCE;
            }
        });
        // The list is replaced, then scrolled to the last car marked selected. Example: with A, B
        // selected and C the list scrolls to position 1; with none selected it does not scroll.
        observe((LiveData) getViewModel().getCarsLiveData(), new Function1<List<CarDetailBean>, Unit>() {
            @Override
            public Unit invoke(List<CarDetailBean> cars) {
                getCarsAdapter().updateListItemsWithNotify(cars);
                int selectedPosition = -1;
                int index = 0;
                for (CarDetailBean car : cars) {
                    if (car.isSelected()) {
                        selectedPosition = index;
                    }
                    index++;
                }
                if (selectedPosition != -1) {
                    ((RecyclerView) _$_findCachedViewById(ViewIds.rvCars)).scrollToPosition(selectedPosition);
                }
                return Unit.INSTANCE;
            }
        });
        // The buy button label is the selected-seats string, a space and the count.
        observe((LiveData) getViewModel().getSelectedSeatCountLiveData(), new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer count) {
                BottomButtonView bottomButtonView = (BottomButtonView) _$_findCachedViewById(ViewIds.bChooseSeat);
                ButtonComponentViewImpl button = (ButtonComponentViewImpl) bottomButtonView.findComponent(ViewIds.button);
                button.setStateValue(getString(R.string.selected_seats) + " " + count);
                return Unit.INSTANCE;
            }
        });
        // Car types are only applied while the fragment has a context and the toolbar is a
        // SeatChooseView.
        observe((LiveData) getViewModel().getCarTypesLiveData(), new Function1<List<CarTypeSelection>, Unit>() {
            @Override
            public Unit invoke(List<CarTypeSelection> carTypes) {
                Context context = getContext();
                if (context != null) {
                    SeatChooseView seatChooseView = getSeatChooseView();
                    if (seatChooseView != null) {
                        seatChooseView.setCarTypes(carTypes, context);
                    }
                }
                return Unit.INSTANCE;
            }
        });
        observe((LiveData) getViewModel().getDepartureDateLiveData(), new Function1<String, Unit>() {
            @Override
            public Unit invoke(String date) {
                SeatChooseView seatChooseView = getSeatChooseView();
                if (seatChooseView != null) {
                    TextView dateView = seatChooseView.getDepartureDateView();
                    if (dateView != null) {
                        dateView.setText(getString(R.string.departure_date_title) + " " + date);
                    }
                }
                return Unit.INSTANCE;
            }
        });
        // Each emission builds and shows a fresh dialog with the given seats.
        observe((LiveData) getViewModel().getShowSeatsDialogLiveData(), new Function1<List<BuySeatModel>, Unit>() {
            @Override
            public Unit invoke(List<BuySeatModel> seats) {
                showSeatsDialog(seats);
                return Unit.INSTANCE;
            }
        });
        // Returns early when the last car already reports isLoadingData, so a repeated event
        // neither resets the list nor restarts the fade; otherwise placeholders replace the cars
        // and the train content fades to the skeleton.
        observe((LiveData) getViewModel().getShowCarsSkeletonLiveData(), new Function1<Unit, Unit>() {
            @Override
            public Unit invoke(Unit unit) {
                List<CarDetailBean> data = getCarsAdapter().getData();
                if (!data.isEmpty() && data.get(data.size() - 1).isLoadingData()) {
                    return Unit.INSTANCE;
                }
                getCarsAdapter().updateListItemsWithNotify(createPlaceholderCars());
                showTrain();
                return Unit.INSTANCE;
            }
        });
        // Replaces the main content with a retry error; pressing retry goes to the view model's
        // session-expired handler.
        observe((LiveData) getViewModel().getSessionExpiredLiveData(), new Function1<Unit, Unit>() {
            @Override
            public Unit invoke(Unit unit) {
                RelativeLayout mainContent = (RelativeLayout) _$_findCachedViewById(ViewIds.rlMainContent);
                ViewVisibility.gone(mainContent);
                ((ErrorView) _$_findCachedViewById(ViewIds.errorView)).setState(new ErrorView.State.Retry(
                        new NetworkError.Resource(R.string.train_session_expired_description),
                        new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                getViewModel().onTryAgainWhenSessionExpired();
                            }
                        }, null, 4, null));
                ErrorView errorView = (ErrorView) _$_findCachedViewById(ViewIds.errorView);
                ViewUtils.showView(errorView);
                return Unit.INSTANCE;
            }
        });
        // Maintenance hides the main content, shows the message with a way back to services and
        // puts the toolbar into its error state.
        observe((LiveData) getViewModel().getErrorMaintenanceLiveData(), new Function1<String, Unit>() {
            @Override
            public Unit invoke(String message) {
                RelativeLayout mainContent = (RelativeLayout) _$_findCachedViewById(ViewIds.rlMainContent);
                ViewVisibility.gone(mainContent);
                ErrorView errorView = (ErrorView) _$_findCachedViewById(ViewIds.errorView);
                NetworkError.Text error = new NetworkError.Text(message);
                View.OnClickListener goToServicesListener = new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        getViewModel().onGoToServicesClick();
                    }
                };
                errorView.setState(new ErrorView.State.Maintenance(error, goToServicesListener));
                ToolbarHost<?> toolbar = getToolbar();
                SeatChooseView seatChooseView = toolbar instanceof SeatChooseView ? (SeatChooseView) toolbar : null;
                if (seatChooseView != null) {
                    seatChooseView.setErrorState(true);
                }
                ErrorView shownErrorView = (ErrorView) _$_findCachedViewById(ViewIds.errorView);
                ViewUtils.showView(shownErrorView);
                return Unit.INSTANCE;
            }
        });
        // General errors go to showErrorMessage over the container; unlike the two cases above,
        // this observer leaves the main content visible.
        observe((LiveData) getViewModel().getErrorMessageLiveData(), new Function1<NetworkError, Unit>() {
            @Override
            public Unit invoke(NetworkError error) {
                RelativeLayout container = (RelativeLayout) _$_findCachedViewById(ViewIds.rlContainer);
                showErrorMessage(container, error);
                return Unit.INSTANCE;
            }
        });
        // The triple holds the seat id, the seat limit and whether the limit was hit. The seat is
        // passed to select_place in both WebViews, and when the limit was hit a message shows it,
        // so a limit of 4 puts 4 into the seats_limit_error string.
        observe((LiveData) getViewModel().getRemoveSeatFromSchemeLiveData(), new Function1<Triple<String, Integer, Boolean>, Unit>() {
            @Override
            public Unit invoke(Triple<String, Integer, Boolean> removal) {
                String seat = removal.getFirst();
                int limit = ((Number) removal.getSecond()).intValue();
                boolean limitReached = removal.getThird().booleanValue();
                selectPlace(seat);
                if (limitReached) {
                    RelativeLayout container = (RelativeLayout) _$_findCachedViewById(ViewIds.rlContainer);
                    String text = getString(R.string.seats_limit_error, String.valueOf(limit));
                    showErrorMessage(container, new NetworkError.Text(text));
                }
                return Unit.INSTANCE;
            }
        });
        // Opens the passenger screen with the pair's string and list; the list size is passed as
        // the count.
        observe((LiveData) getViewModel().getOnCompleteModelData(), new Function1<Pair<String, ? extends ArrayList<Triple<String, String, TrainPlaceDataBean>>>, Unit>() {
            @Override
            public Unit invoke(Pair<String, ? extends ArrayList<Triple<String, String, TrainPlaceDataBean>>> pair) {
                getMainView().showPassengers(new PurchasingData(pair.getFirst(),
                        pair.getSecond(), null, null, pair.getSecond().size(), 0, 44, null));
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The toolbar view also serves as the car type selector; its action button is forwarded to
     * onToolbarActionClick.
     */
    @Override
    protected SeatChooseView createCarTypesView() {
        SeatChooseView seatChooseView = new SeatChooseView(this);
        seatChooseView.setActionButtonClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onToolbarActionClick();
            }
        });
        return seatChooseView;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Looks each id up once and caches the view. Returns null, caching nothing, when there is no
     * root view; a null from findViewById is cached as null, which reads as a miss, so the next
     * call looks it up again.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    private final CarsAdapter getCarsAdapter() {
        return this.carsAdapterDelegate$delegate.getValue();
    }

    /**
     * Null when the toolbar is absent or is any other kind of host.
     */
    private final SeatChooseView getSeatChooseView() {
        ToolbarHost<?> toolbar = getToolbar();
        return (SeatChooseView) (!(toolbar instanceof SeatChooseView) ? null : toolbar);
    }

    /**
     * Maps a handle position in preview pixels to a scheme scroll offset by multiplying by
     * scrollScale, so f = 50 with scale 4 scrolls to 200. Ignored until contentWidth is known.
     */
    @Override
    public void onDrag(float f) {
        if (this.contentWidth > 0) {
            if (((DisableVerticalScrollWebView) _$_findCachedViewById(ViewIds.trainSchemeWebView)) != null) {
                DisableVerticalScrollWebView disableVerticalScrollWebView = (DisableVerticalScrollWebView) _$_findCachedViewById(ViewIds.trainSchemeWebView);
                disableVerticalScrollWebView.setScrollX((int) (this.scrollScale * f));
            }
        }
    }

    @Override
    public void onSeatRemoved(BuySeatModel buySeatModel) {
        getViewModel().onItemRemovedFromDialog(buySeatModel);
    }

    /**
     * Tapping the car that is already selected does nothing. Otherwise every car is re-marked so
     * only those sharing the tapped hash are selected, the index of the last match is kept for
     * scrolling, the car's details are loaded and the train fades back to the skeleton.
     */
    @Override
    public void onCarSelected(CarDetailBean carDetailBean) {
        if (!carDetailBean.isSelected()) {
            int i = 0;
            SnackbarHelper snackbarHelper2 = this.snackbarHelper;
            if (snackbarHelper2 != null) {
                snackbarHelper2.dismiss();
            }
            int i2 = -1;
            for (CarDetailBean carDetailBean2 : getCarsAdapter().getData()) {
                int i3 = i + 1;
                // Null-safe comparison: two null hashes count as equal.
                boolean a = Intrinsics.areEqual((Object) carDetailBean.getHash(), (Object) carDetailBean2.getHash());
                carDetailBean2.setSelected(a);
                if (a) {
                    i2 = i;
                }
                i = i3;
            }
            getCarsAdapter().notifyDataSetChanged();
            // A car without a hash is still marked selected, but nothing is loaded and the train
            // does not fade.
            String hash = carDetailBean.getHash();
            if (hash != null) {
                getViewModel().loadCarInfo(hash);
                showTrain();
            }
            if (i2 != -1) {
                ((RecyclerView) _$_findCachedViewById(ViewIds.rvCars)).smoothScrollToPosition(i2);
            }
        }
    }

    /**
     * A car type without an id leaves the type unchanged, but the snackbar is still dismissed.
     */
    @Override
    public void onCarTypeSelected(CarTypeSelection carTypeSelection) {
        Number id = carTypeSelection.getCarType().getId();
        if (id != null) {
            getViewModel().changeCarType(id.intValue());
        }
        SnackbarHelper snackbarHelper2 = this.snackbarHelper;
        if (snackbarHelper2 != null) {
            snackbarHelper2.dismiss();
        }
    }

    @Override
    public void onCompleteButtonClick() {
        getViewModel().onCompleteClicked();
    }

    /**
     * Needs the container view; without it nothing is shown and the skeleton keeps animating.
     * Otherwise the skeleton stops and an error snackbar with a retry action appears.
     */
    @Override
    public void showError(NetworkError networkError) {
        RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(ViewIds.rlContainer);
        if (relativeLayout != null) {
            hideSkeleton();
            SnackbarHelper helper = new SnackbarHelper(relativeLayout, getMessageText(networkError), 0);
            helper.setDuration(-2);
            // Retry restarts the skeleton before asking the view model to repeat the request.
            helper.setAction(dynamic.components.R.string.retry, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View it) {
                    showSkeleton();
                    getViewModel().onRepeatClick();
                    return Unit.INSTANCE;
                }
            });
            helper.show();
            this.snackbarHelper = helper;
        }
    }

    /**
     * Clearing the cache after the view is destroyed stops later lookups from returning views from
     * the old hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * When the incoming bundle is empty, one boolean entry is added first, so the bundle handed to
     * the superclass is never empty.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (bundle.isEmpty()) {
            bundle.putBoolean("bug:fix", true);
        }
        super.onSaveInstanceState(bundle);
    }

    /**
     * Besides notifying the view model, cancels the pending handle centering, dismisses any
     * snackbar and collapses the seats dialog if it is showing.
     */
    @Override
    public void onStop() {
        super.onStop();
        getViewModel().updateTrainSvgLiveData();
        this.handler.removeCallbacks(this.hideNavigationRunnable);
        SnackbarHelper snackbarHelper2 = this.snackbarHelper;
        if (snackbarHelper2 != null) {
            snackbarHelper2.dismiss();
        }
        if (this.seatsDialog.isVisible()) {
            this.seatsDialog.onCollapsed();
        }
    }

    /**
     * Installs the page-loading clients that turn each finished about:blank load into the SVG,
     * wires the handle and scheme scrolling to each other and sets up the buy button and car list.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        setupPageLoading((DisableVerticalScrollWebView) _$_findCachedViewById(ViewIds.trainSchemeWebView), WebViewKind.SCHEME);
        setupPageLoading((WebView) _$_findCachedViewById(ViewIds.navigationWebView), WebViewKind.NAVIGATION);
        ((TrainNavigationView) _$_findCachedViewById(ViewIds.trainNavigationView)).setDragListener(this);
        ((DisableVerticalScrollWebView) _$_findCachedViewById(ViewIds.trainSchemeWebView)).setWebViewScrollChangedCallback(new DisableVerticalScrollWebView.ScrollChangedCallback() {
            @Override
            public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
                if (((DisableVerticalScrollWebView) _$_findCachedViewById(ViewIds.trainSchemeWebView)) != null) {
                    DisableVerticalScrollWebView schemeWebView = (DisableVerticalScrollWebView) _$_findCachedViewById(ViewIds.trainSchemeWebView);
                    int scrollX = schemeWebView.getScrollX();
                    if (TrainSeatChooseFragment.this.contentWidth != 0) {
                        ((TrainNavigationView) _$_findCachedViewById(ViewIds.trainNavigationView)).setXValue(scrollX / TrainSeatChooseFragment.this.scrollScale);
                    }
                }
            }
        });
        BottomButtonView bottomButtonView = (BottomButtonView) _$_findCachedViewById(ViewIds.bChooseSeat);
        ((ButtonComponentViewImpl) bottomButtonView.findComponent(ViewIds.button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                getViewModel().onBuyButtonPressed();
            }
        });
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.rvCars);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, giving a non-reversed horizontal car
        // strip.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(ViewIds.rvCars);
        recyclerView2.setAdapter(getCarsAdapter());
        // Placeholders only fill an empty adapter; because the adapter lives on the fragment, a
        // recreated view keeps the cars it already had.
        if (getCarsAdapter().getData().isEmpty()) {
            getCarsAdapter().updateListItemsWithNotify(createPlaceholderCars());
        }
    }

    // Loading placeholders shown in the cars list until real data arrives
    private final List<CarDetailBean> createPlaceholderCars() {
        // Builds four new objects on every call, so flags set on one list's items never reach
        // another list.
        return new ArrayList<>(Arrays.asList(
                new CarDetailBean(0, 0, null, null, null, 0, 0, null, null, 0, 0, false, false, 0, true, false, 49151, null),
                new CarDetailBean(0, 0, null, null, null, 0, 0, null, null, 0, 0, false, false, 0, true, false, 49151, null),
                new CarDetailBean(0, 0, null, null, null, 0, 0, null, null, 0, 0, false, false, 0, true, false, 49151, null),
                new CarDetailBean(0, 0, null, null, null, 0, 0, null, null, 0, 0, false, false, 0, true, false, 49151, null)));
    }

    /**
     * Configures the preview as a fixed overview: wide viewport with overview mode and far default
     * zoom, zoom turned off and every touch consumed. Loading about:blank starts the chain that
     * injects the SVG.
     */
    private final void setupNavigationWebView() {
        WebView webView = (WebView) _$_findCachedViewById(ViewIds.navigationWebView);
        if (webView != null) {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            webView.addJavascriptInterface(new PlaceholderJsBridge(), "Android");
            // Color 0 is fully transparent, so whatever is behind the WebView shows through.
            webView.setBackgroundColor(0);
            WebSettings zoomSettings = webView.getSettings();
            zoomSettings.setBuiltInZoomControls(false);
            webView.getSettings().setSupportZoom(false);
            // The navigation preview is not interactive
            webView.setOnTouchListener(ConsumeTouchListener.instance);
            WebSettings viewportSettings = webView.getSettings();
            viewportSettings.setUseWideViewPort(true);
            WebSettings overviewSettings = webView.getSettings();
            overviewSettings.setLoadWithOverviewMode(true);
            WebSettings defaultZoomSettings = webView.getSettings();
            defaultZoomSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
            webView.loadUrl("about:blank");
        }
    }

    /**
     * Unlike the preview, the scheme keeps its touches and registers SchemeJsBridge, which is how
     * seat clicks and size reports reach the fragment.
     */
    private final void setupSchemeWebView() {
        WebView webView = (DisableVerticalScrollWebView) _$_findCachedViewById(ViewIds.trainSchemeWebView);
        if (webView != null) {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            webView.setBackgroundColor(0);
            webView.addJavascriptInterface(new SchemeJsBridge(), "Android");
            WebSettings zoomSettings = webView.getSettings();
            zoomSettings.setBuiltInZoomControls(false);
            webView.getSettings().setSupportZoom(false);
            webView.loadUrl("about:blank");
        }
    }

    /**
     * Visibility 0 is View.VISIBLE: if the skeleton already shows, only its animation restarts.
     * Otherwise the scheme, navigation row and buy button fade out and the skeleton fades in;
     * onPageFinished fades them back.
     */
    private final void showTrain() {
        TrainSkeletonView trainSkeletonView = (TrainSkeletonView) _$_findCachedViewById(ViewIds.trainSkeleton);
        int visibility = trainSkeletonView.getVisibility();
        if (visibility == 0) {
            showSkeleton();
            return;
        }
        if (((DisableVerticalScrollWebView) _$_findCachedViewById(ViewIds.trainSchemeWebView)) != null) {
            fadeView((DisableVerticalScrollWebView) _$_findCachedViewById(ViewIds.trainSchemeWebView), false);
        }
        fadeView((RelativeLayout) _$_findCachedViewById(ViewIds.rlNavigation), false);
        fadeView((RelativeLayout) _$_findCachedViewById(ViewIds.rlButton), false);
        fadeView((TrainSkeletonView) _$_findCachedViewById(ViewIds.trainSkeleton), true);
    }

    /**
     * Starts the skeleton animation and the cars' play-animation flags together; hideSkeleton
     * stops both.
     */
    private final void showSkeleton() {
        ((TrainSkeletonView) _$_findCachedViewById(ViewIds.trainSkeleton)).startAnimation();
        setCarsAnimation(true);
    }

    private final void hideSkeleton() {
        ((TrainSkeletonView) _$_findCachedViewById(ViewIds.trainSkeleton)).stopAnimation();
        setCarsAnimation(false);
    }

    /**
     * Sets the flag on every car, then refreshes the whole list once.
     */
    private final void setCarsAnimation(boolean z) {
        for (CarDetailBean playAnimation : getCarsAdapter().getData()) {
            playAnimation.setPlayAnimation(z);
        }
        getCarsAdapter().notifyDataSetChanged();
    }

    /**
     * Fades from 1 to 0 when z is false and from 0 to 1 when true, over 500 ms with no repeat;
     * FadeAnimationListener sets the final visibility. A null view gets an animation that is never
     * started.
     */
    private final void fadeView(View view, boolean z) {
        float f = 0.0f;
        float f2 = z ? 0.0f : 1.0f;
        if (z) {
            f = 1.0f;
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(f2, f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setRepeatCount(0);
        alphaAnimation.setAnimationListener(new FadeAnimationListener(z, view));
        if (view != null) {
            view.startAnimation(alphaAnimation);
        }
    }

    /**
     * Each WebView gets its own client for a two-step load: the about:blank page finishing
     * triggers loadData with the recolored SVG, and the SVG page finishing fades the content in
     * and the skeleton out.
     */
    private final void setupPageLoading(final WebView webView, final WebViewKind kind) {
        if (webView != null) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onLoadResource(WebView view, String url) {
                    // Keeps the WebView's back history empty on every resource load.
                    view.clearHistory();
                    super.onLoadResource(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (url.contains("about:blank")) {
                        // The blank page is replaced with the recolored train scheme
                        webView.loadData(SvgColorsUtil.INSTANCE.styleColorReplace(TrainSeatChooseFragment.this.trainSvg),
                                "image/svg+xml", "utf-8");
                    } else if ((TrainSkeletonView) _$_findCachedViewById(ViewIds.trainSkeleton) != null) {
                        // Runs only while the skeleton view is found. The scheme hides the
                        // skeleton and shows the buy button; the preview shows its row and
                        // schedules handle centering 50 ms later. In both cases the WebView itself
                        // then fades in.
                        if (kind == WebViewKind.SCHEME) {
                            fadeView((TrainSkeletonView) _$_findCachedViewById(ViewIds.trainSkeleton), false);
                            fadeView((RelativeLayout) _$_findCachedViewById(ViewIds.rlButton), true);
                        } else if (kind == WebViewKind.NAVIGATION) {
                            fadeView((RelativeLayout) _$_findCachedViewById(ViewIds.rlNavigation), true);
                            TrainSeatChooseFragment.this.handler.postDelayed(TrainSeatChooseFragment.this.hideNavigationRunnable, 50L);
                        }
                        fadeView(webView, true);
                    }
                }

                // Every navigation loads in the same WebView instead of going to another app.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
        }
    }

    /**
     * Sends select_place with the raw seat id to both WebViews, and only when both are found, so
     * the scheme and preview stay in step.
     */
    private final void selectPlace(String str) {
        if (((DisableVerticalScrollWebView) _$_findCachedViewById(ViewIds.trainSchemeWebView)) != null && ((WebView) _$_findCachedViewById(ViewIds.navigationWebView)) != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("javascript:select_place(");
            sb.append(str);
            sb.append(')');
            String sb2 = sb.toString();
            ((DisableVerticalScrollWebView) _$_findCachedViewById(ViewIds.trainSchemeWebView)).loadUrl(sb2);
            ((WebView) _$_findCachedViewById(ViewIds.navigationWebView)).loadUrl(sb2);
        }
    }

    /**
     * A new dialog replaces the field each time, with target fragment and callbacks pointing back
     * to this fragment's SeatChooseCallbacks methods. Without a fragment manager the dialog is
     * built but not shown.
     */
    private final void showSeatsDialog(List<BuySeatModel> list) {
        this.seatsDialog = SeatsDialog.Companion.newInstance(list);
        this.seatsDialog.setTargetFragment(this, 0);
        this.seatsDialog.setCallbacks(this);
        DialogFragment dialog = this.seatsDialog;
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            dialog.show(fragmentManager, "seats_dialog");
        }
    }
}
