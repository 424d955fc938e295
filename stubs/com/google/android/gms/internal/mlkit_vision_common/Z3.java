// Stands in for an obfuscated library class: the common base of the in-app review events.
package com.google.android.gms.internal.mlkit_vision_common;

public abstract class Z3 {
}
