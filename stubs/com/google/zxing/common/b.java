// Stands in for ZXing's BitMatrix (com.google.zxing.common.BitMatrix) as the app's merged copy of it was left: a
// width x height grid of bits packed into ints by rows, which the app's DataMatrix writer clears through its bits (d)
// and fills with setRegion (g).
package com.google.zxing.common;

public final class b {

    private final int width;
    private final int height;
    private final int rowSize;

    /** The bits, row after row; each row takes rowSize ints, bit x of a row sits in int x / 32 at x % 32. */
    public final int[] d;

    public b(int width, int height) {
        if (width < 1 || height < 1) {
            throw new IllegalArgumentException("Both dimensions must be greater than 0");
        }
        this.width = width;
        this.height = height;
        this.rowSize = (width + 31) / 32;
        this.d = new int[rowSize * height];
    }

    /** Sets the bits of a square region: left and top its corner, width and height its size. */
    public void g(int left, int top, int width, int height) {
        if (top < 0 || left < 0) {
            throw new IllegalArgumentException("Left and top must be nonnegative");
        }
        if (height < 1 || width < 1) {
            throw new IllegalArgumentException("Height and width must be at least 1");
        }
        int right = left + width;
        int bottom = top + height;
        if (bottom > this.height || right > this.width) {
            throw new IllegalArgumentException("The region must fit inside the matrix");
        }
        for (int y = top; y < bottom; y++) {
            int offset = y * rowSize;
            for (int x = left; x < right; x++) {
                d[offset + (x / 32)] |= 1 << (x & 0x1f);
            }
        }
    }
}
