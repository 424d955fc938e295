package com.amplifyframework.ui.liveness;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static final int amplify_ui_liveness_challenge_a11y_cancel_content_description = 2132017309;

    public static final int amplify_ui_liveness_challenge_connecting = 2132017310;

    public static final int amplify_ui_liveness_challenge_instruction_hold_face_during_freshness = 2132017312;

    public static final int amplify_ui_liveness_challenge_instruction_move_face = 2132017313;

    public static final int amplify_ui_liveness_challenge_instruction_move_face_closer = 2132017314;

    public static final int amplify_ui_liveness_challenge_instruction_move_face_further = 2132017315;

    public static final int amplify_ui_liveness_challenge_instruction_multiple_faces_detected = 2132017316;

    public static final int amplify_ui_liveness_challenge_recording_indicator_label = 2132017317;

    public static final int amplify_ui_liveness_challenge_verifying = 2132017318;

    public static final int amplify_ui_liveness_get_ready_a11y_photosensitivity_icon_content_description = 2132017321;

    public static final int amplify_ui_liveness_get_ready_begin_check = 2132017323;

    public static final int amplify_ui_liveness_get_ready_center_face_label = 2132017324;

    public static final int amplify_ui_liveness_get_ready_photosensitivity_description = 2132017328;

    public static final int amplify_ui_liveness_get_ready_photosensitivity_dialog_description = 2132017329;

    public static final int amplify_ui_liveness_get_ready_photosensitivity_dialog_dismiss = 2132017330;

    public static final int amplify_ui_liveness_get_ready_photosensitivity_dialog_title = 2132017331;

    public static final int amplify_ui_liveness_get_ready_photosensitivity_title = 2132017332;
  }

  public static final class drawable {
    private drawable() {}

    public static final int amplify_ui_liveness_face_oval_good_fit = 2131231029;

    public static final int amplify_ui_liveness_face_oval_too_far = 2131231030;
  }
}
