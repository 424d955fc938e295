/*
 * Bundles one method call: its operation id, an optional payload of any type, the
 * BaseUiFlutterMethod that runs it and the FlutterMethodResult to answer through. It is passed to
 * launchWhenActivityResumed.
 */
package ua.renlalix.ap24v6.flutterbridge

import ua.renlalix.ap24v6.flutterbridge.methods.methods.BaseUiFlutterMethod
import ua.renlalix.ap24v6.flutterbridge.methods.methods.FlutterMethodResult

class MethodData(val operationId: String,
                      val payload: Any?,
                      val flutterMethod: BaseUiFlutterMethod,
                      val result: FlutterMethodResult)
