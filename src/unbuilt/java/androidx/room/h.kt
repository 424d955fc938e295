/*
 * Gathers small top-level helpers under the JVM class name h, and none of them keeps state between
 * calls. Some join strings through StringBuilder, sum Int values around X0 calls, or fill a fresh
 * u(21) by passing each descriptor to b. Others set a request body, build a URL string for n.b,
 * check a JSON token before decoding, or build maps.
 */
@file:JvmName("h")

package androidx.room

import aws.smithy.kotlin.runtime.http.operation.A
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.serde.DeserializationException
import com.google.android.gms.internal.measurement.X0
import com.google.android.gms.internal.mlkit_vision_common.N2
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.Collections

// Installs the first middleware on the client and the request-modifying middleware on the second.
fun A(client: com.airbnb.lottie.network.e, registerMiddleware: A, mutateMiddleware: A) {
    client.install(registerMiddleware)
    // b() is called anew on each call of A, so mutateMiddleware is installed on that new object
    // and not on client.
    aws.sdk.kotlin.runtime.http.middleware.b().install(mutateMiddleware)
}

// Stores a value under a key created from the given name.
fun B(key: String, query: aws.smithy.kotlin.runtime.collections.c, value: String) {
    val name = aws.smithy.kotlin.runtime.collections.a(key)
    query.b(name, value)
}

fun C(
    sb: StringBuilder,
    first: String,
    second: String,
    third: String,
    fourth: String
) {
    // Appends the four strings in argument order and returns nothing, so the caller reads the
    // result from its own sb; "a","b","c","d" leaves sb ending in "abcd".
    sb.append(first)
    sb.append(second)
    sb.append(third)
    sb.append(fourth)
}

/**
 * Int arithmetic wraps on overflow; if X0.A(value) gives 3, multiplier 31 and addend 7 give 3*31+7
 * = 100.
 */
fun D(
    value: Int,
    multiplier: Int,
    addend: Int
) = X0.A(value) * multiplier + addend

/**
 * Adds b and c to X0.U(a) in Int, wrapping silently on overflow.
 */
fun a(
    a: Int,
    b: Int,
    c: Int
) = X0.U(a) + b + c

/**
 * Same as a with a fourth term d added.
 */
fun b(
    a: Int,
    b: Int,
    c: Int,
    d: Int
) = X0.U(a) + b + c + d

// A null text counts as "null".
fun c(
    value: Int,
    text: String?
) = text.toString().length + value

// Creates a descriptor collection holding the given fields.
fun d(value: aws.smithy.kotlin.runtime.serde.h): androidx.media3.exoplayer.video.u {
    // Each call builds its own u, so the returned collection holds only the descriptor given here.
    val result = androidx.media3.exoplayer.video.u(21)
    result.b(value)
    return result
}

fun e(
    first: aws.smithy.kotlin.runtime.serde.h,
    second: aws.smithy.kotlin.runtime.serde.h
): androidx.media3.exoplayer.video.u {
    // Descriptors are added through b in argument order, first before second.
    val result = androidx.media3.exoplayer.video.u(21)
    result.b(first)
    result.b(second)
    return result
}

fun f(
    first: aws.smithy.kotlin.runtime.serde.h,
    second: aws.smithy.kotlin.runtime.serde.h,
    third: aws.smithy.kotlin.runtime.serde.h
): androidx.media3.exoplayer.video.u {
    val result = androidx.media3.exoplayer.video.u(21)
    result.b(first)
    result.b(second)
    result.b(third)
    return result
}

/**
 * Five-argument form of d, e and f, adding the descriptors in order from first to fifth.
 */
fun g(
    first: aws.smithy.kotlin.runtime.serde.h,
    second: aws.smithy.kotlin.runtime.serde.h,
    third: aws.smithy.kotlin.runtime.serde.h,
    fourth: aws.smithy.kotlin.runtime.serde.h,
    fifth: aws.smithy.kotlin.runtime.serde.h
): androidx.media3.exoplayer.video.u {
    val result = androidx.media3.exoplayer.video.u(21)
    result.b(first)
    result.b(second)
    result.b(third)
    result.b(fourth)
    result.b(fifth)
    return result
}

// Sets a body built from the bytes on the request and returns the request's body.
fun h(
    source: aws.smithy.kotlin.runtime.http.q,
    body: ByteArray,
    builder: HttpRequestBuilder
): aws.smithy.kotlin.runtime.http.t {
    // The body is read back from the builder after assignment, so the caller gets what the builder
    // holds.
    builder.body = source.a(body)
    return builder.body
}

fun i(
    listener: aws.smithy.kotlin.runtime.operation.a,
    key: aws.smithy.kotlin.runtime.collections.a,
    value: String,
    operation: kotlin.jvm.internal.e,
    serialize: kotlin.jvm.internal.e
) = run {
    // The key and value are recorded on listener before z runs, and the result of z is the result
    // of i.
    listener.b(key, value)
    aws.smithy.kotlin.runtime.http.operation.z(operation, serialize)
}

/**
 * The pieces are joined with no delimiters added, so "ab", "cd", '/', "ef" give "abcd/ef" before
 * n.b combines it with base.
 */
