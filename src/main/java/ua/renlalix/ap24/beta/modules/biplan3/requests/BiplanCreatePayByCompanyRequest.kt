/*
 * Carries the fields of a "createPayByCompany" request and upper-cases the search query in the
 * default locale when it is present.
 */
package ua.renlalix.ap24.beta.modules.biplan3.requests

class BiplanCreatePayByCompanyRequest(
    var companyID: String,
    var queryString: String?,
    var budgetID: String?,
    var subordinateID: String?,
    var buifID: String?,
    var searchCompanyId: String? = null
) : BiplanBaseRequest("createPayByCompany") {

    internal var sing: String = "biplan3"

    init {
        queryString = queryString?.uppercase(java.util.Locale.getDefault())
    }

}
