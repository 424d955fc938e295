/*
 * Represents a saved discount card that can travel either as Serializable or as Parcelable. The
 * JSON constructor maps server keys (companyName, cardId, url, fon, type, sender, bonus) and
 * normalises bg and type. createNewStore builds a lighter instance from another set of keys. getBg
 * swaps any empty or unparseable colour for grey. equals and hashCode compare only name, barCode
 * and url. writeToParcel and the Parcel constructor must read and write fields in exactly the same
 * order.
 */
package ua.renlalix.ap24.beta.modules.discount.models;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.DrawableRes;
import ua.renlalix.ap24.beta.utils.DebugLog;

public class DiscountModel implements Serializable, Parcelable {

    int bgLongClick = 0;

    public void setBgLongClick(int bgLongClick) {
        this.bgLongClick = bgLongClick;
    }

    public int getBgLongClick() {
        return bgLongClick;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    /**
     * Defaults to own for the no-argument and value constructors; only the Parcel constructor can
     * leave it null.
     */
    Type type = Type.own;

    public void setName(String name) {
        this.name = name;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLogoId(int logoId) {
        this.logoId = logoId;
    }

    private String name = "";
    private String barCode = "";
    private String description = "";
    private String url = "";
    private String typeCategory = "";
    /**
     * Starts null; getBg turns that into grey.
     */
    private String bg;
    private String sender = "";
    private String bonus;

    public void setSender(String sender) {
        this.sender = sender;
    }

    private int logoId = 0;

    public DiscountModel() {
    }

    /**
     * Builds a card from values held locally; url stays "", bg stays null and type stays own.
     */
    public DiscountModel(String name, String barCode, String description, int logoId) {
        this.name = name;
        this.barCode = barCode;
        this.description = description;
        this.logoId = logoId;
    }


    public DiscountModel(String name, int logoId) {
        this.name = name;
        this.logoId = logoId;
    }

    public String getBarCode() {
        return barCode;
    }

    public String getDescription() {
        return description;
    }


    public int getLogoId() {
        return logoId;
    }

    public String getName() {
        return name;
    }


    public String getBonus() {
        return bonus;
    }

    public String getSender() {
        return sender;
    }

    public String getTypeCategory() {
        return typeCategory;
    }

    public void setTypeCategory(String typeCategory) {
        this.typeCategory = typeCategory;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Missing keys become "" through optString, except fon, which defaults to "666666".
     */
    public DiscountModel(JSONObject object) {
        this.name = object.optString("companyName");
        this.barCode = object.optString("cardId");
        this.url = object.optString("url");
        this.bg = object.optString("fon", "666666");

        // A hex value without a hash gets one, so "ff0000" becomes "#ff0000", while "#ff0000" is
        // kept as it is.
        if (!bg.contains("#")) {
            this.bg = "#" + bg;
        }

        if (this.url.isEmpty()) {
            this.url = "drawable://" + DrawableRes.discountcard_ph_w;
            this.bg = "#666666";
        }

        String strType = object.optString("type");

        // An empty type is treated as own before it is looked up.
        if (strType.isEmpty())
            strType = "own";

        this.sender = object.optString("sender");

        type = getType(strType);

        this.bonus = object.optString("bonus");
    }

    /**
     * Enum lookup is case-sensitive and exact: "foreign" maps to foreign, but "Foreign" throws, is
     * logged and falls back to own.
     */
    private Type getType(String strType) {
        try {
            return Type.valueOf(strType);
        } catch (Exception e) {
            DebugLog.log(e);
        }
        return Type.own;
    }

    public Type getType() {
        return type;
    }

    /**
     * Unknown names fall back to own through getType, so the field is never set to null here.
     */
    public void setType(String type) {
        try {
            this.type = getType(type);
        } catch (IllegalArgumentException ignored) {
        }
    }

    /**
     * Reads name, logo, type_ru and fon. The hash is always prefixed, so a missing fon gives "#"
     * and a value that already starts with a hash gives "##...". getBg turns either case into grey
     * because Color.parseColor rejects them.
     */
    public static DiscountModel createNewStore(JSONObject object) {
        DiscountModel model = new DiscountModel();
        model.setName(object.optString("name"));
        model.setUrl(object.optString("logo"));
        model.setTypeCategory(object.optString("type_ru"));
        model.setBg("#" + object.optString("fon"));
        return model;
    }

    /**
     * Returns bg only when Color.parseColor accepts it; otherwise it returns "#666666", so callers
     * can parse the result without a failure.
     */
    public String getBg() {


        if (TextUtils.isEmpty(bg)) {
            return "#666666";
        } else {
            try {
                Color.parseColor(bg);
                return bg;
            } catch (Exception e) {
                e.printStackTrace();
                return "#666666";
            }

        }
    }

    /**
     * Writes only name, barCode, logoId and description, under keys that differ from those the
     * JSON constructor reads, so this output does not round-trip through
     * DiscountModel(JSONObject).
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("barCode", barCode);
            json.put("logoId", logoId);
            json.put("description", description);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Returns just the name, so lists and logs show a card by its company name.
     */
    @Override
    public String toString() {
        return name;
    }

    public static final Creator<DiscountModel> CREATOR = new Creator<DiscountModel>() {
        @Override
        public DiscountModel createFromParcel(Parcel in) {
            return new DiscountModel(in);
        }

        @Override
        public DiscountModel[] newArray(int size) {
            return new DiscountModel[size];
        }
    };

    /**
     * Combines the same three fields that equals compares, which keeps equal cards in the same
     * hash bucket.
     */
    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + barCode.hashCode();
        result = 31 * result + url.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so an instance of a subclass is never equal to a plain
        // DiscountModel.
        if (o == null || DiscountModel.class != o.getClass()) return false;

        DiscountModel that = (DiscountModel) o;

        if (!name.equals(that.name)) return false;
        if (!barCode.equals(that.barCode)) return false;
        return url.equals(that.url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bgLongClick);
        // type is stored as its ordinal, with -1 for null; reordering the enum constants would
        // change what previously parcelled values read back as.
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeString(name);
        dest.writeString(bonus);
        dest.writeString(barCode);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeString(typeCategory);
        dest.writeString(bg);
        dest.writeString(sender);
        dest.writeInt(logoId);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; any change there must be
     * mirrored here.
     */
    protected DiscountModel(Parcel in) {
        bgLongClick = in.readInt();
        int tmpType = in.readInt();
        type = tmpType == -1 ? null : Type.values()[tmpType];
        name = in.readString();
        bonus = in.readString();
        barCode = in.readString();
        description = in.readString();
        url = in.readString();
        typeCategory = in.readString();
        bg = in.readString();
        sender = in.readString();
        logoId = in.readInt();
    }

    /**
     * The constant names are the exact strings the server's type field must carry.
     */
    public enum Type {
        own, foreign
    }

}
