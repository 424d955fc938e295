/*
 * Screen that starts a new discount card for the discount model passed in its intent. onCreate
 * builds helpers, finds views, shows the logo and info text, and sends an "getInfo" InfoRequest
 * through ApiRequestTask with an InfoCallback. When onSend is called with a card number and
 * message, it opens ConfirmNewCardActivity. Any result coming back from that screen finishes this
 * one with RESULT_OK, so the whole flow ends together.
 */
package ua.renlalix.ap24.beta.fragments.discount.alldiscount;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

import mobi.evvato.tool.FMLRenderer;

import org.json.JSONObject;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.activity.BaseActivity;
import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.apcore.tasks.ApiRequestTask;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.fragments.discount.requests.InfoRequest;
import ua.renlalix.ap24.beta.fragments.discount.models.AllDiscountModel;
import ua.renlalix.ap24.beta.utils.progress.ProgressHelper;

public class NewDiscountCardActivity extends BaseActivity implements FMLRenderer.SendListener, DiscountCardListener {
    LinearLayout mainLayout;
    private ImageView logoView;
    private TextView infoView;
    ButtonNextView createButton;
    AllDiscountModel discountModel;
    CardPresenter presenter;
    StringUtils viewHelper;
    ProgressHelper progressHelper;
    JSONObject params;

    /**
     * Starts the screen with request code 2. The model is passed under "model", the key that
     * onCreate reads.
     */
    public static void start(Activity ctx, AllDiscountModel discountModel) {
        Intent intent = new Intent(ctx, NewDiscountCardActivity.class);
        intent.putExtra("model", discountModel);
        ctx.startActivityForResult(intent, 2);
    }

    /**
     * Requires discountModel and the views to be set already; onCreate does both before calling
     * this. An unparseable color string makes Color.parseColor throw.
     */
    private void bindViews() {
        DisplayImageOptions mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
        ImageLoader.getInstance().displayImage(discountModel.getLogoUrl(), logoView, mOptions);
        logoView.setVisibility(View.VISIBLE);
        infoView.setVisibility(View.VISIBLE);
        logoView.setBackgroundColor(Color.parseColor(discountModel.getColor()));
        infoView.setText(discountModel.getInfoText());
        createButton.setOnClickListener(new CreateCardClickListener(this));
    }

    /**
     * Sends the request asynchronously. Its reply is handled by InfoCallback, which holds both
     * this activity and the request.
     */
    private void loadCardInfo() {

        InfoRequest request = new InfoRequest("getInfo", discountModel.getDiscountId(), params);
        InfoCallback callback = new InfoCallback(this, request);
        ApiRequestTask task = new ApiRequestTask(callback, this);
        task.sendRequest();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_disccard;
    }

    /**
     * Helpers and views are created first, and the model is read before bindViews and
     * loadCardInfo, because both use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewHelper = new StringUtils(this);
        progressHelper = new ProgressHelper(this, viewHelper);
        mainLayout = (LinearLayout) findViewById(R.id.llMain);
        logoView = (ImageView) findViewById(R.id.ivLogo);
        infoView = (TextView) findViewById(R.id.tvInfo);
        createButton = (ButtonNextView) findViewById(R.id.btnCreateCard);
        presenter = new CardPresenter(this);
        discountModel = (AllDiscountModel) getIntent().getSerializableExtra("model");
        bindViews();
        loadCardInfo();
    }

    /**
     * Intentionally does nothing: renderer actions are ignored on this screen.
     */
    @Override
    public void doAction(String action, JSONObject data,
                         Map<String, Object> params,
                         FMLRenderer.ActionProcessListener process) {

    }

    /**
     * Passes the card number and message on to the confirmation screen, together with this
     * screen's discount model.
     */
    @Override
    public void onSend(String card, String message) {
        ConfirmNewCardActivity.start(this, card, discountModel, message);
    }

    @Override
    public void doSend(JSONObject resultRequest) {

    }

    /**
     * Ignores requestCode and resultCode: any returning activity causes this screen to finish with
     * RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        setResult(RESULT_OK);
        finish();
    }
}
