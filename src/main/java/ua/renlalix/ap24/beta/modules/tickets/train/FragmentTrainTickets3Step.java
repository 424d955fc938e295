/*
 * Third step of train ticket booking: it lists the cars of one type in a horizontal picker,
 * fetches seat data for the chosen car and shows the car's SVG seat scheme in a WebView. The
 * scheme comes from the cache or is downloaded and cached first, then is rewritten so free seats
 * are green and clickable, with a script from the assets added. Taps in the page reach
 * WebAppInterface.showToast, which adds or removes seats in placeList and locks the picker while
 * any seat is chosen. onReceiveParams must fill typeCars and pickerValues before onCreateView
 * runs. The Next button sends the chosen seats and client info to step 4.
 */
package ua.renlalix.ap24.beta.modules.tickets.train;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppCore;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.access.OperationResult;
import ua.renlalix.ap24.beta.apcore.access.httpclient.AsyncHttpResponseHandler;
import ua.renlalix.ap24.beta.apcore.access.httpclient.HttpClientManager;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.ui.BaseFragment;
import ua.renlalix.ap24.beta.modules.progress.ProgressDialogUtil;
import ua.renlalix.ap24.beta.modules.tickets.common.model.TicketOrder;
import ua.renlalix.ap24.beta.modules.tickets.train.model.CarInfo;
import ua.renlalix.ap24.beta.modules.tickets.train.model.ClientInfo;
import ua.renlalix.ap24.beta.modules.tickets.train.model.Seat;
import ua.renlalix.ap24.beta.modules.tickets.train.model.TrainInfo;
import ua.renlalix.ap24.beta.modules.tickets.train.requests.BaseTrainTicketRP;
import ua.renlalix.ap24.beta.modules.tickets.train.requests.TrainClientInfoRP;
import ua.renlalix.ap24.beta.modules.tickets.train.requests.TrainTicketsCarsInfoRP;
import ua.renlalix.ap24.beta.modules.tickets.train.utils.SvgColorsUtil;
import ua.renlalix.ap24.beta.utils.HorizontalPicker;
import ua.renlalix.ap24.beta.utils.Logger;

public class FragmentTrainTickets3Step extends BaseFragment implements HorizontalPicker.OnItemClickedListener, HorizontalPicker.OnItemSelectedListener {

    /**
     * Seats the user has chosen. The JavaScript bridge changes it and showNextFragment copies it,
     * both while holding its lock.
     */
    private ArrayList<Seat> placeList = new ArrayList<>();
    /**
     * Timeout for the SVG download in milliseconds (60000 = 60 s).
     */
    private final int TIMEOUT_REQUEST = 60000;
    private WebView webView;
    /**
     * Numbers of the free seats of the current car, rebuilt by onReceivePlaces and read by setSVG.
     */
    private List<String> arrayNumbersOfSeats;
    /**
     * Cars of the chosen type, in the same order as pickerValues, so a picker index is also an
     * index here.
     */
    private List<TrainInfo.CarsBean> typeCars;
    private TrainInfo.CarsBean selectedCar;
    /**
     * Scheme after addAvailablePlaces; onPageFinished loads it once the blank page is done.
     */
    private String finalSvg;
    /**
     * Index of the shown car; it keeps its value when the view is created again.
     */
    private int selectIndex = 0;
    private List<CarInfo.SeatsBean> seats;
    private CharSequence[] pickerValues;
    private String trainHash;
    private TextView warningMessage;
    private TextView countPlaceSelected;
    private boolean returnTrip;
    private TicketOrder ticketOrder;
    private CarInfo currentCar;

    public final static String TRAIN_INFO = "TRAIN_INFO";
    public final static String PARAM_CAR_ID = "PARAM_CAR_ID";
    private HorizontalPicker horizontalPicker;
    /**
     * Schema ids for which showWarningText makes the warning visible.
     */
    private static List<Integer> excludeShemaIdArray = Arrays.asList(18, 22, 23, 25, 28, 29, 9);


    @Override
    public int getToolbarTitleRes() {
        return R.string.select_place;
    }

