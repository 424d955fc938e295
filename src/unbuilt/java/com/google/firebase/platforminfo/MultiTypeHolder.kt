/*
 * Wraps one untyped delegate and answers many unrelated interfaces by casting that delegate to
 * whatever type each method expects. The constructor chosen decides what the delegate becomes, so
 * a caller must pair each method only with a holder built for the matching delegate, or the cast
 * throws ClassCastException. The integer constructor picks the delegate by code: a configured s0
 * object, a map, a counter, an XML parser factory, and so on. The longest path, d, reads signing
 * attributes, fills a signing config, rewrites headers for aws-chunked bodies, signs, and writes
 * the signed headers, query parameters and body back into the mutable request.
 */
package com.google.firebase.platforminfo

import android.content.Context
import android.media.MediaCodec
import android.net.Uri
import android.os.BadParcelableException
import android.os.Looper
import android.os.NetworkOnMainThreadException
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.util.Pair
import android.view.GestureDetector
import androidx.camera.core.impl.s0
import androidx.camera.video.internal.encoder.x
import androidx.compose.animation.core.p
import androidx.compose.ui.platform.u
import androidx.media3.common.ParserException
import androidx.media3.common.util.w
import androidx.media3.exoplayer.dash.g
import androidx.media3.exoplayer.k0
import androidx.media3.exoplayer.upstream.q
import androidx.profileinstaller.ProfileInstallReceiver
import aws.smithy.kotlin.runtime.ClientException
import aws.smithy.kotlin.runtime.auth.awssigning.B
import aws.smithy.kotlin.runtime.auth.awssigning.C
import aws.smithy.kotlin.runtime.auth.awssigning.E
import aws.smithy.kotlin.runtime.auth.awssigning.F
import aws.smithy.kotlin.runtime.auth.awssigning.G
import aws.smithy.kotlin.runtime.auth.awssigning.H
import aws.smithy.kotlin.runtime.auth.awssigning.h
import aws.smithy.kotlin.runtime.auth.awssigning.i
import aws.smithy.kotlin.runtime.auth.awssigning.k
import aws.smithy.kotlin.runtime.client.LogMode
import aws.smithy.kotlin.runtime.http.auth.SignHttpRequest
import aws.smithy.kotlin.runtime.http.r
import aws.smithy.kotlin.runtime.http.request.HttpRequest
import aws.smithy.kotlin.runtime.http.s
import aws.smithy.kotlin.runtime.identity.f
import com.google.android.gms.common.api.internal.m
import com.google.android.gms.internal.measurement.x0
import com.google.android.gms.internal.mlkit_common.R4
import com.google.android.gms.internal.mlkit_vision_barcode.U
import com.google.android.gms.internal.mlkit_vision_barcode.h0
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.measurement.api.AppMeasurementSdk.OnEventListener
import com.google.android.gms.measurement.internal.D
import com.google.android.gms.measurement.internal.F0
import com.google.android.gms.tasks.j
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import java.io.IOException
import java.io.Serializable
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

// Holds a single delegate object; each implemented interface casts it to the type it needs.
class MultiTypeHolder(var delegate: Any?): androidx.camera.core.impl.utils.futures.c, p, g, androidx.media3.exoplayer.image.c, q, androidx.profileinstaller.b, f,
	aws.smithy.kotlin.runtime.http.auth.g, com.bumptech.glide.load.data.g, com.google.android.datatransport.runtime.dagger.internal.b, m, com.google
