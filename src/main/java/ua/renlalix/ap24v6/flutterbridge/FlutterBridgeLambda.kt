package ua.renlalix.ap24v6.flutterbridge

/** The sheet button actions of the transfer screens, under the name they use: FlutterFunction0Adapter. */
typealias FlutterBridgeLambda = FlutterFunction0Adapter
