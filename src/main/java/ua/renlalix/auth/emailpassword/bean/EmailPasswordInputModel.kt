/*
 * Holds the data for an email-and-password form step. It carries the base command, title, id and
 * two id-and-name pairs, plus the email, the phone and the password rules. The model and its
 * nested rules class are Serializable, so they can travel through Java serialization.
 */
package ua.renlalix.auth.emailpassword.bean

import java.io.Serializable

import ua.renlalix.confirmcore.base.BaseInputModel

class EmailPasswordInputModel(cmd: String,
                              title: String?,
                              id: Long,
                              primary: BaseInputModel.IdAndName?,
                              secondary: BaseInputModel.IdAndName?,
                              val email: String?,
                              val phone: String,
                              val passwordCriteria: PasswordCriteria)
    : BaseInputModel(cmd, title, id, primary, secondary), Serializable {

    /**
     * Each limit has its own message. minCharacters and minDigits are var, so they can change
     * after construction. Callers that leave out the last two arguments get the match-3 check off
     * and an empty error text.
     */
    class PasswordCriteria(val minSymbols: Int,
                           val maxSymbols: Int,
                           var minCharacters: Int,
                           var minDigits: Int,
                           val enableOnlyLatinCharacters: Boolean,
                           val allowedSpecialCharacters: Array<Char>,
                           val minSymbolsMessage: String,
                           val maxSymbolsMessage: String,
                           val minCharactersMessage: String,
                           val minDigitsMessage: String,
                           val enableOnlyLatinCharactersMessage: String,
                           val allowedSpecialCharactersMessage: String,
                           val helper: String,
                           val enableMatch3Check: Boolean = false,
                           val match3CheckError: String = "") : Serializable
}
