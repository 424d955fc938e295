/*
 * Collects a wallet password in one of three modes named by the launching intent's "mode" extra:
 * "create" asks for it twice, "verify" asks once, and "btc_pass_changed" asks for a new one. Each
 * show*Ui method resets the title, hint and input, installs the confirm listener and records the
 * mode, which onResume reads to decide whether to post a BackupSearchRequest behind a progress
 * dialog. The activity listens on the Bus only while resumed and finishes on a
 * BackupFinishedEvent.
 */
package mobi.evvato;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import mobi.evvato.events.BackupFinishedEvent;
import mobi.evvato.events.BackupSearchRequest;
import mobi.evvato.events.StorageSetEvent;
import mobi.evvato.tool.LWallet;
import mobi.evvato.tool.Tool;
import ua.renlalix.ap24.beta.apcore.Bus;
import ua.renlalix.ap24.beta.apcore.Bus.BusEvent;

public class AcBtcPass extends Activity implements Bus.Subscriber {

    /**
     * Holds the first entry of the create flow; null means the next confirm is the first entry.
     */
    private String firstPass;

    private TextView createWalletHint;

    private Button confirmButton;

    TextView titleView;
    EditText passInput;
    ProgressDialog waitDialog;

    String mode;

    private ProgressDialog backupDialog;

    /**
     * Taken from the "encryptedMnemonic" extra; when present in verify mode it suppresses the
     * backup search in onResume.
     */
    String encryptedMnemonic;

    private SharedPreferences prefs;

    LWallet wallet;

    /**
     * Every UI step goes through runOnUiThread, so this can run on any thread. If regenerate
     * throws, the preference flags and the result are skipped and only the error runnable is
     * posted.
     */
    final void restoreWallet(String mnemonic) {
        try {
            App.log("selfinfo mnemonic received");
            wallet.regenerate(mnemonic);

            runOnUiThread(new BtcRestoreSuccessRunnable(this));

            // apply() updates the in-memory preferences at once and writes them to disk in the
            // background.
            prefs.edit()
                    .putBoolean("btc_sync_process", false)
                    .putBoolean("btc_backuped", true)
                    .putBoolean("btc_sync_correctly", true)
                    .putBoolean("btc_pass_changed", false)
                    .apply();

            final Intent intent = new Intent();
            intent.putExtra("result", "restored");
            runOnUiThread(new BtcRestoreResultRunnable(this, intent));
        } catch (Exception e1) {
            App.logError(e1);

            runOnUiThread(new BtcRestoreErrorRunnable(this));
        }
    }

    /**
     * Delegates with an empty prefix, so btc_is_default_pass is written as false.
     */
    public static void savePass(LWallet wallet, String pass) throws Exception {
        savePassword(wallet, pass, "");
    }

    // Stores the wallet seed encrypted with the password, optionally prefixed
    public static void savePassword(LWallet wallet, String pass, String prefix) throws Exception {
        String encrypted = LWallet.encryptPass(wallet.exportSeed(), pass);

        Bus.getInstance().post(new StorageSetEvent(prefix + encrypted));
        // The flag is true only when the prefix equals "P24_DEF"; commit() writes synchronously,
        // so the flag is stored before refreshAll runs.
        App.getInstance().getPrefs().edit().putBoolean("btc_is_default_pass", "P24_DEF".equals(prefix)).commit();
        BaseActivity.refreshAll();
    }

    private void showPassChangedUi() {
        // The wait dialog is made non-cancelable only in this mode.
        waitDialog.setCancelable(false);
        confirmButton.setOnClickListener(new BtcChangePassClickListener(this));

        titleView.setText(StringIds.create_new_pass);
        titleView.setTextAppearance(this, android.R.style.TextAppearance_Small);
        passInput.getText().clear();
        passInput.setHint(StringIds.pass_hint);
        createWalletHint.setVisibility(View.GONE);
        passInput.setOnEditorActionListener(new BtcPassEditorActionListener(this));

        mode = "btc_pass_changed";
    }

    final void showCreateUi() {
        // Also reached after a mismatch, so clearing firstPass restarts the two-entry sequence.
        firstPass = null;
        titleView.setText(StringIds.create_pass);
        titleView.setTextAppearance(this, android.R.style.TextAppearance);
        passInput.setHint(StringIds.pass_create_1_hint);
        passInput.getText().clear();
        createWalletHint.setVisibility(View.GONE);
        confirmButton.setOnClickListener(new BtcCreatePassClickListener(this));

        mode = "create";
    }

