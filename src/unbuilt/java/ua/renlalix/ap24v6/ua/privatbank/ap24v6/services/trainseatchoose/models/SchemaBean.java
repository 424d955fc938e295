/*
 * A Gson-mapped car seat scheme: name, SVG address, id and hash. It is Serializable, and all four
 * fields may be null.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SchemaBean implements Serializable {
    /**
     * [java.lang.String] car scheme name
     */
    @SerializedName("name")
    private final String name;
    /**
     * [java.lang.String] car scheme url
     */
    @SerializedName("urlSVG")
    private final String urlSVG;
    /**
     * [java.lang.Long] car scheme id
     */
    @SerializedName("id")
    private final Long id;
    @SerializedName("hash")
    /**
     * [java.lang.String] car scheme hash
     */
    private final String hash;

    /**
     * Mask 15 is 1+2+4+8, so every bit is set and all four fields become null. Each bit controls
     * one argument in declaration order: 1 name, 2 urlSVG, 4 id, 8 hash. A response missing a key
     * therefore leaves that field null.
     */
    public SchemaBean() {
        this(null, null, null, null, 15, null);
    }

    public SchemaBean(String name, String urlSVG, Long id, String hash) {
        this.name = name;
        this.urlSVG = urlSVG;
        this.id = id;
        this.hash = hash;
    }

    public SchemaBean(String name, String urlSVG, Long id, String hash, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : urlSVG, (mask & 4) != 0 ? null : id,
                (mask & 8) != 0 ? null : hash);
    }

    public String getHash() {
        return hash;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrlSVG() {
        return urlSVG;
    }
}
