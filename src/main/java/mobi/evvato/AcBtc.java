package mobi.evvato;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import mobi.evvato.tool.LWallet;
import mobi.evvato.tool.ThemeUtil;
import mobi.evvato.tool.Tool;
import ua.renlalix.ap24.R;

/**
 * The wallet screen: shows the wallet's root key (a tap copies it) and lets the user change the
 * wallet password. Settings opens it once the wallet is in sync and has a password of its own.
 */
public class AcBtc extends BaseActivity implements View.OnClickListener {

    private TextView keyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtil.setTeme(this);
        setContentView(R.layout.ac_btc);
        keyView = (TextView) findViewById(R.id.tvBtcKey);
        keyView.setOnClickListener(this);
        findViewById(ResId.ivBack).setOnClickListener(this);
        findViewById(R.id.tvBtcChangePass).setOnClickListener(this);
        try {
            keyView.setText(LWallet.getInstance(this).getMyRootPubKey());
        } catch (Exception e) {
            App.logError(e);
            Tool.showToast(this, getString(StringIds.err_btc_init));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResId.ivBack) {
            onBackPressed();
        } else if (id == R.id.tvBtcKey) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("key", keyView.getText()));
            Tool.showToast(this, getString(R.string.copied));
        } else if (id == R.id.tvBtcChangePass) {
            Intent i = new Intent(this, AcBtcPass.class);
            i.putExtra("mode", "btc_pass_changed");
            startActivity(i);
        }
    }
}
