/*
 * Node of the services menu tree, holding its ServiceId, a parent id, the ids of its children, a
 * handler, a sort order, an enabled flag and the list fragment class used to show its children.
 * open() picks one path: a node with children navigates to a list of those children, which
 * MenuUtils resolves from ids at open time; a node without children runs its handler, or else asks
 * P24Services to open the service by id. The node is Parcelable, writing enums by ordinal.
 */
package ua.renlalix.ap24.beta.apcore.menu;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ua.renlalix.ap24.beta.P24Services;
import ua.renlalix.ap24.beta.ServiceHandlers;
import ua.renlalix.ap24.beta.ServiceId;
import ua.renlalix.ap24.beta.apcore.Navigator;

public class MenuAllServices implements Parcelable {
    private ServiceId id;
    private ServiceId parentId;
    /**
     * Children are held as ids only, not nodes, so MenuUtils must be able to resolve each id when
     * open() runs.
     */
    private ArrayList<ServiceId> children = new ArrayList<>();
    private String name;

    public String getName() {
        return name;
    }

    public ServiceHandlers.ServiceHandler getHandler() {
        return handler;
    }

    private ServiceHandlers.ServiceHandler handler;
    private int order;

    private boolean enabled;

    /**
     * Only the five-argument constructor, reached through createUnknownWithHandler, sets this to
     * ServicesListFragment. create and createWithEnabled pass null.
     */
    private Class<? extends ServicesListFragment> activityClass = null;


    public void open(FragmentActivity activity) {
        if (hasChildren()) {
            // Precedence is children, then handler, then id, so a node with children never runs
            // its handler.
            launchServiceList(activity, MenuUtils.getInstance().getServices(getChildren()), name, activityClass);
        } else {
            if (getHandler() != null) {
                // The handler receives the activity and null as its second argument.
                getHandler().handle(activity, null);
            } else {
                P24Services.getInstance().openService(activity, id);
            }
        }
    }

    private void launchServiceList(Activity activity, List<MenuAllServices> children, String toolbarTitle, Class<? extends ServicesListFragment> activityClass) {
        Bundle args = new Bundle();
        // The child list and title travel as Serializable extras, and "child" set to true marks
        // the opened list as nested.
        args.putSerializable("list", (Serializable) children);
        args.putSerializable("toolbarTitle", toolbarTitle);
        args.putBoolean("child", true);

        Navigator.navigate(activity, activityClass, args, true, Navigator.TransitionType.slide, true);
    }

    /**
     * Sets the child's parentId to this node's id and stores only the child's id. The child object
     * itself is not kept, and adding the same child twice stores its id twice.
     */
    public void addChild(MenuAllServices child) {
        child.parentId = getId();
        children.add(child.getId());
    }

    private boolean hasChildren() {
        return !children.isEmpty();
    }

    /**
     * Builds a node with ServiceId.unknown that is not enabled and uses the default
     * ServicesListFragment class.
     */
    public static MenuAllServices createUnknownWithHandler(String toolbarTitle, int order, ServiceHandlers.ServiceHandler handler) {
        return new MenuAllServices(ServiceId.unknown, toolbarTitle, order, handler, false);
    }

    public static MenuAllServices create(ServiceId id, String name, int order) {
        return new MenuAllServices(id, name, order, null, false, null);
    }

    public static MenuAllServices createWithEnabled(ServiceId id, String name, int order, boolean enabled) {
        return new MenuAllServices(id, name, order, null, enabled, null);
    }

    public static MenuAllServices createWithActivity(ServiceId id, String name, int order,
                                                     boolean enabled,
                                                     Class<? extends ServicesListFragment> activityClass) {
        return new MenuAllServices(id, name, order, null, enabled, activityClass);
    }

    private MenuAllServices(ServiceId id, String name, int order, ServiceHandlers.ServiceHandler handler, boolean enabled) {
        this(id, name, order, handler, enabled, ServicesListFragment.class);
    }

    private MenuAllServices(ServiceId id, String name, int order,
                            ServiceHandlers.ServiceHandler handler,
                            boolean enabled,
                            Class<? extends ServicesListFragment> activityClass) {

        this.id = id;
        this.name = name;
        this.order = order;
        this.enabled = enabled;
        this.handler = handler;
        this.activityClass = activityClass;
    }

    public ServiceId getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public ServiceId getParentId() {
        return parentId;
    }

    public List<ServiceId> getChildren() {
        return children;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(order);
        // Enums are written as ordinals, with -1 for null. Reading indexes ServiceId.values(), so
        // the enum order must be the same when writing and reading. The handler is not written, so
        // a restored node has a null handler and opens through its children or its id.
        dest.writeInt(parentId == null ? -1 : parentId.ordinal());
        dest.writeList(children);
        dest.writeString(name);
        dest.writeInt(id != null ? id.ordinal() : -1);
        dest.writeByte(enabled ? (byte) 1 : (byte) 0);
        dest.writeSerializable(activityClass);
    }

    /**
     * Reads must follow exactly the order of writeToParcel: order, parent ordinal, children, name,
     * id ordinal, enabled byte, class.
     */
    protected MenuAllServices(Parcel in) {
        order = in.readInt();
        final int parentTmpP24Services = in.readInt();
        parentId = parentTmpP24Services == -1 ? null : ServiceId.values()[parentTmpP24Services];
        children = new ArrayList<>();
        // ServiceId's class loader is passed so that the enum values written by writeList can be
        // resolved on read.
        in.readList(children, ServiceId.class.getClassLoader());
        name = in.readString();
        final int tmpP24Services = in.readInt();
        id = tmpP24Services == -1 ? null : ServiceId.values()[tmpP24Services];
        enabled = in.readByte() != 0;
        activityClass = (Class<? extends ServicesListFragment>) in.readSerializable();
    }

    public static final Creator<MenuAllServices> CREATOR = new Creator<MenuAllServices>() {
        @Override
        public MenuAllServices createFromParcel(Parcel source) {
            return new MenuAllServices(source);
        }

        @Override
        public MenuAllServices[] newArray(int size) {
            return new MenuAllServices[size];
        }
    };

    public boolean isEnabled() {
        return enabled;
    }
}
