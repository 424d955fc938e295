/*
 * String keys shared by the bplan screens. COMPANY_SERVICES is used as a Bundle argument key:
 * BplanTemplateDetFragment stores the template-services response under it before opening
 * SelectedServiceDynamicViewsFragment.
 */
package ua.renlalix.ap24.beta.fragments.bplan;

public class BplanConst {

    public static final String SELECTED_SERVICE = "selectedService";
    public static final String COMPANY_SERVICES = "companyServices";
    public static final String USER_ADDRESSES = "userAddresses";
    public static final String SPINNNER_PREDEFINED_SELECTION_ID = "spinnerPredefinedSelectionId";
    public static final String SELECTED_COMPANY_INFO = "selectedCompanyInfo";
    public static final String COMPANY_CONFIG = "companyConfig";
    public static final String SEARCH_INPUT_STRING = "searchInputString";
}
