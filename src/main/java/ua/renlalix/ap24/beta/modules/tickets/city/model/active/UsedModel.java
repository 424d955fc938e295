/*
 * Pairs a creation time with a service type as a value object whose equality and hash both depend
 * on exactly these two strings, which lets hash sets merge duplicates.
 */
package ua.renlalix.ap24.beta.modules.tickets.city.model.active;

public class UsedModel {
    private String createTime;
    private String serviceType;

    public UsedModel(String createTime, String serviceType) {
        this.createTime = createTime;
        this.serviceType = serviceType;
    }

    @Override
    public boolean equals(Object other){
        if ( other == this ) // check for reference equality.
            return true;

        if ( !(other instanceof UsedModel) )
            return false;

        UsedModel author = (UsedModel) other;
        // The other object's createTime and serviceType must be non-null because equals is called
        // on them, while a null in this object's fields just yields false.
        boolean result = (author.createTime.equals(this.createTime) && author.serviceType.equals(this.serviceType));
        return result;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getServiceType() {
        return serviceType;
    }

    @Override
    public int hashCode() {
        // For field hashes a and b the result is (17*31 + a)*31 + b with silent int wraparound; a
        // null field throws NullPointerException here.
        int result = 17;
        result = 31 * result + createTime.hashCode();
        result = 31 * result + serviceType.hashCode();
        return result;
    }
}
