/*
 * Adapts one untyped target to four interfaces. Each method casts the target to the type it needs:
 * encrypted preferences for the draft methods, a TypedParseFunction for apply, PendingCallbacks
 * for the permission results and a TemplatesFragment for search text. A method called on an
 * instance whose target has another type throws ClassCastException. The Context constructor builds
 * the encrypted preferences target.
 */
package ua.renlalix.ap24v6.services.templates

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.google.android.gms.internal.mlkit_vision_text_common.V
import com.google.gson.Gson
import ua.renlalix.ap24v6.services.parking.TypedParseFunction
import ua.renlalix.ap24v6.services.transfer.BasketAddResult
import ua.renlalix.ap24v6.services.transfer.DraftStore
import ua.renlalix.core.base.PendingCallbacks
import ua.renlalix.core.toolbar.SearchQueryListener
import ua.renlalix.permissioncontroller.PermissionListener

class TemplatesStorage(private val target: Any?) :
    SearchQueryListener,
    DraftStore,
    io.reactivex.functions.Function<Any?, Any?>,
    PermissionListener {

    /**
     * The master key is created in the Android Keystore on first use. Preference keys are
     * encrypted deterministically with AES256_SIV and values with AES256_GCM.
     */
    constructor(context: Context) : this(
        EncryptedSharedPreferences.create(
            "ConfirmRepository_prefs",
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    )

    override fun setDraft(result: BasketAddResult?) {
        val editor = (target as EncryptedSharedPreferences).edit()
        val json = V.a(result)
        editor.putString("BaskedAddResult_model", json)
        editor.commit()
    }

    override fun apply(value: Any): Any {
        return (target as TypedParseFunction).invoke(value)!!
    }

    override fun getDraft(): BasketAddResult? {
        val string = (target as EncryptedSharedPreferences).getString("BaskedAddResult_model", null)
        // A missing or empty entry gives null, and invalid JSON makes Gson throw.
        return if (!string.isNullOrEmpty())
            Gson().fromJson(string, BasketAddResult::class.java) as BasketAddResult
        else null
    }

    override fun clear() {
        val editor = (target as EncryptedSharedPreferences).edit()
        // Removes every entry in this preferences file, not only the draft, and commit writes it
        // before returning.
        editor.clear()
        editor.commit()
    }

    override fun onDenied(): Boolean {
        val onDenied = (target as PendingCallbacks).deniedCallback
        onDenied?.invoke()
        // Returns true whether or not a denied callback was set.
        return true
    }

    override fun onGranted() {
        val onGranted = (target as PendingCallbacks).grantedCallback
        onGranted?.invoke()
    }

    override fun onQueryTextChange(s: String?) {
        (target as TemplatesFragment).viewModel.onQueryTextChange(s)
    }
}
