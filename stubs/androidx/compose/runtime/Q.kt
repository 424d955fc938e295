// Stands in for a merged delegate class of the app (androidx.compose.runtime.Q): Q(14, false) is the first delegate of
// the Flutter main activity. It starts the Flutter engine with the launch intent's service arguments and serves the
// Flutter methods the engine calls while the activity lives, handing them the activity's results that they wait on.
package androidx.compose.runtime

import android.content.Intent
import io.reactivex.subjects.PublishSubject
import ua.renlalix.ap24v6.flutterbridge.OnActivityResultModel
import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate
import ua.renlalix.ap24v6.main.delegates.RetryActivityDelegate
import ua.renlalix.ap24v6.main.delegates.ServiceArgsDelegate
import ua.renlalix.ap24v6.main.delegates.base.ActivityDelegate
import ua.renlalix.ap24v6.main.delegates.base.CompositeActivityDelegate
import ua.renlalix.core.utils.SingleLiveData

class Q private constructor(
    private val kind: Int,
    private val flag: Boolean,
    methods: RetryActivityDelegate,
    private val delegates: CompositeActivityDelegate = CompositeActivityDelegate(ServiceArgsDelegate(), methods),
) : ActivityDelegate by delegates, P24ActivityDelegate by methods {

    constructor(kind: Int, flag: Boolean) : this(
        kind,
        flag,
        RetryActivityDelegate().apply {
            remoteLogger = PublishSubject.create<OnActivityResultModel>()
            retryLiveData = SingleLiveData<Intent>()
        },
    )

    /** Each result goes to the delegates, then to the Flutter methods waiting on it (as FlutterViewActivity does). */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        delegates.onActivityResult(requestCode, resultCode, data)
        onActivityResultSubject.onNext(OnActivityResultModel(requestCode, resultCode, data))
    }
}
