package ua.renlalix.core.utils

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import java.io.File
import java.io.Serializable
import kotlin.reflect.KClass
import ua.renlalix.core.navigation.InputModelRequiredException

/** The tag a fragment of this class is added under. */
fun KClass<*>.createTag(): String = java.name

@JvmName("createTagOf")
fun createTag(kClass: KClass<*>): String = kClass.createTag()

fun Any.createTag(): String = this::class.createTag()

fun tagOf(kClass: KClass<*>): String = kClass.createTag()

fun Any.tagOf(): String = createTag()

fun Any.tag(): String = createTag()

/**
 * The screen's input model from its arguments: the serialized "input_data", else the JSON in
 * "input_data_json". Throws [InputModelRequiredException] when neither is there.
 */
inline fun <reified T : Any> Fragment.bindArg(): Lazy<T> = lazy {
    val bundle = arguments ?: throw IllegalStateException("bundle data is empty")
    val serialized: Serializable? = bundle.getSerializable("input_data")
    val json = bundle.getString("input_data_json")
    if (serialized != null) return@lazy serialized as T
    val model = if (json.isNullOrEmpty()) null else Gson().fromJson(json, T::class.java)
    model ?: throw InputModelRequiredException(this::class.java, T::class.java)
}

/** Runs [block] in a new transaction and commits it. */
inline fun FragmentManager.inTransaction(block: FragmentTransaction.() -> Unit) {
    beginTransaction().apply(block).commit()
}

/** Leaves [margin] above every item but the first. */
fun RecyclerView.addVerticalMarginItemDecoration(margin: Int) {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) > 0) outRect.top = margin
        }
    })
}

fun handleMenuItemClick(key: String, action: () -> Unit, item: MenuItem): Boolean {
    action()
    return true
}

fun handleTextClick(key: String, action: () -> Unit, view: View) = action()

fun handleCheckedChange(key: String, action: (CompoundButton, Boolean) -> Unit, button: CompoundButton, checked: Boolean) =
    action(button, checked)

fun File.getFileUri(): Uri = ImageFileUtils.getFileUri(this)

fun cameraIntent(context: Context, file: File): Intent? = ImageFileUtils.createCameraIntent(context, file)

fun createImageFile(temporary: Boolean = false): File? = ImageFileUtils.createImageFile()

fun getRealPath(context: Context, uri: Uri): String? = ImageFileUtils.getFilePath(context, uri)

/** An intent that opens the file at [path] with an app for [mimeType]; null when there is no such file. */
fun createOpenFileIntent(path: String, mimeType: String, newTask: Boolean): Intent? {
    val file = File(path)
    if (!file.exists()) return null
    return Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(file.getFileUri(), mimeType)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (newTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
