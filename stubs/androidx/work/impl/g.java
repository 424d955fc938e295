// Stands in for the app's Room database callback (kind 1) that the shrinker merged into a library class.
// The code keeps nothing of what it did, so it adds nothing to Room's own create/open handling.
package androidx.work.impl;

import androidx.room.RoomDatabase;

public final class g extends RoomDatabase.Callback {
    public final int a;

    public g(int kind) {
        a = kind;
    }
}
