/*
 * Screen that confirms a newly created discount card. It reads the card number, the discount model
 * and an info text from its launch intent and shows the number, the brand color and logo, and a
 * barcode of the number. Leaving, whether by the back key or through finishWithResult, reports
 * RESULT_OK to the launching activity.
 */
package ua.renlalix.ap24.beta.fragments.discount.alldiscount;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.zxing.BarcodeFormat;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.activity.BaseActivity;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.fragments.discount.models.AllDiscountModel;
import ua.renlalix.ap24.beta.utils.BarcodeUtils;

public class ConfirmNewCardActivity extends BaseActivity {
	private TextView infoView;
	private TextView cardNumberView;
	private ImageView logoView;
	private ImageView qrView;
	private ButtonNextView nextButton;

	private String cardNumber;

	private AllDiscountModel discountModel;
	private String infoText;

	/**
	 * Launches with request code 1. The extra keys must match the ones read in bindViews, and the
	 * model must be Serializable because it is read back with getSerializableExtra.
	 */
	public static void start(Activity ctx, String cardNumber, AllDiscountModel discountModel, String infoText) {
		Intent intent = new Intent(ctx, ConfirmNewCardActivity.class);
		intent.putExtra("cardNumber", cardNumber);
		intent.putExtra("model", discountModel);
		intent.putExtra("text",infoText);
		ctx.startActivityForResult(intent, 1);
	}

	/**
	 * Looks up views and reads the intent extras. A missing model, or a color string that
	 * Color.parseColor cannot parse, throws here and stops onCreate.
	 */
	private void bindViews() {
		infoView = (TextView) findViewById(R.id.tvInfo);
		cardNumberView = (TextView) findViewById(R.id.tvCardNumber);
		logoView = (ImageView) findViewById(R.id.ivLogo);
		qrView = (ImageView) findViewById(R.id.ivQr);
		nextButton = (ButtonNextView) findViewById(R.id.buttonNext);

		cardNumber = getIntent().getStringExtra("cardNumber");
		discountModel = (AllDiscountModel) getIntent().getSerializableExtra("model");
		infoText = getIntent().getStringExtra("text");
		cardNumberView.setText(cardNumber);
		logoView.setBackgroundColor(Color.parseColor(discountModel.getColor()));
		infoView.setText(infoText);
		DisplayImageOptions mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
		// The logo loads asynchronously over the background color set above. With the options
		// above it is cached in memory and on disk, decoded as ARGB_8888 and rotated according to
		// its Exif data.
		ImageLoader.getInstance().displayImage(discountModel.getLogoUrl(), logoView, mOptions);
	}

	/**
	 * Leaves qrView empty if encoding throws; the exception is only printed.
	 */
	private void showBarcode() {
		try {
			Bitmap bitmap = BarcodeUtils.encodeBarcode(cardNumber, this, BarcodeFormat.EAN_13);
			// Fall back to CODE_128 when the number cannot be encoded as EAN-13
			if (bitmap == null)
			    bitmap = BarcodeUtils.encodeBarcode(cardNumber, this, BarcodeFormat.CODE_128);
			qrView.setImageBitmap(bitmap);
		} catch (Exception e) {
            e.printStackTrace();
		}
	}

	private void setupListeners() {
		nextButton.setOnClickListener(new ConfirmClickListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_confirmcard;
	}

	/**
	 * Order matters: bindViews fills cardNumber, qrView and nextButton, which setupListeners and
	 * showBarcode then use. The views come from the layout given by getLayoutId, so it must
	 * contain every id looked up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindViews();
		setupListeners();
		showBarcode();
	}

    /**
     * Back is handled as a successful finish rather than a cancel, so the caller receives
     * RESULT_OK in either case.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    final void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }
}
