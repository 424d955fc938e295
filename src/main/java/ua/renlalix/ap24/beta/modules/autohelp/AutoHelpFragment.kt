package ua.renlalix.ap24.beta.modules.autohelp

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * The road-help message: a title, a text and one button that closes it. cancelable lets back and
 * a tap outside close it too; finishOnClose also closes the screen below.
 */
class AutoHelpFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        isCancelable = args.getBoolean(ARG_CANCELABLE)
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE))
            .setMessage(args.getString(ARG_TEXT))
            .setPositiveButton(args.getString(ARG_BUTTON).takeUnless { it.isNullOrEmpty() }
                ?: getString(android.R.string.ok)) { _, _ ->
                if (args.getBoolean(ARG_FINISH)) activity?.onBackPressed()
            }
            .create()
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_TEXT = "text"
        private const val ARG_BUTTON = "button"
        private const val ARG_CANCELABLE = "cancelable"
        private const val ARG_FINISH = "finish_on_close"

        @JvmStatic
        fun show(activity: FragmentActivity?, title: String?, text: String?, button: String?, cancelable: Boolean, finishOnClose: Boolean) {
            if (activity == null || activity.isFinishing) return
            AutoHelpFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_TEXT, text)
                    putString(ARG_BUTTON, button)
                    putBoolean(ARG_CANCELABLE, cancelable)
                    putBoolean(ARG_FINISH, finishOnClose)
                }
            }.show(activity.supportFragmentManager, AutoHelpFragment::class.java.name)
        }
    }
}
