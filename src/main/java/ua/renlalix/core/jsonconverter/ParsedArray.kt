/*
 * Read-only collection of ParsedElement values that asArray returns for JSON arrays.
 */
package ua.renlalix.core.jsonconverter

interface ParsedArray : Collection<ParsedElement>
