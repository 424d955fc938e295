/*
 * Library-neutral view of one parsed JSON node, with nullable typed accessors.
 */
package ua.renlalix.core.jsonconverter

interface ParsedElement {

    fun asString(): String?

    fun getField(name: String): ParsedElement?

    fun asArray(): ParsedArray?
}
