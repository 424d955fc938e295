/*
 * Serializable pair of a nullable Integer id and an enabled flag, both fixed at construction.
 */
package ua.renlalix.ap24v6.services.train.start;

import java.io.Serializable;

public final class SelectedIdWithFlag implements Serializable {
    public final Integer id;
    public final boolean enabled;

    public SelectedIdWithFlag(Integer id, boolean enabled) {
        this.id = id;
        this.enabled = enabled;
    }
}
