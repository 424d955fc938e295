package org.tensorflow.lite;

/**
 * Empty interface declaring no methods, used only as a type.
 */
public interface g {
}
