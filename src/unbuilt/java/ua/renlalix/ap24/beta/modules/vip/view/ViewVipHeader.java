/*
 * A header with three slots (center, left and rates) that each show a chat company and open its
 * chat when tapped. The constructor looks up the views, builds image options with a placeholder,
 * and seeds the list with one help company parsed from embedded JSON. It then renders the list and
 * wires the clicks. setOperator later replaces the list and renders again. The click handlers read
 * the shared companies and companyCount, so a slot opens whichever company currently fills it.
 * Rendering may also reorder the center and rates slots inside ll_privat.
 */
package ua.renlalix.ap24.beta.modules.vip.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppCore;
import ua.renlalix.ap24.beta.apcore.ExternalUrlChecker;
import ua.renlalix.ap24.beta.apcore.settingsEmployer.employers.operator.model.OperatorRepositoryModel;
import ua.renlalix.ap24.beta.chat.AppCoordinator;
import ua.renlalix.ap24.beta.modules.UnauthFragment;
import ua.renlalix.ap24.beta.modules.channels.ChannelsFragment;
import ua.renlalix.ap24.beta.modules.progress.ProgressDialogUtil;
import ua.renlalix.ap24.beta.utils.ActivityUtils;
import ua.renlalix.ap24.beta.utils.JsonHelper;
import ua.renlalix.ap24.beta.utils.LocaleHelper;
import ua.renlalix.ap24.beta.utils.Logger;
import ua.renlalix.channels.callback.ChannelCallback;

public class ViewVipHeader extends RelativeLayout {

    private ImageView leftIcon;
    private ImageView centerIcon;
    private ViewRates viewRates;
    private LinearLayout currencyLayout;
    private ImageView ratesIcon;

    private RelativeLayout leftLayout;
    private RelativeLayout centerLayout;
    private RelativeLayout rateLayout;

    private TextView leftText;
    private TextView centerText;
    private TextView rightText;


    /**
     * Every displayImage call in this view shares these options: the operator drawable is shown
     * while loading, for an empty URI and on failure, and results are cached in memory and on
     * disk.
     */
    private DisplayImageOptions imageOptions;
    private AppCompatActivity activity;

    /**
     * Kept in step with companies by the constructor and setOperator; the click handlers test this
     * count to decide which company a slot holds.
     */
    private int companyCount;
    private List<OperatorRepositoryModel.CompanyArrayBean> companies;


    // Default help channel shown until an operator model is set
    private String helpCompanyJson ="{\n" +
            "  \"alias\": \"channel:help\",\n" +
            "  \"companyId\": \"i14778026796\",\n" +
            "  \"aliasName\": {\n" +
            "    \"ru\": \"Помощь онлайн\",\n" +
            "    \"en\": \"Online help\",\n" +
            "    \"ua\": \"Допомога онлайн\"\n" +
            "  },\n" +
            "  \"aliasPhoto\": \"https://lh5.googleusercontent.com/WuGbrDzgVQEDXxAx896QRJTx_RQrPG5xVvizQInF7wwm3aMZm9UTJeNagHkY5I4fWV_8mGJfoP1juQ=w2652-h1860\",\n" +
            "  \"type\": \"bankir\"\n" +
            "}";

    /**
     * Used as the tag for both showing and hiding the progress dialog, so a hide matches the show
     * started in openCompanyChat.
     */
    private static String companyType = "bankir";

    public ViewVipHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        ActivityUtils.init((AppCompatActivity) context);

        LayoutInflater.from(context).inflate(R.layout.view_vip_header, this);


        leftLayout = (RelativeLayout) findViewById(R.id.rlLeft);
        centerLayout = (RelativeLayout) findViewById(R.id.rlCenter);
        rateLayout = (RelativeLayout) findViewById(R.id.rlRate);

        leftText = (TextView) findViewById(R.id.tvLeft);
        centerText = (TextView) findViewById(R.id.tvCenter);
        rightText = (TextView) findViewById(R.id.tvRigth);

        leftIcon = (ImageView) findViewById(R.id.ivLeft);
        centerIcon = (ImageView) findViewById(R.id.ivCenter);

        viewRates = (ViewRates) findViewById(R.id.viewRates);
        // These two views live inside the nested ViewRates, so showCompanies can hide the rate
        // text and reuse its icon as the third company slot.
        currencyLayout = (LinearLayout)viewRates.findViewById(R.id.currency_layout);
        ratesIcon = (ImageView)viewRates.findViewById(R.id.ivRates);

