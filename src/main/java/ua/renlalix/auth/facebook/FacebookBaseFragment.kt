/*
 * Base fragment for Facebook sign-in forms. When its view is created, it registers itself with the
 * view model and wires the subclass's button to start login. Every activity result goes to the
 * view model before the default handling.
 */
package ua.renlalix.auth.facebook

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.annotation.IdRes

import ua.renlalix.auth.base.AuthBaseView
import ua.renlalix.confirmcore.base.BaseInputModel

abstract class FacebookBaseFragment<T : FacebookBaseFormViewModel<P>, P : BaseInputModel> : AuthBaseView<T, P>() {

    @IdRes
    abstract fun getAuthButtonId(): Int

    /**
     * Final, so subclasses cannot skip forwarding results to the Facebook callback manager.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.handleOnActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so after recreation the launcher holds the new fragment.
        viewModel.setFragmentForResult(this)
        // requireViewById throws if the layout lacks this id.
        view.requireViewById<Button>(getAuthButtonId()).setOnClickListener{
            viewModel.onFacebookAuthButtonClick()
        }
    }
}
