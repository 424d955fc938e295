package ua.renlalix.core.jsonconverter

/** The elements of a parsed JSON array, in order. */
class GsonParsedArray(elements: List<ParsedElement>) : ParsedArray, List<ParsedElement> by elements
