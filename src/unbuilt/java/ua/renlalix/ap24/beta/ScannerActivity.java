/*
 * Runs a camera scanner for QR codes and barcodes, using one of two paths chosen in onCreate. One
 * path is the Play Services Vision detector drawing into a SurfaceView; the other is the
 * ZXing-based DecoratedBarcodeView, used when initDetector reports the detector unusable. Either
 * path feeds decoded text to a one-shot ResultCallback, which clears itself and passes the text to
 * handleResult on the main thread; onResume rearms it through resetScanner. When the activity is
 * started for a result, the text goes back to the caller; otherwise handleBarcode routes it to an
 * in-app service or posts it to the qrapi endpoint.
 */
package ua.renlalix.ap24.beta;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.camera.CameraSettings;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppCore;
import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoProxyRequest;
import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoProxyRequestProcessed;
import ua.renlalix.ap24.beta.apcore.settingsEmployer.SettingsEmployer;
import ua.renlalix.ap24.beta.apcore.settingsEmployer.employers.userData.UserDataEmployer;
import ua.renlalix.ap24.beta.apcore.settingsEmployer.employers.userData.model.UserDataRepositoryModel;
import ua.renlalix.ap24.beta.modules.qr.MyQRActivity;
import ua.renlalix.ap24.beta.modules.qr.model.SendQrRequest;
import ua.renlalix.ap24.beta.modules.qr.sendQr.model.QrApiResponseModel;
import ua.renlalix.ap24.beta.utils.Logger;
import ua.renlalix.ap24.beta.utils.LinkUtils;
import ua.renlalix.ap24.beta.utils.NetworkUtils;

/**
 * Сканер QR и штрих-кодов
 */

public class ScannerActivity extends BaseToolbarActivity {

    /**
     * Prefixes checked by isAllowedBarcode; the list is public, static and mutable, so entries
     * added elsewhere affect every check.
     */
    public static final List<String> allowedPrefixes = new ArrayList<>();

    static {
        allowedPrefixes.add("EK_");
        allowedPrefixes.add("https://pay.vn.ua");
        allowedPrefixes.add("https://gerc.ua/");
        allowedPrefixes.add("https://www.gioc.kiev.ua/");
        allowedPrefixes.add("https://www.ipay.ua/");
        allowedPrefixes.add("https://www.gioc.kiev.ua/cabinet/");
    }

    /**
     * The button views below are filled in bindViews, which onCreate runs before any listener is
     * attached.
     */
    private FloatingActionButton myQrButton;
    private FloatingActionButton flashButton;
    private FloatingActionButton switchCameraButton;
    private DecoratedBarcodeView barcodeView;
    private SurfaceView surfaceView;

    private CaptureManager captureManager;
    /**
     * Vision format mask for the detector; stays QR_CODE unless the intent carries a
     * barcode_format extra other than -1.
     */
    private int barcodeFormat = Barcode.QR_CODE;
    /**
     * Torch state as the UI sees it; the flash click handler reads it before flipping it, and
     * switching or re-creating the camera sets it back to false.
     */
    private boolean flashOn;


    private Bundle savedState;

    /**
     * True selects the Vision/SurfaceView path, false the ZXing path; set once in onCreate from
     * initDetector.
     */
    private boolean useGmsDetector;
    private CameraSource cameraSource;

    private BarcodeDetector barcodeDetector;
    private Detector.Processor<Barcode> barcodeProcessor;

    /**
     * One-shot receiver of decoded text; null means a result is already being handled and later
     * detections are dropped.
     */
    private ResultCallback resultCallback;
    private RelativeLayout bordersLayout;

    // CameraSource does not expose its Camera, so it is read via reflection
    private static Camera getCamera(CameraSource cameraSource) {
        // Finds the first declared field of type Camera and returns null if none exists, if it
        // holds null, or if reading it fails.
        Field[] declaredFields = CameraSource.class.getDeclaredFields();
        for (Field field : declaredFields) {

            if (field.getType() == Camera.class) {
                field.setAccessible(true);
                try {
                    Camera camera = (Camera) field.get(cameraSource);
                    if (camera != null) {
                        return camera;
                    }
                    return null;
                } catch (IllegalAccessException e) {
                    Logger.logException(e);
                }
                break;
            }
        }
        return null;
    }

