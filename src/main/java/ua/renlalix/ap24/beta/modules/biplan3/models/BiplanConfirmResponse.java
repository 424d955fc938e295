/*
 * Mutable holder for a message and a ref string, each set and read as is with no checks; both stay
 * null until set.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models;

public final class BiplanConfirmResponse {
    private String message;
    private String ref;

    public final String getMessage() {
        return message;
    }

    public final String getRef() {
        return ref;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setRef(String ref) {
        this.ref = ref;
    }
}
