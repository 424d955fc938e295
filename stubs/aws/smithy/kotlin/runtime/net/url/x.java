// Stands in for a renamed class of Smithy Kotlin's URL code (aws.smithy.kotlin.runtime.net.url.x). The shrinker
// left a read of its field c in front of code it inlined from that class, only to run the class's static
// initialiser first; nothing reads the value.
package aws.smithy.kotlin.runtime.net.url;

public final class x {
    public static int c;

    private x() {
    }
}
