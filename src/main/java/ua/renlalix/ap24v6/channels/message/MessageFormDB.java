/*
 * Holds the form part of a stored message; Message delegates its form getters and setters here.
 */
package ua.renlalix.ap24v6.channels.message;

public class MessageFormDB {
    /**
     * Read through Message.isInvalid; it defaults to false.
     */
    private boolean isInvalid;
    private String responseData;
    /**
     * The response and sent times are boxed, so null can mean not recorded.
     */
    private Long responseTime;
    private Long sentTime;
    /**
     * View, view locale, view model and response data arrive as JSON text from
     * MessageViewFormBeanDBConverterImpl and stay null when the bean lacked them; viewId is copied
     * unchanged.
     */
    private String view;
    private String viewId;
    private String viewLocale;
    private String viewModel;

    public String getResponseData() {
        return this.responseData;
    }

    public Long getResponseTime() {
        return this.responseTime;
    }

    public Long getSentTime() {
        return this.sentTime;
    }

    public String getView() {
        return this.view;
    }

    public String getViewId() {
        return this.viewId;
    }

    public String getViewLocale() {
        return this.viewLocale;
    }

    public String getViewModel() {
        return this.viewModel;
    }

    public boolean isInvalid() {
        return this.isInvalid;
    }

    public void setInvalid(boolean isInvalid) {
        this.isInvalid = isInvalid;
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
