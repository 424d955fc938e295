/*
 * Describes one order at a point: a fixed reference plus amount, currency, quantity and a state.
 * create builds it from a first JSON reply, and update returns a new order that lays a later reply
 * over the current values. Every field, state included, is assigned only in constructors, so an
 * instance does not change once built. The point travels inside the same Parcel as the order.
 */
package ua.renlalix.ap24.beta.fragments.services.sp_service.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public final class AzsOrder implements Parcelable {
    public static AzsOrder create(AzsPoint point, JSONObject o) throws JSONException {
        return new AzsOrder(point, o);
    }

    public AzsOrder update(JSONObject o) {
        return new AzsOrder(this, o);
    }

    public AzsOrderState getState() {
        return state;
    }

    protected AzsOrderState parseState(String state) {
        return parseState(state, null);
    }

    /**
     * Empty or absent text gives defaultValue, and any other text must match a constant name
     * exactly or valueOf throws IllegalArgumentException.
     */
    protected AzsOrderState parseState(String state, AzsOrderState defaultValue) {
        if (state == null || state.isEmpty()) {
            return defaultValue;
        }
        return AzsOrderState.valueOf(state);
    }

    /**
     * A missing "state" makes the order prepared, and missing "amt", "ccy" or "qty" become empty
     * strings, while "ref" is required.
     */
    AzsOrder(AzsPoint point, JSONObject o) throws JSONException {
        this.point = point;
        reference = o.getString("ref");
        amount = o.optString("amt");
        currency = o.optString("ccy");
        quantity = o.optString("qty");
        state = parseState(o.optString("state"), AzsOrderState.prepared);
    }

    /**
     * Keys absent from the new reply keep their old values. With an old amount "100.00" and a
     * reply holding only "state", the amount stays "100.00" and only the state changes.
     */
    AzsOrder(AzsOrder order, JSONObject fsm) {
        point = order.point;
        reference = order.reference;
        amount = fsm.optString("amt", order.amount);
        currency = fsm.optString("ccy", order.currency);
        quantity = fsm.optString("qty", order.quantity);
        state = parseState(fsm.optString("state"), order.state);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(point, 0);
        dest.writeString(reference);
        dest.writeString(amount);
        dest.writeString(currency);
        dest.writeString(state.name());
        dest.writeString(quantity);
    }

    /**
     * Reads in exactly the write order: point, reference, amount, currency, state, quantity.
     */
    AzsOrder(Parcel in) {
        point = in.readParcelable(getClass().getClassLoader());
        reference = in.readString();
        amount = in.readString();
        currency = in.readString();
        state = parseState(in.readString());
        quantity = in.readString();
    }

    public static final Parcelable.Creator<AzsOrder> CREATOR = new Parcelable.Creator<AzsOrder>() {
        @Override
        public AzsOrder createFromParcel(Parcel in) {
            return new AzsOrder(in);
        }

        @Override
        public AzsOrder[] newArray(int size) {
            return new AzsOrder[size];
        }
    };

    private AzsOrderState state;
    public final AzsPoint point;
    public final String reference;
    public final String amount;
    public final String currency;
    public final String quantity;
}
