package ua.renlalix.ap24v6.services.serviceslist.models

/**
 * The Kotlin service models name the checkbox state SelectionState.
 */
typealias SelectionState = CheckboxState
