package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.S2;

/**
 * Value holder; equals and hashCode both apply S2.f to enable, so change them together.
 */
public final class ToggleMessage {
    public final Boolean enable;

    public ToggleMessage(Boolean bool) {
        this.enable = bool;
    }

    @Override
    public final boolean equals(Object obj) {
        // Null or a different type is rejected before the identity check.
        if (!(obj instanceof ToggleMessage)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        return java.util.Objects.equals(S2.f(this.enable), S2.f(((ToggleMessage) obj).enable));
    }

    @Override
    public final int hashCode() {
        return S2.f(this.enable).hashCode();
    }

    @Override
    public final String toString() {
        return "ToggleMessage(enable=" + this.enable + ")";
    }
}
