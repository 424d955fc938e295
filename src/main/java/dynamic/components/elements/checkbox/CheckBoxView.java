/*
 * Renders a checkbox beside a text that may be a tappable link. The checked flag, label, link and
 * disabled flag are kept in a CheckBoxViewState. Applying the state is posted to the main thread,
 * where the text is rebuilt, the box is set and the disabled flag is reapplied. Ticking the box
 * writes the new value back to the state, and a click anywhere on the component is forwarded to
 * the box.
 */
package dynamic.components.elements.checkbox;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import dynamic.components.R;
import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.elements.baseelement.BaseComponentElementViewImpl;
import dynamic.components.groups.basegroup.DirectionType;
import dynamic.components.utils.LogUtils;
import dynamic.components.utils.ViewHelper;

public class CheckBoxView
    extends BaseComponentElementViewImpl<CheckBoxPresenter, CheckBoxViewState>
    implements CheckBoxContract.View {

  private CheckBox checkBox;
  /**
   * Created on first use and bound to the main looper.
   */
  private Handler handler;
  private TextView textView;

  public CheckBoxView(Context context) {
    super(context);
  }

  public CheckBoxView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CheckBoxView(Context context, CheckBoxViewState initialSavedViewState) {
    super(context, initialSavedViewState);
  }

  private Handler getMainHandler() {
    if (handler == null) {
      handler = new Handler(Looper.getMainLooper());
    }
    return handler;
  }

  /**
   * Turns the stored link into a Uri and adds https when no scheme is given. A null link or any
   * parse failure is logged in the catch and gives null.
   */
  private Uri getUri() {
    try {
      Uri uri = Uri.parse(getViewState().getLink());
      if (uri != null) {
        if (TextUtils.isEmpty(uri.getScheme())) {
          Uri.Builder uriBuilder = uri.buildUpon();
          uriBuilder.scheme("https");
          uri = TextUtils.isEmpty(uri.getAuthority())
              ? Uri.parse("https://" + uri) : uriBuilder.build();
        }
        return uri;
      }
    } catch (Exception e) {
      LogUtils.log(e);
    }
    return null;
  }

  private void setupText() {
    setupTextWithLink();
  }

  private void setupTextWithLink() {
    // The label is shown in preference to the link. With neither set, the text is cleared.
    String text =
        getViewState().getLabel() != null ? getViewState().getLabel() : getViewState().getLink();
    if (text == null) {
      textView.setText(null);
      return;
    }
    Uri uri = getUri();
    // The text is tappable only when a Uri could be built. Otherwise it is plain text.
    if (uri != null) {
      ClickableSpan clickableSpan =
          new ClickableSpan() {
            @Override
            public void onClick(View widget) {
              // The tap that opens the link must not change the box. On KitKat and later, pending
              // input events are cancelled. On older versions the box is flipped back.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                widget.cancelPendingInputEvents();
              } else {
                checkBox.setChecked(!checkBox.isChecked());
              }
              // Opened with ACTION_VIEW from the view's context. If no activity can handle it,
              // startActivity throws.
              Intent intent = new Intent(Intent.ACTION_VIEW, uri);
              getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
              super.updateDrawState(ds);
              ds.setUnderlineText(true);
            }
          };

      SpannableString spantextView = new SpannableString(text);

      // The span covers the whole text, so every character belongs to the link.
      spantextView.setSpan(clickableSpan, 0, spantextView.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      // expandTemplate puts one leading space before the text and keeps its span.
      CharSequence result = TextUtils.expandTemplate(" ^1", spantextView);
      textView.setText(result);
      // Without LinkMovementMethod, the ClickableSpan would receive no taps.
      textView.setMovementMethod(LinkMovementMethod.getInstance());
    } else {
      textView.setText(text);
    }
  }

  @Override
  public void applyViewState() {
    super.applyViewState();
    // Posted rather than run at once. The state is read only when the runnable runs on the main
    // thread, so changes made before then are picked up.
    getMainHandler().post(new Runnable() {
      @Override
      public void run() {
        final CheckBoxViewState state = getViewState();
        setupText();
        // Changing the box fires the checked listener, which writes the same value back to the
        // state.
        checkBox.setChecked(state.isValue());
        setDisabled(getViewState().getDisabled());
      }

    });
  }

  @Override
  protected CheckBoxViewState createDefaultViewState() {
    return new CheckBoxViewState();
  }

  @Override
  protected void createViewStateFromAttrs(AttributeSet attrs) {
    super.createViewStateFromAttrs(attrs);

    TypedArray attr =
        getContext().obtainStyledAttributes(attrs, R.styleable.CheckBoxView);
    // Unchecked unless the XML attribute says otherwise.
    boolean isChecked = attr.getBoolean(R.styleable.CheckBoxView_isChecked, false);
    getViewState().setValue(isChecked);
    attr.recycle();
  }

  @Override
  public int getBaseline() {
    return checkBox.getBaseline();
  }

  @Override
  protected BaseComponentContract.Presenter getDefaultPresenter() {
    return new CheckBoxPresenter(this, getViewState());
  }

  @Override
  public boolean getDisabled() {
    return getViewState().getDisabled();
  }

  public String getStateLink() {
    return getViewState().getLink();
  }

  @Override
  public boolean getStateValue() {
    return getViewState().isValue();
  }

  @Override
  protected void initViews(AttributeSet attrs) {
    super.initViews(attrs);
    // The whole component is clickable and forwards taps to the box, so tapping outside the box
    // still toggles it.
    setClickable(true);
    setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        checkBox.performClick();
      }
    });
  }

  @Override
  public View onCreateComponentView(AttributeSet attrs) {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.check_box_component, null);
    checkBox = (CheckBox) view.findViewById(R.id.checkbox);
    textView = view.findViewById(R.id.text);

    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps the stored value in step with every change to the box, including user taps.
        setStateValue(isChecked);
      }
    });
    return view;
  }

  @Override
  public void setDisabled(boolean value) {
    getViewState().setDisabled(value);
    ViewHelper.INSTANCE.setIsDisabled(checkBox, value);
    ViewHelper.INSTANCE.setIsDisabled(textView, value);
  }

  @Override
  public void setStateLabel(String label) {
    getViewState().setLabel(label);
    setupText();
  }

  public void setStateLink(String link) {
    getViewState().setLink(link);
    setupText();
  }

  @Override
  public void setStateValue(boolean value) {
    // From unchecked, setStateValue(true) calls setChecked(true). That fires the listener, which
    // calls back here with true. The inner setChecked changes nothing and fires no listener, so
    // the recursion stops after one level.
    checkBox.setChecked(value);
    getViewState().setValue(value);
  }

  @Override
  public ViewGroup.LayoutParams updateLayoutParamsInGroup(ViewGroup.LayoutParams params, DirectionType direction) {
    // In a group the checkbox wraps its content in both dimensions, whatever the direction.
    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    return params;
  }
}
