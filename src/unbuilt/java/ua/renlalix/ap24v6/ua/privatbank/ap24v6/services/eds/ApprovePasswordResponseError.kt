/*
 * Carries an error message and parameter, both nullable, as one CreatePasswordAction case.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.eds

data class ApprovePasswordResponseError(val errorMessage: String?, val param: String?) : CreatePasswordAction()
