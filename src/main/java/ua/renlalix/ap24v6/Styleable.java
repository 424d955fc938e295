package ua.renlalix.ap24v6;

import ua.renlalix.ap24.R;

/** Styleable arrays, read by index in their order: the R values under the names the code uses. */
public final class Styleable {
    private Styleable() {}

    public static final int[] envelopeRemittanceItemAttrs = R.styleable.EnvelopeRemittanceItemView;
}
