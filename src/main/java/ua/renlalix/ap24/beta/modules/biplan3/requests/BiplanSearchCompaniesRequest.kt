/*
 * Carries a "searchCompanies" request whose query is stored upper-cased in the default locale.
 */
package ua.renlalix.ap24.beta.modules.biplan3.requests

class BiplanSearchCompaniesRequest(queryString: String)
    : BiplanBaseRequest("searchCompanies") {

    var queryString: String = queryString.uppercase(java.util.Locale.getDefault())

}
