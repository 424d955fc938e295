package ua.renlalix.channels.network.presence;

import com.google.gson.annotations.SerializedName;

/**
 * this class represents request for presence
 * cares about all parameters are needed to construct network request
 */

public class PresenceRequestBean {
    @SerializedName("ref")
    private String ref;

    /**
     * ref is fixed at construction; the class has no setter to change it.
     */
    public PresenceRequestBean(String ref) {
        this.ref = ref;
    }

    public String getRef() {
        return ref;
    }
}
