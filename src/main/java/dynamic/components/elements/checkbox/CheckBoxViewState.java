/*
 * Holds a checkbox's parsed state: the checked value, an optional link and the disabled flag. It
 * is built from JSON through GsonParser. It never asks for a separate label view and aligns to
 * start unless a specific alignment is set.
 */
package dynamic.components.elements.checkbox;

import com.google.gson.reflect.TypeToken;

import dynamic.components.elements.baseelement.BaseComponentElementViewState;
import dynamic.components.groups.basegroup.AlignSelf;
import dynamic.components.properties.canbedisabled.CanBeDisabledViewState;
import dynamic.components.utils.GsonParser;

import java.lang.reflect.Type;

public class CheckBoxViewState extends BaseComponentElementViewState
    implements CanBeDisabledViewState {

  private boolean value;
  private String link;
  private boolean disabled;

  public static CheckBoxViewState createFromJson(com.google.gson.JsonElement element) {
    final Type type = new TypeToken<CheckBoxViewState>() {
    }.getType();
    CheckBoxViewState state = (CheckBoxViewState) GsonParser.instance().parse(element, type);
    return state;
  }

  public AlignSelf getAlignSelf() {
    // Both null and auto resolve to start. Any other alignment is returned unchanged.
    dynamic.components.groups.basegroup.AlignSelf alignSelfValue = super.getAlignSelf();
    if (alignSelfValue != null && alignSelfValue != dynamic.components.groups.basegroup.AlignSelf.auto) {
      return alignSelfValue;
    }
    return dynamic.components.groups.basegroup.AlignSelf.start;
  }

  @Override
  public boolean getDisabled() {
    return disabled;
  }

  public String getLink() {
    return link;
  }

  @Override
  public dynamic.components.basecomponent.Type getType() {
    return dynamic.components.basecomponent.Type.CheckBox;
  }

  @Override
  public boolean isNeedCreateLabelView() {
    // The checkbox view draws its own text beside the box, so the base element creates no label
    // view.
    return false;
  }

  public boolean isValue() {
    return value;
  }

  @Override
  public void setDisabled(boolean value) {
    disabled = value;
  }

  public void setLink(String link) {
    this.link = link;
  }

  public void setValue(boolean value) {
    this.value = value;
  }
}
