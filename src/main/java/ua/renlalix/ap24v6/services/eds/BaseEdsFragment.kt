/*
 * Base for the EDS fragments: it installs a progress dialog factory while the view exists and
 * closes the host activity with a result. onViewCreated sets the factory. onDestroyView clears it
 * unless progressEnabled is false. finishWithResult reports the result in a way chosen by the host
 * activity's type.
 */
package ua.renlalix.ap24v6.services.eds

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.bumptech.glide.load.model.c
import ua.renlalix.ap24v6.main.DeeplinkActivity
import ua.renlalix.ap24v6.main.ServicesActivity
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.fragment.BaseP24Fragment

/**
 * Class with some eds specific code
 */
abstract class BaseEdsFragment<T : BaseP24ViewModel> : BaseP24Fragment<T>() {

    /**
    When false, the progress dialog factory is left in place when the view is destroyed
     */
    var progressEnabled = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressDialogController?.setFactory(c(23))
    }

    /**
     * Final, so subclasses keep the factory cleanup and can steer it only through progressEnabled.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        if (progressEnabled) {
            progressDialogController?.setFactory(null)
        }
    }

    fun finishWithResult(result: String) {
        // Does nothing when the fragment is detached; a deeplink host finishes and drops the
        // result, and every branch below finishes the host.
        activity?.let {
            when (it) {
                is DeeplinkActivity -> it.finish()
                is ServicesActivity -> {
                    it.navRouter2.setResult(NavResult(result, "kep_tag"))
                    it.finish()
                }
                is EdsRequestMarker -> {
                    // Only "kep_success" gives RESULT_OK; any other string gives RESULT_CANCELED.
                    val code = if (result == "kep_success") Activity.RESULT_OK else Activity.RESULT_CANCELED
                    it.setResult(code)
                    it.finish()
                }
                else -> {
                    logger.e("Unknown activity type")
                    it.finish()
                }
            }
        }
    }

}
