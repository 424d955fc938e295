/*
 * Serializable description of a discount provider, passed between activities as the "model" Intent
 * extra and restored with getSerializableExtra. Every String field except bonus and bg starts as
 * "", so those getters return non-null unless a setter stores null. The screens use fon as the
 * logo background colour, logo as the image source, desk as the description and name to decide
 * whether the info panel is shown. toString lists every field, which makes the whole model
 * readable in logs.
 */
package ua.renlalix.ap24.beta.modules.discount.models;

import java.io.Serializable;

public class AllDiscountModel implements Serializable {

    /**
     * Background colour text; both activities pass it to Color.parseColor, so it must be in a form
     * that accepts, such as "#RRGGBB".
     */
    private String fon = "";
    /**
     * Description text shown under the logo on the add-card screen.
     */
    private String desk = "";
    private String name = "";
    private String bonus;
    private String logo = "";
    /**
     * Provider id sent with the "getInfo" request.
     */
    private String id = "";
    private boolean foregein = false;
    private String barCode = "";
    private String description = "";
    private String url = "";
    private String typeCategory = "";
    private String bg;
    private String sender = "";
    private int logoId = 0;
    /**
     * Package-private like type, so classes in this package can reach it without the accessors.
     */
    int bgLongClick = 0;
    /**
     * Stays null until setType is called. As an enum it is serializable, so it travels with the
     * model.
     */
    DiscountModel.Type type;


    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }


    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public int getBgLongClick() {
        return bgLongClick;
    }

    public void setBgLongClick(int bgLongClick) {
        this.bgLongClick = bgLongClick;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDesk() {
        return desk;
    }

    public void setDesk(String desk) {
        this.desk = desk;
    }

    public String getFon() {
        return fon;
    }

    public void setFon(String fon) {
        this.fon = fon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getLogoId() {
        return logoId;
    }

    public void setLogoId(int logoId) {
        this.logoId = logoId;
    }

    public String getName() {
        return name;
    }

   public String getSender() {
      return sender;
   }

   public void setSender(String sender) {
      this.sender = sender;
   }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isForegein() {
        return foregein;
    }

    public void setForegein(boolean foregein) {
        this.foregein = foregein;
    }

    public DiscountModel.Type getType() {
        return type;
    }

    public void setType(DiscountModel.Type type) {
        this.type = type;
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
     * Joins every field into a single line, including null values for bonus, bg and type.
     */
    @Override
    public String toString() {
        return "AllDiscountModel{" +
                "fon='" + fon + '\'' +
                ", desk='" + desk + '\'' +
                ", name='" + name + '\'' +
                ", bonus='" + bonus + '\'' +
                ", logo='" + logo + '\'' +
                ", id='" + id + '\'' +
                ", foregein=" + foregein +
                ", barCode='" + barCode + '\'' +
                ", description='" + description + '\'' +
                ", url='" + url + '\'' +
                ", typeCategory='" + typeCategory + '\'' +
                ", bg='" + bg + '\'' +
                ", sender='" + sender + '\'' +
                ", logoId=" + logoId +
                ", bgLongClick=" + bgLongClick +
                ", type=" + type +
                '}';
    }
}
