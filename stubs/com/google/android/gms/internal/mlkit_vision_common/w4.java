// Stands in for an obfuscated library class: the common base of the EDS password screen states.
package com.google.android.gms.internal.mlkit_vision_common;

public abstract class w4 {
}
