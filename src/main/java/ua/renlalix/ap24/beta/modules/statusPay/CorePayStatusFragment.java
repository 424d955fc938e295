/*
 * Shows the outcome of a payment: a success or failure headline with an icon, the amount and
 * currency, a description, a key/value table and an optional link to save the payment as a
 * template. Callers fill a Builder, whose Bundle becomes the fragment arguments when Navigator
 * opens the fragment. onCreate copies those arguments into fields, and onCreateView then fills the
 * inflated views from those fields. Subclasses extend the screen by overriding addFrame, which
 * adds views under the table, and getAction, which adds an extra button. On back press the screen
 * goes home unless the status is fail and the force flag is unset.
 */
package ua.renlalix.ap24.beta.modules.statusPay;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import dynamic.components.basecomponent.VisibilityMode;
import dynamic.components.elements.button.ButtonComponentViewImpl;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import lib.base.resources.ResourceCompat;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.AttrIds;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.modules.statusPay.model.P24Pair;
import ua.renlalix.ap24.beta.ui.templates.model.PaymentType;
import ua.renlalix.ap24.beta.utils.AmountUtils;
import ua.renlalix.ap24.beta.views.RobotoLightTextView;
import ua.renlalix.ap24.beta.views.RobotoMediumTextView;

public class CorePayStatusFragment extends ua.renlalix.ap24.beta.ui.BaseFragment {

    /**
     * Read in onCreate into isForcedBackPress; when true, back press goes home even after a failed
     * payment.
     */
    public static final String FORCE_BACKPRESS_ARG = "force_backpress";
    private static final String EXTRA_DESCRIPTION = "description";
    private static final String EXTRA_INFO = "info";
    private static final String EXTRA_AMT = "amt";
    private static final String EXTRA_CCY = "ccy";
    private static final String EXTRA_STATUS = "status";
    private static final String EXTRA_ERR_MESS = "errMess";
    private static final String EXTRA_IS_TEMPLATE = "isTemplate";
    private static final String EXTRA_OPERATION = "operation";
    private static final String EXTRA_PAYMENT = "payment";
    private static final String EXTRA_NUMBER = "number";
    private static final String EXTRA_P24_PAIR_LIST = "p24PairList";
    /**
     * Public because the same key is reused in the Bundle handed to CreateTemplateFragment.
     */
    public static final String EXTRA_IMAGE_USER = "imageUser";

    /**
     * Both values equal PayStatus constant names, so a status written by the Builder through
     * name() can be compared with these strings.
     */
    public static final String STATUS_SUCCESS = "ok";
    public static final String STATUS_FAIL = "fail";
    private ImageView ivSmile;
    private RobotoMediumTextView mTvAmt;
    private RobotoLightTextView mTvCcy;
    private AppCompatTextView mTvDescription;
    private AppCompatTextView mTvInfo;
    private TextView mTvResult;
    private ButtonComponentViewImpl bnvNext;
    private ButtonComponentViewImpl bnvBack;
    private RecyclerView rvOffer;
    private String mDescription;
    private String mAmt;
    private String mCcy;
    private String mStatus;
    private String mErrMess;
    private String mInfo;
    private boolean mIsTemplate;
    private String mOperation;
    private String mPayment;
    private LinearLayout mLlTableInfo;
    private String mNumber;
    private byte[] mImageUsers;
    /**
     * onCreate replaces this empty list with the argument value, which is null when no pairs were
     * set, so readers must check for null.
     */
    private List<P24Pair> p24PairList = new ArrayList<>();
    private TextView tvCreateTemplate;
    private boolean isForcedBackPress;

    /**
     * Scales by densityDpi divided by the 160 dpi baseline; for example 16 dp at 480 dpi gives 16
     * × 3 = 48 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    /**
     * Must run before onCreateView touches any of these fields; the casts assume the layout
     * declares views of these exact types.
     */
    private void findViews(View v) {
        mTvResult = (TextView) v.findViewById(ViewIds.tvResult);
        ivSmile = (ImageView) v.findViewById(ViewIds.ivSmile);
        mTvInfo = (AppCompatTextView) v.findViewById(ViewIds.tvInfo);
        mTvDescription = (AppCompatTextView) v.findViewById(ViewIds.tvDescription);
        mTvAmt = (RobotoMediumTextView) v.findViewById(ViewIds.tvAmt);
        mTvCcy = (RobotoLightTextView) v.findViewById(ViewIds.tvCcy);
        bnvNext = v.findViewById(ViewIds.bNext);
        bnvBack = v.findViewById(ViewIds.btBack);
        tvCreateTemplate = (TextView) v.findViewById(ViewIds.tvCreateTemplate);
        mLlTableInfo = (LinearLayout) v.findViewById(ViewIds.llTableInfo);
    }

    /**
     * Parcelable so a prepared builder can travel inside another Bundle or Intent; only its
     * argument Bundle is written and restored.
     */
    public static class Builder implements Parcelable {
        private Bundle args;


        public Builder() {
            args = new Bundle();
        }

        protected Builder(Parcel in) {
            this.args = in.readBundle();
        }

