package ua.renlalix.ap24v6.flutterbridge

import androidx.fragment.app.Fragment

/**
 * The click action of a sheet's button: runs [action] (the sheet's dismiss, or an action built
 * around it). [owner] is the screen or the kind the action was made for.
 */
class FlutterBridgeLambda private constructor(private val action: () -> Any?, val owner: Any?) : () -> Unit {

    constructor(action: () -> Any?, kind: Int) : this(action, kind as Any?)

    constructor(action: () -> Any?, fragment: Fragment) : this(action, fragment as Any?)

    override fun invoke() {
        action()
    }
}
