/*
 * Takes a TTN number for the carrier chosen by the "id" intent extra and prefills it from the
 * clipboard when the clipboard holds 11 to 14 digits. The next button or any keyboard action sends
 * a TtnInfoRequest through OperationExecutor once the text is longer than 10 characters. On
 * completion the parsed result goes to TtnActivityResult, and this screen finishes when that one
 * returns RESULT_OK.
 */
package ua.renlalix.ap24.beta.modules.post.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;

import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.activity.BaseActivity;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.ui.post.request.TtnInfoRequest;
import ua.renlalix.ap24.beta.ui.post.model.TtnCarrier;

public class TtnActivity extends BaseActivity {

    private ImageView logoView;
    private AppCompatEditText ttnInput;
    private ButtonNextView nextButton;
    private TtnCarrier carrier;

    /**
     * Returns true for empty input because the loop never runs; the caller checks the length
     * first.
     */
    private boolean isDigitsOnly(CharSequence str) {
        final int len = str.length();
        for (int i = 0; i < len; i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private void requestTtnInfo() {
        // The callback runs after the request completes. It passes on the same "id" extra so that
        // the result screen shows the same carrier.
        ApiOperation operation = new ApiOperation(new TtnInfoRequest(carrier, ttnInput.getText().toString())) {
            @Override
            public void onPostOperation(ApiRequestBased request, boolean fromCache) {
                TtnInfoRequest ttnInfoRequest = (TtnInfoRequest) request;
                TtnActivityResult.start(TtnActivity.this, ttnInfoRequest.getTtnPojo(), TtnActivity.this.getIntent().getIntExtra("id", 0));
            }
        };

        // Only the length is checked here, not the digits: 11 characters are sent, while 10 show
        // the toast and nothing is sent.
        if (ttnInput.getText().length() > 10) {
            new OperationExecutor(operation, this).execute();
        } else {
            Toast.makeText(this, "!Номер ТТН короткий", Toast.LENGTH_LONG).show();
        }
    }

    private void initCarrier() {
        // A missing extra falls back to id 0, which fromId then maps.
        carrier = TtnCarrier.fromId(getIntent().getIntExtra("id", 0));
        logoView.setImageResource(carrier.getDrawableLogo());
    }

    private void initViews() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.hide();
        logoView = findViewById(ViewIds.ivLogo);
        ttnInput = findViewById(ViewIds.etTtn);
        ttnInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any action id triggers the request, and returning false lets the editor's
                // default handling go on.
                requestTtnInfo();
                return false;
            }
        });
        // Must come after ttnInput is found, because it writes into that field.
        pasteTtnFromClipboard();
        nextButton = findViewById(ViewIds.btnNext);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestTtnInfo();
            }
        });
    }

    private void pasteTtnFromClipboard() {
        android.text.ClipboardManager clipBoard = (android.text.ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence clipText = clipBoard.getText();
        if (clipBoard.hasText()) {
            // Accepts 11 to 14 characters that are all digits. A 14-digit clip is pasted with the
            // cursor at its end, and a 15-digit one is ignored.
            if (clipText.length() > 10 && clipText.length() < 15 && isDigitsOnly(clipText)) {
                ttnInput.setText(clipText);
                ttnInput.setSelection(clipText.length());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_ttn;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result screen's menu button returns RESULT_OK and closes both screens. Leaving it
        // with back gives RESULT_CANCELED, so this screen stays open.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first because initCarrier sets the image on logoView.
        initViews();
        initCarrier();
    }
}
