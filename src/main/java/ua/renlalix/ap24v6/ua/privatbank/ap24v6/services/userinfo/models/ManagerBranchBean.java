/*
 * Gson model of a branch: a string id and an address held as a ManagerDataBean with per-language
 * text. Both fields are null when the object is built with no arguments.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.userinfo.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ManagerBranchBean {
    @SerializedName("id")
    private String id;
    @SerializedName("address")
    private ManagerDataBean address;

    public ManagerBranchBean() {
        // Mask 3 sets bits 1 and 2, so both id and address are replaced by null.
        this(null, null, 3, null);
    }

    public ManagerBranchBean(String id, ManagerDataBean managerDataBean) {
        this.id = id;
        this.address = managerDataBean;
    }

    // Arguments whose bit is set in mask are replaced by their defaults
    public ManagerBranchBean(String it, ManagerDataBean managerDataBean, int mask, DefaultConstructorMarker marker) {
        // Bit 1 drops the first argument and bit 2 the address; a cleared bit keeps the value
        // passed in.
        this((mask & 1) != 0 ? null : it, (mask & 2) != 0 ? null : managerDataBean);
    }

    public final ManagerDataBean getAddress() {
        return address;
    }

    public final String getId() {
        return id;
    }

    public final void setAddress(ManagerDataBean managerDataBean) {
        this.address = managerDataBean;
    }

    public final void setId(String id) {
        this.id = id;
    }
}
