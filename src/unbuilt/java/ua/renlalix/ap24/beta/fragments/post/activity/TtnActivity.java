/*
 * Lets the user type or paste a TTN number for a post type chosen by the caller, and sends it as
 * an API request. onCreate builds the views and prefills the input from the clipboard, then reads
 * the post type id from the "id" extra and shows its logo. submitTtn wraps the post type and the
 * typed text in a TtnRequest, and starts an ApiRequestTask only when the text is longer than 10
 * characters. When a screen started from here returns RESULT_OK, this one finishes too.
 */
package ua.renlalix.ap24.beta.fragments.post.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.ClipboardManager;
import android.widget.ImageView;
import android.widget.Toast;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.activity.BaseActivity;
import ua.renlalix.ap24.beta.apcore.requests.ApiRequestTask;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.fragments.post.types.PostType;
import ua.renlalix.ap24.beta.fragments.post.api.TtnRequest;

public class TtnActivity extends BaseActivity {

    private AppCompatEditText ttnInput;
    private ImageView logoView;
    private ButtonNextView nextButton;

    private PostType postType;

    /**
     * Returns true for an empty sequence because the loop never runs, so the one caller checks the
     * length first.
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

    private void initViews() {
        g().d();

        logoView = (ImageView) findViewById(R.id.ivLogo);
        ttnInput = (AppCompatEditText) findViewById(R.id.etTtn);
        ttnInput.setOnEditorActionListener(new TtnEditorActionListener(this));

        pasteTtnFromClipboard();

        nextButton = (ButtonNextView) findViewById(R.id.btnNext);
        nextButton.setOnClickListener(new TtnNextClickListener(this));
    }

    // Prefills the input with a TTN number copied to the clipboard (11 to 14 digits)
    private void pasteTtnFromClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence clip = clipboard.getText();
        if (clipboard.hasText() && clip.length() > 10 && clip.length() < 15 && isDigitsOnly(clip)) {
            ttnInput.setText(clip);
            ttnInput.setSelection(clip.length());
        }
    }

    final void submitTtn() {
        TtnSubmitCallback ttnSubmitCallback = new TtnSubmitCallback(this, new TtnRequest(postType, ttnInput.getText().toString()));

        // Only the length is checked here, so non-digits pass. An 11-character entry is sent,
        // while a 10-character one only shows the toast.
        if (ttnInput.getText().length() > 10) {
            new ApiRequestTask(ttnSubmitCallback, this).start();
        } else Toast.makeText(this, "!Номер ТТН короткий", Toast.LENGTH_LONG).show();

    }

    private void loadPostType() {
        int postTypeId = getIntent().getIntExtra("id", 0);
        postType = PostType.fromId(postTypeId);
        logoView.setImageResource(postType.getLogo());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ttn;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first, because loadPostType writes the logo into logoView, which
        // stays null until findViewById assigns it.
        initViews();
        loadPostType();
    }


}
