/*
 * Abstract registry that stores FormFactoryProtocol factories under keys of type C for later
 * lookup.
 */
package ua.renlalix.confirmcore.base

import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol

abstract class FactoriesContainer<C, P : FormFactoryProtocol> {

    abstract fun addNewFactory(key: C, factory: P)
    abstract fun getFormFactory(key: C): P
}
