/*
 * Receives seat clicks from the SVG script in the WebView, where it is exposed as the JavaScript
 * object named Android. It keeps the owning fragment's quantityOfPlaces in step with those clicks
 * and locks the car picker while any seat is chosen.
 */
package ua.renlalix.ap24.beta.fragments.tickets.train;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.Seat;

public class WebAppInterface {

    final FragmentTrainTickets2AStep step;

    public WebAppInterface(FragmentTrainTickets2AStep step) {
        this.step = step;
    }

    // Called from the SVG script when a seat is clicked; toggles its selection
    @JavascriptInterface
    public void showToast(final String number) {

        Seat seat = new Seat(number);

        boolean removed = false;

        // A number already in the list is removed. Emptying the list re-enables the picker, posted
        // to the UI thread because this runs on the JavaScript bridge thread.
        if (step.quantityOfPlaces.size() != 0) {
            for (int i = 0; i < step.quantityOfPlaces.size(); i++) {
                if (step.quantityOfPlaces.get(i).getNumber().equals(number)) {

                    step.quantityOfPlaces.remove(i);
                    removed = true;
                    if (step.quantityOfPlaces.size() == 0) {
                        step.getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                step.horizontalPicker.setEnabled(true);

                            }
                        });

                    }
                    break;
                }
            }
        }
        // Otherwise the seat is added while fewer than 4 are held, and the picker is disabled.
        // With 4 held, for example seats 3, 5, 7 and 9, a fifth click shows the limit toast, and
        // callJavaScript resets the clicked circle's style.
        if (!removed && step.quantityOfPlaces.size() < 4) {

            step.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    step.horizontalPicker.setEnabled(false);
                }
            });
            step.quantityOfPlaces.add(seat);
        } else if (step.quantityOfPlaces.size() == 4) {
            Toast.makeText(step.getActivity(), step.getActivity().getResources().getString(R.string.quantity_of_place), Toast.LENGTH_SHORT).show();
            step.callJavaScript();
        }

    }
}
