/*
 * A mutable menu entry for an operation, holding its name, an int icon value, a template flag, the
 * related gallery item, an optional Fragment class and an Action callback. The fields are
 * package-private and also have getters and setters.
 */
package ua.renlalix.ap24.beta.apcore.components;

import androidx.fragment.app.Fragment;

import ua.renlalix.ap24.beta.ui.templates.gallery.GalleryItem;

public class OperetionMenu {

    String name;
    int iconAttr;
    Action action;
    Class<? extends Fragment> clazz;
    GalleryItem galleryItem;
    boolean isTemplate;

    public OperetionMenu(String name, int iconAttr, Class<? extends Fragment> clazz, boolean isTemplate, GalleryItem galleryItem, Action action) {
        this.name = name;
        this.iconAttr = iconAttr;
        this.isTemplate = isTemplate;
        this.galleryItem = galleryItem;
        this.clazz = clazz;
        this.action = action;
    }

    /**
     * Leaves clazz null, so getClazz returns null for such entries until setClazz is called.
     */
    public OperetionMenu(String name, int iconAttr, boolean isTemplate, GalleryItem galleryItem, Action action) {
        this.name = name;
        this.iconAttr = iconAttr;
        this.isTemplate = isTemplate;
        this.galleryItem = galleryItem;
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public Class<? extends Fragment> getClazz() {
        return clazz;
    }

    public GalleryItem getGalleryItem() {
        return galleryItem;
    }

    public int getIconAttr() {
        return iconAttr;
    }

    public String getName() {
        return name;
    }

    public boolean isTemplate() {
        return isTemplate;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setClazz(Class<? extends Fragment> clazz) {
        this.clazz = clazz;
    }

    public void setGalleryItem(GalleryItem galleryItem) {
        this.galleryItem = galleryItem;
    }

    public void setIconAttr(int iconAttr) {
        this.iconAttr = iconAttr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTemplate(boolean template) {
        isTemplate = template;
    }

    /**
     * A callback type separate from CardMenuItem.Action, so the two are not interchangeable.
     */
    public interface Action {
        public void action();
    }

}
