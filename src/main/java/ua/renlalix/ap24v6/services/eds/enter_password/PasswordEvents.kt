package ua.renlalix.ap24v6.services.eds.enter_password

/** The password screen's events that carry no data; each is one shared instance. */

object PasswordCancelledEvent : EnterPasswordEvent()

object PasswordEnteredEvent : EnterPasswordEvent()
