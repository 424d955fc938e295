/*
 * Immutable pair of face pay flags. equals, hashCode and toString all use both fields, so two
 * instances with the same flags are interchangeable as state values.
 */
package ua.renlalix.ap24v6.services.transfer.settings;

public final class FacePayUiState {
    public final boolean isTurnedOn;
    public final boolean isVisible;

    public FacePayUiState(boolean isTurnedOn, boolean isVisible) {
        this.isTurnedOn = isTurnedOn;
        this.isVisible = isVisible;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FacePayUiState)) {
            return false;
        }
        FacePayUiState facePayUiState = (FacePayUiState) obj;
        if (this.isTurnedOn != facePayUiState.isTurnedOn) {
            return false;
        }
        return this.isVisible == facePayUiState.isVisible;
    }

    @Override
    public final int hashCode() {
        // Example: isTurnedOn true and isVisible false give 1231 * 31 + 1237 = 39398; the + 0
        // leaves the first term unchanged.
        return Boolean.hashCode(this.isVisible) + ((Boolean.hashCode(this.isTurnedOn) + 0) * 31);
    }

    @Override
    public final String toString() {
        return "FacePayUIState(isTurnedOn=" + this.isTurnedOn + ", isVisible=" + this.isVisible + ")";
    }
}
