// Stand-in for the bundled Cooliris gallery (com.cooliris.media.Gallery), which is not to be had. There is no
// gallery here to pick a picture from: the activity closes at once with nothing picked.
package com.cooliris.media;

import android.app.Activity;
import android.os.Bundle;

public class Gallery extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
