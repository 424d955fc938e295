/*
 * Runs one of several unrelated two-argument actions, picked by the functionIndex fixed at
 * construction. The actions are logging an AntiFrida risk warning, building a deep-link URL from
 * JSON, deleting a payment template, binding or decorating a toolbar, and setting text or a text
 * appearance on a TextView. Each branch first casts its arguments, so a wrong argument type throws
 * ClassCastException. Any index not listed, including 3, takes the else branch.
 */
package ua.renlalix.ap24v6.reauth.frida_detector

import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.repositories.TemplatesRepository
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.toolbar.StandardToolbarCoordinator

class FridaCallback(private val functionIndex: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(arg1: Any?, arg2: Any?): Any? = when(functionIndex) {
        0 -> {
            arg1 as Int
            arg2 as String
            LoggerFactory.getInstance().t("AntiFrida").w("risk=$arg1; source:$arg2")
        }
        1 -> {
            arg1 as String
            arg2 as String?
            val data = JsonConverterFactory.getInstance().parse(arg2)
            val screenId = data?.getField("screenId")?.asString().orEmpty()
            val url = if (screenId.isNotEmpty()) "$arg1&destination=$screenId" else arg1
            val paymentRef = data?.getField("paymentRef")?.asString().orEmpty()
            val ref = data?.getField("ref")?.asString().orEmpty()
            url + (if (paymentRef.isNotEmpty()) "&paymentRef=$paymentRef" else "") +
                    (if (ref.isNotEmpty()) "&ref=$ref" else "")
        }
        2 -> {
            arg1 as String
            arg2 as Long
            (ServiceLocator.getPaymentsGateway() as TemplatesRepository).deleteTemplate(arg2, arg1)
        }
        4 -> StandardToolbarCoordinator.bindToolbar(arg1 as Toolbar, arg2 as Int)
        5 -> StandardToolbarCoordinator.decorateToolbar(arg1 as Toolbar, arg2 as Int)
        6 -> {
            arg1 as TextView
            arg2 as Int
            arg1.setText(arg2)
        }
        7 -> {
            arg1 as TextView
            arg2 as Int
            arg1.setTextAppearance(arg2)
        }
        else -> {
            arg1 as TextView
            arg2 as Int
            arg1.setTextAppearance(arg2)
        }
    }
}
