/*
 * Carries a list of strings and a flag telling whether the list includes or excludes, serializable
 * to travel with form data.
 */
package dynamic.components.elements.cards;

import java.io.Serializable;
import java.util.List;

public class FilterBean implements Serializable {
    /**
     * Only the two-argument constructor changes it; the no-argument constructor keeps true and
     * there is no setter.
     */
    private boolean include = true;

    private List<String> list;

    public FilterBean(List<String> list, boolean include) {
        this.list = list;
        this.include = include;
    }

    public FilterBean() {
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public boolean isInclude() {
        return include;
    }
}
