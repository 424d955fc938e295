/*
 * Wraps the password criteria model in a response holder.
 */
package ua.renlalix.ap24v6.services.change_password

import ua.renlalix.auth.emailpassword.bean.EmailPasswordInputModel

class PasswordCriteriaResponse(
    val passwordCriteria: EmailPasswordInputModel.PasswordCriteria
)
