package ua.renlalix.ap24v6.services.eds.create_password

/** The state of the password screen: the request of the step it stands at. */
typealias CreatePasswordState = PasswordRequest

/** All keys are approved; [callback] is the one the EDS info response named for the end of the flow. */
class CreatePasswordStateFinish(action: String, password: String, val callback: String?) :
    PasswordRequest(action, password)
