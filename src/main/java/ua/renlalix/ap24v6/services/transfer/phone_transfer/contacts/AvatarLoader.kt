/*
 * Loads contact avatars into ImageViews, either from a local photo URI or from a server endpoint
 * keyed by the contact's client id. loadAvatar picks the source from the client status and from
 * which of the URI and the id are present. The server path goes through buildForeignPhotoRequest,
 * which joins imageUrlBase, the id and the current tokens from authParams into a URL and hands it
 * to Glide inside a UserIdModel with the session-id headers. imageUrlBase is set in init, so the
 * object's first access throws IllegalStateException if j0.a is still null then.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.core.network.NetworkApi

/**
 * Builds Glide requests for contact avatars. The image URL base is fixed once, when the object is
 * first accessed.
 */
object AvatarLoader {

    // Read at each request, so the session's current tokens go with it. Only non-empty tokens
    // become query parameters. With neither token the map is empty, and the URL carries just the
    // two base parameters.
    val authParams: Map<String, String>
        get() = buildMap {
            val accessToken = SessionData.accessToken2
            if (!accessToken.isNullOrEmpty()) {
                put("access_token", accessToken)
            }
            val publicToken = SessionData.publicToken2
            if (!publicToken.isNullOrEmpty()) {
                put("public_token", publicToken)
            }
        }

    val mainHandler = Handler(Looper.getMainLooper())

    val imageUrlBase: String

    /**
     * Runs once, on first access of the object. A failure here leaves the object unusable for the
     * rest of the process.
     */
    init {
        val networkApi: NetworkApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        imageUrlBase = networkApi.networkConfiguration.baseUrl + "/imagesHandler/getphotoforeignid?"
    }

    fun buildForeignPhotoRequest(
        privatClientId: String,
        context: Context,
        requestOptions: RequestOptions
    ): RequestBuilder<*> {
        // mutableMapOf keeps insertion order, so the two base parameters always come first and the
        // token parameters follow. The token keys never clash with the base keys. For example,
        // client id "7" with only an access token "t" joins to
        // "userIdB=7&action=getphotoforeignid&access_token=t".
        val baseParams = mutableMapOf(
            "userIdB" to privatClientId,
            "action" to "getphotoforeignid"
        )
        baseParams.putAll(authParams)
        val paramsString = baseParams.map { "${it.key}=${it.value}" }.joinToString("&")
        val url = imageUrlBase + paramsString

        // Session ids are sent as request headers, not as query parameters
        val headers = LazyHeaders.Builder()
            .addHeader("sid", SessionData.sid2)
            .addHeader("public_sid", SessionData.publicSid2)
            .build()
        // The URL, the client id and the headers travel together as one Glide model.
        val userIdModel = UserIdModel(url, privatClientId, headers)

        return Glide.with(context)
            .load(userIdModel)
            .apply(requestOptions)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
    }

    fun loadAvatar(
        context: Context,
        photoUri: Uri?,
        privatClientId: String?,
        clientStatus: String?,
        imageView: ImageView
    ) {
        // The same holder drawable serves as both placeholder and error image, and every avatar is
        // cropped to a circle.
        val smallOptions = RequestOptions()
            .placeholder(R.drawable.ic_user_avatar_holder)
            .error(R.drawable.ic_user_avatar_holder)
            .circleCrop()

        // Statuses "ok" and "both", or "other" with a known id, prefer the local URI and fall back
        // to the server. Every other status, including null, "other" without an id and any unknown
        // value, never asks the server and uses only the URI.
        if ("ok".equals(clientStatus) || "both".equals(clientStatus) || ("other".equals(clientStatus) && privatClientId != null)) {
            if (photoUri == null && privatClientId != null) {
                val otherBankRequest = buildForeignPhotoRequest(privatClientId, context, smallOptions)
                otherBankRequest.into(imageView)
            } else if (photoUri != null) {
                val request = Glide.with(context)
                    .load(photoUri)
                    .apply(smallOptions)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                // AvatarRequestListener receives the client id, context, options and view, so it
                // has what a server request for the same view needs.
                request.listener(AvatarRequestListener(privatClientId, context, smallOptions, imageView))
                    .into(imageView)
            } else {
                // Reached, for example, with status "ok" when both the URI and the id are null.
                imageView.setImageResource(R.drawable.ic_user_avatar_holder)
            }
        } else if (photoUri == null) {
            imageView.setImageResource(R.drawable.ic_user_avatar_holder)
        } else {
            val ourBankRequest = Glide.with(context)
                .load(photoUri)
                .apply(smallOptions)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            ourBankRequest.into(imageView)
        }
    }
}
