/*
 * Holds an addressManagement action with type, address id, house, box and flat strings. It does
 * not extend BiplanBaseRequest; it keeps its own action field, which a setter can replace.
 */
package ua.renlalix.ap24.beta.modules.biplan3.requests;

public final class BiplanAddressManagementRequest {
    private String action;
    private String addressId;
    private String box;
    private String flat;
    private String house;
    private String type;

    public BiplanAddressManagementRequest(String type, String addressId, String house, String box, String flat) {
        this.type = type;
        this.addressId = addressId;
        this.house = house;
        this.box = box;
        this.flat = flat;
        // Set to this action name on construction. The constructor takes its arguments in the
        // order type, addressId, house, box, flat.
        this.action = "addressManagement";
    }

    public final String getAction$ap24v5_release() {
        return this.action;
    }

    public final String getAddressId() {
        return this.addressId;
    }

    public final String getBox() {
        return this.box;
    }

    public final String getFlat() {
        return this.flat;
    }

    public final String getHouse() {
        return this.house;
    }

    public final String getType() {
        return this.type;
    }

    public final void setAction$ap24v5_release(String receiver) {
        this.action = receiver;
    }

    public final void setAddressId(String receiver) {
        this.addressId = receiver;
    }

    public final void setBox(String receiver) {
        this.box = receiver;
    }

    public final void setFlat(String receiver) {
        this.flat = receiver;
    }

    public final void setHouse(String receiver) {
        this.house = receiver;
    }

    public final void setType(String receiver) {
        this.type = receiver;
    }
}
