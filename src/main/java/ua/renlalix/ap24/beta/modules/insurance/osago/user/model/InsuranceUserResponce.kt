/*
 * Holds a client's profile inside a serializable response and rewrites its fields in place through
 * the init methods. initAddr builds addr from the address parts plus block, initBirthday and
 * initDoc reformat dates, and initPhone prefixes an encoded plus.
 */
package ua.renlalix.ap24.beta.modules.insurance.osago.user.model

import java.io.Serializable
import java.net.URLEncoder
import java.text.SimpleDateFormat
import ua.renlalix.ap24.beta.utils.date.DateUtils

data class InsuranceUserResponce(val clientData: ClientData) : Serializable {

    data class ClientData(var addrApp: String,
                          var addrBuilding: String,
                          var addrCity: String,
                          var addrObl: String,
                          var addrStreet: String,
                          var phone: String,
                          var birthday: String,
                          val documents: List<Document>,
                          var document: Document,
                          var email: String,
                          var firstName: String,
                          var inn: String,
                          var lastName: String,
                          var middleName: String,
                          var addr: String = "") : Serializable {
        /**
         * block is not a constructor parameter, so it is excluded from equals, hashCode, toString
         * and copy, and it must be set before initAddr reads it.
         */
        var block = ""

        data class Document(var date: String = "",
                            var docType: String = "",
                            var series: String = "",
                            var number: String = "",
                            var issuer: String = "") : Serializable


        /**
         * Parses with DateUtils and formats the result as day-month-year, so the 5th of March 2020
         * becomes "05-03-2020".
         */
        private fun transformDate(date: String): String {
            val dateFormat = SimpleDateFormat("dd-MM-yyyy")
            val date = DateUtils.getDateFromString(date)
            return dateFormat.format(date)
        }

        fun initAddr() {
            // Empty parts keep their separating spaces, so an empty block leaves two spaces
            // between building and apartment.
            addr = "$addrObl $addrCity $addrStreet $addrBuilding $block $addrApp"
        }

        fun initBirthday() {
            birthday = transformDate(birthday)
        }

        /**
         * Only the single document field is reformatted, and entries in documents are left
         * unchanged.
         */
        fun initDoc() {
            document.date = transformDate(document.date)
        }

        // Replaces any "+" in the number with a single URL-encoded "+" prefix
        fun initPhone() {
            // URLEncoder.encode("+") yields "%2B", so "+380501234567" becomes "%2B380501234567".
            phone = URLEncoder.encode("+") + phone.replace("+", "");
        }
    }
}
