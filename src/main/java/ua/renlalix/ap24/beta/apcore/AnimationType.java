package ua.renlalix.ap24.beta.apcore;

/**
 * How a screen of the older part comes in: sliding, fading over the master screen, or at once.
 */
public enum AnimationType {
    slide, master, off;

    Navigator.TransitionType toTransition() {
        return this == slide ? Navigator.TransitionType.slide
                : this == master ? Navigator.TransitionType.master : Navigator.TransitionType.off;
    }

    static Navigator.TransitionType toTransition(AnimationType type) {
        return type != null ? type.toTransition() : Navigator.TransitionType.slide;
    }
}
