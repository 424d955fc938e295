/*
 * Uses the same lazy, cached, reflective binding as for plain fragments, but for a DialogFragment.
 * getValue forwards to getBinding, which returns null until the dialog has a live view lifecycle.
 * It then calls T's static bind(View) once and registers a LifecycleCleaner of kind 2 that drops
 * the cache when that view is destroyed.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty
import ua.renlalix.ap24.R

// Binds the view found under R.id.modalContainer of a modal fragment.

class ModalViewBindingDelegate<T : ViewBinding>(
    val fragment: androidx.fragment.app.DialogFragment,
    val bindingClass: Class<T>
) {
    var binding: T? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = getBinding(property)

    fun getBinding(property: KProperty<*>): T? {
        val owner: LifecycleOwner? = try { fragment.viewLifecycleOwner } catch (e: IllegalStateException) { null }
        if (owner == null || owner.lifecycle.currentState == Lifecycle.State.DESTROYED || fragment.view == null) return null
        return (
                binding ?: (bindingClass.getMethod("bind", View::class.java)
                    .invoke(null, fragment.view?.findViewById<View>(R.id.modalContainer) ?: fragment.view) as T)
                    .also {
                        owner.lifecycle.addObserver(LifecycleCleaner(this@ModalViewBindingDelegate, 2))
                        binding = it
                    }
                )
    }
}
