/*
 * Declares no methods; callers can use it only as a type.
 */
package ua.renlalix.ap24v6.services.home.remoteidentification;

public interface RemoteIdentificationListener {
}