        public Builder setDescription(String description) {
            args.putString(EXTRA_DESCRIPTION, description);
            return this;
        }

        public Builder setAmount(String amount, String ccy) {
            args.putString(EXTRA_AMT, amount);
            args.putString(EXTRA_CCY, ccy);
            return this;
        }

        public Builder setP24Pairs(ArrayList<P24Pair> p24PairList) {
            args.putParcelableArrayList(EXTRA_P24_PAIR_LIST, p24PairList);
            return this;
        }

        public Builder setForceBackPress(boolean isForceBackPress) {
            args.putBoolean(FORCE_BACKPRESS_ARG, isForceBackPress);
            return this;
        }

        /**
         * Shorthand for a successful result, which also slides in.
         */
        public void show(Activity activity) {
            showWithStatus(activity, PayStatus.ok);
        }


        /**
         * The slide flag follows the status: ok slides, fail does not.
         */
        public void showWithStatus(Activity activity, PayStatus status) {
            boolean withSlide = status == PayStatus.ok;
            showWithStatusAndSlide(activity, status, withSlide);
        }

        public void showWithStatusAndSlide(Activity activity, PayStatus status, boolean withSlide) {
            // Stores the enum name ("ok" or "fail"), which the fragment compares with STATUS_FAIL
            // and PayStatus.ok.name().
            args.putString(EXTRA_STATUS, status.name());
            ua.renlalix.ap24.beta.apcore.Navigator.open(activity, CorePayStatusFragment.class, args, true, ua.renlalix.ap24.beta.apcore.Navigator.TransitionType.slide, withSlide);
        }

        public Builder setErrorMessage(String message) {
            args.putString(EXTRA_ERR_MESS, message);
            return this;
        }

        public Builder setInfo(String info) {
            args.putString(EXTRA_INFO, info);
            return this;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Returns the builder's own Bundle, so the caller's changes to it also change what show
         * passes on.
         */
        public Bundle getBundle() {
            return args;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeBundle(args);
        }

        /**
         * Required by Parcelable to rebuild a Builder from a Parcel through the protected
         * constructor.
         */
        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel in) {
                return new Builder(in);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
    }


    @Nullable
    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Steps run in a fixed order: listeners, description, table, subclass frame, amount,
        // status texts, template link, then extra action.
        View v = inflater.inflate(LayoutRes.fragment_corepay_status, container, false);
        findViews(v);


        bnvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Delegates to the activity's back handling instead of going home directly.
                getActivity().onBackPressed();
            }
        });

        bnvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ua.renlalix.ap24.beta.NavigationHelper.goHome(getActivity());
            }
        });

        tvCreateTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();

                // These literal keys equal EXTRA_PAYMENT, EXTRA_OPERATION and EXTRA_NUMBER, so the
                // template screen receives the payment under the same names.
                bundle.putString("payment", mPayment);
                bundle.putString("operation", mOperation);
                bundle.putString("number", mNumber);
                if (mImageUsers != null) {
                    bundle.putByteArray(EXTRA_IMAGE_USER, mImageUsers);
                }
                ua.renlalix.ap24.beta.apcore.Navigator.open(getActivity(), ua.renlalix.ap24.beta.ui.templates.CreateTemplateFragment.class, bundle, true, ua.renlalix.ap24.beta.apcore.Navigator.TransitionType.slide, true);
            }
        });


        // Only null hides the view; an empty string still leaves it visible with no text.
        if (mDescription != null) {
            mTvDescription.setText(mDescription);
            mTvDescription.setVisibility(View.VISIBLE);
        } else {
            mTvDescription.setVisibility(View.GONE);
        }

        if (p24PairList != null && !p24PairList.isEmpty()) {
            for (int i = 0; i < p24PairList.size(); i++) {
                // Inflated without attaching so the row gets layout params from mLlTableInfo, then
                // added explicitly; rows keep the list order.
                View child = inflater.inflate(LayoutRes.fragment_corepay_status_table_item, mLlTableInfo, false);
                TextView tvLeft = (TextView) child.findViewById(ViewIds.tvKey);
                TextView tvRight = (TextView) child.findViewById(ViewIds.tvValue);

                tvLeft.setText(p24PairList.get(i).getKey());
                tvRight.setText(p24PairList.get(i).getValue());

                mLlTableInfo.addView(child);
            }
        }
        // A subclass adds its own block (e.g. the air ticket's trip) below the table.
        if (mLlTableInfo != null) addFrame(mLlTableInfo);

        // Currency is set only together with a non-empty amount; otherwise both views keep their
        // layout text. An unparsable amount is formatted as 0.0, the default passed to
        // parseAmount.
        if (mAmt != null && !mAmt.isEmpty()) {
            NumberFormat format = NumberFormat.getInstance();
            format.setMaximumFractionDigits(2);
            String newAmount = AmountUtils.INSTANCE.formatAmount(AmountUtils.INSTANCE.parseAmount(mAmt, 0.0), "0.0");
            mTvCcy.setText(mCcy);
            mTvAmt.setText(newAmount);
        }
        // On failure only the back button stays, and the error text replaces the info; a null
        // message leaves the info blank.
        if (STATUS_FAIL.equals(mStatus)) {
            mTvInfo.setText(mErrMess);
            mTvResult.setText(getString(StringRes.exception));
            ivSmile.setImageDrawable(ResourceCompat.getAttrDrawable(getActivity(), AttrIds.error_smile));
            bnvBack.getViewState().setVisibility(VisibilityMode.visible);
            bnvBack.applyViewState();
            bnvNext.getViewState().setVisibility(VisibilityMode.gone);
            bnvNext.applyViewState();
            tvCreateTemplate.setVisibility(View.GONE);
            mTvResult.setTextColor(ResourceCompat.getAttrColor(getContext(), AttrIds.pb_errorColor_attr));
        } else {
            // In the success branch the button visibility is left as the layout defines it.
            mTvInfo.setText(mInfo == null ? getString(StringRes.pay_status_info) : mInfo);
            mTvResult.setText(getString(StringRes.thanks));
            tvCreateTemplate.setVisibility(View.VISIBLE);
        }

        // This block overrides the visibility set above: the link shows only if the payment JSON
        // parses, its "type" names a PaymentType constant, the status is not fail and the payment
        // is not a template. A missing "type" yields an empty string, valueOf throws, and the
        // catch leaves type null, so the link is hidden.
        if (mPayment != null) {
            PaymentType type = null;
            try {
                type = PaymentType.valueOf((new JSONObject(mPayment)).optString("type"));

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example: status ok, payment {"type":"X"} with no constant X gives type null, so the
            // link is gone.
            if (!STATUS_FAIL.equals(mStatus) && type != null && !mIsTemplate) {
                tvCreateTemplate.setVisibility(View.VISIBLE);
            } else {
                tvCreateTemplate.setVisibility(View.GONE);
            }

        } else {
            // The Builder never sets EXTRA_PAYMENT, so a screen opened only through it always
            // hides the link.
            tvCreateTemplate.setVisibility(View.GONE);
        }

        // getAction is called again inside the click listener, so an override should return the
        // same action each time.
        if (getAction() != null) {
            ButtonComponentViewImpl bAction = v.findViewById(ViewIds.bAction);
            bAction.getViewState().setVisibility(VisibilityMode.visible);
            bAction.applyViewState();
            bAction.setStateValue(getAction().label);
            bAction.setOnClickListener(clicked -> {
                getAction().callback.run();
            });
        }

        return v;
    }

    /**
     * Pairs a button label with the code to run on click; the outer class reads its private fields
     * directly.
     */
    public static class ButtonAction {

        private String label;

        private Runnable callback;

        public ButtonAction(String label, Runnable callback) {
            this.label = label;
            this.callback = callback;
        }
    }

    /**
     * Base screen has no extra button; subclasses return a non-null action to show bAction.
     */
    @Nullable
    public ButtonAction getAction() {
        return null;
    }

    @Override
    protected boolean customOnBackPressed() {
        // Examples: status "fail" with force false defers to the base class; "fail" with force
        // true goes home; "ok" or a null status goes home.
        if (!STATUS_FAIL.equals(mStatus) || isForcedBackPress) {
            ua.renlalix.ap24.beta.NavigationHelper.goHome(getActivity());
            return true;
        } else {
            return super.customOnBackPressed();
        }
    }

    @Override
    public int getToolbarTitleRes () {
        return StringRes.result;
    }

    /** Hook: a subclass adds its own block to frame (the table of values); nothing here. */
    public void addFrame (ViewGroup frame) {

    }



    @Override
    public void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDescription = getArguments().getString(EXTRA_DESCRIPTION);
        mAmt = getArguments().getString(EXTRA_AMT);
        mCcy = getArguments().getString(EXTRA_CCY);
        mStatus = getArguments().getString(EXTRA_STATUS);
        mErrMess = getArguments().getString(EXTRA_ERR_MESS);
        mInfo = getArguments().getString(EXTRA_INFO);
        mIsTemplate = getArguments().getBoolean(EXTRA_IS_TEMPLATE, false);
        p24PairList = getArguments().getParcelableArrayList(EXTRA_P24_PAIR_LIST);
        mPayment = getArguments().getString(EXTRA_PAYMENT);
        mOperation = getArguments().getString(EXTRA_OPERATION);
        mNumber = getArguments().getString(EXTRA_NUMBER);
        mImageUsers = getArguments().getByteArray(EXTRA_IMAGE_USER);
        isForcedBackPress = getArguments().getBoolean(FORCE_BACKPRESS_ARG);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only an explicit ok status gets the close icon; fail or a missing status keeps the
        // default navigation icon.
        if (PayStatus.ok.name().equals(mStatus)) {
            getToolbar().setNavigationIcon(androidx.core.content.ContextCompat.getDrawable(getActivity(), ua.renlalix.ap24.beta.DrawableRes.ic_close_toolbar));
        }
    }

    /**
     * Lowercase names keep name() equal to STATUS_SUCCESS and STATUS_FAIL.
     */
    public enum PayStatus {
        fail, ok
    }

}
