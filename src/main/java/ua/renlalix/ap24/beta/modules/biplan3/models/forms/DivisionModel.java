/*
 * Backs a division-selection step: it reports the selectDivision action, a title resource and the
 * division list to SelectBaseModel callers. Each division carries its own list of services. The
 * helper methods treat a one-entry list as a division with no sub-divisions, whose services can be
 * read directly.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models.forms;

import java.io.Serializable;
import java.util.List;

import ua.renlalix.ap24.beta.StringRes;

public class DivisionModel extends SelectBaseModel implements Serializable {


    private boolean template;
    private String type;
    private String pointType;


    /**
     * Has no setter in this class; getList and getDivisionList both return this same list.
     */
    private List<DivisionsListBean> divisionList;

    public boolean isTemplate() {
        return template;
    }

    public String getType() {
        return type;
    }

    public List<DivisionsListBean> getDivisionList() {
        return divisionList;
    }

    public static class DivisionService implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static class DivisionsListBean implements Serializable {
        private String okpo;
        private String id;
        private String name;
        private String services_ref;
        private List<DivisionService> divisionServices;

        public String getOkpo() {
            return okpo;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<DivisionService> getDivisionServices() {
            return divisionServices;
        }

        /**
         * String conversion yields the name, or null when it is unset.
         */
        @Override
        public String toString() {
            return name;
        }
    }


    /**
     * Reads the first entry, so an empty list throws IndexOutOfBoundsException and a null list
     * throws NullPointerException. Check isWithoutSubDivisions first.
     */
    public List<DivisionService> getSingleDivisionServices() {
        return getDivisionList().get(0).getDivisionServices();
    }

    /**
     * True for exactly one division; zero or several give false.
     */
    public boolean isWithoutSubDivisions() {
        return getDivisionList().size() == 1;
    }

    @Override
    public String getAction() {
        return "selectDivision";
    }

    @Override
    public int getFragmentTitle() {
        return StringRes.selected_division;
    }

    @Override
    public List getList() {
        return divisionList;
    }

    @Override
    public String getNameSelectedKey() {
        return "selectedDivision";
    }
}
