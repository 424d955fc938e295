/*
 * Property delegate that binds a fragment's current view to a ViewBinding class found by
 * reflection. It caches the binding until the view lifecycle is destroyed and returns null
 * whenever there is no live view.
 */
package ua.renlalix.confirmcore.base

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import dynamic.components.R
import ua.renlalix.core.base.BaseFragment
import kotlin.reflect.KProperty

class ConfirmViewBindingDelegate<B : ViewBinding>(
    private val fragment: BaseFragment<*>,
    private val bindingClass: Class<B>
) {
    /**
     * Cache for one view lifecycle; the destroy observer clears it.
     */
    internal var binding: B? = null

    operator fun getValue(thisRef: BaseFragment<*>, property: KProperty<*>): B? {
        // viewLifecycleOwner throws IllegalStateException when the fragment has no view, and that
        // case returns null.
        val lifecycleOwner = try {
            fragment.viewLifecycleOwner
        } catch (e: IllegalStateException) {
            return null
        }

        // Checked on every read, so a destroyed lifecycle or a missing view never yields a stale
        // binding.
        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED || fragment.view == null) {
            return null
        }

        // A cached binding is reused, so reflection and observer registration happen once per
        // view.
        binding?.let { return it }

        // bindingClass must declare a static bind(View). It binds the child with
        // fragment_container_view_tag when there is one, else the root view.
        val bindMethod = bindingClass.getMethod("bind", View::class.java)
        // bind is invoked with a null receiver because it is static. An observer is added only
        // when a new binding is created.
        return bindingClass.cast(bindMethod.invoke(
            null,
            fragment.view?.findViewById<View>(R.id.fragment_container_view_tag) ?: fragment.view
        ))!!.also { viewBinding ->
            // Drops the cached binding once the view lifecycle ends
            lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    binding = null
                }
            })
            binding = viewBinding
        }
    }
}
