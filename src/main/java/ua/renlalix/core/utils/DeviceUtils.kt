package ua.renlalix.core.utils

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.provider.Settings
import androidx.core.content.ContextCompat
import java.io.File
import java.util.Locale
import kotlin.random.Random
import ua.renlalix.core.logger.Logger
import ua.renlalix.core.logger.LoggerFactory

object DeviceUtils {

    private const val PREFS = "device_utils"
    private const val KEY_IMEI = "imei_generated"

    @JvmField
    val logger: Logger = LoggerFactory.getInstance()

    /** Whether the device lets apps run "su"; see [RootChecker]. */
    @JvmStatic
    fun isRooted(): Boolean = RootChecker.isRooted

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    /** A 15-digit device number made once for this install and kept in preferences. */
    @JvmStatic
    fun getImeiGenerated(context: Context): String? {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.getString(KEY_IMEI, null)?.let { return it }
        val imei = (1..15).joinToString("") { Random.nextInt(10).toString() }
        prefs.edit().putString(KEY_IMEI, imei).apply()
        return imei
    }

    @JvmStatic
    fun getApplicationVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
}

object NetworkUtils {
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}

fun isNetworkAvailable(context: Context): Boolean = NetworkUtils.isNetworkAvailable(context)

object LocaleUtils {
    @JvmStatic
    fun currentLocale(context: Context): Locale = context.resources.configuration.locales[0]
}

object DownloadFileUtils {
    @JvmStatic
    fun getDownloadsDir(): File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
}

fun hasPermission(context: Context, permission: String): Boolean =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

fun isPermissionGranted(context: Context, permission: String): Boolean = hasPermission(context, permission)

fun Context.hasGrantedPermission(permission: String): Boolean = hasPermission(this, permission)

@JvmName("hasGrantedPermissionOf")
fun hasGrantedPermission(context: Context, permission: String): Boolean = hasPermission(context, permission)

fun copyToClipboard(context: Context, text: String?, label: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager? ?: return
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text.orEmpty()))
}
