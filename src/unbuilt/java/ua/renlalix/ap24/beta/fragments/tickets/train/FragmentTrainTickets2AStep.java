/*
 * Lets the user pick seats in one car of a chosen train and passes the choice on to
 * FragmentTrainTickets3Step. onReceiveParams reads the car list and trip data from AppHelper's
 * shared params and builds the picker labels. onCreateView then selects a car, and requCarPlaces
 * fetches its seats and a Base64 SVG plan. setSVG rewrites that plan so free seats are clickable
 * and loads it into a WebView whose script calls WebAppInterface, which edits quantityOfPlaces,
 * the selection list shared with this fragment. The next button checks that list and hands it,
 * with the car and passenger names, to the next step.
 */
package ua.renlalix.ap24.beta.fragments.tickets.train;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AnimationType;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.apcore.api.ApiRequest;
import ua.renlalix.ap24.beta.apcore.api.ApiRequestTask;
import ua.renlalix.ap24.beta.apcore.api.RequestOperation;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.fragments.BaseFragment;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.Car;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.PromoTrain;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.Seat;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.Service;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.Ticket;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.Train;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.TripResponse;
import ua.renlalix.ap24.beta.fragments.tickets.train.requests.Tickets2CarsAR;
import ua.renlalix.ap24.beta.utils.HorizontalPicker;
import ua.renlalix.ap24.beta.utils.OnItemClickListener;
import ua.renlalix.ap24.beta.utils.OnItemSelectedListener;

public class FragmentTrainTickets2AStep extends BaseFragment implements OnItemClickListener, OnItemSelectedListener {


    /**
     * Upper bound checked by the next button; WebAppInterface caps additions with its own literal
     * 4 when seats are clicked.
     */
    private static final int MAX_TICKETS = 4;
    private CharSequence[] pickerValues;
    HorizontalPicker horizontalPicker;
    /**
     * Maps picker position to car, filled in onReceiveParams with the same indices as
     * carsOfCurrentType, so onItemSelected can look a car up by the picker index.
     */
    private HashMap<Integer, Car> carsMap = new HashMap<Integer, Car>();
    String currentSvg;
    private List<Seat> arraySeats;
    /**
     * Seat numbers of the current car, in the same order as arraySeats; setSVG uses them to decide
     * which seats in the plan become clickable.
     */
    private List<String> arrayNumbersOfSeats;
    public static final String LIST_OF_CURRENT_TYPE_OF_CAR = "LIST_OF_CURRENT_TYPE_OF_CAR";
    public static final String TRIP_RESPONSE = "TRIP_RESPONSE";
    public static final String PROMO = "PROMO";
    public static final String TRAIN_INDEX = "TRAIN_INDEX";
    PromoTrain promoTrain;
    /**
     * Index of the car shown in the picker; it survives view recreation and is used by the next
     * button to read the car number.
     */
    Integer positionOfCurrCar;
    /**
     * Seats the user has chosen, in click order; WebAppInterface adds and removes entries from the
     * JavaScript bridge thread, and onCreateView clears it.
     */
    ArrayList<Seat> quantityOfPlaces = new ArrayList<Seat>();
    Car currentCar;
    WebView webView;
    String name;
    String surname;
    private Integer trainIndex;
    private Train train;

    private TripResponse tripResponse;

    ArrayList<Car> carsOfCurrentType;

