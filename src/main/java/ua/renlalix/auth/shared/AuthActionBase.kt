package ua.renlalix.auth.shared

/**
 * Root of the actions (the results the auth flow reports to the app); unlike the state roots, it
 * is not Serializable.
 */
sealed class AuthActionBase

/** The auth flow's result, as the app's consumers name it. */
typealias AuthResult = AuthActionBase

/** A full login is required: the flow starts again. Carries no data. */
object RestartAction : AuthActionBase()

/**
 * The only action here that carries data: the text to show.
 */
class MessageAction(@JvmField val text: String) : AuthActionBase()

/** The user logged out (the flow was cancelled). Carries no data. */
object LogoutAction : AuthActionBase()

/** The flow's progress screen is dismissed. Carries no data. */
object DismissAction : AuthActionBase()
