package mobi.evvato;

import android.view.View;

/** A picture was taken: the user keeps it or takes another. */
class CameraPictureTakenUiTask implements Runnable {
    private final AcCamera activity;

    CameraPictureTakenUiTask(AcCamera activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.findViewById(ResId.ivPhoto).setVisibility(View.GONE);
        activity.findViewById(ResId.ivGallery).setVisibility(View.GONE);
        activity.findViewById(ResId.ivSwitchCamera).setVisibility(View.GONE);
        activity.findViewById(ResId.ivSwitchFlash).setVisibility(View.GONE);
        activity.findViewById(ResId.ivSuccess).setVisibility(View.VISIBLE);
        activity.findViewById(ResId.ivRepeat).setVisibility(View.VISIBLE);
    }
}
