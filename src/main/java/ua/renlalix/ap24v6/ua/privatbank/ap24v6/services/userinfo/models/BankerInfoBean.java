/*
 * Holds the "manager" object of a JSON payload, which Gson maps into a ManagerBean; the
 * no-argument constructor leaves it null.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.userinfo.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BankerInfoBean {
    @SerializedName("manager")
    private ManagerBean managerBean;

    public BankerInfoBean() {
        // Mask 1 sets bit 0, so the manager argument is dropped and the field stays null.
        this(null, 1, null);
    }

    public BankerInfoBean(ManagerBean managerBean) {
        this.managerBean = managerBean;
    }

    // Arguments whose bit is set in mask are replaced by their defaults
    public BankerInfoBean(ManagerBean bean, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : bean);
    }

    public final ManagerBean getManagerBean() {
        return managerBean;
    }

    public final void setManagerBean(ManagerBean managerBean) {
        this.managerBean = managerBean;
    }
}
