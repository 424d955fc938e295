/*
 * Clears a delegate's cached binding when the observed lifecycle is destroyed; kind picks the
 * delegate type to cast to.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ua.renlalix.confirmcore.base.ConfirmViewBindingDelegate

class LifecycleCleaner(val delegate: Any, val kind: Int) : DefaultLifecycleObserver {
    /**
     * Any kind other than 0–2 means ConfirmViewBindingDelegate, and a kind that doesn't match the
     * delegate's class throws ClassCastException.
     */
    override fun onDestroy(owner: LifecycleOwner) = when (kind) {
        0 -> { super.onDestroy(owner); (delegate as ViewBindingDelegate<*>).binding = null }
        1 -> { super.onDestroy(owner); (delegate as FragmentViewBindingDelegate<*>).binding = null }
        2 -> { super.onDestroy(owner); (delegate as ModalViewBindingDelegate<*>).binding = null }
        else -> { super.onDestroy(owner); (delegate as ConfirmViewBindingDelegate<*>).binding = null }
    }
}
