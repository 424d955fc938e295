/*
 * Groups the permission method handlers under their string keys so the shared HandlerGroup base
 * can look them up by call name. Every handler is built once, when the group is constructed, and
 * shares the same Context and executor.
 */
package co.lordaria.flutter_contacts.permissions

import android.content.Context
import co.lordaria.flutter_contacts.common.HandlerGroup
import co.lordaria.flutter_contacts.permissions.impl.CheckPermissionImpl
import co.lordaria.flutter_contacts.permissions.impl.OpenSettingsImpl
import co.lordaria.flutter_contacts.permissions.impl.RequestPermissionImpl
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import java.util.concurrent.ExecutorService

/**
 * Permission method handlers.
 *
 * Handler keys: `check`, `request`, `openSettings`.
 */
internal class PermissionHandlers(context: Context, val executor: ExecutorService) : HandlerGroup() {
    /**
     * Mutable and nullable. It starts as null and is only read by the initializers below it.
     */
    var activityBinding: ActivityPluginBinding? = null
    val checkHandler = CheckPermissionImpl(context, executor).apply { activityBinding = null }
    val requestHandler = RequestPermissionImpl(context, executor, activityBinding)

    /**
     * The map is fixed at construction. The `openSettings` handler is created inline and, unlike
     * the other two, is not kept in its own property.
     */
    override val handlers: Map<String, Any?> = mapOf(
        "check" to checkHandler,
        "request" to requestHandler,
        "openSettings" to OpenSettingsImpl(context, executor),
    )
}