        activity = (AppCompatActivity)getContext();


        Drawable dr = activity.getResources().getDrawable(R.drawable.phone_operator);
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(dr)
                .showImageForEmptyUri(dr)
                .showImageOnFail(dr)
                .cacheInMemory(true)
                .cacheOnDisk(true).build();



        companies = new ArrayList<>();
        // The seed list holds one entry, so the first render takes the single-company branch.
        companies.add(JsonHelper.getInstance().fromJson(helpCompanyJson, OperatorRepositoryModel.CompanyArrayBean.class));


        companyCount = companies.size();
        showCompanies(companies,companyCount);

        setupClickListeners();
    }

    /**
     * The View parameter only lets this method serve as an OnClickListener reference. A tap on the
     * center slot opens the first company and does nothing for a null or empty list.
     */
    private void openFirstCompany(View view) {
        if (companies == null || companies.isEmpty()) {
            return;
        }
        OperatorRepositoryModel.CompanyArrayBean tmpComp = companies.get(0);
        openCompanyChat(tmpComp);
    }

    // Fills the header slots (center, left, rates) with up to three companies
    private void showCompanies(List<OperatorRepositoryModel.CompanyArrayBean> localCompanies, int count) {

        // With three companies: index 0 goes to the center slot, 1 to the left and 2 to the rates
        // slot. The rate text is made INVISIBLE, which keeps its space in the layout.
        if (count == 3) {
            ImageLoader.getInstance().displayImage(localCompanies.get(0).
                            getCompanyPhoto(),
                    centerIcon, imageOptions);
            ImageLoader.getInstance().displayImage(localCompanies.get(1).
                            getCompanyPhoto(),
                    leftIcon, imageOptions);
            ImageLoader.getInstance().displayImage(localCompanies.get(2).
                            getCompanyPhoto(),
                    ratesIcon, imageOptions);
            currencyLayout.setVisibility(INVISIBLE);

            centerText.setVisibility(VISIBLE);
            centerText.setText(localCompanies.get(0).getCompanyName(LocaleHelper.getCurrentLocale()));

            leftText.setText(localCompanies.get(1).getCompanyName(LocaleHelper.getCurrentLocale()));
            leftText.setVisibility(VISIBLE);

            rightText.setText(localCompanies.get(2).getCompanyName(LocaleHelper.getCurrentLocale()));
            rightText.setVisibility(VISIBLE);

        }
        // With two companies, the center slot is first moved after the rates slot; index 0 fills
        // the center and 1 fills the left, and the rates slot keeps showing the rate.
        if (count == 2) {

            reorderCenterLayout();

            ImageLoader.getInstance().displayImage(localCompanies.get(0).getCompanyPhoto(), centerIcon, imageOptions);
            centerText.setVisibility(VISIBLE);
            centerText.setText(localCompanies.get(0).getCompanyName(LocaleHelper.getCurrentLocale()));

            ImageLoader.getInstance().displayImage(localCompanies.get(1).getCompanyPhoto(), leftIcon, imageOptions);
            leftText.setText(localCompanies.get(1).getCompanyName(LocaleHelper.getCurrentLocale()));
            leftText.setVisibility(VISIBLE);

        } else if (count == 1) {
            leftText.setVisibility(INVISIBLE);
            rightText.setVisibility(INVISIBLE);
            currencyLayout.setVisibility(VISIBLE);
            ratesIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ico_empty));
            ratesIcon.invalidate();
            // An empty name leaves the previous center text in place instead of blanking it.
            if (!localCompanies.get(0).getCompanyName(LocaleHelper.getCurrentLocale()).isEmpty()) {
                centerText.setText(localCompanies.get(0).getCompanyName(LocaleHelper.getCurrentLocale()));
            }
            // setDefaultIcon and the center image load run only when ExternalUrlChecker.isValid
            // returns false for the photo value.
            if (!ExternalUrlChecker.isValid(localCompanies.get(0).getCompanyPhoto())) {
                setDefaultIcon();
                ImageLoader.getInstance().displayImage(localCompanies.get(0).
                                getCompanyPhoto(),
                        centerIcon, imageOptions);
            }
        }
    }
    /**
     * Shows a progress dialog, then asks AppCoordinator to open the company's chat. Both callbacks
     * hide the dialog first: success starts the returned intent, and an error shows a failure
     * message.
     */
    private void openCompanyChat(OperatorRepositoryModel.CompanyArrayBean company) {
        ProgressDialogUtil progressDialog = new ProgressDialogUtil();
        progressDialog.show((FragmentActivity) getContext(), companyType);
        AppCoordinator.getInstance().openChat(getContext(),
                company.getChatId(),
                company.getAlias(),
                company.getCompanyName(LocaleHelper.getCurrentLocale()),
                "help",
                new ChannelCallback() {
                    @Override
                    public void onSuccess(Intent intent) {
                        ProgressDialogUtil.hide((FragmentActivity) getContext(), companyType);
                        getContext().startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtil.hide((FragmentActivity) getContext(), companyType);
                        AppCore.showMessage(getContext(), (CharSequence) getContext().getString(R.string.operation_comleted_error));
                    }
                });
    }

    private void setupClickListeners() {
        // An exception from any listener call is only logged; listeners set before the failure
        // stay in place.
        try {
            leftLayout.setOnClickListener(this::onLeftClick);
            viewRates.setOnClickListener(this::onRatesClick);
            centerLayout.setOnClickListener(this::openFirstCompany);
        } catch (Exception e) {
            Logger.log(e);
        }

    }

    /**
     * The rates slot opens the third company only in three-company mode. The size check stops
     * companies.get(2) from failing if the list is shorter than the count. Otherwise the slot
     * opens ChannelsFragment.
     */
    private void onRatesClick(View v) {
        if (companies == null) {
            return;
        }
        if (companyCount == 3 && companies.size() > 2) {
            OperatorRepositoryModel.CompanyArrayBean tmpComp = companies.get(2);
            openCompanyChat(tmpComp);
        } else {
            AppCore.open((AppCompatActivity) getContext(), ChannelsFragment.class, null, true, null, true);
        }
    }


    /**
     * Reverses reorderCenterLayout by moving the rates slot back to the end of ll_privat when the
     * center slot sits after it. It then sets the left icon from the theme's ic_services_24
     * attribute.
     */
    private void setDefaultIcon() {
        // The index comparison assumes both slots share one parent, the ll_privat layout used
        // below.
        if (((ViewGroup) centerLayout.getParent()).indexOfChild(centerLayout) > ((ViewGroup) rateLayout.getParent()).indexOfChild(rateLayout)) {
            LinearLayout parentLayout = (LinearLayout) findViewById(R.id.ll_privat);
            parentLayout.removeView(rateLayout);
            parentLayout.addView(rateLayout, parentLayout.getChildCount());
        }

        Resources.Theme theme = activity.getTheme();
        TypedArray arr = theme.obtainStyledAttributes(new int[]{R.attr.ic_services_24});
        // If the theme does not define the attribute, -1 is returned and passed to
        // setImageResource as is.
        int defaultResource = arr.getResourceId(0, -1);
        // A TypedArray from obtainStyledAttributes must be recycled after reading, so this runs
        // before its value is used.
        arr.recycle();
        leftIcon.setImageResource(defaultResource);
        leftIcon.invalidate();
    }

    /**
     * The left slot opens the second company when at least two are shown; otherwise, including
     * when the list is null, it opens UnauthFragment with unAuth set to false.
     */
    private void onLeftClick(View v) {
        if (companies != null && companyCount >= 2) {
            OperatorRepositoryModel.CompanyArrayBean tmpComp = companies.get(1);
            openCompanyChat(tmpComp);

        } else {
            Bundle extras = new Bundle();
            extras.putBoolean("unAuth", false);
            AppCore.open(activity, UnauthFragment.class, extras, true, null);
        }
    }

    /**
     * Moves the center slot to the last position in ll_privat when it comes before the rates slot,
     * so in two-company mode the rates slot precedes it.
     */
    private void reorderCenterLayout() {
        if (((ViewGroup) centerLayout.getParent()).indexOfChild(centerLayout) < ((ViewGroup) rateLayout.getParent()).indexOfChild(rateLayout)) {
            LinearLayout parentLayout = (LinearLayout) findViewById(R.id.ll_privat);
            parentLayout.removeView(centerLayout);
            parentLayout.addView(centerLayout, parentLayout.getChildCount());
        }
    }

    /**
     * operatorModel must not be null. A null company array gives a count of 0, so nothing is
     * redrawn. The center and rates taps then return early, and a left tap opens UnauthFragment.
     */
    public void setOperator(OperatorRepositoryModel operatorModel) {
        companies = operatorModel.getCompanyArray();
        companyCount = companies == null ? 0 : companies.size();
        showCompanies(companies, companyCount);
    }

}
