/*
 * Holds one immutable onboarding entry: a label, which is also returned as its animation path, and
 * a from and to pair of ints fixed at construction.
 */
package ua.renlalix.ap24v6.services.onboarding;

public final class OnboardingEntry {

    public final String label;
    public final int from;
    public final int to;

    public OnboardingEntry(String label, int from, int to) {
        this.label = label;
        this.from = from;
        this.to = to;
    }

    /** The entry's animation, by its asset path. */
    public String getAnimationPath() {
        return label;
    }
}
