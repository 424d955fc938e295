/*
 * Runs a two-stage voice dialog. Each stage plays an audio prompt and then launches the platform
 * speech recognizer: first to match a spoken template name against the names passed in the
 * launching intent, then to pull an integer amount from speech. A stage with no match replays an
 * error prompt and listens again. Once an amount parses, the chosen template and the amount go
 * back to the caller as string extras. A recognizer result that is not OK or has no data ends the
 * activity with RESULT_CANCELED.
 */
package ua.renlalix.ivrlib;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListenActivity extends Activity {

    public static final String EXTRA_TPL_LIST = "ua.renlalix.ivrlib.TPL_LIST_EXTRA";
    public static final String EXTRA_SEL_TPL_RESULT = "ua.renlalix.ivrlib.SEL_TPL_RESULT";
    public static final String EXTRA_AMMOUNT_RESULT = "ua.renlalix.ivrlib.AMMOUNT_RESULT";

    /**
     * Each stage listens under its own request code, so onActivityResult can tell which answer
     * came back.
     */
    private static final int REQUEST_SELECT_TPL = 4573674;
    private static final int REQUEST_SUMM = 8956767;

    /**
     * Raw list whose entries are always Strings from the launch extra, which is why it is cast
     * when matching.
     */
    private ArrayList templates = new ArrayList();
    /**
     * Set by the template stage and read only when the amount stage returns its result.
     */
    private String selectedTpl;
    ProgressDialog progressDialog;

    /**
     * The prompt is a raw resource id passed to MediaPlayer.create. progressDialog must already
     * exist, so this must only run after onCreate builds it. If no recognizer activity resolves,
     * only a toast appears and nothing listens again.
     */
    private void startListening(int reqCode, int prompt) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        List list = getPackageManager().queryIntentActivities(intent, 0);
        if (list.size() <= 0) {
            Toast.makeText(getBaseContext(), "No Activity found to handle the action ACTION_RECOGNIZE_SPEECH",
                    Toast.LENGTH_SHORT).show();
        } else {
            // Play the spoken prompt first; the listener starts recognition once it finishes
            MediaPlayer mp = MediaPlayer.create(this, prompt);
            progressDialog.show();
            mp.setOnCompletionListener(new SpeechLauncher(this, intent, reqCode, mp));
            mp.start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> textMatchList = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // An empty match list falls through without re-prompting.
            if (textMatchList.size() > 0) {
                // The label lets a match found deep in the nested loops skip the error re-prompt
                // that follows them.
                handled:
                switch (requestCode) {
                    case REQUEST_SELECT_TPL:
                        // Candidates are tried in recognizer order, and the first exact,
                        // case-sensitive match wins. For example, with templates {"gas","water"}
                        // and results {"Water"," water"}, "Water" fails and " water" matches once
                        // trimmed.
                        for (String result : textMatchList) {
                            for (Object template : templates) {
                                if (((String)template).equals(result.trim())) {
                                    selectedTpl = (String)template;
                                    startListening(REQUEST_SUMM, Strings.summ);
                                    break handled;
                                }
                            }
                        }
                        startListening(REQUEST_SELECT_TPL, Strings.errtplname);
                        break;
                    case REQUEST_SUMM:
                        for (String result : textMatchList) {
                            // The first space-separated token that parses as an int wins. For "pay
                            // 150 now", "pay" throws and "150" is returned.
                            String[] words = result.split(" ");
                            for (String word : words) {
                                try {
                                    int value = Integer.parseInt(word);
                                    // Re-formatting normalizes the digits, so "007" is sent back
                                    // as "7".
                                    String res = String.valueOf(value);

                                    Intent rIntent = new Intent();
                                    rIntent.putExtra(EXTRA_SEL_TPL_RESULT, selectedTpl);
                                    rIntent.putExtra(EXTRA_AMMOUNT_RESULT, res);
                                    setResult(RESULT_OK, rIntent);
                                    finish();
                                    break handled;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        startListening(REQUEST_SUMM, Strings.errsumm);
                        break;
                }
            }
        } else {
            setResult(Activity.RESULT_CANCELED, new Intent());
            finish();
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Подождите...");
        progressDialog.setCancelable(false);
        if (intent != null && intent.hasExtra(EXTRA_TPL_LIST)) {
            String[] extra = intent.getStringArrayExtra(EXTRA_TPL_LIST);
            Collections.addAll(templates, extra);
        }

        // Without templates there is nothing to match, so the caller gets RESULT_CANCELED with no
        // data intent.
        if (templates.size() == 0) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            startListening(REQUEST_SELECT_TPL, Strings.tplname);
        }
    }
}
