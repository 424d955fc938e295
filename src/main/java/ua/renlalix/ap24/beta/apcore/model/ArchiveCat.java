/*
 * Immutable archive category entry holding a name, a hint, two icon references and the ServiceId
 * it leads to. Icons are Integer so that null can mark an absent one.
 */
package ua.renlalix.ap24.beta.apcore.model;

import ua.renlalix.ap24.beta.ServiceId;

public class ArchiveCat {
    private String name;
    private String hint;
    private Integer icon;
    private Integer resIcon;
    private ServiceId action;

    /**
     * Convenience form: the int icon is boxed and resIcon is left null.
     */
    public ArchiveCat(String name, String hint, int icon, ServiceId action) {
        this(name,hint,icon,null, action);
    }

    public ArchiveCat(String name, String hint, Integer icon, Integer resIcon, ServiceId action) {
        this.name = name;
        this.hint = hint;
        this.icon = icon;
        this.resIcon = resIcon;
        this.action = action;
    }

    public ServiceId getAction() {
        return action;
    }

    public String getHint() {
        return hint;
    }

    public Integer getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public Integer getResIcon() {
        return resIcon;
    }
}
