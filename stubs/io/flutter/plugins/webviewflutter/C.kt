// Stands in for an R8-merged lambda class of the app: the consumer that hears a confirm manager's finished cancel
// request (a the manager, b the holder of the cancel's progress and errors).
package io.flutter.plugins.webviewflutter

class C(@JvmField val a: Any?, @JvmField val b: Any?)
