package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.S2;

/**
 * Value holder; equals and hashCode both apply S2.f to enabled, so change them together.
 */
public final class IsEnabledMessage {
    public final Boolean enabled;

    public IsEnabledMessage(Boolean bool) {
        this.enabled = bool;
    }

    @Override
    public final boolean equals(Object obj) {
        // Null or a different type is rejected before the identity check.
        if (!(obj instanceof IsEnabledMessage)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        return java.util.Objects.equals(S2.f(this.enabled), S2.f(((IsEnabledMessage) obj).enabled));
    }

    @Override
    public final int hashCode() {
        return S2.f(this.enabled).hashCode();
    }

    @Override
    public final String toString() {
        return "IsEnabledMessage(enabled=" + this.enabled + ")";
    }
}
