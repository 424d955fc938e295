/*
 * Backs a service-selection step in the same shape as DivisionModel, but with a flat list of
 * id-and-name entries that getList returns unchanged.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models.forms;

import java.io.Serializable;
import java.util.List;

import ua.renlalix.ap24.beta.StringRes;

public class SelectServiceModel extends SelectBaseModel implements Serializable {


    private boolean template;
    private String type;
    private String pointType;


    /**
     * Has no setter here; getList hands out this list itself, not a copy.
     */
    private List<ServicesListBean> servicesList;


    public static class ServicesListBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * String conversion gives the entry's name, or null when unset.
         */
        @Override
        public String toString() {
            return name;
        }
    }

    @Override
    public String getAction() {
        return "selectService";
    }

    @Override
    public int getFragmentTitle() {
        return StringRes.selected_servise;
    }

    @Override
    public List getList() {
        return servicesList;
    }

    @Override
    public String getNameSelectedKey() {
        return "selectedService";
    }
}
