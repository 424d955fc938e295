/*
 * Names the last photo source asked for: camera, gallery, or none.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.utils;

public enum LastPhotoRequest {
    CAMERA,
    GALLERY,
    NONE
}
