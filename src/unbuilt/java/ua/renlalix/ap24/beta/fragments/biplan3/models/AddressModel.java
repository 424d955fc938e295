/*
 * Holds one address record as private fields: coordinates, geocoding kind and precision, inner and
 * outer ids, type code and id, postcode and a list of names, each read through a getter. Nothing
 * in the class assigns these private fields. Only the three public fields can be written directly.
 * toString returns nodename, so wherever the object is turned into text it shows that field.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models;

import java.util.List;

public class AddressModel {

    /**
     * Typed as Object, so the stored value comes back uncast and callers must check its runtime
     * type before using it.
     */
    private Object addrValid;
    private int geokind;
    private int geoprecision;
    private String innerid;
    private double latitude;
    private double longitude;
    private List<NamesBean> names;
    private String outerid;
    private String typecode;
    private int typeid;
    private String zip;

    /**
     * Unlike the fields above, these three are public and have no getters; nothing in this class
     * assigns them.
     */
    public String nodename;
    public String nameForAdapter;
    public String region;

    public Object getAddrValid() {
        return addrValid;
    }

    public int getGeokind() {
        return geokind;
    }

    public int getGeoprecision() {
        return geoprecision;
    }

    public String getInnerid() {
        return innerid;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public List<NamesBean> getNames() {
        return names;
    }

    public String getOuterid() {
        return outerid;
    }

    public String getTypecode() {
        return typecode;
    }

    public int getTypeid() {
        return typeid;
    }

    public String getZip() {
        return zip;
    }

    @Override
    public String toString() {
        return nodename;
    }

    /**
     * One name entry of the address; the names list can hold several, each with its own language
     * value.
     */
    public static class NamesBean {
        private String fullname;
        private String language;
        private String nodename;
        private String typename;

        public String getFullname() {
            return fullname;
        }

        public String getLanguage() {
            return language;
        }

        public String getNodename() {
            return nodename;
        }

        public String getTypename() {
            return typename;
        }

    }
}
