/*
 * Starts a confirmation flow by passing a StateMarker service, the App instance, a reference
 * string, an AuthProvider, a listener and optional arguments to h4.a. The StateMarker's DI module
 * is located when this object is first initialised, but the service is taken from that module only
 * when launch first reads it.
 */
package ua.renlalix.ap24v6.services.cardsetting.utils

import android.os.Bundle

import com.google.android.gms.internal.mlkit_vision_common.h4

import ua.renlalix.ap24v6.App
import ua.renlalix.ap24v6.network.AuthProvider
import ua.renlalix.ap24v6.network.StateMarker
import ua.renlalix.confirm.shared.InitListener
import ua.renlalix.confirm.shared.InitListenerEmpty
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError

internal object ConfirmFlowLauncher {

    /**
     * The module search runs eagerly at object initialisation, so if no DI module contains the
     * holder, the first touch of ConfirmFlowLauncher throws dependencyError. Only module.get is
     * deferred to first use.
     */
    val networkServiceLazy: Lazy<StateMarker> = run {
        val holder = TypeHolder(StateMarker::class, null)
        val module = DI.modules.firstOrNull { it.contains(holder) }
            ?: throw dependencyError(StateMarker::class.java)
        lazy { module.get(holder) as StateMarker }
    }

    private val networkService: StateMarker by networkServiceLazy

    /**
     * The listener defaults to InitListenerEmpty and the arguments to null, so callers need only
     * ref and activityResultHolder.
     */
    fun launch(
        ref: String,
        activityResultHolder: AuthProvider,
        listener: InitListener = InitListenerEmpty(),
        arguments: Bundle? = null
    ) {
        // mask 992 leaves the remaining parameters at their defaults
        h4.a(
            networkService,
            App.getInstance(),
            ref,
            activityResultHolder,
            listener,
            arguments,
            null,
            null,
            false,
            null,
            992
        )
    }
}
