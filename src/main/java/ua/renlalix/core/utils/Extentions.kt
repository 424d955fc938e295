package ua.renlalix.core.utils

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.DisplayMetrics
import android.util.TypedValue
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Date
import kotlin.math.roundToInt
import org.json.JSONArray
import org.json.JSONObject

private val density: Float get() = Resources.getSystem().displayMetrics.density

/** Pixels for this many dp. */
val Int.dpToPx: Int get() = (this * density).roundToInt()

val Float.dpToPx: Float get() = this * density

val Int.pxToDp: Int get() = (this / density).roundToInt()

val Int.spToPx: Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, toFloat(), Resources.getSystem().displayMetrics).roundToInt()

fun dpToPx(dp: Int): Int = dp.dpToPx

fun dpToPx(dp: Float): Float = dp.dpToPx

@JvmName("dpToPxOf")
fun getDpToPx(dp: Int): Int = dp.dpToPx

@JvmName("dpToPxOf")
fun getDpToPx(dp: Float): Float = dp.dpToPx

@JvmName("dpToPxExt")
fun Int.getDpToPx(): Int = dpToPx

@JvmName("dpToPxExt")
fun Float.getDpToPx(): Float = dpToPx

@JvmName("dpExt")
fun Int.dp(): Int = dpToPx

fun dp(value: Int): Int = value.dpToPx

fun pxToDp(px: Float): Int = (px / density).roundToInt()

@JvmName("spToPxOf")
fun getSpToPx(sp: Int): Int = sp.spToPx

fun Context.getDisplayMetrics(): DisplayMetrics = resources.displayMetrics

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Double?.orZero(): Double = this ?: 0.0

fun Float?.orZero(): Float = this ?: 0f

@JvmName("orZeroOf")
fun orZero(value: Int?): Int = value ?: 0

@JvmName("orZeroOf")
fun orZero(value: Long?): Long = value ?: 0L

@JvmName("orZeroOf")
fun orZero(value: Double?): Double = value ?: 0.0

@JvmName("orZeroOf")
fun orZero(value: Float?): Float = value ?: 0f

fun Double?.orZeroValue(): Double = this ?: 0.0

/** An amount the server sends as text, as a number: 0 when missing or not a number. */
fun String?.orZeroValue(): Double = this?.toDoubleOrNull() ?: 0.0

/** An id that may be missing, as the non-null id the server takes: empty when missing. */
fun String?.toDimension(): String = this.orEmpty()

fun Int?.nonNull(): Int = this ?: 0

fun Float?.orDefault(): Float = this ?: 0f

fun Double?.orDefault(): Double = this ?: 0.0

fun Long?.getLongWNull(): Long = this ?: 0L

fun Boolean?.orFalse(): Boolean = this ?: false

fun Boolean?.orTrue(): Boolean = this ?: true

fun Boolean?.isTrue(): Boolean = this == true

@JvmName("orFalseOf")
fun orFalse(value: Boolean?): Boolean = value ?: false

/** The number in the string, or 0 when it is null or no number. */
fun String?.toDoubleOrZero(): Double = this?.trim()?.replace(',', '.')?.toDoubleOrNull() ?: 0.0

fun String?.toDoubleSafe(): Double = toDoubleOrZero()

fun String?.toInOrZero(): Int = this?.trim()?.toIntOrNull() ?: 0

fun CharSequence.leftOnlyDigits(): String = filter { it.isDigit() }.toString()

fun Int.hasFlag(flag: Int): Boolean = this and flag == flag

fun String?.toSpanned(): Spanned = Html.fromHtml(this.orEmpty(), Html.FROM_HTML_MODE_LEGACY)

/** The value of [name] in this object or in the first nested object that has it. */
fun JSONObject.findField(name: String): String? {
    if (has(name) && !isNull(name)) return opt(name)?.toString()
    for (key in keys()) {
        val found = when (val child = opt(key)) {
            is JSONObject -> child.findField(name)
            is JSONArray -> (0 until child.length()).firstNotNullOfOrNull { (child.opt(it) as? JSONObject)?.findField(name) }
            else -> null
        }
        if (found != null) return found
    }
    return null
}

@JvmName("findFieldIn")
fun findField(json: JSONObject, name: String): String? = json.findField(name)

fun Date.isOnOrAfter(other: Date): Boolean = !before(other)

fun Date.isOnOrBefore(other: Date): Boolean = !after(other)

operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}

fun CompositeDisposable.addDisposable(disposable: Disposable) {
    add(disposable)
}

fun CompositeDisposable.addDis(disposable: Disposable) {
    add(disposable)
}

operator fun CompositeDisposable.plus(disposable: Disposable): Boolean = add(disposable)

fun isMarshmallow(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

fun isAndroid8(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

fun isAndroid10(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

fun isAndroidS(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

fun isTiramisu(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

fun isAndroid13(): Boolean = isTiramisu()

fun isAndroid14(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

fun isAndroid15(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM

fun isLollipopOrHigher(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

fun ifLollipop(action: () -> Unit) {
    if (isLollipopOrHigher()) action()
}

fun runIfLollipop(action: () -> Unit) = ifLollipop(action)

fun runIfKitKat(action: () -> Unit) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) action()
}

fun runAction(action: () -> Unit) = action()

/** Runs [block] with the values when none of them is null; else gives null. */
inline fun <A : Any, B : Any, R> safeLet(a: A?, b: B?, block: (A, B) -> R): R? =
    if (a != null && b != null) block(a, b) else null

inline fun <A : Any, B : Any, C : Any, R> safeLet(a: A?, b: B?, c: C?, block: (A, B, C) -> R): R? =
    if (a != null && b != null && c != null) block(a, b, c) else null

inline fun <A : Any, B : Any, C : Any, D : Any, R> safeLet(a: A?, b: B?, c: C?, d: D?, block: (A, B, C, D) -> R): R? =
    if (a != null && b != null && c != null && d != null) block(a, b, c, d) else null

inline fun <A : Any, B : Any, C : Any, D : Any, E : Any, R> safeLet(
    a: A?, b: B?, c: C?, d: D?, e: E?, block: (A, B, C, D, E) -> R
): R? = if (a != null && b != null && c != null && d != null && e != null) block(a, b, c, d, e) else null

@JvmName("safeLetExt")
inline fun <A : Any, B : Any, R> A?.safeLet(b: B?, block: (A, B) -> R): R? = safeLet(this, b, block)

@JvmName("safeLetExt")
inline fun <A : Any, B : Any, C : Any, R> A?.safeLet(b: B?, c: C?, block: (A, B, C) -> R): R? = safeLet(this, b, c, block)

inline fun <A : Any, B : Any, C : Any, R> withCardData(a: A?, b: B?, c: C?, action: (A, B, C) -> R): R? = safeLet(a, b, c, action)

object CoreUtils {
    @JvmStatic
    fun add(disposables: CompositeDisposable, disposable: Disposable) {
        disposables.add(disposable)
    }

    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value ?: false
}

/** The fields of a plain data object as a map (through its JSON form), e.g. for a platform channel. */
@Suppress("UNCHECKED_CAST")
fun Any.toMap(): Map<String, Any?> =
    com.google.gson.Gson().let { it.fromJson(it.toJson(this), Map::class.java) as Map<String, Any?> }
