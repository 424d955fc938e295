/*
 * Runs an EmitUpdateAction when the observed lifecycle reaches ON_CREATE and ignores every other
 * lifecycle event.
 */
package ua.renlalix.ap24v6.services.statements

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleEventObserver

internal class CreateEventObserver( private val action: EmitUpdateAction) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) action()
    }
}
