/*
 * Displays a QR or linear barcode encoded from the view state's value and type, and opens a larger
 * rotated copy in a dialog on tap. Every change to value or barcodeType copies the view state and
 * calls createBarcode, which replaces the single ImageView child with a freshly encoded bitmap one
 * inch wide. encodeTextToBitmap turns a ZXing BitMatrix into pixels in the theme's constant black
 * and white text colours. The dialog reports its open and close events back through
 * CodeDialogListener, which forwards them to the optional onOpenDialog and onCloseDialog lambdas.
 */
package dynamic.components.elements.barcode

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.widget.ImageView

import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.google.zxing.MultiFormatWriter
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

import dynamic.components.R
import dynamic.components.basecomponent.BaseComponentContract
import dynamic.components.basecomponent.BaseComponentViewImpl
import dynamic.components.utils.LogUtils

import java.util.Hashtable

import kotlin.math.roundToInt

import ua.renlalix.core.utils.getDpToPx
import ua.renlalix.pbthemes.ThemeUtilsPb

class BarcodeComponent : BaseComponentViewImpl<BaseComponentContract.Presenter<BarcodeViewSate>, BarcodeViewSate>,
    CodeDialogListener {

    var onOpenDialog: (() -> Unit)? = null
    var onCloseDialog: (() -> Unit)? = null
    /**
     * Set only from the showCode XML attribute; when true, the dialog also shows the value as
     * text.
     */
    private var showCode: Boolean = false

    override fun onOpenDialog() {
        onOpenDialog?.invoke()
    }

    override fun onCloseDialog() {
        onCloseDialog?.invoke()
    }

    constructor(context: Context) : super(context) {
        createBarcode()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        createBarcode()
    }

    override fun getDefaultPresenter(): BaseComponentContract.Presenter<BarcodeViewSate>? {
        return BarcodeComponentPresenter(this)
    }

    /**
     * The default has an empty value, so no bitmap is produced until a value is set.
     */
    override fun createDefaultViewState(): BarcodeViewSate {
        return BarcodeViewSate(
            DEFAULT_BARCODE_TYPE.name,
            ""
        )
    }
    /**
     * One inch in pixels, e.g. 480 on a 480 dpi screen; it is initialised before either
     * constructor body calls createBarcode.
     */
    private val barCodeSize: Int = 1.0.inToPx(context).roundToInt()

    private fun createBarcode() {
        // Removing existing children keeps exactly one ImageView, which containsCode relies on as
        // child 0.
        removeAllViews()
        val drawable = RoundedBitmapDrawableFactory.create(resources, getQrBitmap(barCodeSize))
        drawable.cornerRadius = 4.getDpToPx().toFloat()
        ImageView(context).let {
            // Linear codes are scaled up or down to fit while keeping their aspect ratio; QR codes
            // are only ever scaled down.
            it.scaleType = if (barcodeType == BarcodeType.qr)
                ImageView.ScaleType.CENTER_INSIDE
            else
                ImageView.ScaleType.FIT_CENTER
            it.setImageDrawable(drawable)
            it.setOnClickListener { showBarCodePopup() }
            addView(it)
        }
    }

    @Throws(WriterException::class)
    private fun encodeTextToBitmap(
        text: String,
        format: BarcodeFormat,
        width: Int,
        height: Int,
        color: Int,
        backgroundColor: Int
    ): Bitmap? {
        // Zero width, as when display metrics are unavailable, or empty text skips encoding and
        // returns null.
        if (width <= 0 || text.isEmpty()) return null
        val writer = MultiFormatWriter()
        val encodeHints = Hashtable<EncodeHintType, Any>().apply {
            // Highest error correction and no quiet zone, so the bitmap edge is the code edge.
            put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H)
            put(EncodeHintType.MARGIN, 0)
        }
        // Invalid content for the format, such as letters in an EAN code, is logged and gives
        // null. Content the encoder cannot fit, which raises WriterException, is handled the same way.
        val bitmapMatrix: BitMatrix = try {
            writer.encode(text, format, width, height, encodeHints)
        } catch (e: IllegalArgumentException) {
            LogUtils.log(e)
            return null
        } catch (e: WriterException) {
            LogUtils.log(e)
            return null
        }
        val matrixWidth = bitmapMatrix.width
        val matrixHeight = bitmapMatrix.height
        val pixels = IntArray(matrixWidth * matrixHeight)
        for (y in 0 until matrixHeight) {
            // Pixels are stored row by row, so pixel (x, y) sits at y * width + x.
            val offset = y * matrixWidth
            for (x in 0 until matrixWidth) {
                pixels[offset + x] = if (bitmapMatrix.get(x, y)) color else backgroundColor
            }
        }
        val bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_4444)
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight)
        return bitmap
    }

    private fun getQrBitmap(size: Int): Bitmap? {
        return viewState.codeType.toBarcodeType().let {
            // With size 480, a QR code is requested at 480 x 480 and a linear code at 480 x 160.
            encodeTextToBitmap(
                value,
                it.barcodeFormat,
                size,
                // Linear barcodes are a third as tall as they are wide
                if (it == BarcodeType.qr) {
                    size
                } else {
                    size / 3
                },
                ThemeUtilsPb.getColorByAttr(view.context, R.attr.pb_blackTextConstant_attr),
                ThemeUtilsPb.getColorByAttr(view.context, R.attr.pb_whiteTextConstant_attr),
            )
        }
    }

    private fun showBarCodePopup() {
        val displayMetrics = DisplayMetrics()
        val activity = context as? Activity
        // If the context is not an Activity, the metrics stay zero, so getQrBitmap returns null
        // and no dialog is created, though onOpenDialog still runs.
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // The code is rendered at full screen width and rotated 90 degrees, so its long side runs
        // along the screen height.
        getQrBitmap(displayMetrics.widthPixels)?.let { rotateBitmap(it, 90F) }.let { bitmap ->
            val dialog = bitmap?.let { CodeDialog.newInstance(it, if (showCode) value else null) }
            if (activity != null && dialog != null) {
                dialog.show(activity)
            }
            dialog?.codeDialogListener = this
        }
        onOpenDialog?.invoke()
    }

    fun containsCode(): Boolean {
        if (childCount > 0) {
            val child = getChildAt(0)
            // False when encoding gave null, since createBarcode still adds an ImageView whose
            // drawable then has no bitmap.
            if (child is ImageView && (child.drawable as? RoundedBitmapDrawable)?.bitmap != null) {
                return true
            }
        }
        return false
    }

    var barcodeType: BarcodeType
        get() {
            return viewState.codeType.toBarcodeType()
        }
        set(value) {
            // The type is kept as its enum name and parsed back by the getter; an unknown name
            // reads as qr.
            viewState = viewState.copy(codeType = value.name)
            createBarcode()
        }

    var value: String
        get() {
            return viewState.value
        }
        set(value) {
            viewState = viewState.copy(value = value)
            createBarcode()
        }

    override fun createViewStateFromAttrs(attrs: AttributeSet?) {
        super.createViewStateFromAttrs(attrs)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BarcodeComponent)

        // An out-of-range codeType index falls back to qr, and a missing barcodeValue becomes an
        // empty string.
        viewState = viewState.copy(
            codeType = typedArray.getInt(
                R.styleable.BarcodeComponent_codeType,
                0
            ).toBarcodeFormat().name,
            value = typedArray.getString(R.styleable.BarcodeComponent_barcodeValue).orEmpty()
        )
        showCode = typedArray.getBoolean(R.styleable.BarcodeComponent_showCode, false)

        typedArray.recycle()
    }

    fun rotateBitmap(source: Bitmap, degree: Float): Bitmap {
        val w = source.width
        val h = source.height
        val mtx = Matrix()
        mtx.postRotate(degree)
        return Bitmap.createBitmap(source, 0, 0, w, h, mtx, true)
    }

    companion object {

        val DEFAULT_BARCODE_TYPE = BarcodeType.qr
    }

}
