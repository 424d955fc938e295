/*
 * A menu layout of VIP tiles. The constructor inflates it, shows the extra operations row only for
 * a two-line menu, and registers this view as the click listener of six tiles. onClick maps each
 * tile id to a P24Services service type, opened in the hosting activity. The consultation tile is
 * the exception: it opens VipFragment through AppCore.
 */
package ua.renlalix.ap24.beta.modules.vip.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.P24Services;
import ua.renlalix.ap24.beta.ServiceType;
import ua.renlalix.ap24.beta.apcore.AppCore;
import ua.renlalix.ap24.beta.modules.vip.VipFragment;
import ua.renlalix.ap24.beta.utils.ActivityUtils;

public class ViewVip extends RelativeLayout implements View.OnClickListener{

    public ViewVip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an AppCompatActivity (a FragmentActivity): it is cast to both, here and in
        // onClick, otherwise a ClassCastException is thrown.
        ActivityUtils.init((AppCompatActivity) context);

        LayoutInflater.from(context).inflate(R.layout.view_vip, this);
        // The line count comes from an integer resource, so it can differ by screen configuration.
        int moreServiecLayout = this.getResources().getInteger(R.integer.count_line_menu);

        // When the resource is 2 the row is VISIBLE; any other value makes it GONE, and it then
        // takes no space in the layout.
        findViewById(R.id.llMoreOperationsVip).setVisibility(moreServiecLayout == 2 ? VISIBLE : GONE);

        bindClicks();
    }

    private void bindClicks() {
        findViewById(R.id.llMobVip).setOnClickListener(this);
        findViewById(R.id.llp2pVip).setOnClickListener(this);
        findViewById(R.id.llCons).setOnClickListener(this);
        findViewById(R.id.llArchiveVip).setOnClickListener(this);
        findViewById(R.id.llBiplanVip).setOnClickListener(this);
        findViewById(R.id.llSaleCenterVip).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A switch on R.id values compiles only while those ids are constants. In an Android
        // library module they are not final, and this would have to become an if-else chain.
        switch (view.getId()) {
            case R.id.llMobVip:
                P24Services.getInstance().openService((FragmentActivity) getContext(), ServiceType.pay_mob);
                break;
            case R.id.llp2pVip:
                P24Services.getInstance().openService((FragmentActivity) getContext(), ServiceType.transfer_to_card);
                break;
            case R.id.llCons:
                // Unlike the other tiles, this one passes no activity and opens the fragment
                // through AppCore alone.
                AppCore.open(null, VipFragment.class);
                break;
            case R.id.llArchiveVip:
                P24Services.getInstance().openService((FragmentActivity) getContext(), ServiceType.archive);
                break;
            case R.id.llBiplanVip:
                P24Services.getInstance().openService((FragmentActivity) getContext(), ServiceType.my_payments);
                break;
            case R.id.llSaleCenterVip:
                P24Services.getInstance().openService((FragmentActivity) getContext(), ServiceType.shopping_center);
                break;
            // Only the six tiles bound in bindClicks route here, so this branch is reached only if
            // another view is given this listener.
            default:
                break;
        }
    }
}
