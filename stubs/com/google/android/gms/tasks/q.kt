// Stands in for an R8-merged lambda class of the app: a permission listener, a response mapper, a click handler and a delegated-variable holder, one per kind.
package com.google.android.gms.tasks

import kotlin.reflect.KProperty
import ua.renlalix.ap24v6.services.facepay.settings.FacePayCompanyModel
import ua.renlalix.ap24v6.services.facepay.settings.FacePaySettingsFragment
import ua.renlalix.ap24v6.services.permissions.RequiredPermissionsActivity
import ua.renlalix.permissioncontroller.PermissionListener

class q(private val target: Any?, private val kind: Int) :
    PermissionListener, io.reactivex.functions.Function<Any?, Any?>, (Any?) -> Unit {

    /** Kind 13: the holder of a delegated local variable that must be set before it is read. */
    constructor(kind: Int) : this(null, kind)

    /** Kind 15: the fragment whose tooltips this queue shows. */
    @JvmField
    var b_2: Any? = null

    private var value: Any? = null
    private var isSet = false

    // Kind 20: notification permission granted, nothing is left to ask.
    override fun onGranted() {
        if (kind != 20) throw UnsupportedOperationException("kind $kind")
        (target as RequiredPermissionsActivity).finish()
    }

    override fun onDenied(): Boolean = true

    // Kind 16: parses the response text with the captured decoder.
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any = (target as (Any?) -> Any?).invoke(t)!!

    // Kind 19: a tapped company goes to the settings view model.
    override fun invoke(item: Any?) {
        if (kind != 19) throw UnsupportedOperationException("kind $kind")
        (target as FacePaySettingsFragment).viewModel.onListItemClick(item as FacePayCompanyModel)
    }

    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: Any?, property: KProperty<*>): T {
        check(isSet) { "Property ${property.name} should be initialized before get." }
        return value as T
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        this.value = value
        isSet = true
    }
}