    /**
     * Runs the script's callFromActivity, which resets the style of the last clicked circle. The
     * call is posted to the UI thread because WebAppInterface invokes this from the JavaScript
     * bridge thread, and the WebView must be touched on the UI thread.
     */
    final void callJavaScript() {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                webView.loadUrl("javascript:callFromActivity()");

            }

        });
    }


    /**
     * Stores the seats and copies their numbers out in the same order, so setSVG can pass them as
     * a String array to addAvailablePlaces.
     */
    final void onReceivePlaces(List<Seat> listOfPlaces) {
        arraySeats = listOfPlaces;
        arrayNumbersOfSeats = new ArrayList<String>();
        for (int i = 0; i < listOfPlaces.size(); i++) {
            arrayNumbersOfSeats.add(listOfPlaces.get(i).getNumber());
        }

    }


    /**
     * Fetches seats, services, passenger name and the SVG plan for the car with this hash. The
     * result is applied in onPostOperation, so each car selection triggers a fresh request and
     * redraw.
     */
    private void requCarPlaces(String hashCar) {

        ApiRequestTask task = new ApiRequestTask(new RequestOperation(new Tickets2CarsAR(hashCar)) {
                                                     @Override
                                                     public boolean checkResponsError(int r, String errorDescription) {
                                                         boolean b = false;
                                                         // Result code 2 shows the must-log-in message before
                                                         // the shared error handling; every other code goes
                                                         // to the default check.
                                                         if (r == 2) {
                                                             showToastMessageShort(getLocaleString(R.string.to_perform_that_action_must_first_login));

                                                             AppHelper.handleError();
                                                         } else {
                                                             b = super.checkResponsError(r, errorDescription);
                                                         }
                                                         return b;
                                                     }

                                                     @Override
                                                     public boolean onOperationFailed() {
                                                         AppHelper.handleError();
                                                         return super.onOperationFailed();
                                                     }

                                                     @Override
                                                     public void onPostOperation(ApiRequest[] requests, boolean isok) {
                                                         Tickets2CarsAR task = (Tickets2CarsAR) requests[0];

                                                         name = task.getName();
                                                         surname = task.getSurname();


                                                         // Services are passed on to later steps through
                                                         // AppHelper's shared params under "SERVICES".
                                                         Set<Service> services = task.getServices();
                                                         HashMap<String, Object> stationMap = new HashMap<String, Object>();

                                                         stationMap.put("SERVICES", services);
                                                         AppHelper.putParams(stationMap);

                                                         // Seat numbers must be stored before setSVG, which
                                                         // reads arrayNumbersOfSeats to decide which seats to
                                                         // enable.
                                                         onReceivePlaces(task.getSeats());

                                                         String svg = task.getSvg();
                                                         currentSvg = svg;


                                                         setSVG();

                                                     }


                                                     @Override
                                                     public boolean onResponceError(final int r, String errorMessage) {

                                                         AppHelper.handleError();

                                                         return true;
                                                     }
                                                 }

                , getActivity());
        task.execute();

    }

    /**
     * Decodes the Base64 plan, makes the current car's free seats clickable and shows the result
     * as image/svg+xml. Below API 18 the old content is cleared and the SVG is loaded once before
     * the settings change; from 18 on, the view is first reset to about:blank. In both cases the
     * final load comes after JavaScript is enabled and the "Android" interface is added. That is
     * the name the injected script calls, so seat clicks reach WebAppInterface.
     */
    final void setSVG() {


        String decoded = losdSvgB64(currentSvg);
        String svg = addAvailablePlaces(arrayNumbersOfSeats.toArray(new String[arrayNumbersOfSeats.size()]), decoded);

        if (Build.VERSION.SDK_INT < 18) {
            webView.clearView();
            webView.loadDataWithBaseURL(null, svg, "image/svg+xml", "utf-8", null);
        } else {
            webView.loadUrl("about:blank");
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.loadDataWithBaseURL(null, svg, "image/svg+xml", "utf-8", null);


    }


    // Injects the seat-click script into the SVG and makes the available seats clickable
    String addAvailablePlaces(String[] list, String currSvg) {
        // Script placed right after </metadata>. circle_click toggles a seat circle between two
        // fill styles and reports its number attribute to Android.showToast. circle_click_pre does
        // the same for a seat label by looking up the circle whose id is stored in the label's
        // number attribute. callFromActivity resets the last clicked circle to the available
        // style.
        String CS = " \n" +
                "        <!-- ECMAScript to change the radius with each click -->\n" +
                "        <script type=\"application/ecmascript\"> <![CDATA[\n" +
                "          var circle; function circle_click(evt) {\n" +
                "            circle = evt.target;\n" +
                "\n" +
                "            var currentRadius = circle.getAttribute(\"r\");\n" +
                "             var number = circle.getAttribute(\"number\");\n" +
                "              Android.showToast(number);\n" +
                "\n" +
                "               var style = circle.getAttribute(\"style\");\n" +
                "            if (style == \"fill:#62C71F\")\n" +
                "              circle.setAttribute(\"style\", \"fill:#4B8723\");\n" +
                "            else\n" +
                "              circle.setAttribute(\"style\", \"fill:#62C71F\");\n" +
                "          }\n" +
                " function circle_click_pre(evt) {\n" +
                "                  var ev = evt.target;\n" +
                "                  var number = ev.getAttribute(\"number\");\n" +
                "                  circle = document.getElementById(number);\n" +
                "\n" +
                "                  var number = circle.getAttribute(\"number\");\n" +
                "                  Android.showToast(number);\n" +
                "\n" +
                "                  var style = circle.getAttribute(\"style\");\n" +
                "                  if (style == \"fill:#62C71F;stroke:none\")\n" +
                "                  circle.setAttribute(\"style\", \"fill:#4B8723;stroke:none\");\n" +
                "                  else\n" +
                "                  circle.setAttribute(\"style\", \"fill:#62C71F;stroke:none\");\n" +
                "                 }\n" +
                " function callFromActivity(){\n" +
                "              circle.setAttribute(\"style\", \"fill:#62C71F;stroke:none\");\n" +
                "                 }        ]]> </script>";

        String instertSVG = currSvg.replace("</metadata>", "</metadata>" + CS);
        // The strip and whitespace steps run before seat matching because the patterns below
        // expect attributes separated by single spaces and styles holding only a fill. Each
        // replace is a single pass, so a run of four spaces becomes two and then one.
        String noneEl = instertSVG.replace(";stroke:none", "");
        String newline = noneEl.replace("\n", " ");
        String tabs = newline.replace("\t", " ");
        String threeSpaces = tabs.replace("   ", " ");
        String doubleSpaces = threeSpaces.replace("  ", " ");
        String clearSVG = doubleSpaces.replace(";fill-rule:evenodd", "");

        StringBuilder mod = new StringBuilder(clearSVG);

        // Take seat "12" as an example. A circle written as id="s12" style="fill:#dedfdf", or the
        // #dedfe0 variant, gains the available fill, number="12" and onclick circle_click. The
        // label id="n12" gains number="s12" and circle_click_pre. The closing quote in each
        // pattern keeps seat 1 from matching s12.
        for (String num : list) {
            String first = "id=\"s" + num + "\" style=\"fill:#dedfdf\"";
            String second = "id=\"s" + num + "\" style=\"fill:#62C71F\"  number=\"" + num + "\"  onclick=\"circle_click(evt)\"";
            String str = mod.toString().replace(first, second);

            first = "id=\"s" + num + "\" style=\"fill:#dedfe0\"";
            second = "id=\"s" + num + "\" style=\"fill:#62C71F\"  number=\"" + num + "\"  onclick=\"circle_click(evt)\"";
            mod = new StringBuilder(str.replace(first, second));


            mod = new StringBuilder(mod.toString().replace("id=\"n" + num + "\"", "id=\"n" + num + "\" number=\"s" + num + "\"  onclick=\"circle_click_pre(evt)\""));

        }
        String svg = mod.toString();

        return svg;
    }

    /**
     * Decodes with Base64.DEFAULT and turns the bytes into text with the platform's default
     * charset.
     */
    String losdSvgB64(final String b64) {
        byte[] bytes = Base64.decode(b64, Base64.DEFAULT);
        String decoded = new String(bytes);
        return decoded;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, final ViewGroup container) {
        // The layout is inflated into a plain LinearLayout that becomes the fragment's root view.
        LinearLayout baseLayout = new LinearLayout(getActivity());
        inflater.inflate(R.layout.fragment_train_tickets_2a_train, baseLayout, true);
        // Recreating the view drops any earlier seat choice, in line with the fresh plan requested
        // below.
        quantityOfPlaces.clear();

        horizontalPicker = (HorizontalPicker) baseLayout.findViewById(R.id.picker);
        // Relies on onReceiveParams having already filled pickerValues and carsOfCurrentType.
        horizontalPicker.setValues(pickerValues);
        horizontalPicker.setOnItemClickedListener(this);
        horizontalPicker.setOnItemSelectedListener(this);

        webView = (WebView) baseLayout.findViewById(R.id.webView);


        // With no cars no request is sent and the WebView stays empty. A non-null
        // positionOfCurrCar keeps the previously chosen car, shown in the picker, when the view
        // is recreated.
        if (carsOfCurrentType.size() != 0) {
            if (positionOfCurrCar != null) {
                currentCar = carsOfCurrentType.get(positionOfCurrCar);
            } else {
                currentCar = carsOfCurrentType.get(0);
                positionOfCurrCar = 0;
            }
            horizontalPicker.setSelectedItem(positionOfCurrCar);
            requCarPlaces(currentCar.getHash());
        }

        ButtonNextView nextButton = (ButtonNextView) baseLayout.findViewById(R.id.tickets_step3_next);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty selection, or more than MAX_TICKETS seats, only shows a toast and stays
                // on this screen.
                if (quantityOfPlaces.size() == 0) {

                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.choose_place), Toast.LENGTH_SHORT).show();

                } else if (quantityOfPlaces.size() > MAX_TICKETS) {

                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.quantity_of_place), Toast.LENGTH_SHORT).show();

                } else {

                    // Builds a ticket from the current car, the first selected seat and the
                    // passenger name returned by the car request.
                    Ticket tick = new Ticket(currentCar, quantityOfPlaces.get(0), name, surname);

                    Map<View, Pair<Ticket, Integer>> tickets = new HashMap<View, Pair<Ticket, Integer>>();
                    tickets.put(v, new Pair<Ticket, Integer>(tick, 0));
                    Collection<Ticket> popTickets = new ArrayList<Ticket>();

                    for (Pair<Ticket, Integer> t : tickets.values()) {
                        popTickets.add(t.first);
                    }

                    HashMap<String, Object> stationMap = new HashMap<String, Object>();

                    // The next step receives the selection list itself, not a copy. It also gets
                    // the car, the car number read from carsOfCurrentType at positionOfCurrCar,
                    // and the promo.
                    stationMap.put("PLACES_QUANTITY", quantityOfPlaces);
                    stationMap.put("NAME", name);
                    stationMap.put("CURRENT_CAR", currentCar);
                    stationMap.put("SURNAME", surname);
                    stationMap.put("NUMBER_OF_CAR", carsOfCurrentType.get(positionOfCurrCar).getNumber());
                    stationMap.put("PROMO", promoTrain);


                    AppHelper.putParams(stationMap);


                    AppHelper.showFragment(getActivity(), FragmentTrainTickets3Step.class, null, true, AnimationType.slide, false);
                }
            }
        });


        return baseLayout;
    }

    @Override
    public void onItemClicked(int index) {

    }

    @Override
    public void onItemSelected(int index) {
        // carsMap shares indices with the picker labels, so the index maps straight to a car. Its
        // seats are requested before positionOfCurrCar is updated.
        currentCar = carsMap.get(index);
        requCarPlaces(currentCar.getHash());
        positionOfCurrCar = index;
    }

    @Override
    public void onReceiveParams(Bundle savedInstanceState) {


        // All four values are read from AppHelper's shared params, so the previous step must have
        // stored them under these keys.
        carsOfCurrentType = (ArrayList<Car>) AppHelper.getParams().get(LIST_OF_CURRENT_TYPE_OF_CAR);
        promoTrain = (PromoTrain) AppHelper.getParams().get(PROMO);
        tripResponse = (TripResponse) AppHelper.getParams().get(TRIP_RESPONSE);
        trainIndex = (Integer) AppHelper.getParams().get(TRAIN_INDEX);

        List<String> names = new ArrayList<String>();


        // The label for index i is the car_number string followed by that car's number; for a car
        // numbered 5 the label ends in "5". carsMap gets the same index.
        for (int i = 0; i < carsOfCurrentType.size(); i++) {
            names.add(getActivity().getResources().getString(R.string.car_number) + carsOfCurrentType.get(i).getNumber());
            carsMap.put(i, carsOfCurrentType.get(i));
        }


        pickerValues = names.toArray(new CharSequence[names.size()]);

        // trainIndex selects this train within the trip response.
        train = tripResponse.getTrains().get(trainIndex);

    }

    @Override
    protected void setTitle(TextView title) {
        title.setText(fragmentEnvironment.getString(R.string.select_place));

    }
}
