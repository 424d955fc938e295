/*
 * A compound button that inflates a layout with an image, a text label and a wrapping
 * LinearLayout, then forwards text, size, colour, enabled state, tag and click calls to those
 * children. Only the two-argument constructor reads XML attributes, and it does so after init so
 * the children already exist. drawableResId records whether XML gave an image. When it did,
 * setButtonImgSrc, and so every size code, leaves the image alone, and only then can setImage
 * change it.
 */
package ua.renlalix.ap24.beta.apcore.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import lib.support.content.ResourceCompat;

import ua.renlalix.ap24.beta.DrawableRes;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.StyleableIds;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.utils.FontUtils;

public class ButtonNextView extends FrameLayout {

    private ImageView img;
    private TextView textView;
    private Context context;
    private View view;
    /**
     * -1 means no image came from XML. setButtonImgSrc and setImage test it in opposite
     * directions.
     */
    private int drawableResId = -1;
    private LinearLayout llAll;


    public ButtonNextView(Context context) {
        super(context);
        init();
    }

    public ButtonNextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ButtonNextView);
        String text = a.getString(StyleableIds.ButtonNextView_text);
        if (text != null) {
            textView.setText(text);
        }
        drawableResId = a.getResourceId(StyleableIds.ButtonNextView_img_src, -1);
        if (drawableResId != -1)
            img.setImageResource(drawableResId);

        // The default size code 2 reaches the default branch of setTextSize(int), which gives 28sp
        // text and the 32dp chevron unless XML set an image.
        setTextSize(a.getInt(StyleableIds.ButtonNextView_size, 2));

        int colorRes = a.getResourceId(StyleableIds.ButtonNextView_textColor, -1);
        if (colorRes > 0) {
            textView.setTextColor(getResources().getColor(colorRes));
        }

        // The setLines attribute is read as the id of an integer resource, and the line count
        // comes from that resource, not from a literal in XML.
        int lines = a.getResourceId(StyleableIds.ButtonNextView_setLines, -1);
        if (lines > 0) {
            textView.setLines(getResources().getInteger(lines));
        }

        boolean showImage = a.getBoolean(StyleableIds.ButtonNextView_showImage, true);
        // showImage hides or shows the label together with the image.
        img.setVisibility(showImage ? VISIBLE : GONE);
        textView.setVisibility(showImage ? VISIBLE : GONE);

        setEnabled(a.getBoolean(StyleableIds.ButtonNextView_enabled, true));

        // The TypedArray is recycled only after every attribute has been read, because reading it
        // after recycle is not allowed.
        a.recycle();
    }

    /**
     * This applies only when XML gave no image, so an explicit image is never overwritten by the
     * size chevron.
     */
    public void setButtonImgSrc(int resid) {
        if (drawableResId == -1)
            img.setImageResource(resid);
    }

    /**
     * defStyle is not passed on and no attributes are read, so XML attributes have no effect
     * through this constructor.
     */
    public ButtonNextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        init();
        this.context = context;
    }

    public void setClickableButton(boolean value) {
        img.setClickable(value);
        llAll.setClickable(value);
    }

    private void init() {
        // Inflated with a null parent, so the layout root takes no layout params from its XML;
        // addView then gives it the frame's default params.
        view = LayoutInflater.from(getContext()).inflate(LayoutRes.view_button_next, null);
        // The layout's img view must be an AppCompatImageView, or this cast throws.
        img = (AppCompatImageView) view.findViewById(ViewIds.img);
        llAll = (LinearLayout) view.findViewById(ViewIds.llAll);
        textView = (TextView) view.findViewById(ViewIds.textNext);

        textView.setTypeface(FontUtils.getTypeface(getContext(), FontUtils.FontType.robotoRegular));
        addView(view);
    }

    /**
     * Only the right padding is cleared; the other three sides keep their values.
     */
    public void removePadding() {
        llAll.setPadding(llAll.getPaddingLeft(), llAll.getPaddingTop(), 0, llAll.getPaddingBottom());
    }

    @Override
    public void setOnClickListener(final OnClickListener onClickListener) {
        // The listener is placed on the inflated child, not on this frame, so a tap on the child's
        // area reaches it.
        view.setOnClickListener(onClickListener);
    }

    /** A click in code reaches the listener on the inflated child, as a tap does. */
    @Override
    public boolean performClick() {
        return view.performClick();
    }

    public float getTextSize() {
        return textView.getTextSize();
    }

    /** The text size in sp (setTextSize(int) takes a size code). */
    public void setTextSize(float size) {
        textView.setTextSize(size);
    }

    public void setText(final String text) {
        textView.setText(text);
    }

    public void setText(final int text) {
        textView.setText(text);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setLines(final int lines) {
        textView.setLines(lines);
    }

    /**
     * Takes a size code, not a size: 1 gives 20sp with the 24dp chevron, 0 gives 16sp with the
     * 16dp chevron, and any other value gives 28sp with the 32dp chevron. An int argument binds to
     * this overload, so setTextSize(16) gives 28sp; pass 16f for 16sp.
     */
    public void setTextSize(int sizeDimenId) {
        int resImg;
        switch (sizeDimenId) {
            case 1:
                textView.setTextSize(20);
                resImg = DrawableRes.chevron_right_24dp;
                break;
            case 0:
                textView.setTextSize(16);
                resImg = DrawableRes.chevron_right_16dp;
                break;
            default:
                textView.setTextSize(28);
                resImg = DrawableRes.chevron_right_32dp;
                break;
        }

        setButtonImgSrc(resImg);

    }

    public void setTypeface(Typeface tf) {
        textView.setTypeface(tf);
    }

    public void setColor(int colorResId) {
        textView.setTextColor(ResourceCompat.getColor(getContext(), colorResId));
    }

    public void setColorByName(int color) {
        textView.setTextColor(color);
    }

    @Override
    public void setTag(Object tag) {
        // The tag is stored on both this view and the label, and getTag and getTagData read it
        // back from the label.
        super.setTag(tag);
        textView.setTag(tag);
    }

    @Override
    public Object getTag() {
        return textView.getTag();
    }

    public Object getTagData() {
        return textView.getTag();
    }

    /**
     * Changes the image only when XML gave one, the reverse of setButtonImgSrc.
     */
    public void setImage(int resDrawableId) {
        if (drawableResId != -1)
            img.setImageResource(resDrawableId);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The enabled state is passed to the wrapper, image and label so each draws its own state.
        super.setEnabled(enabled);
        llAll.setEnabled(enabled);
        img.setEnabled(enabled);
        textView.setEnabled(enabled);
    }

    public void setSelector(Drawable drawable) {
        // The drawable becomes the image's background, not its content.
        img.setBackgroundDrawable(drawable);
    }

}
