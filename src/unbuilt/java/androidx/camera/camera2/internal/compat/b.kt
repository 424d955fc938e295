/*
 * A single Runnable holds one receiver and three untyped arguments, then forwards them to one of
 * twenty targets chosen by the mode code a_3. The targets include camera capture callback events,
 * camera processing of an input with future completion, transport event scheduling, plugin error
 * replies, a ringtone picker launch, web view client events, PDF page rendering and avatar
 * loading. Callers choose the mode when they construct the object, and the two secondary
 * constructors fix it to 4 or 5. The fields are cast only inside run, so a mode paired with the
 * wrong arguments fails with ClassCastException only when run is called. Several branches post
 * their results to the main looper, so run itself may execute on any thread.
 */
package androidx.camera.camera2.internal.compat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.pdf.PdfRenderer
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.media.RingtoneManager
import android.net.Uri
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.ParcelFileDescriptor
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.ImageView

import androidx.appcompat.widget.x
import androidx.camera.camera2.internal.n
import androidx.camera.core.B
import androidx.camera.core.c0
import androidx.camera.core.d0
import androidx.camera.core.f0
import androidx.camera.core.impl.b0
import androidx.fragment.app.FragmentActivity as L
import androidx.media3.exoplayer.source.D
import androidx.media3.exoplayer.source.H

import com.bumptech.glide.request.RequestOptions
import com.cloudwebrtc.webrtc.utils.AnyThreadResult
import com.cloudwebrtc.webrtc.utils.AnyThreadSink

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ExecutorService

import ua.renlalix.ap24v6.flutterbridge.FlutterViewActivity
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.AvatarLoader
import ua.renlalix.core.progress.ProgressDialogController

/**
 * Runnable that performs one of several deferred calls, chosen by [a_3],
 * on the stored receiver [b] with the arguments [c], [d_2] and [e].
 */
