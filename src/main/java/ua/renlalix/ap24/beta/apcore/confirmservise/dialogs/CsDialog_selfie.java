/*
 * Runs a selfie confirmation: it opens the front camera into a preview, lets the user take or
 * retake a photo, and uploads the photo before the payment is submitted. Two state objects over
 * one shared controller switch the photo, retake and submit buttons between "photo to be taken"
 * and "photo is taken". The photo lives in the static clientPhoto, which the capture callback
 * sets, retake clears, the validator checks and the before-submit SelfieRequest sends with the
 * payment id. reinitCamera opens the camera on creation, resume and retake, and the camera is
 * released on pause or after a capture.
 */
package ua.renlalix.ap24.beta.apcore.confirmservise.dialogs;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.apcore.InputValidator;
import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.confirmservise.actions.BeforeSubmitAction;
import ua.renlalix.ap24.beta.apcore.confirmservise.listeners.ConfirmOperations;
import ua.renlalix.ap24.beta.apcore.confirmservise.listeners.SubmitCallback;
import ua.renlalix.ap24.beta.apcore.confirmservise.dialogs.selfie.CameraPreview;
import ua.renlalix.ap24.beta.apcore.confirmservise.dialogs.selfie.StatePhotoIsTaken;
import ua.renlalix.ap24.beta.apcore.confirmservise.dialogs.selfie.StatePhotoToBeTaken;
import ua.renlalix.ap24.beta.apcore.confirmservise.models.SubmitModel;
import ua.renlalix.ap24.beta.apcore.confirmservise.requests.SelfieRequest;
import ua.renlalix.ap24.beta.apcore.confirmservise.types.ConfirmServiceType;
import ua.renlalix.ap24.beta.ui.BaseFragment;
import ua.renlalix.ap24.beta.utils.SelfieStateBase;

/**
 * Selfie authorization request dialog creation.
 * Contains several states: photo to be taken and photo is already take.
 * User can retake the photo.
 * fill parrams and call call-back when actionComplete.
 *
 */
public class CsDialog_selfie extends CsBaseSubmitDialog {

    /**
     * Static, so it is shared by every instance of this dialog; null means no photo yet.
     */
    private static byte[] clientPhoto;
    /**
     * Open camera handle, or null when none is open or no front camera was found.
     */
    private Camera mCamera;
    private CameraPreview mCameraPreview;
    private TextView tvDescription;
    Button btnMakePhoto;
    Button btnMakePhotoAnew;
    Button btnCSSubmit;
    private LinearLayout flCameraPreview;
    private StatePhotoIsTaken statePhotoIsTaken;
    private StatePhotoToBeTaken statePhotoToBeTaken;

    public CsDialog_selfie(BaseFragment fragment, ConfirmServiceType confirmServiceType, StringUtils validator, JSONObject dialogObject,
                           ConfirmOperations confirmOperations, String paymentId, Boolean canBackButton) {
        super(fragment, confirmServiceType, validator, dialogObject, confirmOperations, paymentId, canBackButton);
    }

    /**
     * Returns the index of the first front-facing camera, or -1 when there is none, e.g. two
     * cameras with only index 1 facing front give 1.
     */
    private int findFrontFacingCamera() {
        int cameraId = -1;
        // Search for the front facing camera
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        return cameraId;
    }

    private void initViews(View view) {
        tvDescription = (TextView) view.findViewById(ViewIds.tvDescription);
        flCameraPreview = (LinearLayout) view.findViewById(ViewIds.flCameraPreview);
        btnMakePhotoAnew = (Button) view.findViewById(ViewIds.btnMakePhotoAnew);
        btnMakePhoto = (Button) view.findViewById(ViewIds.btnMakePhoto);
        btnCSSubmit = (Button) view.findViewById(ViewIds.btnCSSubmit);
        // mCamera may still be null here; reinitCamera later passes the opened camera to
        // refreshCamera.
        mCameraPreview = new CameraPreview(fragment.getActivity(), mCamera); // create the camera preview view
    }

