/*
 * Adds an error message and a parameter to the action and password of PasswordRequest.
 */
package ua.renlalix.ap24v6.services.eds.create_password

class CreatePasswordStateApprovePasswordResponseError(
        action: String, password: String,
        val errorMessage: String?,
        val param: String?
) : PasswordRequest(action, password)
