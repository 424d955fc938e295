/*
 * Plain data holder for one SSO entry: a value, a display label and a show flag.
 */
package ua.renlalix.channels.storage.database.session_data;

public class SsoData {
    private String value;
    private String label;
    /**
     * Boxed, so the no-arg constructor leaves it null; the three-argument constructor takes a
     * primitive and so never stores null, though setShow can.
     */
    private Boolean show;

    public SsoData() {
    }

    public SsoData(String value, String label, boolean show) {
        this.value = value;
        this.label = label;
        this.show = show;
    }

    public String getLabel() {
        return label;
    }

    public Boolean getShow() {
        return show;
    }

    public String getValue() {
        return value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
