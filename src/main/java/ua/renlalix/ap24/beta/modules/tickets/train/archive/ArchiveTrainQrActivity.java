/*
 * Shows a ticket's QR image and an optional code, both passed in the launching intent, on a screen
 * locked to portrait. The "qr" extra is Base64 text that is decoded to bytes and then to a bitmap.
 * The "code" text is shown only when that extra is present, otherwise its view is hidden. An
 * exception on the way is printed, and the views keep whatever state they had reached.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.archive;

import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ua.renlalix.ap24.R;

public class ArchiveTrainQrActivity extends FragmentActivity {

    /**
     * Callers must put their extras under these exact keys.
     */
    private final String EXTRA_QR = "qr";
    private final String EXTRA_CODE = "code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.archive_train_qr_activity);
        try {
            String qr = getIntent().getStringExtra(EXTRA_QR);
            String code = getIntent().getStringExtra(EXTRA_CODE);
            ImageView imageQr = (ImageView) findViewById(R.id.imageQr);
            TextView textViewCode = (TextView) findViewById(R.id.textViewCode);
            if (code != null) {
                textViewCode.setText(code);
                textViewCode.setVisibility(View.VISIBLE);
            } else {
                textViewCode.setVisibility(View.GONE);
            }
            // A null qr or invalid Base64 throws into the catch block after the code text is
            // already set. Bytes that are not an image make decodeByteArray return null, which
            // leaves the ImageView with no picture.
            byte[] decode = Base64.decode(qr, Base64.DEFAULT);
            imageQr.setImageBitmap(BitmapFactory.decodeByteArray(decode, 0, decode.length));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
