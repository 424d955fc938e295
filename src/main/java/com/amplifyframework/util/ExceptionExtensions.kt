package com.amplifyframework.util

import com.amplifyframework.annotations.InternalAmplifyApi

/**
 * Throws this exception if it is of type T, otherwise does nothing
 */
@InternalAmplifyApi
inline fun <reified T : Throwable> Exception.throwIf() {
  if (this is T) {
    throw this
  }
}