    public static void launch(Activity activity) {
        launch(activity, false);
    }

    /**
     * Sends an analytics event named by eventType, with the scanned text under the key "qr".
     */
    private void logEvent(Activity activity, String eventType, String param) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("qr", param);
        firebaseAnalytics.logEvent(eventType, bundle);
    }

    /**
     * Starts the scanner without an intent action, so handleResult routes scans through
     * handleBarcode; the flag is read back by logScan.
     */
    public static void launch(Activity activity, boolean isFromMainMenu) {
        Intent intent = new Intent(activity, ScannerActivity.class);
        intent.putExtra("isFromMainMenu", isFromMainMenu);
        activity.startActivity(intent);
    }

    public static void launchForResult(Context context, Fragment fragmentInit) {
        launchForResult(context, fragmentInit, false);
    }


    public static void launchForResult(Context context, Fragment fragmentInit, boolean showOneDAndTwoDCode) {

        // The action "data" makes handleResult return the scan to the caller instead of handling
        // it here; the result arrives with request code 270.
        Intent intent = new Intent(context, ScannerActivity.class);
        intent.setAction("data");
        if (showOneDAndTwoDCode)
            intent.putExtra("barcode_format", 0);
        fragmentInit.startActivityForResult(intent, 270);
    }


    /**
     * ZXing path: CaptureManager reads its settings from the intent and saved state, and
     * decodeContinuous reports every decoded frame to the callback below.
     */
    private void startCapture(Bundle savedInstanceState) {

        barcodeView.setStatusText(null);

        captureManager = new CaptureManager(this, barcodeView);

        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
        barcodeView.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult barcodeResult) {
                // As with the detector, one code is handled until resetScanner rearms the callback.
                if (barcodeResult.getText() != null && resultCallback != null) {
                    Logger.log(barcodeResult.getText());
                    resultCallback.onResult(barcodeResult.getText());
                }
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
            }
        });
    }


    private void startCameraSource(boolean first) {

        // Uses the full display size of the device, passing height before width, as the requested
        // preview size.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // With first false, getPreferredCameraId flips the facing of the current cameraSource, or
        // picks the back camera when none exists yet, as in onCreate.
        cameraSource = new CameraSource.Builder(this, this.barcodeDetector)
                .setRequestedFps(30.0F)
                .setRequestedPreviewSize(height, width)
                .setFacing(first ? CameraSource.CAMERA_FACING_BACK : getPreferredCameraId())
                .setAutoFocusEnabled(true)
                .build();

        setFocusMode(cameraSource, Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        // The preview starts only once the surface exists and stops when it is destroyed, so the
        // camera follows the SurfaceView lifecycle.
        this.surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            public void surfaceCreated(SurfaceHolder holder) {
                startCameraPreview();
            }

            public void surfaceChanged(SurfaceHolder holder, int i, int i2, int i3) {
            }

            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                ScannerActivity.this.cameraSource.stop();
            }
        });


        // The processor is attached after the camera source is built; createResultCallback then
        // arms the one-shot callback that the processor calls.
        createBarcodeProcessor();
        this.barcodeDetector.setProcessor(this.barcodeProcessor);
        createResultCallback();
    }


    /**
     * Returns false and shows the denied message when the rule list blocks the service; a null
     * employer, model or empty list allows everything. isEnableServicesList decides the meaning of
     * the list: if true, only listed services are allowed; if false, listed services are denied.
     * For example, with the list [my_payments] and the flag false, my_payments is denied.
     */
    public static boolean isServiceAllowed(Context context, ServiceId serviceType) {

        UserDataEmployer employer = (UserDataEmployer) SettingsEmployer.getEmployer(SettingsEmployer.EmployerType.user_data);
        UserDataRepositoryModel model = employer != null ? employer.getUserDataModel() : null;
        if (model != null) {
            ArrayList<String> ruleServicesList = model.getRuleServicesList();
            if (ruleServicesList != null && !ruleServicesList.isEmpty()) {
                boolean serviceAlreadyInList = ruleServicesList.contains(serviceType.name());
                boolean isEnabledInResponse = model.isEnableServicesList();
                if ((serviceAlreadyInList && !isEnabledInResponse) || (!serviceAlreadyInList && isEnabledInResponse)) {
                    AppCore.showMessage(context, (CharSequence) model.getDeniedServicesMessage());
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Uses the same reflective lookup as getCamera and returns true only when a camera is present
     * and supports the requested focus mode.
     */
    private boolean setFocusMode(CameraSource source, String mode) {
        for (Field field : CameraSource.class.getDeclaredFields()) {
            if (field.getType() == Camera.class) {
                field.setAccessible(true);
                try {
                    Camera camera = (Camera) field.get(source);
                    if (camera != null) {
                        Camera.Parameters params = camera.getParameters();
                        if (params.getSupportedFocusModes().contains(mode)) {
                            params.setFocusMode(mode);
                            camera.setParameters(params);
                            return true;
                        } else {
                            return false;
                        }
                    }
                    return false;
                } catch (IllegalAccessException e) {
                    Logger.logException(e);
                }
                break;
            }
        }

        return false;
    }

    /**
     * Accepts a value that starts with any allowed prefix and whose next character passes
     * endsAtBoundary; a null value throws.
     */
    public static boolean isAllowedBarcode(String value) {
        for (String allowed : allowedPrefixes) {
            if (value.startsWith(allowed) && endsAtBoundary(value, allowed)) {
                return true;
            }
        }
        return false;
    }

    private static boolean endsAtBoundary(String value, String prefix) {
        if (prefix.endsWith("/") || !prefix.contains("://") || value.length() == prefix.length()) {
            return true;
        }
        char next = value.charAt(prefix.length());
        return next == '/' || next == '?' || next == '#';
    }

    private void setFlash(boolean operation) {
        Camera camera = getCamera(cameraSource);
        if (camera != null) {
            try {
                Camera.Parameters params = camera.getParameters();
                // The argument is the torch state before the click: false turns the torch on and
                // true turns it off; parameter errors are logged and ignored.
                params.setFlashMode(!operation ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(params);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    private void handleResult(String value) {

        // Only intents with an action, such as the one from launchForResult, return the text to
        // the caller; launch() sets none.
        if (getIntent().getAction() != null) {
            getIntent().putExtra("data", value);
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        } else {
            handleBarcode(value);
        }
    }

    private boolean isStorageLow() {

        IntentFilter lowstorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
        // Registering a null receiver returns the current sticky low-storage broadcast, or null
        // when none is pending, so a non-null result means storage is low.
        return registerReceiver(null, lowstorageFilter) != null;
    }

    private void logScan(String scannedData) {
        // Expects the isFromMainMenu extra bundle that launch() adds; this runs only on the
        // handleBarcode path, which requires an intent without an action.
        Bundle extras = getIntent().getExtras();
        boolean isFromMainMenu = extras.getBoolean("isFromMainMenu", false);
        logEvent(this, isFromMainMenu ? "isFromMainMenu" : "isFromSubMenu", scannedData);
    }

    private boolean isSupported() {
        // Only network availability is checked; the Vision path is used only when this returns
        // true.
        return NetworkUtils.isNetworkAvailable(this.getApplicationContext());
    }

    private void sendQr(final String data) {
        // Posts the raw scanned text to "qrapi"; both success and error close the scanner.
        PojoProxyRequest<QrApiResponseModel> sendQrRequest = new PojoProxyRequest<QrApiResponseModel>("qrapi", new SendQrRequest(data), QrApiResponseModel.class) {

            @Override
            public void onPostOperation(QrApiResponseModel responseModel) {
                handleResponse(responseModel);

            }

            @Override
            public boolean onResponceError(int errorCode, String description, ApiRequestBased request) {
                return handleError(errorCode, description, (PojoProxyRequestProcessed) request);
            }

            private void handleResponse(QrApiResponseModel responseModel) {
                // Only a pay_travel response is logged to analytics before LinkUtils acts on it.
                if (responseModel.getServiceId().equals(ServiceId.pay_travel.name())) {
                    logScan(data);
                }
                LinkUtils.handleQrResponse(ScannerActivity.this, responseModel);
                finish();
            }

            private boolean handleError(int codeNumber, String header, final PojoProxyRequestProcessed request) {
                // The activity finishes first, and the default error handling still runs through
                // the superclass.
                finish();
                return super.onResponceError(codeNumber, header, request);
            }
        };
        OperationExecutor operationExecutor = new OperationExecutor(sendQrRequest, this);
        operationExecutor.execute(true);
    }

    private boolean initDetector() {

        Intent intent = getIntent();
        // Same extra check as in bindViews; -1 means "not given" and keeps the QR_CODE default.
        if (intent != null && getIntent().getIntExtra("barcode_format", -1) != -1) {
            this.barcodeFormat = getIntent().getIntExtra("barcode_format", 0);
        }

        this.barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(this.barcodeFormat)
                .build();
        // The detector is built either way, but the Vision path is chosen only if storage is not
        // low, a network is available, Play Services are present and the detector is operational.
        // Evaluation stops at the first failure, so the Play Services error dialog appears only
        // after the storage and network checks pass.
        return !isStorageLow() && isSupported() && isPlayServicesAvailable() && barcodeDetector.isOperational();
    }

    private void initLayout() {
        if (!contentViewSet)
            setContentView(R.layout.scanner_layout);

        bindListeners();
    }

    private void bindListeners() {
        surfaceView = (SurfaceView) this.findViewById(R.id.sfCamera);

        // Opens the screen showing the user's own QR code.
        myQrButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyQRActivity.start(ScannerActivity.this, getApplicationContext());
            }
        });

        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The torch helpers read flashOn before it flips. Enabling passes false to
                // setFlash, which selects TORCH; disabling passes true, which selects OFF.
                if (flashOn) {
                    disableTorchButton();
                } else {
                    enableTorchButton();
                }

                flashOn = !flashOn;
            }
        });

        switchCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onSwitchCameraClick();
            }
        });
    }

    private void disableTorchButton() {
        flashButton.setImageResource(R.drawable.ic_flash_off);

        disableTorch();
    }

    private void enableTorchButton() {
        flashButton.setImageResource(R.drawable.ic_flash_on);

        enableTorch();
    }

    @SuppressLint("MissingPermission")
    private void onSwitchCameraClick() {
        // On the Vision path the camera source is rebuilt with the opposite facing. The new camera
        // starts with the torch off, so flashOn and the icon are reset to match.
        if (useGmsDetector) {
            cameraSource.release();
            startCameraSource(false);
            flashOn = false;
            flashButton.setImageResource(R.drawable.ic_flash_off);

            startCameraPreview();
        } else {
            switchCamera();
        }
    }

    private void switchCamera() {

        // Pauses an active preview so that the changed camera id takes effect on resume. Id 0, or
        // -1 when none was requested, becomes 1; any other id becomes 0.
        CameraSettings settings = barcodeView.getBarcodeView().getCameraSettings();
        if (barcodeView.getBarcodeView().isPreviewActive()) {
            barcodeView.pause();
        }
        int selectedCamera = settings.getRequestedCameraId();
        if (selectedCamera == 0 || selectedCamera == -1) {
            settings.setRequestedCameraId(1);
        } else {
            settings.setRequestedCameraId(0);
        }
        barcodeView.getBarcodeView().setCameraSettings(settings);
        barcodeView.resume();
    }

    private boolean hasFrontCamera() {
        // Checks each camera and logs a failing info lookup instead of aborting, so one broken
        // camera does not hide a front camera found later.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            try {
                Camera.getCameraInfo(i, cameraInfo);
                if (Camera.CameraInfo.CAMERA_FACING_FRONT == cameraInfo.facing) {
                    return true;
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        return false;
    }

    private boolean hasFlash() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    private void bindViews() {

        barcodeView = findViewById(R.id.zxing_barcode_scanner);
        surfaceView = (SurfaceView) this.findViewById(R.id.sfCamera);
        myQrButton = findViewById(R.id.fabMyQr);
        flashButton = findViewById(R.id.fabFlash);
        switchCameraButton = findViewById(R.id.fabSwitchCamera);

        // Below Lollipop, the border overlay is hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            bordersLayout = findViewById(R.id.rlBorders);
            bordersLayout.setVisibility(View.INVISIBLE);
        }

        if (hasFrontCamera()) {
            switchCameraButton.show();
        } else {
            switchCameraButton.hide();
        }

        if (hasFlash()) {
            flashButton.show();
        } else {
            flashButton.hide();
        }

        Intent intent = getIntent();
        if (intent != null && getIntent().getIntExtra("barcode_format", -1) != -1) {
            this.barcodeFormat = getIntent().getIntExtra("barcode_format", 0);
        }

        // Only the view that belongs to the chosen path is shown; the other stays invisible.
        barcodeView.setVisibility(useGmsDetector ? View.INVISIBLE : View.VISIBLE);
        surfaceView.setVisibility(useGmsDetector ? View.VISIBLE : View.INVISIBLE);
    }


    @SuppressLint("MissingPermission")
    private void startCameraPreview() {
        try {
            // Start failures, including a missing camera permission, are logged rather than
            // thrown; onRequestPermissionsResult restarts the preview once permission is granted.
            cameraSource.start(surfaceView.getHolder());
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    private int getPreferredCameraId() {
        // Returns the facing opposite to the current source, even one that is already released, so
        // each rebuild flips cameras; with no source it returns the back camera.
        if (cameraSource != null) {
            if (cameraSource.getCameraFacing() == CameraSource.CAMERA_FACING_BACK) {
                return CameraSource.CAMERA_FACING_FRONT;
            } else {
                return CameraSource.CAMERA_FACING_BACK;
            }
        }

        return CameraSource.CAMERA_FACING_BACK;
    }


    private void createResultCallback() {
        this.resultCallback = new ResultCallback() {
            @Override
            public void onResult(final String textData) {
                // Cleared before the UI post so that detections arriving in the meantime see null
                // and are skipped.
                resultCallback = null;

                // The detector reports on its own thread; the result is handled on the main one.
                runOnUiThread(() -> handleResult(textData));
            }
        };
    }


    private void createBarcodeProcessor() {
        this.barcodeProcessor = new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                SparseArray<Barcode> barcodeSparseArray = detections.getDetectedItems();
                if (barcodeSparseArray.size() != 0) {
                    // Only the first detected item is used; displayValue carries the
                    // human-readable form of its content.
                    Barcode barcode = barcodeSparseArray.valueAt(0);
                    String textData = barcode.displayValue;

                    // the callback is cleared after the first result until the scanner is reset
                    if (barcodeSparseArray.size() != 0 && ScannerActivity.this.resultCallback != null) {
                        ScannerActivity.this.resultCallback.onResult(textData);
                    }
                }
            }
        };

        // Replaces the myQr listener set in bindListeners with one that has the same effect, so
        // the button works on the Vision path as well.
        this.myQrButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyQRActivity.start(ScannerActivity.this, getApplicationContext());
            }
        });
    }


    private void enableTorch() {
        if (useGmsDetector) {
            // Both directions go through setFlash(flashOn) because flashOn still holds the state
            // before the click; see the flash button handler.
            setFlash(flashOn);
        } else {
            barcodeView.setTorchOn();
        }
    }

    private void disableTorch() {
        if (useGmsDetector) {
            setFlash(flashOn);
        } else {
            barcodeView.setTorchOff();
        }
    }


    private boolean isPlayServicesAvailable() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        // Any result other than SUCCESS shows the Play Services error dialog, if one is available,
        // and makes initDetector choose the ZXing path.
        Integer rc = googleApiAvailability.isGooglePlayServicesAvailable(getApplicationContext());
        int result = rc.intValue();
        if (result != ConnectionResult.SUCCESS) {
            Dialog d = googleApiAvailability.getErrorDialog(this, result, 0);
            if (d != null) {
                d.show();
            }

            return false;
        }

        return true;
    }

    /**
     * Runs after every resume: it marks the torch off, resumes ZXing capture if it exists, and
     * rearms the one-shot callback if a previous scan consumed it.
     */
    private void resetScanner() {
        flashOn = false;
        flashButton.setImageResource(R.drawable.ic_flash_off);
        if (captureManager != null) {
            captureManager.onResume();
        }
        if (resultCallback == null) {
            createResultCallback();
        }
    }

    @Override
    public void onReady() {
        initLayout();
    }

    /**
     * Обработчик данных, полученых в результате сканирования
     * открытие диплинков и р2р перводов
     */

    public void handleBarcode(String intentStringData) {

        // Rewrites the custom mobilebank scheme into an https link before LinkUtils parses it.
        if (intentStringData.startsWith("mobilebank://"))
            intentStringData = intentStringData.replace("mobilebank://", "https://www.mobilebank.example/");

        Uri intentUri = LinkUtils.toUri(intentStringData);
        String intentServiceId = LinkUtils.getServiceId(intentUri);
        String intentExtraId = LinkUtils.getExtraId(intentServiceId, intentUri);

        boolean isP2PTransfer = ServiceId.my_payments.name().equals(intentServiceId);
        // A P2P transfer link denied by the service rules closes the scanner; isServiceAllowed has
        // already shown the message.
        if (isP2PTransfer && !isServiceAllowed(getApplicationContext(), ServiceId.my_payments)) {
            finish();
            return;
        }

        // Links with a known service id other than send_qr open that service directly; anything
        // else, including text without a service id, is sent to the server.
        if (intentServiceId != null && !intentServiceId.equals(ServiceId.send_qr.name())) {
            LinkUtils.openService(this, intentServiceId, intentExtraId);
            finish();

        } else {
            sendQr(intentStringData);
        }
    }

    @Override
    public boolean getStatusBarShift() {
        return false;
    }

    @Override
    public boolean getToolbarIconDefaultColor() {
        return true;
    }

    @Override
    public int getToolbarTitleRes() {
        return R.string.scanner_title;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 434 closes the scanner; other results are ignored.
        if (requestCode == 434) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scanner_layout);

        // The path is fixed here, before bindViews reads useGmsDetector to choose the visible
        // view.
        this.useGmsDetector = initDetector();

        bindViews();

        if (useGmsDetector) {
            startCameraSource(false);
        } else {
            // Only the ZXing path keeps the saved state; CaptureManager restores its settings from
            // it.
            savedState = savedInstanceState;
            startCapture(savedState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each resource is released only if its path created it; one path leaves captureManager
        // null, the other leaves cameraSource null.
        if (captureManager != null) {
            captureManager.onDestroy();
        }

        if (cameraSource != null) {
            cameraSource.release();
        }

        if (barcodeDetector != null) {
            barcodeDetector.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The ZXing view gets each key first, and the activity gets it only if the view does not
        // consume it.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only ZXing capture is paused here; the Vision camera stops through surfaceDestroyed.
        if (captureManager != null) {

            captureManager.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // On the Vision path, the first granted permission rebuilds the source with the back
        // camera and restarts the preview, resetting the torch state as a camera switch does.
        if (useGmsDetector && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            cameraSource.release();
            startCameraSource(true);
            flashOn = false;
            flashButton.setImageResource(R.drawable.ic_flash_off);
            startCameraPreview();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted so that resetScanner runs on a later pass of the main loop, after onResume has
        // returned.
        new Handler().post(() -> resetScanner());

    }

    @Override
    public boolean onSupportNavigateUp() {

        onBackPressed();
        return true;
    }

    /**
     * Receives decoded text from either scanning path; the implementation in createResultCallback
     * handles only one result per arming.
     */
    public interface ResultCallback {
        void onResult(String textData);
    }
}
