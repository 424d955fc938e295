/*
 * Lazily binds a ViewBinding of type T to a fragment's view through the binding class's static
 * bind(View). It caches the result until a LifecycleCleaner clears it when the view is destroyed,
 * and reads without a live view return null.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import dynamic.components.R
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    val bindingClass: Class<T>
) {
    var binding: T? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = getBinding(property)

    fun getBinding(property: KProperty<*>): T? {
        // viewLifecycleOwner throws before a view exists, so that case counts as having no owner.
        val owner: LifecycleOwner? = try { fragment.viewLifecycleOwner } catch (e: IllegalStateException) { null }
        if (owner == null || owner.lifecycle.currentState == Lifecycle.State.DESTROYED || fragment.view == null) return null
        return (
                binding ?: (bindingClass.getMethod("bind", View::class.java)
                    .invoke(null, fragment.view?.findViewById<View>(R.id.fragment_container_view_tag) ?: fragment.view) as T)
                    .also {
                        // Kind 1 makes the cleaner null this delegate's binding, so the next view
                        // gets a fresh bind.
                        owner.lifecycle.addObserver(LifecycleCleaner(this@FragmentViewBindingDelegate, 1))
                        binding = it
                    }
                )
    }
}
