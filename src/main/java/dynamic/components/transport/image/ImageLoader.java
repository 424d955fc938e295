/*
 * Fetches an image by URL, reports through an OnGetImageResult listener, and returns a Cancelable
 * for the request.
 */
package dynamic.components.transport.image;

import dynamic.components.transport.Cancelable;

public interface ImageLoader {

    Cancelable getImage(String url, OnGetImageResult listener);
}