.android.gms.common.api.internal.q, D {

	// Shared, lazily published slot; @Volatile makes a write from one thread visible to readers on
	// other threads, and no method in this class assigns it.
	companion object {
		@JvmField
		@Volatile
		var instance: MultiTypeHolder? = null
	}

	// Selects the delegate by code; any code not listed, such as 0, yields an empty HashSet, and
	// the matching methods elsewhere cast to the same types built here.
	constructor(i: Int): this(null) {
		when (i) {
			4 -> {
				var k = s0.k()
				delegate = k
				val s: String

				// If option q is already set to a class other than androidx.camera.core.x,
				// construction fails; the catch below makes a missing option count as null, so
				// only a conflicting value throws.
				val q = androidx.camera.core.internal.k.E
				run {
					var retrievedValue: Any? = null
					try {
						retrievedValue = k.retrieveOption(q)
					}catch (e: IllegalArgumentException) {
					}
					if (retrievedValue != null && retrievedValue != androidx.camera.core.x::class.java) {
						throw IllegalArgumentException("Invalid target class configuration for $this: $retrievedValue")
					}
				}
				(delegate as s0).n(q, androidx.camera.core.x::class.java)
				// A name is added only when option D is absent, so a value already present is
				// kept; otherwise it becomes "androidx.camera.core.x-" plus a random UUID,
				// distinct for every holder.
				run {
					var retrievedValue: Any? = null
					try {
						retrievedValue = (delegate as s0).retrieveOption(androidx.camera.core.internal.k.D)
					}catch (e: IllegalArgumentException) {
					}
					if( retrievedValue == null ) {
					s = androidx.camera.core.x::class.java.canonicalName + "-" + UUID.randomUUID()
					(delegate as s0).n(androidx.camera.core.internal.k.D, s)
					}
				}
			}
			// Map used by l to remember the last state of each pointer id between calls.
			9 -> delegate = androidx.collection.s(null)
			11 -> delegate = AtomicInteger(0)
			14 -> delegate = androidx.media3.exoplayer.analytics.f(10)
			// The checked XmlPullParserException is rethrown unchecked, so callers of this
			// constructor need no handler; k later draws a fresh parser from this factory.
			15 -> try {
				delegate = XmlPullParserFactory.newInstance()
			} catch (e: XmlPullParserException) {
				throw RuntimeException("Couldn't create XmlPullParserFactory instance", e)
			}
			18 -> delegate = R4.a(Looper.getMainLooper())
			else -> delegate = HashSet<Any>()
		}
	}

	// The third argument, the Handler, is passed as null.
	constructor(context: Context, listener: GestureDetector.OnGestureListener): this(null) {
		delegate = GestureDetector(context, listener, null)
	}

	// Leaves the delegate null; since delegate is a var it can be set afterwards, and until then
	// every casting method fails.
	constructor(): this(null)


	// Sends the delegate's request to the remote service: the request is written before the
	// callback binder because a Parcel is read back in write order, and the call goes out with
	// code 75.
	override fun accept(t: Any?, u: Any?) {
		val client = t as com.google.android.gms.internal.tapandpay.e
		val taskSource = u as j<*>
		val service = client.t() as com.google.android.gms.internal.tapandpay.q
		val callback = com.google.android.gms.internal.tapandpay.a(4, taskSource)
		val parcel: Parcel = service.b()
		com.google.android.gms.internal.tapandpay.p.c(
			parcel,
			delegate as com.google.android.gms.tapandpay.issuer.IsTokenizedRequest?
		)
		parcel.writeStrongBinder(callback)
		service.c(75, parcel)
	}

	// Maps the result code to a name for logging, then stores the code on the receiver; codes 9
	// and any unknown code log an empty message.
	override fun b(resultExtra: Int, result: Serializable?) {
		val resultName =
			when (resultExtra) {
				1 -> "RESULT_INSTALL_SUCCESS"
				2 -> "RESULT_ALREADY_INSTALLED"
				3 -> "RESULT_UNSUPPORTED_ART_VERSION"
				4 -> "RESULT_NOT_WRITABLE"
				5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
				6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
				7 -> "RESULT_IO_EXCEPTION"
				8 -> "RESULT_PARSE_EXCEPTION"
				10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
				11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"



				else -> ""
			}
		// Codes 6, 7 and 8 log as errors with result as the Throwable, e.g. 7 logs
		// "RESULT_IO_EXCEPTION" with its exception; for these result must be a Throwable or null,
		// or the cast throws.
		if (resultExtra == 6 ||
			resultExtra == 7 ||
			resultExtra == 8
		) {
			Log.e("ProfileInstaller", resultName, result as Throwable?)
		} else {
			Log.d("ProfileInstaller", resultName)
		}
		(delegate as ProfileInstallReceiver).resultCode = resultExtra
	}

	// These Long overrides ignore their inputs and return fixed values, except c, which returns
	// its second argument.
	override fun A(l: Long): Long = 1L

	override fun B(periodUs: Long, durationUs: Long): Long  = 1L


	override fun a(durationUs: Long): Long  = 0L

	override fun c(l: Long, l2: Long): Long = l2

	// No resources are held, so cleanup does nothing.
	override fun cleanup() {

	}

	// Signs request in place; the delegate must be the object whose fields c through h and g_2
	// supply defaults whenever a signing attribute is absent.
	override suspend fun d(request: SignHttpRequest) {
		val it = request.identity
		// Only a credentials identity can sign; any other type fails with IllegalArgumentException
		// naming both types.
		require(it is aws.smithy.kotlin.runtime.auth.awscredentials.e) { "invalid Identity type ${request.identity::class}; expected ${aws.smithy.kotlin.runtime.auth.awscredentials.e::class}" }
		val attributes = request.signingAttributes
		val httpRequest = request.httpRequest
		val body = httpRequest.body
		// An explicit body hash from the attributes wins; when null, one is chosen from the body
		// further down.
		var bodyHash = attributes.d(i.g) as H?
		val signatureType = attributes.d(i.h) as aws.smithy.kotlin.runtime.auth.awssigning.f?
		var region = U.a(attributes, i.a) as String
		val fallbackRegionSet = attributes.d(i.b) as Set<*>?
		val primaryRegionSet = attributes.d(i.c) as Set<*>?
		val normalizeUriPath = attributes.d(i.j) as Boolean?
		val useDoubleUriEncode = attributes.d(i.k) as Boolean?
		var service = attributes.d(i.d) as String?
		val omitSessionToken = attributes.d(i.m_2) as Boolean?
		val enableChunkedAttribute = attributes.d(i.l) as Boolean?
		val enableChunked = enableChunkedAttribute ?: false
		val builder = aws.smithy.kotlin.runtime.auth.awssigning.j()
		val config = delegate as androidx.constraintlayout.core.widgets.analyzer.f
		// The service attribute takes priority over the delegate's d; if both are null,
		// IllegalStateException is thrown.
		if (service == null) {
			service = config.d as String? ?: throw IllegalStateException("Required value was null.")
		}
		builder.b = service
		builder.l = request.identity as aws.smithy.kotlin.runtime.auth.awscredentials.e
		val algorithm = config.f as h
		builder.e_2 = algorithm
		val asymmetric = h.SIGV4_ASYMMETRIC
		// For SIGV4_ASYMMETRIC, a non-empty primary region set wins, then the fallback set, else
		// the single region; e.g. {"us-east-1","us-west-2"} becomes "us-east-1,us-west-2".
		if (algorithm == asymmetric && !primaryRegionSet.isNullOrEmpty()) {
			region = primaryRegionSet.joinToString(",")
		} else if (builder.e_2 == asymmetric) {
			if (!fallbackRegionSet.isNullOrEmpty()) {
				region = fallbackRegionSet.joinToString(",")
			}
		}
		builder.a = region
		// Without an explicit date, the current time shifted by the clock-skew attribute is used,
		// with zero shift when the skew is absent.
		var signingDate = attributes.d(i.e) as aws.smithy.kotlin.runtime.time.c?
		if (signingDate == null) {
			val now = com.facebook.internal.i.o()
			val clockSkew = attributes.d(aws.smithy.kotlin.runtime.http.operation.m.g) as kotlin.time.Duration?
			signingDate = now.c(clockSkew ?: kotlin.time.Duration.ZERO)
		}
		builder.c = signingDate
		builder.f_2 = config.e as aws.smithy.kotlin.runtime.auth.awssigning.e
		// Each flag below takes its attribute when present and falls back to the delegate's value
		// or false otherwise.
		builder.i = omitSessionToken ?: false
		builder.h_2 = useDoubleUriEncode ?: config.b
		builder.g = normalizeUriPath ?: config.a
		builder.m = null
		builder.d = config.h as unnamed.b
		builder.k = signatureType ?: config.g_2 as aws.smithy.kotlin.runtime.auth.awssigning.f
		val logMode = attributes.d(aws.smithy.kotlin.runtime.client.m.e) as aws.smithy.kotlin.runtime.client.f?
		builder.n = logMode != null && logMode.isEnabled(LogMode.LogRequest)
		// A body of type r gets C.b; an s or p body with a known length gets B.a when replayable
		// and at most 1048576 bytes, otherwise E.b or F.b if chunking is enabled, F.b only with an
		// x-amz-trailer header; every other case gets B.a. E.g. a one-shot 5 MB body with chunking
		// on and no trailer header gets E.b.
		if (bodyHash == null) {
			if (body is r) {
				bodyHash = C.b
			} else if ((body is s || body is aws.smithy.kotlin.runtime.http.p) && body.contentLength != null) {
				if (!body.isOneShot && body.contentLength!! <= 1048576L) {
					bodyHash = B.a
				} else if (enableChunked) {
					bodyHash = if (httpRequest.headers.J("x-amz-trailer")) F.b else E.b
				} else {
					bodyHash = B.a
				}
			} else {
				bodyHash = B.a
			}
		}
		builder.j = bodyHash
		// k(builder) turns the builder into the config used for both the header signature and any
		// chunk signatures.
		val signingConfig = k(builder)
		val hashType = signingConfig.j
		// aws-chunked bodies replace Content-Length with the decoded length header
		if (hashType is E || hashType is F || hashType is G) {
			httpRequest.headers.F("aws-chunked", "Content-Encoding")
			httpRequest.headers.Y("Transfer-Encoding", "chunked")
			val headers = httpRequest.headers
			// The Content-Length header is preferred over the body's own length; with neither
			// there is no decoded length to send, so a ClientException is thrown.
			val contentLength = httpRequest.headers.N("Content-Length") as String?
				?: httpRequest.body.contentLength?.toString()
				?: throw ClientException("Expected \"Content-Length\" header or `body.contentLength` to be set for aws-chunked")
			headers.Y("X-Amz-Decoded-Content-Length", contentLength)
			(httpRequest.headers.b_2 as MutableMap<Any?, Any?>).remove("Content-Length")
		}
		val signer = config.c as aws.smithy.kotlin.runtime.auth.awssigning.q?
			?: throw IllegalStateException("Required value was null.")
		// The result carries the signed request in a and the seed signature in b.
		val signingResult = signer.a(httpRequest.build(), signingConfig) as aws.smithy.kotlin.runtime.auth.awssigning.l

		val signedRequest = signingResult.a as HttpRequest
		// When the attributes carry a deferred, it is completed with the signature so code
		// awaiting it receives the value.
		val signatureDeferred = attributes.d(i.i) as kotlinx.coroutines.q?
		val signature = signingResult.b
		if (signatureDeferred != null) {
			(signatureDeferred as kotlinx.coroutines.r).P(signature)
		}
		// Signed headers are copied onto the mutable request; query parameters are added only for
		// keys it lacks, so existing values are never overwritten.
		signedRequest.headers.b(aws.smithy.kotlin.runtime.collections.q(httpRequest, 2))
		for (entry in (signedRequest.url.e.a_3 as Map<*, *>).entries) {
			val key = entry.key as aws.smithy.kotlin.runtime.text.encoding.b
			val value = entry.value as List<String>
			if (!httpRequest.url.e.containsKey(key)) {
				httpRequest.url.e.b(key, value)
			}
		}
		val chunkedHashType = signingConfig.j
		// Chunked signing wraps the body so that each chunk is signed from the seed signature,
		// with trailing headers signed at the end.
		if (chunkedHashType is E || chunkedHashType is F || chunkedHashType is G) {
			val chunkSigner = (delegate as androidx.constraintlayout.core.widgets.analyzer.f).c as aws.smithy.kotlin.runtime.auth.awssigning.q?
				?: throw IllegalStateException("Required value was null.")
			val trailingHeaders = aws.smithy.kotlin.runtime.http.h(httpRequest.trailingHeaders.b_2 as Map<String, List<String>>)
			val currentBody = httpRequest.body
			// The wrapped body is given -1 as its length, since the chunk framing changes the byte
			// count.
			val unknownLength: Long? = -1L
			// A p body is read through its channel and an s body through its source; any other
			// body type cannot be streamed and throws ClientException.
			val chunkedBody = if (currentBody is aws.smithy.kotlin.runtime.http.p) {
				val channel = h0.f(httpRequest.body) ?: throw IllegalStateException("Required value was null.")
				h0.d(aws.smithy.kotlin.runtime.auth.awssigning.b(channel, chunkSigner, signingConfig, signature, trailingHeaders), unknownLength)
			} else {
				if (currentBody !is s) {
					throw ClientException("HttpBody type is not supported")
				}
				val source = (httpRequest.body as s).readFrom()
				h0.e(aws.smithy.kotlin.runtime.auth.awssigning.d(source, chunkSigner, signingConfig, signature, trailingHeaders), unknownLength)
			}
			httpRequest.body = chunkedBody
		}
	}

	// Passes all five arguments unchanged to the delegate's p.
	override fun e(republishedTopic: String?, basePublishedReceiverTimeout: Int, e: IOException?, data: ByteArray?, response: Map<String, MutableList<String>>?) {
		(delegate as F0).p(republishedTopic, basePublishedReceiverTimeout, e, data, response)

	}

	@Override
	override fun f(l: Long, l2: Long): Long = 0L

	// Rewinds the shared buffer on every call so readers start at byte 0; calling through Buffer
	// binds to Buffer.position(int), which exists on every Java version, unlike ByteBuffer's
	// covariant override added in Java 9.
	override fun g(): Any {
		val buffer = (delegate as ByteBuffer)
		(buffer as Buffer).position(0)
		return buffer
	}

	// A null package name fails with the message a Dagger provider uses for a null result.
	override fun get(): Any {
		val holder = delegate as com.facebook.f
		val context = holder.b_2 as Context
		return context.packageName
			?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
	}

	// The index is not checked here, so an out-of-range i throws ArrayIndexOutOfBoundsException.
	override fun get(i: Int): androidx.compose.animation.core.w {
		val wArr = delegate as Array<androidx.compose.animation.core.x>
		return wArr[i]
	}

	// Returns -Long.MAX_VALUE, one above Long.MIN_VALUE.
	@Override
	override fun h(l: Long, l2: Long): Long = -Long.MAX_VALUE

	// Returns the same delegate for every l.
	@Override
	override fun i(l: Long): androidx.media3.exoplayer.dash.manifest.j {

		return  delegate as androidx.media3.exoplayer.dash.manifest.j
	}

	override fun j() {
		Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
	}

	// Each call takes a new parser from the factory built by constructor code 15; setInput reads
	// the parameter g before the local g below shadows it, and a null encoding lets the parser
	// detect it.
	override fun k(uri: Uri, g: androidx.media3.datasource.g): Any? {
		return try {
			val xmlParser = (delegate as XmlPullParserFactory).newPullParser()
			xmlParser.setInput(g, null)
			val g = androidx.media3.exoplayer.smoothstreaming.manifest.g(uri.toString())
			g.f(xmlParser) as androidx.media3.exoplayer.smoothstreaming.manifest.c
		} catch (e: XmlPullParserException) {
			// Parser errors reach callers as ParserException rather than XmlPullParserException.
			throw ParserException.b(null, e)
		}
	}

	// The delegate map must come from constructor code 9; it carries each pointer's last record
	// from one call to the next, and the result is keyed by pointer id.
	fun l(x1: x0, u1: u): com.bumptech.glide.manager.n {
		val pointers: ArrayList<*> = x1.b_2 as ArrayList<*>
		val result = androidx.collection.s<androidx.compose.ui.input.pointer.k>(pointers.size)
		val size = pointers.size
		for (index in 0 until size) {
			val change = pointers[index] as androidx.compose.ui.input.pointer.m
			val legacyPointer = (delegate as androidx.collection.s<*>).b(
				change.a
			) as androidx.compose.ui.input.pointer.l?
			val previousUptimeMillis: Long
			val previousPressed: Boolean
			val previousPosition: Long
			// A pointer with no stored record reports its current time and position as the
			// previous ones and previousPressed false.
			if (legacyPointer == null) {
				previousUptimeMillis = change.b_2
				previousPosition = change.d
				previousPressed = false
			} else {
				previousPosition = u1.E(legacyPointer.b)
				previousUptimeMillis = legacyPointer.a
				previousPressed = legacyPointer.c
			}
			val historicalChanges = change.i
			val scrollDelta = change.j
			val originalEventPosition = change.k
			result.e(
				change.a,
				androidx.compose.ui.input.pointer.k(
					change.a,
					change.b_2,
					change.d,
					change.e,
					change.f,
					previousUptimeMillis,
					previousPosition,
					previousPressed,
					change.g,
					historicalChanges,
					scrollDelta,
					originalEventPosition
				))
			// When change.e is true a new record replaces the old one; otherwise the id is
			// removed, so the next event for it starts with no history.
			if (change.e) {
				(delegate as androidx.collection.s<Any>).e(
						change.a,
						androidx.compose.ui.input.pointer.l(
							change.b_2,
							change.c_2,
							change.e
						)
					)
			} else {
				(delegate as androidx.collection.s<*>).f(change.a)
			}
		}
		return com.bumptech.glide.manager.n(4, result, x1)
	}

	// Registers a listener at most once: a duplicate is detected under the list's lock and only
	// logs a warning.
	fun m(listener: OnEventListener) {
		val hVar = delegate as com.google.android.gms.internal.measurement.h
		val gVar = synchronized(hVar.c) {
			var i = 0
			while (i < hVar.c.size) {
				if (listener == (hVar.c[i] as Pair<*, *>).first) {
					Log.w("FA", "OnEventListener already registered.")
					// This return leaves m itself, so the duplicate is neither added nor
					// registered remotely.
					return
				}
				i += 1
			}
			val created = com.google.android.gms.internal.measurement.g(listener)
			hVar.c.add(Pair(listener, created))
			created
		}
		// A direct registration is tried first when hVar.f is set; any listed failure only logs
		// and falls through to the posted retry below.
		if (hVar.f != null) {
			try {
				hVar.f.registerOnMeasurementEventListener(gVar)
				return
			} catch (e: RemoteException) {
				Log.w(
					"FA",
					"Failed to register event listener on calling thread. Trying again on the dynamite thread."
				)
			} catch (e: BadParcelableException) {
				Log.w(
					"FA",
					"Failed to register event listener on calling thread. Trying again on the dynamite thread."
				)
			} catch (e: IllegalArgumentException) {
				Log.w(
					"FA",
					"Failed to register event listener on calling thread. Trying again on the dynamite thread."
				)
			} catch (e: IllegalStateException) {
				Log.w(
					"FA",
					"Failed to register event listener on calling thread. Trying again on the dynamite thread."
				)
			} catch (e: NetworkOnMainThreadException) {
				Log.w(
					"FA",
					"Failed to register event listener on calling thread. Trying again on the dynamite thread."
				)
			} catch (e: NullPointerException) {
				Log.w(
					"FA",
					"Failed to register event listener on calling thread. Trying again on the dynamite thread."
				)
			} catch (e: SecurityException) {
				Log.w(
					"FA",
					"Failed to register event listener on calling thread. Trying again on the dynamite thread."
				)
			} catch (e: UnsupportedOperationException) {
				Log.w(
					"FA",
					"Failed to register event listener on calling thread. Trying again on the dynamite thread."
				)
			}
		}
		// Reached when hVar.f is null or the direct call failed; the registration is handed to
		// hVar.b as a j task.
		hVar.b(
			com.google.android.gms.internal.measurement.j(
				hVar, gVar, 2
			)
		)
	}

	// Maps an auth scheme id to its identity provider; any id other than the two handled throws
	// IllegalStateException naming the scheme.
	@Override
	override fun n(schemeId: String): aws.smithy.kotlin.runtime.identity.c {
		when (schemeId) {
			"aws.auth#sigv4" -> return (delegate as aws.sdk.kotlin.runtime.auth.credentials.internal.ssooidc.f)
				.f
			"smithy.api#noAuth" -> return aws.smithy.kotlin.runtime.http.auth.d.a
			else -> throw IllegalStateException("auth scheme ${aws.smithy.kotlin.runtime.auth.b.a(schemeId)} not configured for client")
		}
	}

	// Delivers the delegate's availability to each listener the notifier passes in.
	override fun notifyListener(listener: Any?) {
			(listener as com.google.android.gms.location.b).a(
				delegate as LocationAvailability
			)
	}

	// Forwards the flag to the delegate's setPaymentRequestEnabled.
	fun o(z: Boolean) {
		(delegate as WebSettingsBoundaryInterface).setPaymentRequestEnabled(z)
	}

	// A CodecException is reported with code 1 and any other failure with code 0, with the message
	// and throwable passed along.
	override fun onFailure(t: Throwable) {
		if (t is MediaCodec.CodecException) {
			((delegate as androidx.work.impl.utils.f).b_2 as x).b(
				1, t.message, t
			)
		} else {
			((delegate as androidx.work.impl.utils.f).b_2 as x).b(
				0, t.message, t
			)
		}
	}

	// A failed notification is ignored.
	override fun onNotifyListenerFailed() { }

	// The cast only checks the type; a result that is not Void or null throws ClassCastException.
	override fun onSuccess(result: Any?) {
		result as Void?
	}

	@Override
	override fun p(l: Long, l2: Long): Long = 0L

	// A null mime type or one C.i rejects gives k0.n(0, …); listed image types give k0.n(4, …),
	// with AVIF needing SDK 34 and HEIC/HEIF needing SDK 26; anything else that passes gives
	// k0.n(1, …). E.g. "image/avif" on SDK 33 falls through to k0.n(1, …).
	fun q(n: androidx.media3.common.n): Int {
		if (n.m != null && androidx.media3.common.C.i(n.m)) {
			val mimeType: String = n.m
			val sdkInt = w.a_3
			when (mimeType) {
				"image/avif" -> if (sdkInt >= 34) {
					return k0.n(4, 0, 0, 0)
				}
				"image/heic", "image/heif" -> if (sdkInt >= 26) {
					return k0.n(4, 0, 0, 0)
				}
				"image/jpeg", "image/webp", "image/bmp", "image/png" -> return k0.n(4, 0, 0, 0)
			}
			return k0.n(1, 0, 0, 0)
		}
		return k0.n(0, 0, 0, 0)
	}

	// Always reports true.
	override fun v(): Boolean {
		return true
	}

	// Always returns 0.
	override fun x(): Long = 0L
}
