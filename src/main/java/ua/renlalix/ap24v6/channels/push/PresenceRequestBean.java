/*
 * Gson request body holding a single reference string, serialized under the JSON key ref.
 */
package ua.renlalix.ap24v6.channels.push;

import com.google.gson.annotations.SerializedName;

public class PresenceRequestBean {

    @SerializedName("ref")
    private String ref;

    public PresenceRequestBean(String ref) {
        this.ref = ref;
    }

    public String getRef() {
        return ref;
    }
}
