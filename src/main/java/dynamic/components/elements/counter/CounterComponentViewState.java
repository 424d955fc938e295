/*
 * Holds the state of a counter element: its current value, bounds, step, unit text, decimal and
 * zero-value flags, plus an embedded edit-text state that displays the number. The field
 * initializers give the defaults, for example value 1, step 1, min 0 and max 999999.
 * createFromJson parses the JSON with Gson and then moves data into the edit-text state. It copies
 * the value as text and the label there, sizes the edit text's max length from the max bound, and
 * clears the counter's own label.
 */
package dynamic.components.elements.counter;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import dynamic.components.basecomponent.Type;
import dynamic.components.elements.baseelement.BaseComponentElementViewState;
import dynamic.components.elements.edittext.EditTextComponentViewState;
import dynamic.components.properties.canbedisabled.CanBeDisabledViewState;
import dynamic.components.utils.GsonParser;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CounterComponentViewState extends BaseComponentElementViewState
		implements CanBeDisabledViewState {
	/**
	 * Singleton holder of the JSON factory, reached as CounterComponentViewState.Companion.
	 */
	public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
	private boolean disabled;
	private double min;
	/**
	 * Starts as an empty edit-text state. The setter replaces it and rejects null, so callers can
	 * always dereference it.
	 */
	private EditTextComponentViewState<String> viewStateEditText = new EditTextComponentViewState<>();
	private String unit = "";
	private double value = 1.0D;
	private double step = 1.0D;
	private double max = 999999.0D;
	/**
	 * The JSON key "decimal" fills this flag.
	 */
	@SerializedName("decimal")
	private boolean isDecimal = true;
	private boolean isZeroValueEnable = true;

	@Override
	public boolean getDisabled() {
		return this.disabled;
	}

	public final double getMax() {
		return this.max;
	}

	public final double getMin() {
		return this.min;
	}

	public final double getStep() {
		return this.step;
	}

	@Override
	public Type getType() {
		return Type.Counter;
	}

	public final String getUnit() {
		return this.unit;
	}

	public final double getValue() {
		return this.value;
	}

	public final EditTextComponentViewState<String> getViewStateEditText() {
		return this.viewStateEditText;
	}

	public final boolean isDecimal() {
		return this.isDecimal;
	}

	public final boolean isZeroValueEnable() {
		return this.isZeroValueEnable;
	}

	public final void setDecimal(boolean isDecimal) {
		this.isDecimal = isDecimal;
	}

	@Override
	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public final void setMax(double max) {
		this.max = max;
	}

	public final void setMin(double min) {
		this.min = min;
	}

	public final void setStep(double step) {
		this.step = step;
	}

	public final void setUnit(String unit) {
		// Rejects null, so getUnit never returns null; the field starts as an empty string.
		Intrinsics.checkParameterIsNotNull(unit, "<set-?>");
		this.unit = unit;

	}

	public final void setValue(double value) {
		this.value = value;
	}

	public final void setViewStateEditText(EditTextComponentViewState<String> viewStateEditText) {
		Intrinsics.checkParameterIsNotNull(viewStateEditText, "<set-?>");
		this.viewStateEditText = viewStateEditText;
	}

	public final void setZeroValueEnable(boolean isZeroValueEnable) {
		this.isZeroValueEnable = isZeroValueEnable;
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		public final CounterComponentViewState createFromJson(JsonObject jsonObject) {

			Intrinsics.checkParameterIsNotNull(jsonObject, "jsonObject");
			java.lang.reflect.Type type = (new TypeToken<CounterComponentViewState>() {
			}).getType();
			CounterComponentViewState
					state = (CounterComponentViewState) GsonParser.instance().parse(jsonObject, type);
			EditTextComponentViewState<String>
					viewStateEditText = state.getViewStateEditText();
			// The double is shown through String.valueOf, so the default value 1 becomes the text
			// "1.0".
			viewStateEditText.setValue(String.valueOf(state.getValue()));
			Intrinsics.checkExpressionValueIsNotNull(state, "viewState");
			viewStateEditText.setLabel(state.getLabel());
			// The length comes from the max bound's text plus one character. With the default
			// 999999.0 the text "999999.0" has 8 characters, so the max length is 9.
			viewStateEditText.setMaxLength(String.valueOf(state.getMax()).length() + 1);
			// The label is cleared here after being copied at the step above, so it is shown only
			// by the edit text and not twice.
			state.setLabel("");
			return state;
		}
	}
}