    private void showVerifyUi() {
        confirmButton.setOnClickListener(new BtcVerifyPassClickListener(this));
        titleView.setText(StringIds.enter_pass);
        titleView.setTextAppearance(this, android.R.style.TextAppearance);
        passInput.getText().clear();
        passInput.setHint(StringIds.pass_hint);
        // Unlike the other two modes, the create-wallet hint stays visible here.
        createWalletHint.setVisibility(View.VISIBLE);
        passInput.setOnEditorActionListener(new BtcPassEditorActionListener(this));

        mode = "verify";
    }

    public void submitPass() {
        // The save runs through BtcSavePassTask on App.executor, not on the caller.
        App.executor.exec(new BtcSavePassTask(this));
    }

    // First entry stores the password, second entry must repeat it
    public void confirmPass() {
        if (firstPass == null) {
            // Entries shorter than four characters are rejected with a toast: "abc" stays in the
            // field and firstPass stays null, while "abcd" is stored and the field cleared.
            if (passInput.getText().length() < 4) {
                App.getInstance().showToast(getString(StringIds.err_short_pass));
            } else {
                firstPass = passInput.getText().toString();
                passInput.getText().clear();
                passInput.setHint(StringIds.pass_repeat_hint);
            }
        } else {
            // A repeat of "abcd" after "abcd" clears firstPass, hides the keyboard and submits;
            // any other repeat restarts the create screen and shows a mismatch toast.
            if (!firstPass.isEmpty() && firstPass.equals(passInput.getText().toString())) {
                firstPass = null;
                Tool.hideSoftKeyboard(this);
                submitPass();
            } else {
                showCreateUi();
                App.getInstance().showToast(getString(StringIds.err_match_pass));
            }
        }
    }

    public void createWallet(View v) {
        new AlertDialog.Builder(this)
                .setTitle(getString(StringIds.warn))
                .setMessage(getString(StringIds.btc_money_lost))
                .setNegativeButton(StringIds.no, new BtcCreateWalletCancelListener(this))
                .setPositiveButton(StringIds.ok, new BtcCreateWalletConfirmListener(this))
                .create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(LayoutIds.ac_btc_pass);
        encryptedMnemonic = getIntent().getStringExtra("encryptedMnemonic");

        waitDialog = new ProgressDialog(this);
        waitDialog.setMessage(getString(StringIds.wait_msg));

        titleView = (TextView) findViewById(ResId.btc_pass_title);
        passInput = (EditText) findViewById(ResId.btc_pass_pass);
        // The mode is matched case-insensitively below; an unknown or missing value installs no
        // confirm listener.
        mode = getIntent().getStringExtra("mode");

        createWalletHint = (TextView) findViewById(ResId.tvCreateWallet);
        confirmButton = (Button) findViewById(ResId.btnConfirm);

        if ("create".equalsIgnoreCase(mode)) {
            showCreateUi();
        } else if ("verify".equalsIgnoreCase(mode)) {
            showVerifyUi();
        } else if ("btc_pass_changed".equalsIgnoreCase(mode)) {
            showPassChangedUi();
        }

        try {
            // On failure a toast is shown and the activity finishes, leaving wallet null.
            wallet = LWallet.getInstance(this);
        } catch (Exception e1) {
            App.logError(e1);
            Toast.makeText(this, getString(StringIds.err_btc_init), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void onEvent(BusEvent event) {
        if (event instanceof BackupFinishedEvent) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the register in onResume; open dialogs are dismissed so they do not outlive
        // the paused window.
        Bus.getInstance().unregister(this);
        if (waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (backupDialog != null && backupDialog.isShowing()) {
            backupDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration comes before the post below, so a BackupFinishedEvent posted after it can
        // reach this activity.
        Bus.getInstance().register(this, BackupFinishedEvent.class.getSimpleName());
        // The search runs unless the mode is verify with an encrypted mnemonic, or
        // btc_pass_changed; create mode, or verify without the extra, shows the dialog and posts
        // the request.
        if (!("verify".equalsIgnoreCase(mode) && encryptedMnemonic != null) && !"btc_pass_changed".equalsIgnoreCase(mode)) {
            backupDialog = new ProgressDialog(this);
            backupDialog.setMessage(getString(StringIds.search_btc_backup));
            backupDialog.show();

            Bus.getInstance().post(new BackupSearchRequest());
        }
    }
}
