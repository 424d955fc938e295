/*
 * Shows the user's phone number as text and as a QR image, with a button that closes the screen.
 * onCreate reads the phone from AppCore once and puts the raw value in the text view. It builds
 * the QR image only when ExternalUrlChecker.isValid rejects the phone. Encoding and QR errors are
 * only logged, and the image then stays empty.
 */
package ua.renlalix.ap24.beta.modules.qr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.BaseActivity;
import ua.renlalix.ap24.beta.apcore.AppCore;
import ua.renlalix.ap24.beta.apcore.ExternalUrlChecker;
import ua.renlalix.ap24.beta.modules.qrcode.utils.QrGenerator;
import ua.renlalix.ap24.beta.utils.Logger;

public class MyQRActivity extends BaseActivity {

    /**
     * The intent is built with context but started through activity, so both arguments are needed.
     */
    public static void start(Activity activity, Context context) {
        Intent intent = new Intent(context, MyQRActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getToolbarTitleRes() {
        return R.string.tv_Qr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_qr_layout);

        ImageView ivQr = (ImageView) findViewById(R.id.ivQr);
        String phone = AppCore.getPhone();
        ((TextView) findViewById(R.id.tvPhone)).setText(phone);

        if (!ExternalUrlChecker.isValid(phone)) {
            try {
                // The phone is URL-encoded as UTF-8 before it goes into the QR, so the text view
                // shows the raw value while the image holds the encoded one.
                phone = URLEncoder.encode(phone, "UTF-8");
                Bitmap b = QrGenerator.generate(phone, getResources().getColor(android.R.color.black), getResources().getColor(android.R.color.white));
                ivQr.setImageBitmap(b);
            } catch (WriterException e) {
                Logger.log(e.getMessage());
            } catch (UnsupportedEncodingException e) {
                Logger.log(e.getMessage());
            }
        }

        // The btQRScanner button only finishes this activity.
        findViewById(R.id.btQRScanner).setOnClickListener(v -> onCloseClicked(v));
    }

    private void onCloseClicked(View v) {
        finish();
    }
}
