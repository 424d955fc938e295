package ua.renlalix.core.base

import dynamic.components.R

/**
 * The window animation of an activity, by its [TransitionType]: MODAL slides the screen in from
 * the top over a still one, FADE and AUTH fade. Without a type the system animation is kept.
 */
class ActivityAnimationController {
    private var type: TransitionType? = null

    /** The current type's key, to hand back to [endTransition]. */
    val transitionName: String? get() = type?.type

    fun setTransitionType(type: TransitionType?) {
        this.type = type
    }

    fun setTransition(type: TransitionType?) = setTransitionType(type)

    /** [key] is a [TransitionType.getType] value ("modal", "fade", "auth"); an unknown one clears the type. */
    fun applyTransitionType(key: String?) = setTransitionType(TransitionType.values().firstOrNull { it.type == key })

    /** Sets [type] for a while; [endTransition] with the former [transitionName] goes back. */
    fun startTransition(type: TransitionType) = setTransitionType(type)

    fun endTransition(name: String?) = applyTransitionType(name)

    /** Enter and exit animations of the opening screen, null without a type. */
    val enterAnimations: Pair<Int, Int>?
        get() = when (type) {
            TransitionType.MODAL -> R.anim.slide_from_top to R.anim.hold
            TransitionType.FADE, TransitionType.AUTH -> android.R.anim.fade_in to android.R.anim.fade_out
            null -> null
        }

    /** Enter and exit animations of the closing screen, null without a type. */
    val exitAnimations: Pair<Int, Int>?
        get() = when (type) {
            TransitionType.MODAL -> R.anim.hold to android.R.anim.fade_out
            TransitionType.FADE, TransitionType.AUTH -> android.R.anim.fade_in to android.R.anim.fade_out
            null -> null
        }
}
