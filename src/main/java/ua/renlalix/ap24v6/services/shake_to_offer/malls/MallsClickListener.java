/*
 * Callback with one method that receives the View that was clicked.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.malls;

import android.view.View;

public interface MallsClickListener {
    void onMallsMapClick(View view);
}
