/*
 * Carries one company's operator settings: three lists named bots, messages and subjects, all
 * typed as SubjectBean, plus the company identifier. The @SerializedName annotations fix the JSON
 * key each field maps to in Gson, so renaming a field keeps the wire format while editing an
 * annotation changes it. Accessors pass references through without copying or null checks.
 */
package ua.renlalix.channels.network.operator_settings;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * this class represents operator settings object and all its relevant data:
 * bots, messages, subjects
 */

public class OperatorSettingDataBean {

    @SerializedName("bots")
    private List<SubjectBean> bots;
    @SerializedName("companyId")
    private String companyId;
    @SerializedName("messages")
    private List<SubjectBean> messages;
    @SerializedName("subjects")
    private List<SubjectBean> subjects;

    public List<SubjectBean> getBots() {
        return bots;
    }

    public String getCompanyId() {
        return companyId;
    }

    public List<SubjectBean> getMessages() {
        return messages;
    }

    public List<SubjectBean> getSubjects() {
        return subjects;
    }

    public void setBots(List<SubjectBean> bots) {
        this.bots = bots;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setMessages(List<SubjectBean> messages) {
        this.messages = messages;
    }

    public void setSubjects(List<SubjectBean> subjects) {
        this.subjects = subjects;
    }

}