class b(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d_2: Any?,
    @JvmField val e: Any?,
    @JvmField val a_3: Int,
) : Runnable {

    /**
     * Builds a mode 4 task with the processor as receiver, the input in c and the completer in e,
     * so that branch 4 can settle the completer.
     */
    constructor(
        processor: androidx.camera.core.processing.f,
        input: B,
        completer: androidx.concurrent.futures.i
    ) : this(
        processor,
        input,
        Collections.EMPTY_MAP,
        completer,
        4
    )

    /**
     * Builds a mode 5 task with the same slot layout as the mode 4 constructor, but for the
     * concurrent processor type.
     */
    constructor(
        processor: androidx.camera.core.processing.concurrent.e,
        input: B,
        completer: androidx.concurrent.futures.i
    ) : this(
        processor,
        input,
        Collections.EMPTY_MAP,
        completer,
        5
    )

    /**
     * Dispatches on a_3 alone, and any code outside 0 to 19 falls to the avatar branch at the end.
     */
    override fun run() {
        when (a_3) {
            // Passes c as a required String, d_2 as an optional String and e unchanged to error on
            // the receiver's a field.
            12 -> {
                (b as com.it_nomads.fluttersecurestorage.d).a.error(
                    c as String,
                    d_2 as String?,
                    e
                )
            }

            // Looks up the backend by the destination's name and sends the event, then reports the
            // outcome to the callback through k.
            11 -> {
                val destination = c as com.google.android.datatransport.runtime.j
                val backendName = destination.a
                val callback = d_2 as com.google.android.datatransport.h
                val event = e as com.google.android.datatransport.runtime.h
                val scheduler = b as com.google.android.datatransport.runtime.scheduling.a
                val logger = com.google.android.datatransport.runtime.scheduling.a.f
                try {
                    // If the lookup, the send or the scheduling throws any Exception, the catch
                    // below logs it and hands it to the callback.
                    val backend = scheduler.c.a(backendName)
                    // An unregistered backend name is not thrown; it is reported through k as an
                    // IllegalArgumentException with the same text that is logged.
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        callback.k(IllegalArgumentException(message))
                    } else {
                        // The backend's response is captured so the follow-up job given to the
                        // store can carry it along with the destination.
                        val backendResponse =
                            (backend as com.google.android.datatransport.cct.c).a(event)
                        (scheduler.e as com.google.android.datatransport.runtime.scheduling.persistence.g).q(
                            b0(
                                scheduler,
                                destination,
                                6,
                                backendResponse
                            )
                        )
                        // Success is reported with null only after the follow-up job has been
                        // handed to the store.
                        callback.k(null)
                    }
                } catch (exception: Exception) {
                    logger.warning("Error scheduling event ${exception.message}")
                    callback.k(exception)
                }
            }

            // Forwards to a static helper that takes the receiver as its first argument.
            10 -> {
                AnyThreadSink.b(
                    b as AnyThreadSink,
                    c as String?,
                    d_2 as String?,
                    e
                )
            }

            // Same forwarding shape as mode 10, but for AnyThreadResult.
            9 -> {
                AnyThreadResult.a(
                    b as AnyThreadResult,
                    c as String?,
                    d_2 as String?,
                    e
                )
            }

            8 -> {
                // Maps the type name case-insensitively through Locale.ROOT, so "Alarm" gives
                // TYPE_ALARM and any unknown name gives TYPE_ALL.
                val intent = Intent("android.intent.action.RINGTONE_PICKER")
                intent.putExtra(
                    "android.intent.extra.ringtone.TYPE",
                    when ((d_2 as String).lowercase(Locale.ROOT)) {
                        "ringtone" -> RingtoneManager.TYPE_RINGTONE
                        "notification" -> RingtoneManager.TYPE_NOTIFICATION
                        "alarm" -> RingtoneManager.TYPE_ALARM
                        else -> RingtoneManager.TYPE_ALL
                    }
                )
                val methodCall = e as MethodCall
                // When the call has no existingUri argument, the extra is set to null and the
                // picker starts with nothing preselected.
                intent.putExtra(
                    "android.intent.extra.ringtone.EXISTING_URI",
                    methodCall.argument<String>("existingUri")?.let { Uri.parse(it) }
                )
                // Adds both the default and the silent entries to the picker list.
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true)
                (b as Activity).startActivityForResult(
                    intent,
                    (c as co.lordaria.flutter_contacts.ringtones.impl.d).c
                )
            }

            // Opens c in a viewer and then posts a null result at once, without waiting for the
            // viewer to close; if startActivity throws, no result is posted.
            7 -> {
                (b as Activity).startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        c as Uri?
                    )
                )
                val contactsImpl = d_2 as co.lordaria.flutter_contacts.native_.impl.e
                contactsImpl.postResult(e as MethodChannel.Result, null)
            }

            // Reads b_2 from the receiver and passes it, the optional d_2 and the optional info to
            // z on c.
            6 -> {
                val owner = b as x
                val method = owner.b_2
                val info = e as androidx.media3.exoplayer.rtsp.reader.g?
                (c as H).z(method, d_2 as D?, info)
            }

            // Runs the processor's a.i on the input, then completes the future with null on
            // success or fails it with the RuntimeException; other Throwables propagate out of
            // run.
            5 -> {
                val input = c as B
                val map = emptyMap<Any, Any>()
                val completer = e as androidx.concurrent.futures.i
                val processor = b as androidx.camera.core.processing.concurrent.e
                try {
                    processor.a.i(input)
                    completer.b(null)
                } catch (exception: RuntimeException) {
                    completer.c(exception)
                }
            }

            // Same completion contract as mode 5, using the non-concurrent processor type.
            4 -> {
                val input = c as B
                val map = emptyMap<Any, Any>()
                val completer = e as androidx.concurrent.futures.i
                val processor = b as androidx.camera.core.processing.f
                try {
                    processor.a.i(input)
                    completer.b(null)
                } catch (exception: RuntimeException) {
                    completer.c(exception)
                }
            }

            3 -> {
                val f0Target = b as f0
                val executor = d_2 as ExecutorService?
                (f0Target).I(c as d0?, executor, e as c0?)
            }

            // Modes 2, 1 and 0 forward a capture failure, a progress result and a completed result
            // to the capture callback held in the receiver's b field.
            2 -> {
                ((b as n).b as CameraCaptureSession.CaptureCallback).onCaptureFailed(
                    c as CameraCaptureSession,
                    d_2 as CaptureRequest,
                    e as CaptureFailure
                )
            }

            1 -> {
                ((b as n).b as CameraCaptureSession.CaptureCallback).onCaptureProgressed(
                    c as CameraCaptureSession,
                    d_2 as CaptureRequest,
                    e as CaptureResult
                )
            }

            0 -> {
                ((b as n).b as CameraCaptureSession.CaptureCallback).onCaptureCompleted(
                    c as CameraCaptureSession,
                    d_2 as CaptureRequest,
                    e as TotalCaptureResult
                )
            }

            // Same error forwarding as mode 12, for a different receiver type.
            13 -> {
                (b as com.mr.flutter.plugin.filepicker.i).a.error(
                    c as String,
                    d_2 as String?,
                    e
                )
            }

            // Modes 14 to 17 forward web view events to static helpers, with the client
            // implementation as the first argument.
            14 -> {
                WebViewClientProxyApi.WebViewClientImpl.b(
                    b as WebViewClientProxyApi.WebViewClientImpl,
                    c as WebView,
                    d_2 as Message,
                    e as Message
                )
            }

            15 -> {
                WebViewClientProxyApi.WebViewClientImpl.n(
                    b as WebViewClientProxyApi.WebViewClientImpl,
                    c as WebView,
                    d_2 as SslErrorHandler,
                    e as SslError
                )
            }

            16 -> {
                WebViewClientProxyApi.WebViewClientImpl.i(
                    b as WebViewClientProxyApi.WebViewClientImpl,
                    c as WebView,
                    d_2 as WebResourceRequest,
                    e as WebResourceError
                )
            }

            17 -> {
                WebViewClientProxyApi.WebViewClientImpl.k(
                    b as WebViewClientProxyApi.WebViewClientImpl,
                    c as WebView,
                    d_2 as WebResourceRequest,
                    e as WebResourceResponse
                )
            }

            // Renders the PDF in c page by page at scale e, posts each page's pixels to the main
            // thread and then posts one completion message.
            18 -> {
                val bytes = c as ByteArray
                val scale = e as Double
                val printing = b as net.nfet.flutter.printing.g
                var errorMessage: String? = null
                var file: File? = null
                var output: FileOutputStream? = null
                var stream: FileInputStream? = null
                var descriptor: ParcelFileDescriptor? = null
                var renderer: PdfRenderer? = null
                try {
                    // PdfRenderer needs a seekable descriptor, so the document goes through a temporary file
                    file = File.createTempFile("printing", null, printing.a.cacheDir)
                    output = FileOutputStream(file)
                    output.write(bytes)
                    output.close()
                    stream = FileInputStream(file)
                    descriptor = ParcelFileDescriptor.dup(stream.fd)
                    renderer = PdfRenderer(descriptor)
                    // The temporary file is removed as soon as the renderer is open, because the
                    // duplicated descriptor keeps the content readable; a failed delete is only
                    // logged.
                    if (!file.delete()) {
                        Log.e("PDF", "Unable to delete temporary file")
                    }
                    // A null page list renders every page in order; otherwise the list picks the
                    // pages, so [2, 0] renders page 2 and then page 0.
                    val pages = d_2 as ArrayList<*>?
                    val count = pages?.size ?: renderer.pageCount
                    for (index in 0 until count) {
                        val page = renderer.openPage(if (pages == null) index else pages[index] as Int)
                        // For example, a 612 by 792 page at scale 2.0 yields a 1224 by 1584
                        // bitmap, and the matrix scales the drawing to fit it.
                        val width = (page.width * scale).toInt()
                        val height = (page.height * scale).toInt()
                        val matrix = Matrix()
                        matrix.setScale(scale.toFloat(), scale.toFloat())
                        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        page.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        page.close()
                        // ARGB_8888 uses 4 bytes per pixel, so the 1224 by 1584 example needs
                        // 7,755,264 bytes.
                        val buffer = ByteBuffer.allocate(width * 4 * height)
                        bitmap.copyPixelsToBuffer(buffer)
                        bitmap.recycle()
                        // Each page is posted as its own main-looper message, and the pages arrive
                        // in render order.
                        Handler(Looper.getMainLooper())
                            .post(net.nfet.flutter.printing.d(printing, buffer, width, height))
                    }
                    // Clearing the renderer after closing it keeps the finally block from closing
                    // it a second time.
                    renderer.close()
                    renderer = null
                    stream.close()
                } catch (exception: IOException) {
                    exception.printStackTrace()
                    errorMessage = exception.message
                } finally {
                    // Releases whatever was opened before a failure and deletes the temporary file
                    // if it still exists.
                    renderer?.close()
                    descriptor?.close()
                    stream?.close()
                    output?.close()
                    file?.delete()
                }
                // The completion is posted after every page message on the same looper, so it
                // arrives last, with a null message on success.
                Handler(Looper.getMainLooper()).post(net.nfet.flutter.printing.e(printing, errorMessage, 0))
            }

            // Forwards the activity, the two optional strings and the optional progress controller
            // to showServiceWithProgress.
            19 -> {
                FlutterViewActivity.showServiceWithProgress(
                    b as L,
                    c as String?,
                    d_2 as String?,
                    e as ProgressDialogController?
                )
            }

            else -> {
                // Loads the avatar for the key in b, using the given context and request options,
                // into the ImageView in e.
                AvatarLoader.loadServiceAvatar(
                    b as String,
                    c as Context,
                    d_2 as RequestOptions
                ).into(e as ImageView)
            }
        }
    }
}