    /**
     * Caches the body under shemaId before calling setSVG, because setSVG reads the scheme only
     * from the cache. A failed request or an empty body hides both progress indicators and shows
     * the scheme error instead.
     */
    private void downLoadSvgFile(final String url, final String shemaId, final CacheHelper cacheHelper) {
        HttpClientManager.getInstance().get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(Throwable error, String content) {
                ProgressDialogUtil.hide(getActivity());
                AppCore.dismissProgress();
                AppCore.showMessage(getString(R.string.train_error_shema_id));
            }

            @Override
            public void onSuccess(String content) {
                if (content != null && !content.isEmpty()) {

                    cacheHelper.setSVG(shemaId, content);
                    setSVG();

                } else {
                    ProgressDialogUtil.hide(getActivity());
                    AppCore.dismissProgress();
                    AppCore.showMessage(getString(R.string.train_error_shema_id));
                }
            }
        }, null, TIMEOUT_REQUEST);
    }

    /**
     * Reads the whole script asset, using available() as its size. On IOException it returns "",
     * so addAvailablePlaces then removes the metadata closing tag without inserting anything.
     */
    private String getAddf() {
        InputStream json = null;
        String str = "";
        try {
            json = getActivity().getAssets().open("tickets_train_script.js");

            byte[] buffer = new byte[json.available()];
            json.read(buffer);
            json.close();
            str = new String(buffer, "UTF-8");
        } catch (IOException e) {
            //ignore
        }

        return str;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout layout = new LinearLayout(getActivity());
        inflater.inflate(R.layout.tickets_train_fragment_3, layout, true);
        // Each new view starts with no chosen seats, which matches the zero count set at the end
        // of this method.
        placeList.clear();
        horizontalPicker = (HorizontalPicker) layout.findViewById(R.id.picker);
        horizontalPicker.setValues(pickerValues);
        horizontalPicker.setOnItemClickedListener(this);
        horizontalPicker.setOnItemSelectedListener(this);
        webView = (WebView) layout.findViewById(R.id.webView);
        warningMessage = (TextView) layout.findViewById(R.id.warningMessage);
        countPlaceSelected = (TextView) layout.findViewById(R.id.countPlaceSelected);

        // The scheme loads in two stages: setSVG loads about:blank, and finishing that page loads
        // the SVG data. Finishing the data page, whose URL is not about:blank, shows the warning
        // and the WebView.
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
                if (!url.contains("about:blank")) {
                    if (getActivity() != null) {
                        showWarningText();

                        ProgressDialogUtil.hide(getActivity());
                    }
                    // The view is made visible here because onItemSelected hid it while the new
                    // car was loading.
                    webView.setVisibility(View.VISIBLE);

                } else {
                    // SvgColorsUtil rewrites the colours before the text is loaded as SVG data.
                    String colorView = SvgColorsUtil.INSTANCE.styleColorReplace(finalSvg);

                    webView.loadData(colorView, "image/svg+xml", "utf-8");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Opens every link in this same WebView and reports it as handled.
                view.loadUrl(url);
                return true;
            }
        });

        // If the index is out of range, selectedCar keeps its earlier value. If that value is
        // null, requestCarPlaces returns without doing anything.
        if (selectIndex < typeCars.size()) {
            selectedCar = typeCars.get(selectIndex);

        }
        requestCarPlaces(selectedCar);
        ButtonNextView btnNext = (ButtonNextView) layout.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one seat is needed. Client info is taken from the cache first and
                // requested from the server only when the cache has none.
                if (placeList.isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.choose_place), Toast.LENGTH_SHORT).show();
                } else {
                    ClientInfo clientInfo = getClientFromCach();
                    if (clientInfo != null) {
                        showNextFragment(clientInfo);
                    } else {
                        getClientInfoFromServer();
                    }
                }
            }
        });

        countPlaceSelected.setText(getString(R.string.place_selected) + " " + String.valueOf(placeList.size()));
        return layout;
    }

    private void showWarningText() {
        // Reads currentCar, so it only works after the car info has arrived, which is true when
        // onPageFinished calls it.
        int id = currentCar.getCar().getSchema().getId();
        if (excludeShemaIdArray.contains(id))
            warningMessage.setVisibility(View.VISIBLE);
        else
            warningMessage.setVisibility(View.INVISIBLE);
    }

    private ClientInfo getClientFromCach() {
        CacheHelper cacheHelper = new CacheHelper();
        return cacheHelper.getClientInfo();
    }

    /**
     * Error code 104 returns true and does not open the next step. Any other error opens step 4
     * with null client info and returns false.
     */
    private void getClientInfoFromServer() {
        final TrainClientInfoRP clientInfoRP = new TrainClientInfoRP();
        ApiOperation apiOperation = new ApiOperation<TrainClientInfoRP>(clientInfoRP) {
            @Override
            public boolean onAnyOperationError(int code, String message) {
                if (code == 104)
                    return true;

                showNextFragment(null);
                return false;
            }

            @Override
            public void onPostOperation(TrainClientInfoRP requestParam, boolean isOnline) {
                ClientInfo clientInfo = requestParam.getClientInfo();
                // Only non-null info is cached, so getClientFromCach keeps returning null and the
                // request is made again next time.
                if (clientInfo != null) {
                    CacheHelper cacheHelper = new CacheHelper();
                    cacheHelper.saveClientInfo(clientInfo);
                }
                showNextFragment(clientInfo);

            }
        };
        OperationExecutor OE = new OperationExecutor(apiOperation, getActivity());
        OE.execute();
    }

    /**
     * Stores the seats and copies their numbers in the same order, for addAvailablePlaces.
     */
    private void onReceivePlaces(List<CarInfo.SeatsBean> seats) {
        this.seats = seats;
        arrayNumbersOfSeats = new ArrayList<>();
        for (int i = 0; i < seats.size(); i++) {
            arrayNumbersOfSeats.add(seats.get(i).getNumber());
        }
    }


    private void requestCarPlaces(final TrainInfo.CarsBean trainInfo) {
        // A null car, for example when typeCars is empty, means no request is made.
        if (trainInfo == null) return;
        final TrainTicketsCarsInfoRP request = new TrainTicketsCarsInfoRP(trainInfo.getHash());
        ApiOperation apiOperation = new ApiOperation<TrainTicketsCarsInfoRP>(request) {

            @Override
            public boolean onAnyOperationError(int code, String message) {
                ProgressDialogUtil.hide(getActivity());
                AppCore.dismissProgress();
                return super.onAnyOperationError(code, message);
            }

            @Override
            public boolean onResponceError(int code, String message, TrainTicketsCarsInfoRP data) {
                ProgressDialogUtil.hide(getActivity());
                return super.onResponceError(code, message, data);
            }


            @Override
            public OperationResult onResumeOperation(TrainTicketsCarsInfoRP operation) {

                // currentCar and the seat numbers must be set before setSVG or the download runs,
                // because both read them.
                currentCar = operation.getCarinfo();
                onReceivePlaces(currentCar.getSeats());

                CacheHelper cacheHelper = new CacheHelper();
                // The cache key is the schema id as a string, the same form downLoadSvgFile uses
                // when it stores the scheme.
                String svg = cacheHelper.getSVG(currentCar.getCar().getSchema().getId() + "");

                // the scheme is not cached yet: download it first
                if (svg.isEmpty()) {
                    if (currentCar.getCar().getSchema().getUrlSVG() == null) {
                        ProgressDialogUtil.hide(getActivity());
                        AppCore.dismissProgress();
                        AppCore.showMessage(getString(R.string.train_error_shema_id));
                    } else
                        downLoadSvgFile(currentCar.getCar().getSchema().getUrlSVG(), String.valueOf(currentCar.getCar().getSchema().getId()), cacheHelper);
                    // Returns null instead of the parent's result whenever the scheme is not
                    // cached yet, whether or not a URL is present.
                    return null;
                } else {
                    setSVG();
                }

                return super.onResumeOperation(operation);
            }

        };
        OperationExecutor executor = new OperationExecutor(apiOperation, getActivity());
        executor.execute(true, false);
    }

    /**
     * Needs currentCar and arrayNumbersOfSeats to be set, and the scheme to be in the cache. It
     * exposes WebAppInterface to page scripts under the name Android, then starts the two-stage
     * load through about:blank.
     */
    private void setSVG() {
        CacheHelper cacheHelper = new CacheHelper();
        String svg = cacheHelper.getSVG(currentCar.getCar().getSchema().getId() + "");
        finalSvg = addAvailablePlaces(arrayNumbersOfSeats.toArray(new String[arrayNumbersOfSeats.size()]), svg);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.addJavascriptInterface(new WebAppInterface(), "Android");

        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        settings.setBuiltInZoomControls(true);

        webView.loadUrl("about:blank");
    }

    @Override
    public void onItemClicked(int i) {
    }

    @Override
    public void onItemSelected(int index) {

        // Hides the scheme and the warning until the new car's page finishes. showToast disables
        // the picker while any seat is chosen.
        if (typeCars != null && typeCars.size() > 0) {
            try {

                selectedCar = typeCars.get(index);
                selectIndex = index;
                webView.setVisibility(View.INVISIBLE);
                warningMessage.setVisibility(View.INVISIBLE);
                requestCarPlaces(selectedCar);
            } catch (Exception e) {
                Logger.logError(e);
            }

        }
    }

    public class WebAppInterface {

        @JavascriptInterface
        public boolean showToast(String number) {
            synchronized (placeList) {
            boolean isRemoved = false;
            Seat seat = new Seat(number);
            int size = placeList.size();
            int seatsLimit = BaseTrainTicketRP.getBothWaySeatsLimit();
            // The size check and the change below run under the same lock, so two taps can't both
            // pass the limit.
            if (size >= seatsLimit && !placeList.contains(seat)) {
                Toast.makeText(getContext(), R.string.tickets_error__The_maximum_number_of_tickets, Toast.LENGTH_LONG).show();
                return false;
            } else {

                if (placeList.size() != 0) {
                    // Finds the seat by number string and removes only the first match. Emptying
                    // the list turns the picker back on.
                    for (int i = 0; i < placeList.size(); i++) {
                        if (placeList.get(i).getNumber().equals(number)) {
                            placeList.remove(i);
                            isRemoved = true;
                            if (placeList.size() == 0) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        horizontalPicker.setEnabled(true);
                                    }
                                });
                            }
                            break;
                        }
                    }
                }
            }
            // A seat that was not removed is new, so it is added and the picker is locked to this
            // car.
            if (isRemoved == false) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        horizontalPicker.setEnabled(false);
                    }
                });
                placeList.add(seat);
            }

            // Updates the counter after every accepted tap, whether it added or removed a seat.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    countPlaceSelected.setText(getString(R.string.place_selected) + " " + String.valueOf(placeList.size()));
                }
            });
            return true;
            }

        }
    }

    /**
     * Whitespace is collapsed to single spaces first so the exact attribute patterns below can
     * match. Example for free seat 7: id="s7" style="fill:#dedfdf" becomes id="s7"
     * style="fill:#62C71F" number="7" onclick="circle_click(evt)". The label id="n7" gains
     * number="s7" and a circle_click_pre handler. The closing quote in each pattern keeps seat 7
     * from matching seat 70.
     */
    String addAvailablePlaces(String[] availablePlaces, String svg) {
        // The asset script is inserted in place of the metadata closing tag.
        String result = svg.replace("</metadata>", getAddf());
        String s = result.replaceAll(";stroke:none", "");

        s = s.replaceAll("[\\s\\n\\t]+", " ");

        s = s.replaceAll(";fill-rule:evenodd", "");

        for (String freePlace : availablePlaces) {
            // Seats shown with either of two grey fills are turned into clickable green seats.
            // Seats not in the free list keep their original style.
            s = s.replaceAll(String.format("id=\"s%s\" style=\"fill:#dedfdf\"", freePlace),
                    String.format("id=\"s%s\" style=\"fill:#62C71F\" number=\"%s\" onclick=\"circle_click(evt)\"", freePlace, freePlace));
            s = s.replaceAll(String.format("id=\"s%s\" style=\"fill:#dedfe0\"", freePlace),
                    String.format("id=\"s%s\" style=\"fill:#62C71F\" number=\"%s\" onclick=\"circle_click(evt)\"", freePlace, freePlace));
            s = s.replaceAll(String.format("id=\"n%s\"", freePlace),
                    String.format("id=\"n%s\" number=\"s%s\"  onclick=\"circle_click_pre(evt)\"", freePlace, freePlace));
        }

        return s;
    }

    @Override
    public void onReceiveParams(final Bundle params) {
        // These two values are passed on unchanged to step 4 under the same keys.
        returnTrip = params.getBoolean("RETURN TRIP", false);
        ticketOrder = (TicketOrder) params.getSerializable("TICKET_ORDER");

        final TrainInfo trainInfo = (TrainInfo) params.getSerializable(TRAIN_INFO);
        trainHash = params.getString("TRAIN_HASH");

        // Bundle.getInt returns 0 when the key is absent, so only cars whose type id is 0 would
        // match.
        int carId = params.getInt(PARAM_CAR_ID);

        typeCars = new ArrayList<>();
        List<String> tempPickerValues = new ArrayList<>();

        // Keeps only cars of the requested type and builds a picker label for each. With null
        // trainInfo, typeCars stays empty and pickerValues keeps its earlier value.
        if (trainInfo != null) {
            for (TrainInfo.CarsBean car : trainInfo.getCars()) {
                int carTypeId = car.getTypeId();
                if (carTypeId == carId) {
                    tempPickerValues.add(getString(R.string.car_number) + car.getNumber());
                    typeCars.add(car);
                }
            }
            pickerValues = tempPickerValues.toArray(new CharSequence[tempPickerValues.size()]);
        }
    }

    void showNextFragment(ClientInfo clientInfo) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("RETURN TRIP", returnTrip);
        bundle.putSerializable("TICKET_ORDER", ticketOrder);
        synchronized (placeList) {
            // Copies the list under the lock so taps that arrive later can't change what step 4
            // receives.
            bundle.putSerializable("PLACES_QUANTITY", new ArrayList<Seat>(placeList));
        }
        bundle.putSerializable("CURRENT_CAR", currentCar);
        bundle.putString("TRAIN_HASH", trainHash);
        // Client info may be null when neither the cache nor the server supplied it.
        bundle.putSerializable("CLIENTINFO", clientInfo);

        AppCore.openScreen(getActivity(), FragmentTrainTickets4Step.class, bundle, true, AppCore.TransitionType.slide, false);
    }

}
