/*
 * Backs a list of autocomplete entries, each row showing a title and an optional subtitle. The
 * first case-insensitive match of the current search text is drawn in the theme's primary text
 * color. The adapter keeps its own list, filled from the constructor argument and later refilled
 * in place by updateData, which also stores the search text and asks the list to redraw. getView
 * reuses recycled rows and sets the visibility of both views every time, so a reused row never
 * keeps a stale state.
 */
package dynamic.components.elements.autoComplete;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dynamic.components.R;
import dynamic.components.utils.LogUtils;
import dynamic.components.utils.ThemeUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchDialogAdapter extends BaseAdapter {

  /**
   * A private copy: the constructor adds the caller's items to a new ArrayList, and updateData
   * clears and refills this same object.
   */
  public List<AutocompleteComponentData> dataList;
  public Context context;
  /**
   * Never null. With "" indexOf returns 0 and the span covers zero characters, so no text is
   * colored.
   */
  private String searchText = "";
  int colorActive;

  public SearchDialogAdapter(final List<AutocompleteComponentData> datalist,
      Context context) {
    // Resolved once, so a theme change after construction is not picked up.
    colorActive = ThemeUtil
        .getColorByAttr(context, R.attr.dynamic_components_PrimaryTextColor_attr);
    this.dataList = new ArrayList<AutocompleteComponentData>() {
      {
        addAll(datalist);
      }
    };
    this.context = context;
  }

  /**
   * Example: value "Main Street" with searchText "st" gives index 5 and a span over 5..7, coloring
   * "St". When lowercasing changes a string's length, the span end can pass the end of value;
   * setSpan then throws and the catch shows the plain value.
   */
  private void setSpannableText(TextView textToSet, String value) {
    try {
      Spannable wordtoSpan = new SpannableString(value);
      int stard_index = searchText.length();

      int index = value.toLowerCase().indexOf(searchText.toLowerCase());
      if (index > -1) {
        wordtoSpan.setSpan(new ForegroundColorSpan(colorActive), index,
            index + stard_index,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textToSet.setText(wordtoSpan, TextView.BufferType.SPANNABLE);
      } else {
        textToSet.setText(value);
      }
    } catch (Exception e) {
      LogUtils.log(e);
      textToSet.setText(value);
    }

  }

  @Override
  public int getCount() {
    return dataList.size();
  }

  @Override
  public Object getItem(int position) {
    return dataList.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Ids are positions, so they are not stable across updateData.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    if (convertView == null) {
      convertView = LayoutInflater.from(context)
          .inflate(R.layout.autocomplete_component_item, parent, false);
    }

    // get views
    TextView value = (TextView) convertView.findViewById(R.id.tvTitle);
    TextView subTitle = (TextView) convertView.findViewById(R.id.tvSubTitle);
    String valueToSet = dataList.get(position).getValue();
    // A null or empty title hides the view. Visibility is set in both branches because rows are
    // recycled.
    if (valueToSet != null && !valueToSet.isEmpty()) {
      setSpannableText(value, valueToSet);
      value.setVisibility(View.VISIBLE);
    } else {
      value.setVisibility(View.GONE);
    }

    String subTilteToSet = dataList.get(position).getSubtitle();

    if (subTilteToSet != null && !subTilteToSet.isEmpty()) {
      subTitle.setVisibility(View.VISIBLE);
      setSpannableText(subTitle, subTilteToSet);
    } else {
      subTitle.setVisibility(View.GONE);
    }

    return convertView;
  }

  public void updateData(String searchText,
      List<AutocompleteComponentData> datalist) {
    // Null becomes "", which keeps the length and indexOf calls in setSpannableText from failing.
    // datalist itself must be non-null, since addAll reads it.
    this.searchText =
        TextUtils.isEmpty(searchText) ? "" : searchText;
    dataList.clear();
    dataList.addAll(datalist);
    notifyDataSetChanged();
  }
}
