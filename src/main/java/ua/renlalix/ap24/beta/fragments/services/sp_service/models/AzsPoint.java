/*
 * Extends the base point with its items ("ft") and pay desks ("fp"), and works out which items a
 * desk offers by matching the desk's ids against the item list. Both arrays are written after the
 * base fields, so the Parcel constructor reads the base fields first, then items, then desks.
 */
package ua.renlalix.ap24.beta.fragments.services.sp_service.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AzsPoint extends AzsBasePoint {
    public static AzsPoint fromJson(JSONObject obj) throws JSONException {
        return new AzsPoint(obj);
    }

    private AzsPoint(JSONObject obj) throws JSONException {
        super(obj);

        // Both arrays are required, so a point without "ft" or "fp" fails with JSONException
        // before any item is built.
        JSONArray models = obj.getJSONArray("ft");
        JSONArray payDesks = obj.getJSONArray("fp");
        items = new AzsItem[models.length()];
        this.payDesks = new AzsPayDesk[payDesks.length()];
        for (int i = 0; i < items.length; i++) {
            JSONObject item = models.getJSONObject(i);
            items[i] = new AzsItem(item);
        }
        for (int i = 0; i < this.payDesks.length; i++) {
            JSONObject payDesk = payDesks.getJSONObject(i);
            this.payDesks[i] = new AzsPayDesk(payDesk);
        }
    }

    /**
     * number is a position in payDesks, not a value compared with AzsPayDesk.number, so it must be
     * at least 0 and less than payDesks.length. The result follows the desk's id order. With items
     * 1, 2, 3 and desk ids [3, 9, 1], it gives item 3 then item 1, because 9 has no item.
     */
    public List<AzsItem> getItemsForPayDesk(int number) {
        AzsPayDesk payDesk = payDesks[number];
        List<AzsItem> filtered = new ArrayList<AzsItem>(payDesk.fuelTypeIds.length);
        for (int i = 0; i < payDesk.fuelTypeIds.length; i++) {
            int id = payDesk.fuelTypeIds[i];
            for (AzsItem item : items) {
                if (item.id == id) {
                    filtered.add(item);
                    break;
                }
            }
        }
        return filtered;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelableArray(items, 0);
        dest.writeParcelableArray(payDesks, 0);
    }

    /**
     * readParcelableArray returns a plain Parcelable[], which cannot be cast to AzsItem[] whole.
     * Each element is therefore copied into an array of the right type, and a wrong element type
     * fails with ArrayStoreException on the store.
     */
    private <T extends Parcelable> T[] toTypedArray(final Parcelable[] parcelables, T[] tArray) {
        for (int i = 0; i < parcelables.length; i++) {
            tArray[i] = (T) parcelables[i];
        }
        return tArray;
    }

    private AzsPoint(Parcel in) {
        super(in);
        Parcelable[] list = in.readParcelableArray(getClass().getClassLoader());
        items = toTypedArray(list, new AzsItem[list.length]);
        list = in.readParcelableArray(getClass().getClassLoader());
        payDesks = toTypedArray(list, new AzsPayDesk[list.length]);
    }

    public static final Parcelable.Creator<AzsPoint> CREATOR = new Parcelable.Creator<AzsPoint>() {
        @Override
        public AzsPoint createFromParcel(Parcel in) {
            return new AzsPoint(in);
        }

        @Override
        public AzsPoint[] newArray(int size) {
            return new AzsPoint[size];
        }
    };

    public final AzsItem[] items;
    public final AzsPayDesk[] payDesks;
}
