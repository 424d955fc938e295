package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.templates.fastaction

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import ua.renlalix.ap24v6.services.templates.fastaction.FastActionDialog
import ua.renlalix.core.snackbar.SnackbarHelper

/**
 * The fast-action outcomes the template and service lists show: the fast-action dialog for a
 * template, and a failed fast action as a snackbar that stays until the user retries.
 */
object FastActionErrorHandler {

    /**
     * Opens the fast-action dialog for the template wrapper; [target] becomes the dialog's target
     * fragment, through which it reports the chosen action.
     */
    @JvmStatic
    fun showFastActionDialog(wrapper: Parcelable, target: Fragment, fragmentManager: FragmentManager) {
        FastActionDialog().apply {
            arguments = Bundle().apply { putParcelable("TEMPLATE_ARG", wrapper) }
            setTargetFragment(target, 0)
            show(fragmentManager, "fastTemplateActionDialog")
        }
    }

    /**
     * Shows [message] on [root] until the user taps retry, which runs [retry]. Without a root
     * nothing is shown and null is returned.
     */
    @JvmStatic
    fun showError(root: View?, message: String?, retry: (View) -> Unit): SnackbarHelper? {
        if (root == null) return null
        return SnackbarHelper(root, message, 0).apply {
            duration = Snackbar.LENGTH_INDEFINITE
            setTextActionButtonClickListener(dynamic.components.R.string.retry) { retry(it) }
            show()
        }
    }

    /** [showError] with a retry that needs no view. */
    @JvmStatic
    fun showErrorSnackbar(root: View?, message: String?, retry: () -> Unit): SnackbarHelper? =
        showError(root, message) { retry() }
}
