/*
 * Renders a text element as an AppCompatTextView inside the base element view, with selectable
 * text and automatic link detection. The view state is built from XML attributes or supplied
 * directly, and applyViewState replays every text property onto the inner widget. Resolved colours
 * and typefaces are cached in static maps that every instance shares. Touches on text without
 * links go first to the nearest clickable ancestor below the scene, so the text does not swallow
 * its container's clicks.
 */
package dynamic.components.elements.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatTextView;

import dynamic.components.R;
import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.elements.baseelement.BaseComponentElementViewImpl;
import dynamic.components.groups.scene.SceneComponentContract;
import dynamic.components.utils.StyleUtils.Color;
import dynamic.components.utils.StyleUtils.Font;
import dynamic.components.utils.StyleUtils;
import dynamic.components.utils.StyleUtils.TextAlignment;
import dynamic.components.utils.StyleUtils.TextSize;
import dynamic.components.utils.ViewHelper;

import java.util.HashMap;
import java.util.Map;

public class TextViewComponentViewImpl
        extends BaseComponentElementViewImpl<TextViewComponentContract.Presenter, TextViewComponentViewState>
        implements TextViewComponentContract.View {
    /**
     * Typeface per Font, shared by all instances; filled lazily by setStateInputFont and never
     * cleared.
     */
    final static Map<Font, Typeface> fontMap = new HashMap<>();
    /**
     * Resolved colour int per Color, shared by all instances; the value comes from the context of
     * the first view that asked, and later views reuse it.
     */
    public final static Map<Color, Integer> colorMap = new HashMap<>();
    /**
     * Inner widget, created in onCreateComponentView and null before that, which is why most
     * setters check it.
     */
    private AppCompatTextView appCompatTextView;

    public TextViewComponentViewImpl(Context context) {
        super(context);
    }

    public TextViewComponentViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewComponentViewImpl(Context context, TextViewComponentViewState viewState) {
        super(context, viewState);
    }

    /**
     * Each setter writes its value back into the state and applies it to the widget, so this
     * pushes the whole state onto the inner text view.
     */
    private void applyTextViewViewState(TextViewComponentViewState viewState) {
        setStateValue(viewState.getValue());
        setStateInputColor(viewState.getValueColor());
        setStateInputFont(viewState.getValueFont());
        setStateValueSize(viewState.getValueSize());
        setSingleLine(viewState.isSingleLine());
        setStateAlignment(viewState.getAlignment());
    }

    /**
     * Absent integer attributes read as -1 and an absent singleLine as false; the Color, Font,
     * TextAlignment and TextSize lookups decide what -1 maps to. The TypedArray is recycled only
     * after every value has been read.
     */
    public static void createEditTextStateFromAttrs(AttributeSet set, Context context, TextViewComponentViewState state) {
        TypedArray array = context.obtainStyledAttributes(set, R.styleable.TextViewComponentViewImpl);
        String value = array.getString(R.styleable.TextViewComponentViewImpl_value);
        int color = array.getInt(R.styleable.TextViewComponentViewImpl_valueColor, -1);
        int font = array.getInt(R.styleable.TextViewComponentViewImpl_valueFont, -1);
        int alignment = array.getInt(R.styleable.TextViewComponentViewImpl_alignment, -1);
        int size = array.getInt(R.styleable.TextViewComponentViewImpl_valueSize, -1);
        boolean singleLine = array.getBoolean(R.styleable.TextViewComponentViewImpl_singleLine, false);
        state.setValue(value);
        state.setValueColor(Color.getColorById(color));
        state.setValueFont(Font.getFontByStyleId(font));
        state.setAlignment(StyleUtils.TextAlignment.valueOf(alignment));
        state.setValueSize(TextSize.valueOf(size));
        state.setSingleLine(singleLine);
        array.recycle();
    }

    private void setSingleLine(boolean singleLine) {
        if (appCompatTextView != null) {
            appCompatTextView.setSingleLine(singleLine);
        }
    }

    /**
     * Gravity is taken from the stored alignment, so the state must be updated before this runs.
     */
    private void setTextAlignment() {
        if (appCompatTextView != null) {
            appCompatTextView.setGravity(getStateAlignment().getGravity());
        }
    }

    /**
     * Must run after onCreateComponentView: setStateInputColor uses the inner widget without a
     * null check.
     */
    @Override
    public void applyViewState() {
        setLabelAlignment();
        super.applyViewState();
        applyTextViewViewState(getViewState());
    }

    @Override
    protected TextViewComponentViewState createDefaultViewState() {
        return new TextViewComponentViewState();
    }

    @Override
    protected void createViewStateFromAttrs(AttributeSet attrs) {
        super.createViewStateFromAttrs(attrs);
        // Runs after the base attributes are read and fills the text fields of the same state
        // object.
        createEditTextStateFromAttrs(attrs, getContext(), getViewState());
    }

    /**
     * Reports the inner text's baseline so that baseline-aligned parents line up with the text
     * rather than with this container; before the widget exists, the base value is used.
     */
    @Override
    public int getBaseline() {
        if (appCompatTextView != null) {
            return appCompatTextView.getBaseline();
        } else {
            return super.getBaseline();
        }
    }

    @Override
    protected BaseComponentContract.Presenter getDefaultPresenter() {
        return new TextViewComponentPresenterImpl(this, getViewState());
    }

    @Override
    protected int getLabelLeftPadding() {
        return 0;
    }

    @Override
    public StyleUtils.TextAlignment getStateAlignment() {
        return getViewState().getAlignment();
    }

    public TextSize getStateValueSize() {
        return getViewState().getValueSize();
    }

    @Override
    protected int getStyleId() {
        return R.style.DinamicComponentsTextViewStyle;
    }

    /**
     * Builds the inner widget as long-clickable, selectable and auto-linking every Linkify
     * pattern. How it handles a touch depends on whether the text currently holds URL spans.
     */
    @Override
    public View onCreateComponentView(AttributeSet attrs) {
        appCompatTextView = new AppCompatTextView(getContext(), attrs) {
            // Walks up the parents until it reaches a non-View parent or a scene view. The first
            // ancestor with a click listener receives the event, and its result is returned. If
            // there is none, the method returns true and the text view handles the touch itself.
            // Example: text in a clickable row returns the row's onTouchEvent result.
            private boolean handleTouchEvent(MotionEvent event, ViewParent parent) {
                if (parent instanceof View && !(parent instanceof SceneComponentContract.View)) {
                    View view = (View) parent;
                    if (view.hasOnClickListeners()) {
                        return view.onTouchEvent(event);
                    } else {
                        return handleTouchEvent(event, parent.getParent());
                    }
                }

                return true;
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {

                boolean containsLink = false;
                URLSpan[] spans = null;
                // URLs are looked up only when text exists; otherwise spans stays null and the
                // touch takes the no-link route.
                if (getText() != null) {
                    spans = getUrls();
                }
                if (spans != null) {
                    if (spans.length > 0) {
                        containsLink = true;
                    }
                }
                // the text contains links, so let the framework handle the link click
                if (containsLink) {
                    return super.onTouchEvent(event);
                }
                // no links: forward the touch to the nearest parent with a click listener first
                if (handleTouchEvent(event, getParent())) {
                    // The ancestor consumed the touch, or no clickable ancestor was found, and the
                    // text view still runs its own selection and long-click handling.
                    return super.onTouchEvent(event);
                }
                // The clickable ancestor did not consume the touch, so the text view reports it as
                // unhandled too.
                return false;
            }
        };
        appCompatTextView.setLongClickable(true);
        appCompatTextView.setTextIsSelectable(true);
        appCompatTextView.setAutoLinkMask(Linkify.ALL);
        // Applies the stored alignment to the new widget, since the state may have been set before
        // the widget existed.
        setTextAlignment();
        return appCompatTextView;
    }

    /**
     * Stores the alignment first, because both the text gravity and the label read it from the
     * state.
     */
    @Override
    public void setStateAlignment(StyleUtils.TextAlignment alignment) {
        getViewState().setAlignment(alignment);
        setTextAlignment();
        setLabelAlignment();
    }

    /**
     * Needs the inner widget and a non-null colour: the widget is used unchecked, and a null
     * colour would be dereferenced on a cache miss. Only the first lookup per colour reaches
     * resources.
     */
    @Override
    public void setStateInputColor(Color color) {
        getViewState().setValueColor(color);
        int textColor;
        if (colorMap.containsKey(color)) {
            textColor = colorMap.get(color);
        } else {
            textColor = color.getResourseColor(getContext());
            colorMap.put(color, textColor);
        }
        appCompatTextView.setTextColor(textColor);
    }

    /**
     * The font is stored even when the widget is absent; each Font's typeface is resolved once and
     * then reused from fontMap.
     */
    @Override
    public void setStateInputFont(Font font) {
        getViewState().setValueFont(font);
        if (appCompatTextView != null) {
            Typeface tf;
            if (fontMap.containsKey(font)) {
                tf = fontMap.get(font);
            } else {
                tf = font.getTypeface(getContext());
                fontMap.put(font, tf);
            }
            appCompatTextView.setTypeface(tf);
        }
    }

    @Override
    public void setStateValue(String value) {
        getViewState().setValue(value);
        ViewHelper.INSTANCE.setText(appCompatTextView, value);
    }

    /**
     * setTextSize with a bare number takes sp, so the size follows the user's font scale.
     */
    public void setStateValueSize(TextSize valueSize) {
        getViewState().setValueSize(valueSize);
        if (appCompatTextView != null) {
            appCompatTextView.setTextSize(valueSize.getSizeInSp());
        }
    }

    /**
     * The inner text view fills the element in both directions, overriding the base width and
     * height; the same params object is changed and returned.
     */
    @Override
    protected ViewGroup.LayoutParams updateElementLayoutParams(ViewGroup.LayoutParams params) {
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        return params;
    }
}
