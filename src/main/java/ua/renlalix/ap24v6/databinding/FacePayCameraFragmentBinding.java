/*
 * Wraps the inflated face_pay_camera_fragment view tree in one object whose public final fields
 * point straight at its child views, so callers need no findViewById calls. inflate builds the
 * tree from the layout resource, optionally adds it to a parent, and passes it to bind. bind looks
 * up each required child by id in a fixed order and builds the object only when every lookup finds
 * a view. On the first missing child it throws NullPointerException naming that id's resource
 * name. The root passed to bind must be a CoordinatorLayout, since bind casts it, and no field
 * changes after construction.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ua.renlalix.ap24v6.services.facepay.camera.CameraSourcePreview;

/**
 * View binding for the face_pay_camera_fragment layout.
 */
public final class FacePayCameraFragmentBinding implements ViewBinding {
    /**
     * Root of the tree, the same view that was passed to bind; getRoot returns it.
     */
    public final CoordinatorLayout rootLayout;

    /**
     * Button found under bSave.
     */
    public final MaterialButton saveButton;

    /**
     * Button found under bTryAgain.
     */
    public final MaterialButton tryAgainButton;

    /**
     * Button found under bTryAgainWhenPhotoInvalid.
     */
    public final MaterialButton tryAgainWhenPhotoInvalidButton;

    /**
     * Button found under bTutorialContinue.
     */
    public final MaterialButton tutorialContinueButton;

    /**
     * Floating action button found under fabFlash.
     */
    public final FloatingActionButton flashButton;

    /**
     * Floating action button found under fabSwitchCamera.
     */
    public final FloatingActionButton switchCameraButton;

    /**
     * Image found under ivClose.
     */
    public final ImageView closeImage;

    /**
     * Image found under ivHintArrow.
     */
    public final ImageView hintArrowImage;

    /**
     * Image found under ivHintArrowTutorial.
     */
    public final ImageView hintArrowTutorialImage;

    /**
     * Found under ivProgress, an id taken from the dynamic.components R class rather than the
     * app's own.
     */
    public final AppCompatImageView progressImage;

    /**
     * Image found under ivTakePhoto.
     */
    public final ImageView takePhotoImage;

    /**
     * Image found under ivTakenPhoto.
     */
    public final ImageView takenPhotoImage;

    /**
     * Image found under ivTutorial.
     */
    public final ImageView tutorialImage;

    /**
     * Layout found under layoutPreviewInvalidPhoto.
     */
    public final LinearLayout previewInvalidPhotoLayout;

    /**
     * Layout found under layoutPreviewReady.
     */
    public final LinearLayout previewReadyLayout;

    /**
     * A nested CoordinatorLayout found under layoutTakenPhotoPreview, separate from the root.
     */
    public final CoordinatorLayout takenPhotoPreviewLayout;

    /**
     * Layout found under llHintWithArrow.
     */
    public final LinearLayout hintWithArrowLayout;

    /**
     * Layout found under llTakePhoto.
     */
    public final LinearLayout takePhotoLayout;

    /**
     * Found under rlProgress, which must be a LinearLayout despite the id's prefix, since the
     * lookup result is typed that way.
     */
    public final LinearLayout progressLayout;

    /**
     * Text found under tvPhotoHint.
     */
    public final TextView photoHintText;

    /**
     * Text found under tvTitle.
     */
    public final TextView titleText;

    /**
     * Text found under tvTutorial.
     */
    public final TextView tutorialText;

    /**
     * Constraint layout found under viewTutorial.
     */
    public final ConstraintLayout tutorialView;

