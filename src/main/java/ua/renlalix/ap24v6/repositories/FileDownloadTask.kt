/*
 * Runs one of two jobs, chosen by mode, when invoked as a Callable. Mode 0 joins the three lists
 * passed in the context, url and file slots. Any other mode downloads url into file through the
 * configured OkHttp client with session headers, rejects a saved JSON error status, and returns
 * the response content type. The fields are loosely typed, so each branch casts them, and a wrong
 * type fails with ClassCastException only at call time.
 */
package ua.renlalix.ap24v6.repositories

import com.google.android.gms.internal.mlkit_vision_text_common.j0
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import java.util.ArrayList
import java.util.concurrent.Callable
import okhttp3.Headers
import okhttp3.Request
import okio.buffer
import okio.sink
import org.json.JSONException
import org.json.JSONObject
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.core.network.OkhttpNetworkConfiguration
import ua.renlalix.core.network.errors.NetworkResponseErrorException

class FileDownloadTask(
    val context: Any,
    val url: Serializable,
    val file: Serializable,
    val mode: Int
) : Callable<Any?> {

    override fun call(): Any? {
        return when (mode) {
            // Returns a new list, so [a] plus [b] plus [c] gives [a, b, c] and leaves the inputs
            // unchanged.
            0 -> (context as ArrayList<*>).plus(url as ArrayList<*>).plus(file as ArrayList<*>)
            else -> {
                // A null value here ends the call with IllegalStateException before any request is
                // sent.
                val netApi = j0.a
                    ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
                val networkConfigration = netApi.networkConfiguration
                if (networkConfigration is OkhttpNetworkConfiguration) {
                    val okHttClient = networkConfigration.defaultOkHttpClient
                    val request = Request.Builder()
                        .headers(
                            Headers.headersOf(
                                "sid",
                                SessionData.sid2,
                                "public_sid",
                                SessionData.publicSid2
                            )
                        )
                        .url(url as String)
                        .build()
                    // execute() blocks the calling thread until the response headers arrive.
                    val response = okHttClient.newCall(request).execute()
                    file as File
                    // The sink and the response are closed once the write ends, whether or not it succeeds
                    val sink = FileOutputStream(file).sink().buffer()
                    response.use { sink.use { it.writeAll(response.body!!.source()) } }
                    // A body that is not JSON, such as binary file content, yields an empty object
                    // and passes the status check below.
                    val resultData = try {
                        JSONObject(file.readText())
                    } catch (e: JSONException) {
                        JSONObject()
                    }
                    if(resultData.optString("status") == "error"){
                        throw NetworkResponseErrorException(
                            response.code,
                            "error",
                            resultData.optString("message")
                        )
                    }

                    // A missing content-type header yields an empty string.
                    val ct = response.header("content-type") ?: ""
                    ct
                } else {
                    throw Exception("expecting OkhttpNetworkConfiguration network configuration")
                }
            }
        }
    }
}
