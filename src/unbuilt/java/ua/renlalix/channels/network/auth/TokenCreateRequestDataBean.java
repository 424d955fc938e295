/*
 * Carries the request for creating a token: a udid, an SSO token, an optional previous token, a
 * company id and a nested description of the device. Callers pick the constructor that fits the
 * fields they have and fill the rest through setters, so any field never set stays null.
 * DeviceInfoBean defines value equality over all of its fields, so two descriptions of the same
 * device compare equal and hash alike.
 */
package ua.renlalix.channels.network.auth;

public class TokenCreateRequestDataBean {

    private String udid;

    private String ssoToken;

    /**
     * Stays null unless setPrevToken is called, because no constructor sets it.
     */
    private String prevToken;

    private DeviceInfoBean deviceInfo;

    private String companyId;

    public TokenCreateRequestDataBean(String udid,
                                      String ssoToken,
                                      DeviceInfoBean deviceInfoBean) {
        this.udid = udid;
        this.ssoToken = ssoToken;
        this.deviceInfo = deviceInfoBean;
    }

    public TokenCreateRequestDataBean(String udid,
                                      String ssoToken,
                                      DeviceInfoBean deviceInfoBean,
                                      String companyId) {
        this.udid = udid;
        this.ssoToken = ssoToken;
        this.deviceInfo = deviceInfoBean;
        this.companyId = companyId;
    }

    /**
     * Leaves udid, ssoToken and companyId null. setUdid and setCompanyId can fill two of them
     * later, but nothing here sets ssoToken afterwards.
     */
    public TokenCreateRequestDataBean(DeviceInfoBean deviceInfoBean) {
        this.deviceInfo = deviceInfoBean;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setPrevToken(String prevToken) {
        this.prevToken = prevToken;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public static class DeviceInfoBean {

        public static final String ANDROID_DEVICE_TYPE = "android";

        /**
         * No constructor or setter changes this field, so every instance reports the android type.
         */
        private String type = ANDROID_DEVICE_TYPE;

        private String model;

        private String manufacturer;

        private String osVersion;

        private String deviceId;

        private String macAddress;

        private String lang;

        private String appVersion;

        /**
         * Primitive, so it defaults to false and can never be null, unlike the other fields.
         */
        private boolean root;

        /**
         * This seven-argument form leaves appVersion null until setAppVersion is called.
         */
        public DeviceInfoBean(String model,
                              String manufacturer,
                              boolean root,
                              String osVersion,
                              String deviceId,
                              String macAddress,
                              String lang
        ) {
            this.model = model;
            this.manufacturer = manufacturer;
            this.root = root;
            this.osVersion = osVersion;
            this.deviceId = deviceId;
            this.macAddress = macAddress;
            this.lang = lang;
        }

        public DeviceInfoBean(String model,
                              String manufacturer,
                              boolean root,
                              String osVersion,
                              String deviceId,
                              String macAddress,
                              String lang,
                              String appVersion) {
            this.model = model;
            this.manufacturer = manufacturer;
            this.root = root;
            this.osVersion = osVersion;
            this.deviceId = deviceId;
            this.macAddress = macAddress;
            this.lang = lang;
            this.appVersion = appVersion;
        }

        public String getAppVersion() {
            return appVersion;
        }

        /**
         * appVersion takes part in equals and hashCode. Changing it after the object has been
         * stored in a hash set or used as a map key leaves the object in the wrong bucket.
         */
        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getLang() {
            return lang;
        }

        /**
         * Compares all nine fields, including type and the root flag, and a null string matches
         * only another null. The exact class check means an instance of a subclass never equals a
         * DeviceInfoBean.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || DeviceInfoBean.class != obj.getClass()) return false;

            DeviceInfoBean that = (DeviceInfoBean) obj;

            // The primitive flag is checked first because it is the cheapest; the string fields
            // follow with null-safe comparisons.
            if (root != that.root) return false;
            if (type != null ? !type.equals(that.type) : that.type != null) return false;
            if (model != null ? !model.equals(that.model) : that.model != null) return false;
            if (manufacturer != null ? !manufacturer.equals(that.manufacturer) : that.manufacturer != null)
                return false;
            if (osVersion != null ? !osVersion.equals(that.osVersion) : that.osVersion != null) return false;
            if (deviceId != null ? !deviceId.equals(that.deviceId) : that.deviceId != null) return false;
            if (macAddress != null ? !macAddress.equals(that.macAddress) : that.macAddress != null) return false;
            if (appVersion != null ? !appVersion.equals(that.appVersion) : that.appVersion != null) return false;
            return lang != null ? lang.equals(that.lang) : that.lang == null;
        }

        @Override
        public int hashCode() {
            int result = type != null ? type.hashCode() : 0;
            result = 31 * result + (model != null ? model.hashCode() : 0);
            result = 31 * result + (manufacturer != null ? manufacturer.hashCode() : 0);
            result = 31 * result + (root ? 1 : 0);
            result = 31 * result + (osVersion != null ? osVersion.hashCode() : 0);
            result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
            result = 31 * result + (macAddress != null ? macAddress.hashCode() : 0);
            result = 31 * result + (appVersion != null ? appVersion.hashCode() : 0);
            result = 31 * result + (lang != null ? lang.hashCode() : 0);
            return result;
        }
    }
}
