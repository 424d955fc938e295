/*
 * Inflates eds_enter_password with no parent, stores its views in a new instance of a, and puts
 * that holder in fragment.fragmentView before returning the root. onViewCreated and StateObserver
 * read the views through that holder.
 */
package ua.renlalix.ap24v6.services.eds.enter_password

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.cloudmessaging.a
import dynamic.components.elements.button.ButtonComponentViewImpl
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView
import ua.renlalix.ap24.R

class ViewCreator(private val fragment: EdsEnterPasswordFragment) : (LayoutInflater, ViewGroup?) -> ViewGroup {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewGroup {
        val views = a()
        val root = inflater.inflate(R.layout.eds_enter_password, null) as ViewGroup
        views.a = root
        // The next button is kept both in b_2, which StateObserver enables or disables, and in
        // f_2, which gets the click listener.
        val nextButton = root.findViewById<ButtonComponentViewImpl>(R.id.bNext)
        views.b_2 = nextButton
        views.c = root.findViewById<View>(R.id.tvForgotPassword)
        views.d = root.findViewById<EditTextWithStringValueComponentView>(R.id.etPassword)
        views.e_2 = root.findViewById<TextView>(R.id.caption)
        views.f_2 = nextButton
        fragment.fragmentView = views
        return views.a as ViewGroup
    }
}
