/*
 * Two string predicates, primary and secondary, holding one field's validation rules.
 */
package ua.renlalix.confirm.cvv

class ValidatorPair(val primaryCheck: (String) -> Boolean, val secondaryCheck: (String) -> Boolean)
