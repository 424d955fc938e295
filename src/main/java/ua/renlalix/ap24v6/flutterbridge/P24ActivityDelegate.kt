/*
 * Lists what a host must provide: the activity, a single-event live data of Intents, a stream of
 * activity results and a way to run a MethodData once the activity resumes.
 */
package ua.renlalix.ap24v6.flutterbridge

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import io.reactivex.subjects.PublishSubject
import ua.renlalix.core.utils.SingleLiveData

interface P24ActivityDelegate {
    /**
     * Defaults to this object cast to FragmentActivity, or null when the implementer is not one.
     */
    val activity: FragmentActivity?
        get() = this as? FragmentActivity

    val startRetryActivityLiveData: SingleLiveData<Intent>

    /**
     * As a PublishSubject, it gives subscribers only the results emitted after they subscribe.
     */
    val onActivityResultSubject: PublishSubject<OnActivityResultModel>

    fun launchWhenActivityResumed(methodData: MethodData)

}
