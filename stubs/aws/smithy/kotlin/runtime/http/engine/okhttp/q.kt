// Stands in for an R8-renamed class of the OkHttp engine; the app's merged handler only checks an argument's type.
package aws.smithy.kotlin.runtime.http.engine.okhttp

class q
