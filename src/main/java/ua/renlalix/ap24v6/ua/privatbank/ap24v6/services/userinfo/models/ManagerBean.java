/*
 * Gson model of one manager: id, phone and photo as strings, plus nested name, position and branch
 * objects, each read from the key on its field. The mask constructor lets a caller choose which
 * arguments fall back to null. The no-argument constructor goes through it with every bit set, so
 * all six fields start null.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.userinfo.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ManagerBean {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private ManagerDataBean name;
    @SerializedName("position")
    private ManagerPositionBean position;
    @SerializedName("branch")
    private ManagerBranchBean branch;
    @SerializedName("phone")
    private String phone;
    @SerializedName("photo")
    private String photo;

    public ManagerBean() {
        // 63 is binary 111111, one bit per parameter, so all six arguments are replaced by null.
        this(null, null, null, null, null, null, 63, null);
    }

    /**
     * Stores each reference as given; any of them may be null.
     */
    public ManagerBean(String id, ManagerDataBean managerDataBean, ManagerPositionBean managerPositionBean, ManagerBranchBean managerBranchBean, String phone, String photo) {
        this.id = id;
        this.name = managerDataBean;
        this.position = managerPositionBean;
        this.branch = managerBranchBean;
        this.phone = phone;
        this.photo = photo;
    }

    // Arguments whose bit is set in mask are replaced by their defaults
    public ManagerBean(String it, ManagerDataBean managerDataBean, ManagerPositionBean managerPositionBean, ManagerBranchBean managerBranchBean, String phone, String photo, int mask, DefaultConstructorMarker marker) {
        // Bits map to parameters in order: 1 first argument, 2 name, 4 position, 8 branch, 16
        // phone, 32 photo. For example, mask 20 (4+16) nulls position and phone but keeps the
        // other four.
        this((mask & 1) != 0 ? null : it, (mask & 2) != 0 ? null : managerDataBean, (mask & 4) != 0 ? null : managerPositionBean, (mask & 8) != 0 ? null : managerBranchBean, (mask & 16) != 0 ? null : phone, (mask & 32) != 0 ? null : photo);
    }

    public final ManagerBranchBean getBranch() {
        return branch;
    }

    public final String getId() {
        return id;
    }

    public final ManagerDataBean getName() {
        return name;
    }

    public final String getPhone() {
        return phone;
    }

    public final String getPhoto() {
        return photo;
    }

    public final ManagerPositionBean getPosition() {
        return position;
    }

    public final void setBranch(ManagerBranchBean managerBranchBean) {
        this.branch = managerBranchBean;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(ManagerDataBean managerDataBean) {
        this.name = managerDataBean;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setPhoto(String photo) {
        this.photo = photo;
    }

    public final void setPosition(ManagerPositionBean managerPositionBean) {
        this.position = managerPositionBean;
    }
}
