/*
 * Builds the user's profile for Flutter from SessionData, or returns an empty map when the session
 * state is NO_AUTH. The state is checked first, so no profile fields are read for an
 * unauthenticated session, while every other auth level gets the full map. Besides the plain
 * profile fields, the map carries a photo URL assembled from the platform URL and both tokens, and
 * it also carries the access token itself.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionStateStore
import ua.renlalix.p24core.smartproxy.ServerSettings

internal class GetUserAccountData : BaseBackgroundFlutterMethod() {

    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        // This is the same cast as in GetSessionState: create() must return a SessionStateStore,
        // and its state is compared with AuthLevel values.
        val authLvl = (SessionDataProvider.create() as SessionStateStore).state
        val isAuth = authLvl != AuthLevel.NO_AUTH
        // The reply is then an empty map rather than null, so Flutter always receives a map.
        if (!isAuth) {
            result.success(
                emptyMap<String, Any>()
            )
            return
        }

        // Some keys do not match their sources: showTimesheetMenu reads SessionData.timesheet, and
        // isOperatorCompaniesExist reads sessionPrefs. getPhotoUrlForNetworkLoad is a string
        // template: with platformUrl P it becomes
        // P/imagesHandler/getphoto?&access_token=…&public_token=…&action=getphoto, with the tokens
        // inserted as they are, and a null token appears as the text "null".
        result.success(
            hashMapOf(
                "img" to SessionData.img,
                "ekbId" to SessionData.ekbId,
                "email" to SessionData.email,
                "userSurname" to SessionData.userSurname,
                "userName" to SessionData.userName,
                "userPatronymic" to SessionData.userPatronymic,
                "legalPersonName" to SessionData.legalPersonName,
                "userRole" to SessionData.userRole,
                "phone" to SessionData.phone2,
                "sex" to SessionData.sex,
                "expiredDocumentsStatus" to SessionData.expiredDocumentsStatus2,
                "getPhotoUrlForNetworkLoad" to "${ServerSettings.platformUrl}/imagesHandler/getphoto?&access_token=${SessionData.accessToken2}&public_token=${SessionData.publicToken2}&action=getphoto",
                "isVIP" to SessionData.isVip,
                "existsLinkToLegalPersone" to SessionData.existsLinkToLegalPersone,
                "existsLinkToPhizLegalPersone" to SessionData
                    .existsLinkToPhizLegalPersone,
                "showAdminMenu" to SessionData.showAdminMenu,
                "showTimesheetMenu" to SessionData.timesheet,
                "birthdayDate" to SessionData.birthdayDate,
                "accessToken" to SessionData.accessToken2,
                "legalPersonOpenedAccountAttr" to SessionData.legalPersonOpenedAccountAttr,
                "documents" to SessionData.documents,
                "isOperatorCompaniesExist" to SessionData.sessionPrefs.isOperatorCompaniesExist,
                "legalPersonHeadOfTheCompany" to SessionData.legalPersonHeadOfTheCompany,
                "activity" to SessionData.activity,
                "isEmployee" to SessionData.isEmployee
            )
        )
    }
}
