/*
 * Holds the state of a form attached to a message: view, view id, view model and locale strings,
 * response data, a validity flag and two nullable timestamps. Message forwards its form accessors
 * here and supplies empty or null defaults when no instance is attached.
 */
package ua.renlalix.channels.storage.database.message;

public class MessageFormDB {

    /**
     * Boxed Longs, so null means the time was never set, which differs from a time of zero.
     */
    private Long responseTime;
    private Long sentTime;
    private String view;
    private String viewId;
    private String viewModel;
    private String viewLocale;
    private String responseData;
    /**
     * Defaults to false, so a new form counts as valid until setInvalid(true) is called.
     */
    private boolean isInvalid;

    public String getResponseData() {
        return responseData;
    }

    public Long getResponseTime() {
        return responseTime;
    }

    public Long getSentTime() {
        return sentTime;
    }

    public String getView() {
        return view;
    }

    public String getViewId() {
        return viewId;
    }

    public String getViewLocale() {
        return viewLocale;
    }

    public String getViewModel() {
        return viewModel;
    }

    public boolean isInvalid() {
        return isInvalid;
    }

    public void setInvalid(boolean invalid) {
        isInvalid = invalid;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public void setResponseTime(Long responseTime) {
        this.responseTime = responseTime;
    }

    public void setSentTime(Long sentTime) {
        this.sentTime = sentTime;
    }

    public void setView(String view) {
        this.view = view;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public void setViewLocale(String viewLocale) {
        this.viewLocale = viewLocale;
    }

    public void setViewModel(String viewModel) {
        this.viewModel = viewModel;
    }

}
