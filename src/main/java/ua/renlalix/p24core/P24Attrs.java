/*
 * Holds two static int arrays of attribute IDs, platform and custom.
 */
package ua.renlalix.p24core;

public abstract class P24Attrs {
    public static final int[] platformAttrs = {16842994, 16843087};
    public static final int[] customAttrs = {2130969218, 2130969270, 2130969531, 2130970268};
}
