/*
 * Holds the callbacks that RemoteLogger.create gives each logger it builds.
 */
package ua.renlalix.confirmcore.shared

class RemoteLoggerHolder(val remoteLoggerNetwork: FlowCallbacks)
