package mobi.evvato;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

/** A folder opens; a file is the one picked: its path goes back under "path". */
final class FileClickListener implements AdapterView.OnItemClickListener {
    private final AcFmanager activity;

    FileClickListener(AcFmanager activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File file = (File) parent.getItemAtPosition(position);
        if (file.isDirectory()) {
            activity.currentPath = file.getPath();
            activity.onResume();
        } else {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("path", file.getPath()));
            activity.finish();
        }
    }
}

/** One folder up; above the top the browser closes, as back does. */
final class UpClickListener implements View.OnClickListener {
    private final AcFmanager activity;

    UpClickListener(AcFmanager activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.navigateUp()) activity.finish();
    }
}
