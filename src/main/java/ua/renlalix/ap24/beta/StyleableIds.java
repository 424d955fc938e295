package ua.renlalix.ap24.beta;

import ua.renlalix.ap24.R;

/** Styleable arrays and their indexes: the R values under the names the code uses. */
public final class StyleableIds {
    private StyleableIds() {}

    public static final int[] ButtonNextView = R.styleable.ButtonNextView;
    public static final int ButtonNextView_enabled = R.styleable.ButtonNextView_enabled;
    public static final int ButtonNextView_img_src = R.styleable.ButtonNextView_img_src;
    public static final int ButtonNextView_setLines = R.styleable.ButtonNextView_setLines;
    public static final int ButtonNextView_showImage = R.styleable.ButtonNextView_showImage;
    public static final int ButtonNextView_size = R.styleable.ButtonNextView_size;
    public static final int ButtonNextView_text = R.styleable.ButtonNextView_text;
    public static final int ButtonNextView_textColor = R.styleable.ButtonNextView_textColor;
    public static final int[] OtpView2 = R.styleable.OtpView2;
    public static final int OtpView2_countField = R.styleable.OtpView2_countField;
    public static final int OtpView2_fieldCharSize = R.styleable.OtpView2_fieldCharSize;
    public static final int[] PulseRingView = R.styleable.PulseRingView;
    public static final int PulseRingView_baseIcon = R.styleable.PulseRingView_baseIcon;
    public static final int[] RoundImageView = R.styleable.RoundImageView;
    public static final int RoundImageView_bg_colorImV = R.styleable.RoundImageView_bg_colorImV;
    public static final int RoundImageView_borderImV = R.styleable.RoundImageView_borderImV;
    public static final int RoundImageView_border_colorImV = R.styleable.RoundImageView_border_colorImV;
    public static final int RoundImageView_border_widthImV = R.styleable.RoundImageView_border_widthImV;
    public static final int[] SplitSeekBar = R.styleable.SplitSeekBar;
    public static final int SplitSeekBar_colorBlockLine = R.styleable.SplitSeekBar_colorBlockLine;
    public static final int SplitSeekBar_colorThumbDrawable = R.styleable.SplitSeekBar_colorThumbDrawable;
    public static final int SplitSeekBar_colorThumbLine = R.styleable.SplitSeekBar_colorThumbLine;
    public static final int SplitSeekBar_colorTrack = R.styleable.SplitSeekBar_colorTrack;
    public static final int SplitSeekBar_heightLine = R.styleable.SplitSeekBar_heightLine;
    public static final int SplitSeekBar_sizeThumb = R.styleable.SplitSeekBar_sizeThumb;
    public static final int[] SumEditText = R.styleable.SumEditText;
    public static final int SumEditText_amt = R.styleable.SumEditText_amt;
    public static final int SumEditText_empty = R.styleable.SumEditText_empty;
    public static final int SumEditText_hint = R.styleable.SumEditText_hint;
    public static final int SumEditText_max_value = R.styleable.SumEditText_max_value;
    public static final int SumEditText_top_hint = R.styleable.SumEditText_top_hint;
}
