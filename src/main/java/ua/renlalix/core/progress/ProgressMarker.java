/*
 * Empty interface with no members, usable only as a type marker.
 */
package ua.renlalix.core.progress;

public interface ProgressMarker {

}
