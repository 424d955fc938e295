package ua.renlalix.core.network.errors

import kotlin.reflect.KClass

/**
 * Sends an error to the handler registered for its class (the exact class first, then the first
 * matching supertype), else to the default handler. The any-error handler then runs too, unless the
 * class handler was registered with it ([ownClasses]): the handlers of the manager that its block
 * extends (those that show the error) run besides it.
 */
class ErrorManager internal constructor(
    private val handlers: Map<KClass<out Throwable>, (Throwable) -> Unit>,
    private val anyErrorHandler: ((Throwable) -> Unit)?,
    private val defaultHandler: ((Throwable) -> Unit)?,
    private val ownClasses: Set<KClass<out Throwable>> = emptySet(),
) : (Throwable) -> Unit {

    constructor() : this(emptyMap(), null, null)

    /** The handler that runs for every error but those of its own block's classes; null when none is set. */
    val anyError: ((Throwable) -> Unit)?
        get() = anyErrorHandler

    fun parseError(error: Throwable) {
        val key = error::class.takeIf { it in handlers } ?: handlers.keys.firstOrNull { it.isInstance(error) }
        (key?.let(handlers::get) ?: defaultHandler)?.invoke(error)
        if (key !in ownClasses) anyErrorHandler?.invoke(error)
    }

    override fun invoke(error: Throwable) = parseError(error)

    fun handle(error: Throwable) = parseError(error)

    fun handleError(error: Throwable) = parseError(error)

    /** Keeps every handler of this manager; the block adds to them or overrides them. */
    fun extend(block: ErrorManagerBuilder.() -> Unit): ErrorManager =
        ErrorManagerBuilder(HashMap(handlers), anyErrorHandler, defaultHandler, HashSet(ownClasses)).apply(block).build()

    /** Only the block's handlers apply. */
    fun replace(block: ErrorManagerBuilder.() -> Unit): ErrorManager =
        ErrorManagerBuilder(HashMap(), null, null).apply(block).build()

    /** Every error goes to [handler]. */
    fun replaceWithSingleError(handler: (Throwable) -> Unit): ErrorManager = ErrorManager(emptyMap(), handler, null)

    fun create(block: ErrorManagerBuilder.() -> Unit) = extend(block)
    fun createSilent(block: ErrorManagerBuilder.() -> Unit) = replace(block)
    fun build(block: ErrorManagerBuilder.() -> Unit) = extend(block)
    fun buildHandler(block: ErrorManagerBuilder.() -> Unit) = extend(block)
    fun createHandler(block: ErrorManagerBuilder.() -> Unit) = extend(block)
    fun createErrorHandler(block: ErrorManagerBuilder.() -> Unit) = extend(block)
    fun withActions(block: ErrorManagerBuilder.() -> Unit) = extend(block)
    fun withHandler(block: ErrorManagerBuilder.() -> Unit) = extend(block)
    fun withHandlers(block: ErrorManagerBuilder.() -> Unit) = extend(block)
    fun register(block: ErrorManagerBuilder.() -> Unit) = extend(block)
    fun handle(block: ErrorManagerBuilder.() -> Unit) = extend(block)
}

/**
 * Collects the handlers of an ErrorManager.
 */
class ErrorManagerBuilder internal constructor(
    private val handlers: HashMap<KClass<out Throwable>, (Throwable) -> Unit>,
    private var anyErrorHandler: ((Throwable) -> Unit)?,
    private var defaultHandler: ((Throwable) -> Unit)?,
    private val ownClasses: HashSet<KClass<out Throwable>> = HashSet(),
) {
    constructor() : this(HashMap(), null, null)

    /** The classes registered in this block. */
    private val blockClasses = HashSet<KClass<out Throwable>>()

    fun registerErrors(vararg errors: Pair<KClass<out Throwable>, (Throwable) -> Unit>) {
        errors.forEach {
            handlers[it.first] = it.second
            blockClasses.add(it.first)
            ownClasses.add(it.first)
        }
    }

    fun extendErrors(vararg errors: Pair<KClass<out Throwable>, (Throwable) -> Unit>) = registerErrors(*errors)

    fun register(vararg errors: Pair<KClass<out Throwable>, (Throwable) -> Unit>) = registerErrors(*errors)

    fun addHandler(vararg errors: Pair<KClass<out Throwable>, (Throwable) -> Unit>) = registerErrors(*errors)

    fun addAction(vararg errors: Pair<KClass<out Throwable>, (Throwable) -> Unit>) = registerErrors(*errors)

    @Suppress("UNCHECKED_CAST")
    inline fun <reified T : Throwable> registerAction(noinline action: (T) -> Unit) =
        registerErrors(T::class to { error: Throwable -> action(error as T) })

    /**
     * Runs for every error, besides the handler of its class or the default one; a class handler
     * registered in this block (or a later one) takes its errors alone.
     */
    fun anyError(handler: (Throwable) -> Unit) {
        anyErrorHandler = handler
        ownClasses.retainAll(blockClasses)
    }

    fun handleError(handler: (Throwable) -> Unit) = anyError(handler)

    fun handle(handler: (Throwable) -> Unit) = anyError(handler)

    fun onAnyError(handler: (Throwable) -> Unit) = anyError(handler)

    fun onError(handler: (Throwable) -> Unit) = anyError(handler)

    /** Runs when no class handler takes the error. */
    fun defaultError(handler: (Throwable) -> Unit) {
        defaultHandler = handler
    }

    fun build(): ErrorManager = ErrorManager(HashMap(handlers), anyErrorHandler, defaultHandler, HashSet(ownClasses))
}

/** The older name of ErrorManagerBuilder. */
typealias NetworkErrorHandler = ErrorManagerBuilder
