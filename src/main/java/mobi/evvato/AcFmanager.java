/*
 * Lets the user browse device storage for a file of one kind, chosen by the "type" extra
 * ("~audio", "~video", "~image" or "~file"). onCreate rejects a type that does not start with "~"
 * and wires the list and the up button. Each onResume works out currentPath, lists that directory
 * with hidden entries and non-matching files removed, and hands the list to FileListAdapter.
 * navigateUp shortens currentPath and calls onResume again to redraw, so onResume also acts as the
 * refresh routine.
 */
package mobi.evvato;

import android.os.Bundle;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mobi.evvato.adapter.FileListAdapter;
import mobi.evvato.tool.Tool;

public class AcFmanager extends BaseActivity {
    private FileListAdapter fileAdapter;
    private TextView pathView;
    List<File> files = new ArrayList<>();
    String currentPath;
    private String fileType;

    /**
     * Returns true when the caller should let the activity close. Example: "/storage/emulated/0"
     * becomes "/storage/emulated", the listing reloads and the result is false. "/storage" becomes
     * "", so the result is true. "/" itself also returns true.
     */
    final boolean navigateUp() {
        if (!(currentPath.trim().equalsIgnoreCase("/") || currentPath.equals(""))) {
            currentPath = currentPath.substring(0, currentPath.lastIndexOf("/"));
            if (!currentPath.equals("")) {
                onResume();
                return false;
            } else return true;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back climbs one directory per press and closes only once navigateUp reports the top.
        if (navigateUp()) super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_fmanager);
        fileType = getIntent().getStringExtra("type");
        // A null type or one without the leading "~" closes the screen before any views are wired.
        if (fileType == null || !fileType.startsWith("~")) {
            Toast.makeText(this, "invalid file type", Toast.LENGTH_LONG).show();
            finish();
        } else {
            pathView = (TextView) findViewById(R.id.tvPatch);
            ListView filesList = (ListView) findViewById(R.id.lvFiles);
            fileAdapter = new FileListAdapter(AcFmanager.this);
            filesList.setAdapter(fileAdapter);
            filesList.setOnItemClickListener(new FileClickListener(AcFmanager.this));
            findViewById(R.id.tvUp).setOnClickListener(new UpClickListener(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!Tool.isMediaMounted()) {
            Toast.makeText(AcFmanager.this, getString(R.string.media_not_mounted), Toast.LENGTH_LONG).show();
            finish();
        } else {
            // The start directory is chosen only on the first resume; later resumes keep the
            // folder the user navigated to.
            if (currentPath == null) {
                if ("~audio".equalsIgnoreCase(fileType)) currentPath = Environment.DIRECTORY_MUSIC;
                else if ("~video".equalsIgnoreCase(fileType)) currentPath = Environment.DIRECTORY_MOVIES;
                else if ("~image".equalsIgnoreCase(fileType)) {
                    currentPath = Environment.DIRECTORY_PICTURES;
                }
                else if ("~file".equalsIgnoreCase(fileType)) currentPath = Environment.getExternalStorageDirectory().getPath();
            }
            File f = Environment.getExternalStoragePublicDirectory(currentPath);
            // For the media types, currentPath holds a public directory name at this point, which
            // becomes an absolute path when that directory exists.
            if (f.exists()) currentPath = f.getPath();
            // Any path that is still not absolute, such as a media directory that does not exist,
            // falls back to the filesystem root.
            if (currentPath == null || !currentPath.startsWith("/")) currentPath = "/";
            files = new ArrayList<>();
            // listFiles returns null for an unreadable or missing directory, which leaves the list
            // empty.
            File[] flist = new File(currentPath).listFiles();
            if (flist != null) {
                for (File file : flist) {
                    if (!file.getName().startsWith(".")) {
                        String name = file.getName().toLowerCase();
                        // Directories always pass so the user can descend. Files must match by
                        // lowercased suffix: png, jpg, jpeg or gif for images, mp3 for audio, mp4
                        // for video. "~file" keeps every non-hidden entry. Example: "Photo.JPG"
                        // passes the image filter.
                        if (("~image".equalsIgnoreCase(fileType) && !file.isDirectory() && !(name.endsWith("png") || name.endsWith("jpg") || name.endsWith("jpeg") || name.endsWith("gif"))) ||
                                ("~audio".equalsIgnoreCase(fileType) && !file.isDirectory() && !name.endsWith("mp3")) ||
                                ("~video".equalsIgnoreCase(fileType) && !file.isDirectory() && !name.endsWith("mp4")))
                            continue;
                        files.add(file);
                    }
                }
            }

            pathView.setText(currentPath);
            fileAdapter.setFiles(files);
        }
    }
}
