/*
 * Compound RelativeLayout that inflates R.layout.view_reserved_rating into itself and caches its
 * four text views: count, description, rate and type.
 */
package ua.renlalix.ap24.beta.fragments.reserved.view;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import ua.renlalix.ap24.R;

public class ViewReservedRating extends RelativeLayout {

    private AppCompatTextView tvCount;
    private AppCompatTextView tvDesc;
    private AppCompatTextView tvRate;
    private AppCompatTextView tvType;

    /**
     * Only the attribute-set constructor exists, so the view can be created from a layout but not
     * from a bare Context.
     */
    public ViewReservedRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_reserved_rating, this);

        tvCount = (AppCompatTextView) findViewById(R.id.tvCount);
        tvDesc = (AppCompatTextView) findViewById(R.id.tvDesc);
        tvRate = (AppCompatTextView) findViewById(R.id.tvRate);
        tvType = (AppCompatTextView) findViewById(R.id.tvType);
    }
}
