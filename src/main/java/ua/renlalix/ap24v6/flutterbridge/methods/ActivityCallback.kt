/*
 * Wraps a FragmentActivity as a one-argument callback whose action is fixed by kind, casting the
 * argument to the type that action needs; a wrong type throws ClassCastException.
 */
package ua.renlalix.ap24v6.flutterbridge.methods

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.internal.mlkit_vision_text_common.Q
import com.google.android.gms.internal.mlkit_vision_text_common.r0
import ua.renlalix.core.base.BaseActivity
import ua.renlalix.p24core.auth.LauncherProvider

class ActivityCallback(val activity: FragmentActivity, val kind: Int) : Function1<Any?, Any?> {
  override fun invoke(result: Any?): Any? = when (kind) {
    0 -> {
      r0.c(activity, result as LauncherProvider)
      Unit
    }
    1 -> {
      activity.startActivity(result as Intent)
    }
    2 -> {
      activity.startActivity(result as Intent)
    }
    // Kind 3 does nothing unless the activity is a BaseActivity whose view model and error manager
    // are both present.
    3 -> {
      (activity as? BaseActivity<*>)?.viewModel?.errorManager?.parseError(result as Throwable)
      Unit
    }
    else -> {
      Q.a(result as String, activity, null)
      activity.finish()
    }
  }
}
