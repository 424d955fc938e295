// Stands in for the clustering Algorithm interface of android-maps-utils as the shrinker renamed it
// (com.google.maps.android.clustering.algo.a), which the merged base y implements; none of its members is used under
// this name.
package com.google.maps.android.clustering.algo;

public interface a {
}