    /**
     * Resets the buttons to the capture state and frees any held camera before opening the front
     * one, since Camera.open fails on a camera that is already in use.
     */
    private void reinitCamera() {
        statePhotoToBeTaken.setToCurrent();
        releaseCamera();
        int camId = findFrontFacingCamera();
        // Without a front camera, mCamera stays null, which makes the capture button do nothing.
        if (camId < 0) {
            Navigator.showMessage((Context) fragment.getActivity(), (CharSequence) "No front facing camera found.");
            return;
        }
        mCamera = Camera.open(camId);
        setCameraDisplayOrientation(mCamera, camId);
        mCameraPreview.refreshCamera(mCamera);
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.release(); // Release camera :)
            mCamera = null;                     // ...and free it
        }
    }

    /**
     * Apply actions before submit, if need.
     * @param model to fill
     * @return filled model
     */
    @Override
    public SubmitModel getSubmitModel(SubmitModel model) {
        model.setActionBeforeSubmit(new BeforeSubmitAction() {
            @Override
            public void apply(final SubmitCallback callback) {
                // Any completed response counts as success whatever the success flag; failures and
                // response errors both call onError before the base handling runs.
                ApiOperation selfieOperation = new ApiOperation(new SelfieRequest(paymentId, clientPhoto)){
                    @Override
                    public boolean onOperationFailed() {
                        callback.onError();
                        return super.onOperationFailed();
                    }

                    @Override
                    public boolean onResponceError(int ERROR_CODE, String errorMessage, ApiRequestBased baseRequest) {
                        callback.onError();
                        return super.onResponceError(ERROR_CODE, errorMessage, baseRequest);
                    }

                    @Override
                    public void onPostOperation(ApiRequestBased apiRequest, boolean success) {
                        callback.onSucceess();
                    }
                };
                new OperationExecutor(selfieOperation, fragment.getActivity()).execute();
            }
        });
        return model;
    }

    @Override
    public void onCreateView(View view) {
        initViews(view);

        // The preview has to be in the layout before reinitCamera, at the end of this method,
        // refreshes it with the opened camera.
        flCameraPreview.addView(mCameraPreview);

        SelfieStateBase.SelfieStateController stateController = new SelfieStateBase.SelfieStateController(btnMakePhoto, btnMakePhotoAnew, btnCSSubmit);
        statePhotoIsTaken = new StatePhotoIsTaken(stateController);
        statePhotoToBeTaken = new StatePhotoToBeTaken(stateController);

        btnMakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No camera was opened (no front facing camera).
                if (mCamera == null) return;
                mCamera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        clientPhoto = data;
                        // Stops and releases the camera right after capture, so the preview stays
                        // frozen until a retake opens a new one.
                        camera.stopPreview();
                        camera.release();
                        statePhotoIsTaken.setToCurrent();
                    }
                });
            }
        });
        btnMakePhotoAnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statePhotoToBeTaken.setToCurrent();
                // Clears the photo so validation fails until a new one is taken; mCamera is
                // dropped without release because the capture callback has already released that
                // camera.
                clientPhoto = null;
                mCamera = null;
                reinitCamera();
            }
        });

        reinitCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Frees the camera while the dialog is paused; onResume opens it again through
        // reinitCamera.
        releaseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        reinitCamera();
    }

    /**
     * Device specific camera check.
     */
    void setCameraDisplayOrientation(Camera camera, int cameraId) {
        int rotation = fragment.getActivity().getWindowManager().getDefaultDisplay().getRotation();
        // Maps the display rotation constant to degrees; an unrecognised value keeps 0.
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        // Back camera: (360 - degrees + sensor orientation) mod 360, e.g. rotation 0 and
        // orientation 90 give 450 % 360 = 90. Front camera: (360 - degrees - orientation + 360)
        // mod 360, e.g. rotation 90 and orientation 270 give 0, then 360, then 0.
        int result = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            result = ((360 - degrees) + info.orientation);
        } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = ((360 - degrees) - info.orientation);
            result += 360;
        }
        result = result % 360;

        if (camera != null) {
            camera.setDisplayOrientation(result);
            Camera.Parameters parameters = camera.getParameters();
            // Front camera pictures get the raw sensor orientation as their rotation, and back
            // camera pictures get the computed display value.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                parameters.setRotation(info.orientation);

            } else { // back-facing
                parameters.setRotation(result);

            }
            camera.setParameters(parameters);
        }
    }

    /**
     * Update validation, populate validator logic.
     */
    @Override
    public void updateDialogValidator(InputValidator validator) {
        validator.addRule(new StringUtils.Validator(validator, flCameraPreview, "") {
            @Override
            public boolean onValidate() {
                // Blocks submission with a short toast until a photo has been captured.
                if (clientPhoto == null) {
                    Toast.makeText(fragment.getActivity(), StringRes.make_photo, Toast.LENGTH_SHORT).show();
                    return false;
                }
                return true;
            }
        });
    }
}
