/*
 * Message holding a nullable Boolean flag. Two messages are equal when their flags are equal, and
 * two null flags count as equal.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

/**
 * Value holder; equals and hashCode both apply CollectionsKt.listOf to enabled, so change them together.
 */
public final class IsEnabledMessage {
    public final Boolean enabled;

    public IsEnabledMessage(Boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        // The type check comes first, so null and foreign objects return false before the identity
        // test.
        if (!(obj instanceof IsEnabledMessage)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // Single-element lists compare null-safely: null vs null is equal, and TRUE vs null is
        // not.
        return java.util.Objects.equals(CollectionsKt.listOf(this.enabled), CollectionsKt.listOf(((IsEnabledMessage) obj).enabled));
    }

    @Override
    public final int hashCode() {
        // List hashing gives 31 plus the element hash: null gives 31, TRUE gives 1262, FALSE gives
        // 1268.
        return CollectionsKt.listOf(this.enabled).hashCode();
    }

    @Override
    public final String toString() {
        return "IsEnabledMessage(enabled=" + this.enabled + ")";
    }
}
