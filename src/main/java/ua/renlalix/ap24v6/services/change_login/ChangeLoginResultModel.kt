package ua.renlalix.ap24v6.services.change_login

/** The result screen names its input ChangeLoginResultModel. */
typealias ChangeLoginResultModel = ChangeLoginResultData
