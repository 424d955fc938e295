/*
 * Compound row view that inflates R.layout.view_reserved into itself and keeps references to its
 * name, address and discount text views, two images and a progress bar. Both constructors go
 * through initViews, so the children are found the same way whether the view is built in code or
 * from XML.
 */
package ua.renlalix.ap24.beta.fragments.reserved.view;

import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import ua.renlalix.ap24.R;

public class ViewItemRest extends LinearLayout {

    private AppCompatTextView tvName;
    private AppCompatTextView tvAddress;
    private AppCompatTextView tvDiscount;
    private AppCompatImageView ivPhoto;
    private AppCompatImageView ivGift;
    private ProgressBar pb;

    public ViewItemRest(Context context) {
        super(context);
        initViews();
    }

    public ViewItemRest(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Passing this as the root attaches the inflated children directly to this LinearLayout, so
     * the findViewById calls below search that tree; each cast requires the id to be of that view
     * type in the layout.
     */
    private void initViews() {
        inflate(getContext(), R.layout.view_reserved, this);

        tvName = (AppCompatTextView) findViewById(R.id.tvName);
        tvAddress = (AppCompatTextView) findViewById(R.id.tvAddress);
        tvDiscount = (AppCompatTextView) findViewById(R.id.tvDiscount);
        ivPhoto = (AppCompatImageView) findViewById(R.id.ivPhoto);
        ivGift = (AppCompatImageView) findViewById(R.id.ivGift);
        pb = (ProgressBar) findViewById(R.id.pb);
    }
}
