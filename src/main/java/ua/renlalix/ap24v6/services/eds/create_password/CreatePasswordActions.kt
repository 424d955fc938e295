/*
 * Dispatches one of several fragment actions chosen by an integer mode, so one Function0 class can
 * serve as both the view model factory and the button callbacks of CreateEdsPasswordFragment. Mode
 * 0 builds the view model from the fragment's key state and a set of password rules with localized
 * messages. The other modes call the fragment's view model.
 */
package ua.renlalix.ap24v6.services.eds.create_password

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.eds.DocumentType
import ua.renlalix.ap24v6.services.eds.EdsApproveKeysInputData
import ua.renlalix.auth.emailpassword.bean.EmailPasswordInputModel

// mode 0: view model factory, 1: progress dismissed, 2: contract download, other: receipt download
class CreatePasswordActions(private val owner: CreateEdsPasswordFragment, private val mode: Int) : Function0<Any> {

    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                // The cast throws if the key state holds anything other than
                // EdsApproveKeysInputData, including null.
                val keyState = owner.keyState.value as EdsApproveKeysInputData
                // The plural counts 1 and 2 passed to the quantity strings below match the third
                // and fourth numbers here, so if one of those numbers changes, its message count
                // must change with it.
                CreateEdsPasswordViewModel(
                    keyState, EmailPasswordInputModel.PasswordCriteria(
                        8,
                        15,
                        1,
                        2,
                        true,
                        arrayOf('!', '?', '$'),
                        owner.getString(R.string.password_too_short),
                        owner.getString(R.string.password_too_long),
                        owner.resources.getQuantityString(
                            R.plurals.password_must_contain_at_least_letters,
                            1,
                            1
                        ),
                        owner.resources.getQuantityString(
                            R.plurals.password_must_contain_at_least_digits,
                            2,
                            2
                        ),
                        owner.getString(R.string.password_only_latin_characters),
                        owner.getString(R.string.password_spec_symbols_allowed),
                        owner.getString(R.string.eds_password_hint),
                        true,
                        owner.getString(R.string.password_three_symbols)
                    )
                )
            }
            1 -> {
                owner.viewModel.onProgressDismissed()
                // Unit is returned explicitly because invoke must produce Any.
                Unit
            }
            2 -> {
                owner.viewModel.downloadPdf(DocumentType.CONTRACT)
                Unit
            }
            else -> {
                // Any mode other than 0, 1 and 2 falls through to the receipt download.
                owner.viewModel.downloadPdf(DocumentType.RECEIPT)
                Unit
            }
        }
    }
}
