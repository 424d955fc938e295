/*
 * Receives resume and stop events plus activity results with request code, result code and intent.
 */
package dynamic.components;

import android.content.Intent;

public interface LifecycleListener {

    public void onResume();

    public void onStop();

    void onActivityResult(int requestCode, int resultCode, Intent intent);
}
