package unnamed

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import ua.renlalix.ap24.beta.fragments.mapv2.MapV2Activity
import ua.renlalix.ap24v6.main.launchers.FlutterLauncher

/**
 * What a route opens once the session allows it (see NavigationActionHandler kinds 3 and 5): kind 0
 * the in-app branch map, any other kind the "profile" screen (UserProfileServiceNavKey) in the
 * Flutter part.
 */
class GuestSessionCallback(val activity: FragmentActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.startActivity(Intent(activity, MapV2Activity::class.java))
            else -> FlutterLauncher.startServiceWithAnimation(activity, "profile")
        }
    }
}
