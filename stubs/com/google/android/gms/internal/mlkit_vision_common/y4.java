// Stands in for an obfuscated library class: the common base of the remote identification states.
package com.google.android.gms.internal.mlkit_vision_common;

public abstract class y4 {
}
