package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import dynamic.components.R
import kotlin.reflect.KProperty

// Binds a fragment's view to its binding class; the fragment must have its view when the binding is read.
class ViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    val bindingClass: Class<T>
) {
    var binding: T? = null

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        binding?.let { return it }
        val owner: LifecycleOwner = fragment.viewLifecycleOwner
        val root = fragment.requireView()
        val content = root.findViewById<View>(R.id.fragment_container_view_tag) ?: root
        return (bindingClass.getMethod("bind", View::class.java).invoke(null, content) as T).also {
            owner.lifecycle.addObserver(LifecycleCleaner(this, 0))
            binding = it
        }
    }
}
