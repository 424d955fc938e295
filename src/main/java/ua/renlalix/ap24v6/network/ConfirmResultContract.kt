/*
 * Wraps the shared confirm activity contracts so that callers receive this package's result types.
 * The mode picks the delegate once, at construction, and each method checks it again to cast that
 * delegate. Mode 0 uses the plain contract and yields a ConfirmResult, while mode 1 uses the
 * with-args contract. Inputs are untyped, but every path casts them to Intent.
 */
package ua.renlalix.ap24v6.network

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import ua.renlalix.confirm.shared.SimpleConfirmActivityResultContract
import ua.renlalix.confirm.shared.SimpleConfirmActivityResultWithArgsContract

// Mode 0 yields a ConfirmResult, any other mode yields a ConfirmEventWithArgs
class ConfirmResultContract(val mode: Int): ActivityResultContract<Any, Any>() {

    /**
     * Only mode 1 builds the with-args delegate; mode 0 and every other value build the plain one.
     */
    private val contract = when(mode) {
        1 -> SimpleConfirmActivityResultWithArgsContract()
        else -> SimpleConfirmActivityResultContract()
    }

    /**
     * In mode 0 the plain contract builds the launch intent from the given one; otherwise the
     * given Intent is launched as it is.
     */
    override fun createIntent(context: Context, input: Any): Intent {
        return when(mode) {
            0 -> (contract as SimpleConfirmActivityResultContract).createIntent(context, input as Intent)
            else -> input as Intent
        }
    }

    /**
     * A null from the delegate is passed back as null, so the activity gets launched; a non-null
     * value is mapped the same way parseResult maps it.
     */
    override fun getSynchronousResult(context: Context, input: Any): SynchronousResult<Any>? {
        return when(mode) {
            0 -> (contract as SimpleConfirmActivityResultContract)
                .getSynchronousResult(context, input as Intent)?.let { it ->
                    SynchronousResult(ConfirmEventMapper.toConfirmResult(it.value))
                }
            else -> (contract as SimpleConfirmActivityResultWithArgsContract)
                .getSynchronousResult(context, input as Intent)?.let {
                    // The shared result is rebuilt as this package's ConfirmEventWithArgs: its
                    // event goes through ConfirmEventMapper and its Bundle is passed on unchanged.
                    SynchronousResult(ua.renlalix.ap24v6.network.ConfirmEventWithArgs(ConfirmEventMapper.toConfirmResult(it.value.confirmCallbackEvent), it.value.arguments))
                }
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any {
        return when(mode) {
            0 -> ConfirmEventMapper.toConfirmResult((contract as SimpleConfirmActivityResultContract).parseResult(resultCode, intent))
            else -> (contract as SimpleConfirmActivityResultWithArgsContract).parseResult(resultCode, intent).let {
                ua.renlalix.ap24v6.network.ConfirmEventWithArgs(ConfirmEventMapper.toConfirmResult(it.confirmCallbackEvent), it.arguments)
            }
        }
    }

}
