package ua.renlalix.ap24v6

import ua.renlalix.core.Module

/**
 * Builds the DI modules App.onCreate hands to DI.init. Each module is filled by the
 * FunctionDispatcher case that registers one group of dependencies.
 */
object BindingMapper {

    private fun module(registerCase: Int): Module = Module().also { FunctionDispatcher(registerCase).invoke(it) }

    /** Retry, session, auth launcher, pay helpers, exception recorder. */
    fun firstModule(): Module = module(1)

    /** Repositories, identification, actualization, docs sign, language, remote logger, credit limit. */
    fun secondModule(): Module = module(3)

    fun thirdModule(): Module = module(6)

    fun fourthModule(): Module = module(8)

    fun fifthModule(): Module = module(9)

    fun sixthModule(): Module = module(10)

    fun seventhModule(): Module = module(11)

    fun eighthModule(): Module = module(12)

    fun ninthModule(): Module = module(13)

    fun tenthModule(): Module = module(14)
}
