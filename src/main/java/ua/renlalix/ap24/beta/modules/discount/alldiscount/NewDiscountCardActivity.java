/*
 * Collects the details needed to add a discount card for a chosen provider. open and
 * loadDetailsAndOpen first run a "getInfo" request for the model's id, then start this screen with
 * the raw response text. onCreate creates the helpers, finds the views, reads the model and calls
 * setupViews. That renders a form from the response's data.array object and shows the provider
 * logo, colour and description. The add button passes the model, the helper and the parsed JSON to
 * DiscountPresenter.createCard. The CardListener callback openConfirmation launches
 * ConfirmNewCardActivity, and whatever result comes back closes this screen with RESULT_OK.
 */
package ua.renlalix.ap24.beta.modules.discount.alldiscount;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import java.util.Map;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.activity.BaseActivity;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.modules.discount.models.AllDiscountModel;
import ua.renlalix.ap24.beta.modules.discount.requests.AllDiscountCardRequest;
import ua.renlalix.ap24.beta.utils.DebugLog;
import ua.renlalix.ap24.beta.utils.fml.FormBuilder;
import ua.renlalix.ap24.beta.utils.fml.FormContract;

public class NewDiscountCardActivity extends BaseActivity implements FormContract.FormListener, CardListener {

    private FormBuilder formRenderer;
    private LinearLayout containerLayout;
    private ConstraintLayout infoLayout;
    private ImageView logoView;
    private TextView descView;
    private ButtonNextView addButton;
    /**
     * Presenter that creates the card; it is given this activity, which is also the CardListener.
     */
    private ua.renlalix.ap24.beta.modules.discount.alldiscount.DiscountPresenter cardActionHandler;

    private AllDiscountModel model;

    /**
     * One StringUtils instance shared by the form builder and createCard.
     */
    private StringUtils apiHelper;
    /**
     * The data.array object from the response; it stays null if parsing in renderForm fails, and
     * the add button hands it to createCard as is.
     */
    private JSONObject responseJson;

    /**
     * The request carries the operation name "getInfo" and the provider id; the screen opens only
     * from onPostOperation, after the request completes.
     */
    public static void loadDetailsAndOpen(final Activity activity, final AllDiscountModel model) {
        AllDiscountCardRequest request = new AllDiscountCardRequest("getInfo", model.getId(), null);

        ApiOperation operation = new ApiOperation(request) {
            @Override
            public void onPostOperation(ApiRequestBased request, boolean errorGeneral) {
                // The response is passed on unparsed; renderForm turns it into JSON after the
                // screen has started.
                final String responce = request.getResponce();
                NewDiscountCardActivity.startWithResponse(activity, model, responce);
            }

            @Override
            public boolean onResponceError(int statusCode, String errorMsg, ApiRequestBased request) {
                return true;
            }
        };

        OperationExecutor executor = new OperationExecutor(operation, activity);
        executor.execute(true);
    }

    /**
     * Uses request code 2; the "responce" key must match the one read in renderForm.
     */
    public static void startWithResponse(final Activity activity, final AllDiscountModel model, final String responce) {
        final Intent intent = new Intent(activity, NewDiscountCardActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("responce", responce);
        activity.startActivityForResult(intent, 2);
    }


    @Override
    protected int getLayoutId() {
        return LayoutRes.fragment_new_disccard;
    }


    public static void open(final Activity activity, final AllDiscountModel model) {
        loadDetailsAndOpen(activity, model);
    }

    /**
     * Form and JSON results are not acted on here; card creation starts only from the add button.
     */
    @Override
    public void onFormResult(String resultId, JSONObject json, Map<String, Object> map, FormContract.FormCallback formCallback) {
    }
    @Override
    public void onJsonResult(JSONObject json) {

    }

    /**
     * The response must look like {"data":{"array":{...}}}. If a level is missing or the text is
     * not JSON, the exception is logged, no form is added and the add button is not made visible
     * here.
     */
    private void renderForm() {
        Bundle bundle;

        bundle = getIntent().getExtras();

        String responce = bundle.getString("responce");

        try {
            responseJson = new JSONObject(responce).getJSONObject("data").getJSONObject("array");

            View form = formRenderer.buildForm(responseJson, this);
            addButton.setVisibility(View.VISIBLE);
            containerLayout.addView(form);

        } catch (Exception e) {
            DebugLog.log(e);
        }
        // The info panel is visible only for one fixed provider name, compared case-insensitively,
        // the same as on the confirmation screen.
        infoLayout.setVisibility(model != null && model.getName().equalsIgnoreCase("varus")? View.VISIBLE : View.GONE);
    }

    private void setupViews() {
        // The form is rendered before the provider views are filled in, so a parse failure still
        // leaves the logo and description shown.
        renderForm();
        Glide.with(logoView).load(model.getLogo()).into(logoView);
        logoView.setVisibility(View.VISIBLE);
        descView.setVisibility(View.VISIBLE);
        // fon must parse with Color.parseColor, for example "#RRGGBB".
        logoView.setBackgroundColor(Color.parseColor(model.getFon()));
        descView.setText(model.getDesk());
        addButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The handler reads responseJson when the button is tapped, so it gets whatever
                // renderForm stored.
                cardActionHandler.createCard(NewDiscountCardActivity.this, model, apiHelper, responseJson);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiHelper = new StringUtils(this);
        formRenderer = new FormBuilder(this, apiHelper);
        containerLayout = (LinearLayout) findViewById(ViewIds.llMain);
        logoView = (ImageView) findViewById(ViewIds.ivLogo);
        descView = (TextView) findViewById(ViewIds.tvInfo);
        addButton = (ButtonNextView) findViewById(ViewIds.btnCreateCard);
        infoLayout = (ConstraintLayout) findViewById(ViewIds.clInfo);
        cardActionHandler = new ua.renlalix.ap24.beta.modules.discount.alldiscount.DiscountPresenter(this);
        // The model must be read before setupViews, which dereferences it.
        model = (AllDiscountModel) getIntent().getSerializableExtra("model");
        setupViews();
    }

    @Override
    public int getTitleResId() {
        return StringRes.put_card_;
    }

    /**
     * Launches the confirmation screen with request code 1, passing this screen's model along with
     * the new card number and text.
     */
    @Override
    public void openConfirmation(String cardNumber, String responce) {
        ConfirmNewCardActivity.start(this, cardNumber, model, responce);
    }

    /**
     * Every returning result, whatever its request code or result code, closes this screen with
     * RESULT_OK. For example, backing out of ConfirmNewCardActivity returns RESULT_OK there and
     * then finishes this screen too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        setResult(RESULT_OK);
        finish();
    }
}
