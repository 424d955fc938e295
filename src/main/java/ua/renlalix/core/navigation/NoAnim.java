package ua.renlalix.core.navigation;

public final class NoAnim extends Anim {
    /**
     * All four slots are 0, the Android value for no animation resource.
     */
    public static final NoAnim NONE = new NoAnim(0, 0, 0, 0);

    public NoAnim(int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        super(enterAnim, exitAnim, popEnterAnim, popExitAnim);
    }
}
