/*
 * Groups Offer objects into lists keyed by an integer, adding them with append and reading them
 * with get, and sends the whole map through a Parcel. The parcel layout is the entry count, then
 * for each entry its key as an int followed by its offers as a parcelable array. readMap walks the
 * same layout in the same order.
 */
package ua.renlalix.ap24.beta.modules.bodo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Offers implements Parcelable {

    private Map<Integer, List<Offer>> map = new HashMap<Integer, List<Offer>>();

    public static final Creator<Offers> CREATOR = new Creator<Offers>() {
        @Override
        public Offers createFromParcel(Parcel source) {
            return new Offers(source);
        }

        @Override
        public Offers[] newArray(int size) {
            return new Offers[size];
        }
    };

    public void append(Integer id, Offer offer) {
        // The first offer for an id creates and stores the list, so later offers with that id join
        // the same list.
        List<Offer> offerList = map.get(id);
        if (offerList == null) {
            offerList = new ArrayList<Offer>();
            map.put(id, offerList);
        }
        offerList.add(offer);
    }

    /**
     * For an unknown id this returns a fresh empty list that is not stored, so adding to it does
     * not change this object.
     */
    public List<Offer> get(Integer id) {
        List<Offer> offerList = map.get(id);
        if (offerList == null) {
            offerList = new ArrayList<Offer>();
        }
        return offerList;
    }

    public Offers() {

    }

    protected Offers(Parcel in) {
        this.map = readMap(in);
    }

    private List<Offer> getOffersList(Parcel in, ClassLoader classLoader) {
        // the parcel returns a Parcelable[], so it is copied into a typed array
        Parcelable[] array = in.readParcelableArray(classLoader);
        // Arrays.asList returns a fixed-size list, so lists rebuilt from a parcel reject add,
        // unlike the lists created by append.
        return Arrays.asList(Arrays.copyOf(array, array.length, Offer[].class));
    }

    private Map<Integer, List<Offer>> readMap(Parcel in) {
        ClassLoader classLoader = getClass().getClassLoader();
        Map<Integer, List<Offer>> hashMap = new HashMap<Integer, List<Offer>>();
        // For example, a map {3: [a, b]} reads as count 1, then key 3, then a two-element array.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            int id = in.readInt();
            hashMap.put(id, getOffersList(in, classLoader));
        }
        return hashMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private void writeMap(Map<Integer, List<Offer>> map, Parcel dest, int flags) {
        dest.writeInt(map.size());
        for (Map.Entry<Integer, List<Offer>> entry : map.entrySet()) {
            // Keys are unboxed to int, so a null key cannot be written.
            dest.writeInt(entry.getKey());
            List<Offer> value = entry.getValue();
            dest.writeParcelableArray(value.toArray(new Offer[value.size()]), flags);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeMap(this.map, dest, flags);
    }
}
