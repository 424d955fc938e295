// Stands in for the R8-renamed configuration builder of the SSO OIDC client that the SDK keeps internal: the region,
// the HTTP engine and the telemetry provider that an SSO token provider hands on.
package aws.sdk.kotlin.runtime.auth.credentials.internal.ssooidc

import aws.smithy.kotlin.runtime.http.engine.HttpClientEngine
import aws.smithy.kotlin.runtime.telemetry.TelemetryProvider

class e {
    /** The region. */
    @JvmField var d: String? = null

    /** The telemetry provider. */
    @JvmField var J: TelemetryProvider? = null

    /** The HTTP engine, set through [q]. */
    @JvmField var httpClient: HttpClientEngine? = null

    fun q(engine: HttpClientEngine?) {
        httpClient = engine
    }
}
