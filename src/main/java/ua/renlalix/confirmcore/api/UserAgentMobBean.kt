/*
 * Snapshot of device, location, app and security traits, plus fixed platform name and scheme
 * values.
 */
package ua.renlalix.confirmcore.api

data class UserAgentMobBean(
    val imeiGenerate: String,
    val lat: String,
    val lng: String,
    val osVersion: String,
    val appVersion: String,
    val isRooted: Boolean,
    val model: String,
    val brand: String,
    val industrialName: String,
    val display: String,
    val hardware: String,
    val deviceModel: String,
    val firstInitTime: String,
    val modelType: String,
    val nfcHce: Boolean,
    val biometric: Boolean,
    val lang: String,
    val emulator: Boolean,
    val isRemoteAccessAppExist: Boolean,
    val remoteAccessAppsList: List<String>,
    val host: String
){
    /**
     * Declared in the body, these are not constructor parameters, so they are excluded from
     * equals, hashCode, copy and toString.
     */
    val osName: String = "AOS"
    val appScheme: Int =  4
}
