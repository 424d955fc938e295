// Stands in for a renamed class of Smithy Kotlin's URL code (aws.smithy.kotlin.runtime.net.url.w): the property
// reference Encodable::decoded that UrlPath's path joining maps each segment through (package-private in the served
// library, so not reachable under its real name). b is its single instance.
package aws.smithy.kotlin.runtime.net.url;

import aws.smithy.kotlin.runtime.text.encoding.Encodable;
import kotlin.jvm.functions.Function1;

public final class w implements Function1<Object, CharSequence> {
    public static final w b = new w();

    private w() {
    }

    /** The decoded text of one path segment. */
    @Override
    public CharSequence invoke(Object segment) {
        return ((Encodable) segment).getDecoded();
    }
}
