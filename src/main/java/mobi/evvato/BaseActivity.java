package mobi.evvato;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The base of the messenger's screens. It keeps the screens that are alive, so that a change of
 * the messenger's settings can rebuild them all.
 */
public class BaseActivity extends AppCompatActivity {

    private static final List<BaseActivity> alive = new ArrayList<>();

    /** Rebuilds every live screen of the messenger, on its UI thread. */
    public static void refreshAll() {
        List<BaseActivity> screens;
        synchronized (alive) {
            screens = new ArrayList<>(alive);
        }
        for (final BaseActivity screen : screens) {
            screen.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    screen.recreate();
                }
            });
        }
    }

    private volatile boolean connectionLost;

    /** Tells the user once that the messenger has no connection. */
    public void showNoConnection() {
        if (connectionLost) {
            return;
        }
        connectionLost = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, ResString.check_internet_connection, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The connection is back: a later loss is told again. */
    public void hideNoConnection() {
        connectionLost = false;
    }

    /** What an error report tells about this screen: its name. */
    protected HashMap<String, String> getReportData() {
        HashMap<String, String> data = new HashMap<>();
        data.put("Activity", getClass().getSimpleName());
        return data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (alive) {
            alive.add(this);
        }
    }

    @Override
    protected void onDestroy() {
        synchronized (alive) {
            alive.remove(this);
        }
        super.onDestroy();
    }
}
