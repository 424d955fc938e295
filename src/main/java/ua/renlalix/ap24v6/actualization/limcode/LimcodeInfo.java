/*
 * Serializable wrapper holding one string value, fixed at construction.
 */
package ua.renlalix.ap24v6.actualization.limcode;

import java.io.Serializable;

public final class LimcodeInfo implements Serializable {

    public final String value;

    public LimcodeInfo(String value) {
        this.value = value;
    }
}
