/*
 * Pairs a SQL selection string with its positional arguments, which may be null.
 */
package co.lordaria.flutter_contacts.crud.utils

data class QuerySelection(val selection: String, val selectionArgs: Array<String>?)
