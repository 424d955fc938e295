package ua.renlalix.ap24v6.services.statements

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.i_2

internal class CreateEventObserver( private val action: EmitUpdateAction) : i_2 {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_CREATE runs the action. Every other lifecycle event is ignored.
        if (event == Lifecycle.Event.ON_CREATE) action()
    }
}
