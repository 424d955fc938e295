/*
 * Common base for sale-center items, holding a title, subtitle, id, image and tag list. The
 * strings start as "", while tags starts null and has no setter. Implementing Serializable lets
 * Java serialization write subclass instances, provided their own fields are serializable too.
 */
package ua.renlalix.ap24.beta.modules.salecenter.model;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseSaleCenterModel implements Serializable {

    private String title = "";
    private String subTitle = "";
    private String id = "";
    private String image = "";
    private ArrayList<String> tags;

    public final String getId() {
        return id;
    }

    public final String getImage() {
        return image;
    }

    public final String getSubTitle() {
        return subTitle;
    }

    public final ArrayList<String> getTags() {
        return tags;
    }

    public final String getTitle() {
        return title;
    }

    public final void setId(String id) {
        // Only the id setter rejects null. The title, subtitle and image setters accept it, so
        // their getters may return null despite the "" defaults.
        Intrinsics.checkParameterIsNotNull(id, "<set-?>");
        this.id = id;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
