/*
 * State for a command not handled; only its name is logged.
 */
package ua.renlalix.auth.manager

class UnknownStepResult(val command: String) : AuthStateBase()
