/*
 * Holds the toolbar data for a channels screen. The title is passed to the base toolbar model in
 * the constructor. The subtitle and image URL are kept here and can be replaced later through the
 * setters.
 */
package ua.renlalix.channels.widgets.toolbar.model;

public class ChannelsToolbarDataModel extends BaseToolbarDataModel {

    private String subtitle;
    private String imgUrl;

    public ChannelsToolbarDataModel(String title,
                                    String subtitle,
                                    String imgUrl) {
        super(title);
        this.subtitle = subtitle;
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