fun j(
    scheme: String,
    host: String,
    separator: Char,
    path: String,
    base: aws.smithy.kotlin.runtime.net.url.n
) = aws.smithy.kotlin.runtime.net.url.n.b(
    base,
    StringBuilder(scheme)
        .append(host)
        .append(separator)
        .append(path)
        .toString()
)

/**
 * Wraps structure in serde.i and returns what decoder.G yields for it.
 */
fun k(
    structure: androidx.media3.exoplayer.video.u,
    decoder: aws.smithy.kotlin.runtime.serde.json.d
) = decoder.G(aws.smithy.kotlin.runtime.serde.i(structure))

// Returns the call's argument under the key, which must be present.
fun l(
    call: MethodCall,
    result: MethodChannel.Result,
    key: String
) = call.argument<Any>(key)!!

/**
 * capacity only presizes the builder and does not limit the result's length.
 */
fun m(
    capacity: Int,
    first: String,
    second: String,
    third: String
) = StringBuilder(capacity)
    .append(first)
    .append(second)
    .append(third)
    .toString()

/**
 * separator goes after second, so "a", "b", ',' give "ab,".
 */
fun n(
    first: String,
    second: String,
    separator: Char
) = StringBuilder(first)
    .append(second)
    .append(separator)
    .toString()

fun o(
    first: String,
    second: String,
    third: String,
    fourth: String
) = first + second + third + fourth

/**
 * target keeps the prefix, and its whole text is copied into size, which gets value and is
 * returned as a string; target "x", prefix "y", size "s", value "v" leave target "xy" and return
 * "sxyv".
 */
fun p(
    target: StringBuilder,
    prefix: String,
    size: StringBuilder,
    value: String
) = target.append(prefix).let { size.append(target.toString()) }.append(value).toString()

/**
 * The list is appended through its string form, for example "[1, 2]".
 */
fun q(
    target: StringBuilder,
    prefix: List<*>,
    targetBuilder: StringBuilder,
    value: String
) = target.append(prefix).let { targetBuilder.append(target.toString()) }.append(value).toString()

// The following append a value and a char, copy the result into the second builder and start a new builder.
fun r(
    indentation: StringBuilder,
    indentCount: Float,
    prefix: Char,
    builder: StringBuilder,
    initialValue: String
) = indentation.append(indentCount).append(prefix).let {
    // A Float is appended in its string form, so 1.5f adds "1.5".
    builder.append(indentation.toString())
    StringBuilder(initialValue)
}

fun s(
    indentation: StringBuilder,
    indentCount: Int,
    prefix: Char,
    builder: StringBuilder,
    initialValue: String
) = indentation.append(indentCount).append(prefix).let {
    // With indentation "a", indentCount 2 and prefix ':', indentation becomes "a2:", builder gets
    // "a2:" appended, and a new builder holding initialValue is returned.
    builder.append(indentation.toString())
    StringBuilder(initialValue)
}

fun t(
    indentation: StringBuilder,
    indentCount: String,
    prefix: Char,
    builder: StringBuilder,
    initialValue: String
) = indentation.append(indentCount).append(prefix).let {
    builder.append(indentation.toString())
    StringBuilder(initialValue)
}

fun u(
    indentation: StringBuilder,
    indentCount: ArrayList<*>,
    prefix: Char,
    builder: StringBuilder,
    initialValue: String
) = indentation.append(indentCount).append(prefix).let {
    builder.append(indentation.toString())
    StringBuilder(initialValue)
}

fun v(
    indentation: StringBuilder,
    indentCount: List<*>,
    prefix: Char,
    builder: StringBuilder,
    initialValue: String
) = indentation.append(indentCount).append(prefix).let {
    builder.append(indentation.toString())
    StringBuilder(initialValue)
}

// Requires the next token to be exactly of the list-start token class.
fun w(
    decoder: aws.smithy.kotlin.runtime.serde.json.d,
    memberDescriptor: aws.smithy.kotlin.runtime.serde.h
): ArrayList<Any> {
    val listTokenDecoder = decoder.a.q()
    if (listTokenDecoder.javaClass != aws.smithy.kotlin.runtime.serde.json.k::class.java) {
        // The message names both the expected token class and the class actually found.
        throw DeserializationException(
            "expected ${aws.smithy.kotlin.runtime.serde.json.k::class}; found ${listTokenDecoder::class}"
        )
    }
    val list = ArrayList<Any>()
    return list
}

fun x(
    key: Class<*>,
    value: com.google.android.gms.internal.mlkit_common.n
) = HashMap<Class<*>, com.google.android.gms.internal.mlkit_common.n>().also {
    // A new map with the single entry is built on each call.
    it[key] = value
}

/**
 * source is copied first, so later changes to source do not show through the returned read-only
 * map.
 */
fun y(source: HashMap<*, *>) =
    Collections.unmodifiableMap(HashMap(source))

/**
 * The message and cause go into a DeserializationException, and whatever N2.a returns for it is
 * the result.
 */
fun z(
    message: String,
    cause: Throwable
) = N2.a(DeserializationException(message, cause))
