/*
 * ServiceHolder subtype with no fields whose instances all compare equal and share one hash code,
 * so separate instances match through equals. Its text form is Progress(progress=true).
 */
package ua.renlalix.ap24v6.services.transfer;

public final class P2pProgressState extends ServiceHolder {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof P2pProgressState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        return "Progress(progress=true)";
    }
}
