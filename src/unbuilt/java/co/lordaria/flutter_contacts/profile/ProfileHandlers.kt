package co.lordaria.flutter_contacts.profile

import android.content.Context
import co.lordaria.flutter_contacts.common.HandlerGroup
import co.lordaria.flutter_contacts.profile.impl.GetProfileHandler
import co.lordaria.flutter_contacts.sim.impl.GetSimImpl
import java.util.concurrent.ExecutorService

/**
 * Profile method handlers.
 *
 * With [mode] 1 the `get` key reads SIM data, otherwise it reads the local profile.
 */
internal class ProfileHandlers(
    context: Context,
    val executor: ExecutorService,
    val mode: Int,
) : HandlerGroup() {
    /**
     * Chosen once at construction; any mode other than 1, including 0 or negatives, falls to the
     * local profile.
     */
    override val handlers: Map<String, Any?> = when (mode) {
        1 -> mapOf(
            "get" to GetSimImpl(context, executor),
        )
        else -> mapOf(
            "get" to GetProfileHandler(context, executor),
        )
    }
}
