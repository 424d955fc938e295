package ua.renlalix.core.navigation;

import dynamic.components.R;

public final class SlideFromTopAnim extends Anim {
    /**
     * The screen underneath plays hold both when covered and when uncovered again.
     */
    public static final SlideFromTopAnim DEFAULT = new SlideFromTopAnim(
            R.anim.slide_from_top,   // Enter
            R.anim.hold,             // Exit
            R.anim.hold,             // PopEnter
            R.anim.slide_in_top      // PopExit
    );

    public SlideFromTopAnim(int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        super(enterAnim, exitAnim, popEnterAnim, popExitAnim);
    }
}
