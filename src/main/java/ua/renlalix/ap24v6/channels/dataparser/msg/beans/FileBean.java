package ua.renlalix.ap24v6.channels.dataparser.msg.beans;

import com.google.gson.annotations.SerializedName;

/**
 * One attachment of a channel message: where it lies, its type, size and name, and free-form
 * meta data.
 */
public class FileBean {

    @SerializedName("url")
    private String url;

    @SerializedName("type")
    private String type;

    @SerializedName("size")
    private long size;

    @SerializedName("name")
    private String name;

    @SerializedName("meta")
    private Object meta;

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public long getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    public Object getMeta() {
        return meta;
    }
}
