// Stands in for appcompat's AppCompatDelegateImpl (package-private in the library; the shrinker renamed it H and
// made its back handling reachable): E() runs the delegate's own back handling (closing the action mode or the
// action bar's expanded view) and tells whether it took the back press.
package androidx.appcompat.app;

import android.app.Activity;

public abstract class H extends AppCompatDelegateImpl {

    protected H(Activity activity, AppCompatCallback callback) {
        super(activity, callback);
    }

    public boolean E() {
        return onBackPressed();
    }
}
