/*
 * Image-loading callbacks that follow the generic operation result, except that each non-success
 * callback also carries a stub Drawable, and errors reuse the generic ERROR_TYPE.
 */
package dynamic.components.transport.image;

import android.graphics.drawable.Drawable;

import dynamic.components.transport.OnGenericOperationResult;

public interface OnGetImageResult {

    void onStart(Drawable imageStub);

    void onSuccess(Drawable drawable);

    void onError(Drawable imageStub, String error, OnGenericOperationResult.ERROR_TYPE errorAction);

    void onCancel(Drawable imageStub, String error);
}