    /**
     * Stores the given views as they are, with no null checks; bind calls it only after every
     * lookup returned a view, so any other caller must give that same guarantee.
     */
    public FacePayCameraFragmentBinding(CoordinatorLayout rootLayout, MaterialButton saveButton,
                                         MaterialButton tryAgainButton, MaterialButton tryAgainWhenPhotoInvalidButton,
                                         MaterialButton tutorialContinueButton, FloatingActionButton flashButton,
                                         FloatingActionButton switchCameraButton, ImageView closeImage,
                                         ImageView hintArrowImage, ImageView hintArrowTutorialImage,
                                         AppCompatImageView progressImage, ImageView takePhotoImage,
                                         ImageView takenPhotoImage, ImageView tutorialImage,
                                         LinearLayout previewInvalidPhotoLayout, LinearLayout previewReadyLayout,
                                         CoordinatorLayout takenPhotoPreviewLayout, LinearLayout hintWithArrowLayout,
                                         LinearLayout takePhotoLayout, LinearLayout progressLayout,
                                         TextView photoHintText, TextView titleText,
                                         TextView tutorialText, ConstraintLayout tutorialView) {
        this.rootLayout = rootLayout;
        this.saveButton = saveButton;
        this.tryAgainButton = tryAgainButton;
        this.tryAgainWhenPhotoInvalidButton = tryAgainWhenPhotoInvalidButton;
        this.tutorialContinueButton = tutorialContinueButton;
        this.flashButton = flashButton;
        this.switchCameraButton = switchCameraButton;
        this.closeImage = closeImage;
        this.hintArrowImage = hintArrowImage;
        this.hintArrowTutorialImage = hintArrowTutorialImage;
        this.progressImage = progressImage;
        this.takePhotoImage = takePhotoImage;
        this.takenPhotoImage = takenPhotoImage;
        this.tutorialImage = tutorialImage;
        this.previewInvalidPhotoLayout = previewInvalidPhotoLayout;
        this.previewReadyLayout = previewReadyLayout;
        this.takenPhotoPreviewLayout = takenPhotoPreviewLayout;
        this.hintWithArrowLayout = hintWithArrowLayout;
        this.takePhotoLayout = takePhotoLayout;
        this.progressLayout = progressLayout;
        this.photoHintText = photoHintText;
        this.titleText = titleText;
        this.tutorialText = tutorialText;
        this.tutorialView = tutorialView;
    }

