// Stands in for an R8-renamed class (a delay configuration) that the app's merged handler takes and drops; only its
// type is used.
package com.nostra13.universalimageloader.core

class a
