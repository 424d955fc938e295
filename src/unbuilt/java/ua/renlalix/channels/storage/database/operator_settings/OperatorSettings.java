/*
 * Holds one company's operator settings as three lists of OperatorSettingSubjectDB entries, named
 * subjects, messages and bots, next to a company id, and exposes them through plain getters and
 * setters.
 */
package ua.renlalix.channels.storage.database.operator_settings;

import java.util.ArrayList;
import java.util.List;

public class OperatorSettings {

    protected String companyId;
    /**
     * Each list starts empty rather than null, but the setters store whatever list they receive,
     * null included, and the getters return the live list, so a caller's edits change this object.
     */
    protected List<OperatorSettingSubjectDB> subjects = new ArrayList<>();
    protected List<OperatorSettingSubjectDB> messages = new ArrayList<>();
    protected List<OperatorSettingSubjectDB> bots = new ArrayList<>();

    public List<OperatorSettingSubjectDB> getBots() {
        return bots;
    }

    public String getCompanyId() {
        return companyId;
    }

    public List<OperatorSettingSubjectDB> getMessages() {
        return messages;
    }

    public List<OperatorSettingSubjectDB> getSubjects() {
        return subjects;
    }

    public void setBots(List<OperatorSettingSubjectDB> bots) {
        this.bots = bots;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setMessages(List<OperatorSettingSubjectDB> messages) {
        this.messages = messages;
    }

    public void setSubjects(List<OperatorSettingSubjectDB> subjects) {
        this.subjects = subjects;
    }
}
