package ua.renlalix.ap24.beta;

import android.content.Intent;

/**
 * A page of the slider that takes the results of the screens started from it.
 */
public interface ActivityResultHandler {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
