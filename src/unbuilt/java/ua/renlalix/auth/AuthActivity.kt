/*
 * Declares an auth screen activity that fills in ConfirmBaseActivity's hooks: the layout and view
 * ids, a command parser, a view model and a screen store. createIntent stores a ScreenData under
 * the "screenData" extra, and the view model factory reads that extra back. Because of this, the
 * activity must be started with an intent that carries the extra. Command strings are mapped to
 * AuthCommand by constant name.
 */
package ua.renlalix.auth

import android.content.Context
import android.content.Intent
import ua.renlalix.confirmcore.ScreenData
import ua.renlalix.confirmcore.parser.CommandParser
import ua.renlalix.confirmcore.parser.ValueParser
import ua.renlalix.confirmcore.base.ConfirmBaseActivity
import ua.renlalix.confirmcore.base.ScreenStore
import ua.renlalix.confirmcore.base.listener.ScreenListener
import ua.renlalix.core.base.listener.ActivityListener

class AuthActivity : ConfirmBaseActivity(), ValueParser, CommandParser, ActivityListener {

    companion object {
        fun createIntent(context: Context, screenData: ScreenData): Intent =
            Intent(context, AuthActivity::class.java).apply {
                putExtra("screenData", screenData)
            }
    }

    override fun parseCommandValue(commandString: String): AuthCommand? {
        return parseCommand(commandString)
    }

    override val layoutId: Int = R.layout.auth_main_activity

    /**
     * valueOf throws IllegalArgumentException for a string that matches no AuthCommand constant.
     */
    override fun parseCommand(commandString: String) = AuthCommand.valueOf(commandString)

    override val viewModelClass = AuthActivityViewModel::class.java

    override val viewModelFactory: (() -> AuthActivityViewModel)? = fun (): AuthActivityViewModel{
        // If the extra is missing, the cast to the non-null ScreenData type throws before the view
        // model is built.
        val screenData: ScreenData = intent.getSerializableExtra("screenData") as ScreenData
        return screenData.run {
            AuthActivityViewModel(
                screenData,
                AuthManagerImpl.getInstance()
            )
        }
    }

    override val contentId: Int = R.id.svContent

    override val dialogTitleId: Int = R.string.auth_cancel_dialog_title

    override val masterFrameId: Int = R.id.masterFrame

    /**
     * Each read returns AuthFactoriesContainer, cast unchecked to this generic ScreenStore type.
     */
    override val store: ScreenStore<AuthCommand, ScreenListener>
        get() = AuthFactoriesContainer as ScreenStore<AuthCommand, ScreenListener>
}
