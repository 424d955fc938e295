/*
 * Shows a newly created discount card for confirmation: its number, a barcode drawn from that
 * number, the provider logo on its background colour and a text passed in by the caller. start()
 * packs the card number, the AllDiscountModel and the text into the Intent, and bindViews reads
 * them back under the same keys. onCreate must call bindViews first, because setupNextButton and
 * loadBarcode use the views and the card number it fills in. The button and the back key both
 * close the screen through finishWithResult, so the caller receives RESULT_OK either way.
 */
package ua.renlalix.ap24.beta.modules.discount.alldiscount;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;

import ua.renlalix.ap24.beta.activity.BaseActivity;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.modules.discount.models.AllDiscountModel;
import ua.renlalix.ap24.beta.utils.BarcodeUtils;

public class ConfirmNewCardActivity extends BaseActivity {

    private TextView infoView;

    /**
     * Raw card number from the Intent, shown as text and encoded into the barcode.
     */
    private String cardNumber;

    private TextView cardNumberView;

    private ImageView logoView;

    private ImageView qrView;

    private AllDiscountModel model;

    private String infoText;

    private ButtonNextView nextButton;
    private ConstraintLayout infoLayout;


    /**
     * Opens the screen with request code 1; the extra keys "cardNumber", "model" and "text" must
     * match the ones read in bindViews.
     */
    public static void start(final Activity activity, final String cardNumber, final AllDiscountModel model, final String responce) {
        final Intent intent = new Intent(activity, ConfirmNewCardActivity.class);
        intent.putExtra("cardNumber", cardNumber);
        intent.putExtra("model", model);
        intent.putExtra("text", responce);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.fragment_confirmcard;
    }


    /**
     * Reports RESULT_OK before closing, so the launching activity's onActivityResult sees a
     * success.
     */
    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Any exception from either attempt is printed and leaves qrView without an image.
     */
    private void loadBarcode() {
        try {
            // EAN-13 is tried first, so a number that fits that format gets that symbology; other
            // numbers go on to CODE_128.
            Bitmap bitmap = BarcodeUtils.createBarcode(cardNumber, this, BarcodeFormat.EAN_13);
            // Fall back to CODE_128 when no EAN-13 image could be built
            if (bitmap == null) {
                bitmap = BarcodeUtils.createBarcode(cardNumber, this, BarcodeFormat.CODE_128);
            }
            qrView.setImageBitmap(bitmap);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    private void setupNextButton() {
        nextButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                finishWithResult();
            }
        });
    }

    /**
     * Back navigation also reports RESULT_OK instead of the default cancelled result.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    private void bindViews() {
        infoView = ((TextView) findViewById(ViewIds.tvInfo));

        cardNumberView = ((TextView) findViewById(ViewIds.tvCardNumber));

        logoView = ((ImageView) findViewById(ViewIds.ivLogo));

        qrView = ((ImageView) findViewById(ViewIds.ivQr));

        nextButton = ((ButtonNextView) findViewById(ViewIds.buttonNext));

        infoLayout = ((ConstraintLayout) findViewById(ViewIds.clInfo));

        cardNumber = getIntent().getStringExtra("cardNumber");
        model = (AllDiscountModel) getIntent().getSerializableExtra("model");
        infoText = getIntent().getStringExtra("text");

        cardNumberView.setText(cardNumber);

        // fon must be a string Color.parseColor accepts, such as "#RRGGBB", or this call throws
        // while the screen is being created.
        logoView.setBackgroundColor(Color.parseColor(model.getFon()));

        infoView.setText(infoText);

        Glide.with(logoView).asBitmap().load(model.getLogo()).into(logoView);

        // The info panel is shown only when the provider name equals one fixed value, compared
        // without regard to case; for every other name it is removed from the layout.
        infoLayout.setVisibility(model != null && model.getName().equalsIgnoreCase("varus")? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        setupNextButton();
        loadBarcode();
    }
}
