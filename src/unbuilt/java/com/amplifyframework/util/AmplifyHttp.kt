/*
 * Passes a new OkHttp4Engine to the receiver's q only when AmplifyHttp reports OkHttp4 as
 * available, and otherwise does nothing.
 */
package com.amplifyframework.util

import aws.smithy.kotlin.runtime.http.config.a
import aws.smithy.kotlin.runtime.http.engine.okhttp4.OkHttp4Engine
import com.amplifyframework.annotations.InternalAmplifyApi

@InternalAmplifyApi
fun a.setHttpEngine() {
    if (AmplifyHttp.availableVersion == AmplifyHttp.Version.OkHttp4) {
        q(OkHttp4Engine())
    }
}
