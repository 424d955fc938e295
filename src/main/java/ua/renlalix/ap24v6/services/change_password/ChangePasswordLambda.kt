package ua.renlalix.ap24v6.services.change_password

/** The tickets dispatcher names the base view-model actions ChangePasswordLambda. */
typealias ChangePasswordLambda = BaseViewModelAction
