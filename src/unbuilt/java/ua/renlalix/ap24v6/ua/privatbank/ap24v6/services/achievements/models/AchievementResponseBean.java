/*
 * Models an achievement response as Gson reads it: scalar strings, a nullable Boolean, one
 * AchievementInfoBean, one AchievementFinishBean and a list of AchievementBean entries. The
 * no-argument constructor passes mask 2047 to the mask constructor, which fills in defaults and
 * forwards to the eleven-argument constructor. The class implements Serializable, and the info,
 * finish and item types it holds are Serializable too, so the whole tree can be serialized
 * together. getFullImgUrl joins img to the same address prefix that AchievementBean uses.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AchievementResponseBean implements Serializable {

    public static final String ACTIVE_STATUS = "a";
    public static final Companion Companion = new Companion(null);
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("text")
    private String text;
    @SerializedName("img")
    private String img;
    @SerializedName("sound")
    private String sound;
    @SerializedName("progress")
    private String progress;
    @SerializedName("status")
    private String status;
    @SerializedName("finish")
    private AchievementFinishBean achievementFinishBean;
    /**
     * This is a boxed Boolean, so it has three states: true, false, or null when left at its
     * default.
     */
    @SerializedName("registered")
    private Boolean registered;
    @SerializedName("info")
    private AchievementInfoBean info;
    @SerializedName("items")
    private List<AchievementBean> items;

    public AchievementResponseBean() {
        // 2047 is 2^11 - 1, one bit for each of the eleven arguments, so all of them are replaced
        // by defaults.
        this(null, null, null, null, null, null, null, null, null, null, null, 2047, null);
    }

    /**
     * Parameter order puts registered, info and then the finish bean after status, which differs
     * from the field declaration order, so positional callers must follow this signature and not
     * the field list.
     */
    public AchievementResponseBean(String id, String name, String text, String img, String sound, String progress, String status,
                                   Boolean registered, AchievementInfoBean info, AchievementFinishBean achievementFinishBean,
                                   List<AchievementBean> items) {
        this.id = id;
        this.name = name;
        this.text = text;
        this.img = img;
        this.sound = sound;
        this.progress = progress;
        this.status = status;
        this.registered = registered;
        this.info = info;
        this.achievementFinishBean = achievementFinishBean;
        this.items = items;
    }

    // Each set bit in the mask replaces the matching argument with its default value
    public AchievementResponseBean(String id, String name, String text, String img, String sound, String progress, String status, Boolean registered,
                                   AchievementInfoBean info, AchievementFinishBean achievementFinishBean, List items, int mask, DefaultConstructorMarker marker) {
        // Defaults differ by field: name, text and img become empty strings, and the bits from 16
        // through 512 yield null. Bit 1024 gives items a new empty ArrayList for each instance, so
        // a defaulted bean never shares its list with another and can be appended to directly.
        this((mask & 1) != 0 ? null : id,
                (mask & 2) != 0 ? "" : name,
                (mask & 4) != 0 ? "" : text,
                (mask & 8) != 0 ? "" : img,
                (mask & 16) != 0 ? null : sound,
                (mask & 32) != 0 ? null : progress,
                (mask & 64) != 0 ? null : status,
                (mask & 128) != 0 ? null : registered,
                (mask & 256) != 0 ? null : info,
                (mask & 512) != 0 ? null : achievementFinishBean,
                (mask & 1024) != 0 ? new ArrayList() : items);
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final String getImg() {
        return this.img;
    }

    public final void setImg(String img) {
        this.img = img;
    }

    public final String getSound() {
        return this.sound;
    }

    public final void setSound(String sound) {
        this.sound = sound;
    }

    public final String getProgress() {
        return this.progress;
    }

    public final void setProgress(String progress) {
        this.progress = progress;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final AchievementFinishBean getAchievementFinishBean() {
        return this.achievementFinishBean;
    }

    public final void setAchievementFinishBean(AchievementFinishBean achievementFinishBean) {
        this.achievementFinishBean = achievementFinishBean;
    }

    public final Boolean getRegistered() {
        return this.registered;
    }

    public final void setRegistered(Boolean registered) {
        this.registered = registered;
    }

    public final AchievementInfoBean getInfo() {
        return this.info;
    }

    public final void setInfo(AchievementInfoBean info) {
        this.info = info;
    }

    public final List<AchievementBean> getItems() {
        return this.items;
    }

    public final void setItems(List<AchievementBean> items) {
        this.items = items;
    }

    /**
     * With the default empty img this returns the bare prefix, and a null img gives the prefix
     * followed by the text null.
     */
    public final String getFullImgUrl() {
        return "https://cdn.app.example/achievements/" + this.img;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
