// Stands in for Glide's Poolable as the shrinker renamed it (package-private in the library): a key that a key pool
// takes back for reuse.
package com.bumptech.glide.load.engine.bitmap_recycle;

public interface i {
}
