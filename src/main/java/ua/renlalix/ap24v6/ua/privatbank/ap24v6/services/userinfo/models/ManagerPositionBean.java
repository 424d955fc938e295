/*
 * Gson model of a manager's position: a string id and a name held as a ManagerDataBean with
 * per-language text. Both are null when the object is built with no arguments.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.userinfo.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ManagerPositionBean {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private ManagerDataBean name;

    public ManagerPositionBean() {
        // Mask 3 sets bits 1 and 2, so id and name both fall back to null.
        this(null, null, 3, null);
    }

    public ManagerPositionBean(String id, ManagerDataBean managerDataBean) {
        this.id = id;
        this.name = managerDataBean;
    }

    // Arguments whose bit is set in mask are replaced by their defaults
    public ManagerPositionBean(String it, ManagerDataBean managerDataBean, int mask, DefaultConstructorMarker marker) {
        // Each set bit swaps its argument for null: 1 for the first, 2 for the name. Mask 2 alone
        // keeps the id.
        this((mask & 1) != 0 ? null : it, (mask & 2) != 0 ? null : managerDataBean);
    }

    public final String getId() {
        return id;
    }

    public final ManagerDataBean getName() {
        return name;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(ManagerDataBean managerDataBean) {
        this.name = managerDataBean;
    }
}
