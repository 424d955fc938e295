/*
 * Hook for bridge methods to run when the host activity is created.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

interface FlutterMethodWithLifecycleAware {
    fun onActivityCreate(onFragmentAttached: FragmentActivity, savedInstanceState: Bundle?)
}