    /**
     * Narrows the ViewBinding return type to CoordinatorLayout, so callers can use the root
     * without a cast.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    /**
     * Resolves each required child under view with one nested check per lookup, so a later lookup
     * runs only when every earlier one found its view.
     */
    public static FacePayCameraFragmentBinding bind(View view) {
        // id always holds the id of the lookup about to run, so a failed lookup leaves it naming
        // exactly that view; for example, if bSave and bTryAgain are found but
        // bTryAgainWhenPhotoInvalid is not, id still holds bTryAgainWhenPhotoInvalid and the
        // exception reports its resource name.
        int id = ua.renlalix.ap24.R.id.bSave;
        // findChildViewById searches below view and returns null when no view carries the id,
        // which is what each null check tests.
        MaterialButton saveButton = ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.bSave);
        if(saveButton != null) {
            id = ua.renlalix.ap24.R.id.bTryAgain;
            MaterialButton tryAgainButton = ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.bTryAgain);
            if(tryAgainButton != null) {
                id = ua.renlalix.ap24.R.id.bTryAgainWhenPhotoInvalid;
                MaterialButton tryAgainWhenPhotoInvalidButton = ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.bTryAgainWhenPhotoInvalid);
                if(tryAgainWhenPhotoInvalidButton != null) {
                    id = ua.renlalix.ap24.R.id.bTutorialContinue;
                    MaterialButton tutorialContinueButton = ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.bTutorialContinue);
                    if(tutorialContinueButton != null) {
                        // The cast needs the view passed to bind to be a CoordinatorLayout; any
                        // other root type fails here with ClassCastException, after the four
                        // button lookups, instead of with the missing-view message.
                        CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                        id = ua.renlalix.ap24.R.id.fabFlash;
                        FloatingActionButton flashButton = ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.fabFlash);
                        if(flashButton != null) {
                            id = ua.renlalix.ap24.R.id.fabSwitchCamera;
                            FloatingActionButton switchCameraButton = ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.fabSwitchCamera);
                            if(switchCameraButton != null) {
                                id = ua.renlalix.ap24.R.id.ivClose;
                                ImageView closeImage = ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.ivClose);
                                if(closeImage != null) {
                                    id = ua.renlalix.ap24.R.id.ivHintArrow;
                                    ImageView hintArrowImage = ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.ivHintArrow);
                                    if(hintArrowImage != null) {
                                        id = ua.renlalix.ap24.R.id.ivHintArrowTutorial;
                                        ImageView hintArrowTutorialImage = ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.ivHintArrowTutorial);
                                        if(hintArrowTutorialImage != null) {
                                            // The id is set before the lookup, the same as for the
                                            // app's own ids, so a missing progress image is still
                                            // named in the exception.
                                            id = dynamic.components.R.id.ivProgress;
                                            AppCompatImageView progressImage = ViewBindings.findChildViewById(view, dynamic.components.R.id.ivProgress);
                                            if(progressImage != null) {
                                                id = ua.renlalix.ap24.R.id.ivTakePhoto;
                                                ImageView takePhotoImage = ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.ivTakePhoto);
                                                if(takePhotoImage != null) {
                                                    id = ua.renlalix.ap24.R.id.ivTakenPhoto;
                                                    ImageView takenPhotoImage = ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.ivTakenPhoto);
                                                    if(takenPhotoImage != null) {
                                                        id = ua.renlalix.ap24.R.id.ivTutorial;
                                                        ImageView tutorialImage = ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.ivTutorial);
                                                        if(tutorialImage != null) {
                                                            id = ua.renlalix.ap24.R.id.layoutPreviewInvalidPhoto;
                                                            LinearLayout previewInvalidPhotoLayout = ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.layoutPreviewInvalidPhoto);
                                                            if(previewInvalidPhotoLayout != null) {
                                                                id = ua.renlalix.ap24.R.id.layoutPreviewReady;
                                                                LinearLayout previewReadyLayout = ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.layoutPreviewReady);
                                                                if(previewReadyLayout != null) {
                                                                    id = ua.renlalix.ap24.R.id.layoutTakenPhotoPreview;
                                                                    CoordinatorLayout takenPhotoPreviewLayout = ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.layoutTakenPhotoPreview);
                                                                    if(takenPhotoPreviewLayout != null) {
                                                                        id = ua.renlalix.ap24.R.id.llHintWithArrow;
                                                                        LinearLayout hintWithArrowLayout = ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.llHintWithArrow);
                                                                        if(hintWithArrowLayout != null) {
                                                                            id = ua.renlalix.ap24.R.id.llTakePhoto;
                                                                            LinearLayout takePhotoLayout = ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.llTakePhoto);
                                                                            if(takePhotoLayout != null) {
                                                                                id = ua.renlalix.ap24.R.id.rlContainer;
                                                                                // Like every lookup here, a missing rlContainer
                                                                                // stops binding with the exception at the end.
                                                                                RelativeLayout container = ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.rlContainer);
                                                                                if(container != null) {
                                                                                    id = ua.renlalix.ap24.R.id.rlProgress;
                                                                                    LinearLayout progressLayout = ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.rlProgress);
                                                                                    if(progressLayout != null) {
                                                                                        id = ua.renlalix.ap24.R.id.sfCamera;
                                                                                        // The view under sfCamera must be a
                                                                                        // CameraSourcePreview for binding to go on.
                                                                                        CameraSourcePreview cameraPreview = ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.sfCamera);
                                                                                        if(cameraPreview != null) {
                                                                                            id = ua.renlalix.ap24.R.id.tvPhotoHint;
                                                                                            TextView photoHintText = ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.tvPhotoHint);
                                                                                            if(photoHintText != null) {
                                                                                                id = ua.renlalix.ap24.R.id.tvTitle;
                                                                                                TextView titleText = ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.tvTitle);
                                                                                                if(titleText != null) {
                                                                                                    id = ua.renlalix.ap24.R.id.tvTutorial;
                                                                                                    TextView tutorialText = ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.tvTutorial);
                                                                                                    if(tutorialText != null) {
                                                                                                        id = ua.renlalix.ap24.R.id.viewTutorial;
                                                                                                        ConstraintLayout tutorialView = ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.viewTutorial);
                                                                                                        if(tutorialView != null) {
                                                                                                            // Reached only when all lookups succeed; the
                                                                                                            // argument order must match the constructor's
                                                                                                            // parameters, because many neighbours share a type
                                                                                                            // and a swap would still compile.
                                                                                                            return new FacePayCameraFragmentBinding(rootLayout, saveButton, tryAgainButton, tryAgainWhenPhotoInvalidButton, tutorialContinueButton, flashButton, switchCameraButton, closeImage, hintArrowImage, hintArrowTutorialImage, progressImage, takePhotoImage, takenPhotoImage, tutorialImage, previewInvalidPhotoLayout, previewReadyLayout, takenPhotoPreviewLayout, hintWithArrowLayout, takePhotoLayout, progressLayout, photoHintText, titleText, tutorialText, tutorialView);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached whenever any lookup returned null; getResourceName turns the int id kept above
        // into its resource name for the message.
        throw new NullPointerException(("Missing required view with ID: " + view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the root gets no LayoutParams from a container and stays
     * unattached until the caller adds it.
     */
    public static FacePayCameraFragmentBinding inflate(LayoutInflater inflater) {
        return FacePayCameraFragmentBinding.inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater for LayoutParams only, with attaching turned off, and adds the
     * root itself when asked, so the binding's root is always the inflated view and never parent.
     */
    public static FacePayCameraFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ua.renlalix.ap24.R.layout.face_pay_camera_fragment, parent, false);
        // attachToParent true with a null parent fails here with NullPointerException.
        if(attachToParent) {
            parent.addView(root);
        }

        // bind still checks every child, so a layout lacking one throws even after the root was
        // already added to parent.
        return FacePayCameraFragmentBinding.bind(root);
    }
}
