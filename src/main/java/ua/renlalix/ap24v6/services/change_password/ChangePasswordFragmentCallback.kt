package ua.renlalix.ap24v6.services.change_password

/** The change-password screen names its callbacks ChangePasswordFragmentCallback. */
typealias ChangePasswordFragmentCallback = ChangePasswordCallbacks
