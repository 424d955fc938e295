/*
 * Holds one company's identifier, name, photo string, operator data and channel list as a mutable
 * data holder. Its getters and setters pass references straight through with no checks, so any
 * field stays null until it is set.
 */
package ua.renlalix.channels.network.companies;

import java.util.List;

import ua.renlalix.channels.network.channels.ChannelBean;

/**
 * this class represents Company object and all its relevant data
 */
public class CompanyBean {
    /**
     * getChannels returns this same list object, so changes a caller makes to it show up in the
     * bean.
     */
    private List<ChannelBean> channels;
    private String companyId;
    private String name;
    private OperatorDataBean operatorData;
    private String photo;

    public List<ChannelBean> getChannels() {
        return channels;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getName() {
        return name;
    }

    public OperatorDataBean getOperatorData() {
        return operatorData;
    }

    public String getPhoto() {
        return photo;
    }

    public void setChannels(List<ChannelBean> channels) {
        this.channels = channels;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperatorData(OperatorDataBean operatorData) {
        this.operatorData = operatorData;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
