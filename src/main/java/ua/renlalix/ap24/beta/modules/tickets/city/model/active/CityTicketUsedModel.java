/*
 * Holds a set of UsedModel entries; because the default is a HashSet, duplicates are merged
 * through UsedModel's equals and hashCode on creation time and service type.
 */
package ua.renlalix.ap24.beta.modules.tickets.city.model.active;

import java.util.HashSet;
import java.util.Set;

public class CityTicketUsedModel {

    public static final String USED_TICKET_KEY = "used_ticket_key";

    private Set<UsedModel> list = new HashSet<>();

    public Set<UsedModel> getList() {
        return list;
    }

    /**
     * Stores the given set reference itself, so later changes made through the caller's set show
     * up here.
     */
    public void setList(Set<UsedModel> list) {
        this.list = list;
    }


    public CityTicketUsedModel(Set<UsedModel> list) {
        this.list = list;
    }

    public CityTicketUsedModel() {
        super();
    }
}
