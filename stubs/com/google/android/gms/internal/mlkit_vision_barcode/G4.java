// Stands in for helpers of an obfuscated library class: re-encoding a decoded text.
package com.google.android.gms.internal.mlkit_vision_barcode;

import aws.smithy.kotlin.runtime.text.encoding.Encodable;
import aws.smithy.kotlin.runtime.text.encoding.Encoding;

public final class G4 {

    private G4() {}

    /** The decoded text, encoded anew with encoding. */
    public static Encodable a(Encoding encoding, String decoded) {
        return encoding.encodableFromDecoded(decoded);
    }
}
