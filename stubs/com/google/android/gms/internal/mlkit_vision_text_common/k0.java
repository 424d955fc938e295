// Stands in for an obfuscated library class: the common base of the progress screen events.
package com.google.android.gms.internal.mlkit_vision_text_common;

public abstract class k0 {
}
