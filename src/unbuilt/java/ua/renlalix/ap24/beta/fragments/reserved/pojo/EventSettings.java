/*
 * Bus event that carries a list of integer ids together with a city id; both are fixed at
 * construction, and the list is returned as the same instance it was given.
 */
package ua.renlalix.ap24.beta.fragments.reserved.pojo;

import java.util.ArrayList;

import mobi.evvato.BusEvent;

public class EventSettings implements BusEvent {
    private ArrayList<Integer> list;
    private int cityId;

    public EventSettings(ArrayList<Integer> list, int cityId) {
        this.list = list;
        this.cityId = cityId;
    }

    public int getCityId() {
        return cityId;
    }

    public ArrayList<Integer> getList() {
        return list;
    }
}
