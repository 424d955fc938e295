// Stands in for helpers of an obfuscated library class: column lookup on a database cursor.
package com.google.android.gms.internal.mlkit_common;

import android.database.Cursor;

public final class V5 {

    private V5() {}

    /** The index of the named column (also tried in backticks); throws IllegalArgumentException when absent. */
    public static int a(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index < 0) {
            index = cursor.getColumnIndex("`" + name + "`");
        }
        if (index < 0) {
            throw new IllegalArgumentException("column '" + name + "' does not exist");
        }
        return index;
    }
}
