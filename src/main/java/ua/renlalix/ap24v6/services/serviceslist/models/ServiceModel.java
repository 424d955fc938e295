package ua.renlalix.ap24v6.services.serviceslist.models;

import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

import ua.renlalix.core.navigation.Destination;

/**
 * An entry of the services list. Its implementations, in Java and in Kotlin, give it through
 * getters; the values with defaults return -1 (or null, false) when an implementation supplies
 * none.
 */
public interface ServiceModel extends Parcelable, Serializable {

    String getName();

    String[] getSearchWords();

    CheckboxState getCheckboxState();

    void setCheckboxState(CheckboxState checkboxState);

    Integer getTitleRes();

    default Integer getSubTitleRes() {
        return -1;
    }

    /** Resource ID of the service logo */
    default int getServiceLogo() {
        return -1;
    }

    default int getServiceColor() {
        return -1;
    }

    Integer getPosition();

    void setPosition(Integer position);

    default Destination getId() {
        return null;
    }

    ServicesListItemType type();

    String linkType();

    /**
     * No badge unless overridden, and setUpBadge does nothing by default.
     */
    default boolean hasBadge() {
        return false;
    }

    default void setUpBadge() {
    }

    /**
     * Child items of this entry
     */
    List<ServiceModel> getChildList();

    /**
     * The defaults above as static helpers, for implementations that call them by name.
     */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static Integer getSubTitleRes(ServiceModel model) {
            return -1;
        }

        public static int getServiceLogo(ServiceModel model) {
            return -1;
        }

        public static int getServiceColor(ServiceModel model) {
            return -1;
        }

        public static Destination getId(ServiceModel model) {
            return null;
        }

        public static boolean hasBadge(ServiceModel model) {
            return false;
        }

        public static void setUpBadge(ServiceModel model) {
        }
    }
}
