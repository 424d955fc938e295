package androidx.savedstate

import android.view.View
import dynamic.components.R

/**
 * Both lambdas return null instead of throwing when the parent or tag has another type.
 */
object g {
    // Returns the view's parent when that parent is a View.
    val b: (View) -> View? = { view ->
        val parent = view.parent
        parent as? View
    }

    // Returns the registry owner stored in the view's tag, if any.
    val c: (View) -> SavedStateRegistryOwner? = { view: View ->
        view.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner
    }
}
