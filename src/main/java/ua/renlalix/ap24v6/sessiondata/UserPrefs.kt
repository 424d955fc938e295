package ua.renlalix.ap24v6.sessiondata

/** The client's stored names as the transfer screens read them ("" when unknown). */
object UserPrefs {
    val firstName: String get() = SessionData.userName
    val lastName: String get() = SessionData.userSurname
}
