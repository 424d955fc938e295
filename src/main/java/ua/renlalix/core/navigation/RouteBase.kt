package ua.renlalix.core.navigation

import java.io.Serializable
import kotlin.reflect.KClass

/**
 * Abstract base class for routes that encapsulate navigation targets and optional input models.
 *
 * @property screenClass The destination screen class.
 * @property input Optional serializable payload to pass to the destination.
 * @property config Optional navigation configuration (e.g., clear stack, reuse, etc.).
 */
abstract class RouteBase(
    open val screenClass: KClass<out Any>,
    open val input: Serializable? = null,
    open var config: Config? = null,
)
