/*
 * List item that groups templates under a title and subtitle, with an optional hos value that
 * marks the group as a household. The services of all templates are treated as one flat sequence
 * for index lookup. isEmptyInfoServiceModel tells whether any of those services still awaits its
 * info request.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models;

import java.io.Serializable;
import java.util.ArrayList;

import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.ui.biplan.templates.ListItem;

public class TemplatesGroupModel implements Serializable, ListItem {
    private String title;
    private String subTitle;
    private String hos;
    boolean isHousehold;
    private ArrayList<Template> templates;

    public TemplatesGroupModel(final String hos, final String title, final String subTitle, final ArrayList<Template> templates) {
        this.title = title;
        this.subTitle = subTitle;
        this.templates = templates;
        this.hos = hos;
    }

    private int getServiceModelsSize() {
        int count = 0;
        for (final Template template : this.templates) {
            count += template.getServiceModels().size();
        }

        return count;
    }

    public String getHos() {
        return this.hos;
    }

    // Finds the service by its index across the services of all templates
    public Service getServiceModelByCounter(int counter) {
        final int serviceModelsSize = getServiceModelsSize();
        for (int i = 0; i < this.templates.size(); i++) {
            // Any counter at or above the total across all templates returns null.
            if (counter >= serviceModelsSize) {
                return null;
            }
            final Template template = this.templates.get(i);
            if (template.getServiceModels().size() <= counter) {
                counter -= template.getServiceModels().size();
                continue;
            } else {
                return template.getServiceModels().get(counter);
            }
        }
        return null;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public ArrayList<Template> getTemplates() {
        return templates;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public ListItem.Type getType() {
        return ListItem.Type.TEMPLATE;
    }

    /**
     * Returns true at the first service whose request is not done, and false when all are done or
     * there are no services.
     */
    public boolean isEmptyInfoServiceModel() {
        for (final Template template : this.templates) {
            for (final Service service : template.getServiceModels()) {
                if (!service.isRequestDone()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isHousehold() {
        // Derived from hos, which counts when it is non-empty, rather than read from a stored
        // flag.
        return !StringUtils.isEmpty(this.hos);
    }

    public void setTemplates(final ArrayList<Template> templates) {
        this.templates = templates;
    }

    public void setTitle(final String title) {
        this.title = title;
    }
}
