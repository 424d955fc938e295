/*
 * Shows the tracking result for a TTN number. launch opens this screen for a result only when the
 * response's result is "ok", passing the response and the post type id as extras; otherwise it
 * shows the error text in a toast. onCreate finds the views, resolves the post type and logo from
 * the "id" extra, then fills the views from the first data item with a layout per post type.
 * finishWithResult sends RESULT_OK back to the screen that launched this one.
 */
package ua.renlalix.ap24.beta.fragments.post.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.activity.BaseActivity;
import ua.renlalix.ap24.beta.fragments.post.types.PostType;
import ua.renlalix.ap24.beta.fragments.post.api.models.TtnDataItem;
import ua.renlalix.ap24.beta.fragments.post.api.models.TtnPojo;

public class TtnActivityResult extends BaseActivity {

    private ImageView logoView;

    private LinearLayout roadLayout;
    private TextView ttnNumber;
    private TextView address;
    private TextView route;
    private TextView description;
    private TextView status;
    private TextView addressTitle;

    private PostType postType;

    public static void launch(final Activity context, TtnPojo ttnData, int id) {

        // A TtnPojo whose result was never replaced still holds its default "ok" and is launched.
        if (ttnData.getResult().equals("ok")) {
            Intent intent = new Intent(context, TtnActivityResult.class);
            intent.putExtra("ttnData", ttnData);
            intent.putExtra("id", id);
            context.startActivityForResult(intent, 1);
        } else {
            Toast.makeText(context, ttnData.getErrorText(), Toast.LENGTH_LONG).show();
        }
    }

    private void bindUkrPost(TtnDataItem data) {
        // Hides the route row and puts both cities on the address line through the "%s, %s"
        // format, e.g. cities Kyiv and Lviv give "Kyiv, Lviv".
        roadLayout.setVisibility(View.GONE);
        addressTitle.setText(R.string.last_address);
        ttnNumber.setText(data.getNumber());
        address.setText(String.format("%s, %s", data.getCityFrom(), data.getCityTo()));
        description.setText(data.getDiscription());
    }

    private void initViews() {
        g().d();

        logoView = (ImageView) findViewById(R.id.ivLogo);
        roadLayout = (LinearLayout) findViewById(R.id.llRoad);
        ttnNumber = (TextView) findViewById(R.id.tvTtn);
        address = (TextView) findViewById(R.id.tvAddress);
        addressTitle = (TextView) findViewById(R.id.tvAddressTitle);
        route = (TextView) findViewById(R.id.tvRoad);
        description = (TextView) findViewById(R.id.tvInfo);
        status = (TextView) findViewById(R.id.tvStatus);

        findViewById(R.id.btnMenu).setOnClickListener(new ResultMenuClickListener(this));
    }

    private void bindData() {
        TtnPojo ttnData = (TtnPojo) getIntent().getSerializableExtra("ttnData");
        // getData falls back to a new empty TtnDataItem when the list is empty, so data is never
        // null here.
        TtnDataItem data = ttnData.getData();

        // Any other post type binds nothing, and the views keep their layout defaults.
        if (postType == PostType.NOVAPOSTHA) {
            bindNovaPoshta(data);
        } else if (postType == PostType.UKRPOST) {
            bindUkrPost(data);
        }
    }

    private void loadPostType() {
        int postTypeId = getIntent().getIntExtra("id", 0);
        postType = PostType.fromId(postTypeId);
        logoView.setImageResource(postType.getLogo());
    }

    final void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    private void bindNovaPoshta(TtnDataItem data) {
        ttnNumber.setText(data.getNumber());
        address.setText(data.getAddress());
        route.setText(String.format("%s - %s", data.getCityFrom(), data.getCityTo()));
        description.setText(data.getDiscription());
        status.setText(data.getStatus());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ttn_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the views must exist before loadPostType sets the logo, and postType
        // must be set before bindData picks a binder.
        initViews();
        loadPostType();
        bindData();
    }


}
