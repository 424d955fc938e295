/*
 * Message holding a nullable Boolean enable flag. Equality compares the flag values, treating two
 * nulls as equal.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

/**
 * Value holder; equals and hashCode both apply CollectionsKt.listOf to enable, so change them together.
 */
public final class ToggleMessage {
    public final Boolean enable;

    public ToggleMessage(Boolean enable) {
        this.enable = enable;
    }

    @Override
    public final boolean equals(Object obj) {
        // A null or foreign object fails this check and returns false before the identity test.
        if (!(obj instanceof ToggleMessage)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // Single-element lists compare null-safely: null vs null is equal, and FALSE vs TRUE is
        // not.
        return java.util.Objects.equals(CollectionsKt.listOf(this.enable), CollectionsKt.listOf(((ToggleMessage) obj).enable));
    }

    @Override
    public final int hashCode() {
        // List hashing gives 31 plus the element hash, so null gives 31 and TRUE gives 1262.
        return CollectionsKt.listOf(this.enable).hashCode();
    }

    @Override
    public final String toString() {
        return "ToggleMessage(enable=" + this.enable + ")";
    }
}
