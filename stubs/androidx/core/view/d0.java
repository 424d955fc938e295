// Stands in for the app's card-input type base that the shrinker put under a library name (androidx.core.view.d0):
// b is the typed value, c the icon resource; f() gives the icon, g() the input mask.
package androidx.core.view;

public abstract class d0 {
    public final Object b;
    public final Integer c;

    public d0(String value, Integer icon) {
        this.b = value;
        this.c = icon;
    }

    /** The icon of the input, 0 for none. */
    public int f() {
        return c == null ? 0 : c;
    }

    /** The input mask, '#' standing for one character. */
    public abstract String g();
}
