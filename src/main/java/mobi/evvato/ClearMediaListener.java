package mobi.evvato;

import android.content.DialogInterface;

import java.io.File;

import mobi.evvato.storage.ChatStorage;
import mobi.evvato.tool.Tool;

/** Deletes the downloaded media files. */
class ClearMediaListener implements DialogInterface.OnClickListener {
    private final AcSettings activity;

    ClearMediaListener(AcSettings activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File[] files = Tool.getMediaDir().listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && !file.delete()) {
                    App.log("not deleted: " + file);
                }
            }
        }
        ChatStorage.getInstance().clearMedia();
        Tool.showToast(activity, activity.getString(ResString.success));
    }
}
