/*
 * Contract for views that read and write a property string and a list of strings.
 */
package ua.renlalix.ap24.beta.fragments.bplan.views;

import java.util.List;

public interface SimplePropertyViewInterface {
    List<String> getMacrosList();

    String getProperty();

    void setMacrosList(List<String> list);

    void setProperty(String property);
}
