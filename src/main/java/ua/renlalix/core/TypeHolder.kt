/*
 * Class plus optional tag; data-class equality compares both.
 */
package ua.renlalix.core

import kotlin.reflect.KClass

data class TypeHolder(val type: KClass<*>, val tag: String? = null)
