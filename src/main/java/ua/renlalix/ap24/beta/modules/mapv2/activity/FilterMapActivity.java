/*
 * Lets the user pick map filters and returns them as JSON: nine check boxes, a day type chosen
 * from three toggle buttons, and a visit time. onCreate binds the views and listeners, selects the
 * ferial day by default, then applies any JSON passed in the "params" extra through
 * restoreFilters. Checking a box rebuilds a strip of icons for the checked boxes, and the three
 * day buttons act as one exclusive group through onClick. The next button packs all values into a
 * "params" JSON string, sets result code 5 and finishes, while the time field opens a 24-hour
 * picker.
 */
package ua.renlalix.ap24.beta.modules.mapv2.activity;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import lib.ui.theme.ResourceCompat;
import ua.renlalix.ap24.beta.AttrIds;
import ua.renlalix.ap24.beta.BaseActivity;
import ua.renlalix.ap24.beta.DrawableRes;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.utils.DensityUtils;
import ua.renlalix.ap24.beta.utils.FontUtils;

public class FilterMapActivity extends BaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {

	/**
	 * These are the saved dayType strings that restoreFilters maps back to the holiday and output
	 * buttons. "ferial" needs no counterpart here because onCreate already selects it by default.
	 */
	private String holidayValue = "holiday";
	private String outputValue = "output";
	/**
	 * Holds the last day type chosen through onClick: "ferial", "output" or "holiday". It is set
	 * before the result can be built, because onCreate clicks the ferial button first.
	 */
	private String dayType;
	private JSONObject savedParams;
	private CheckBox individualBox;
	private CheckBox legalBox;
	private CheckBox cashboxBox;
	private CheckBox vipServiceBox;
	private CheckBox buttonBox;
	private CheckBox bikeBox;
	private CheckBox selfServiceZoneBox;
	private CheckBox selfServiceBox;
	private CheckBox parkingLotBox;
	private Button ferialButton;
	private Button outputButton;
	private Button holidayButton;
	private EditText visitTimeEdit;
	private LinearLayout selectedFiltersLayout;
	/**
	 * Stores the icon of each checked box, keyed by its view id. SparseArray keeps its keys
	 * sorted, so the strip shows icons in ascending id order rather than in the order they were
	 * checked.
	 */
	private SparseArray<Drawable> selectedDrawables = new SparseArray<>();


	/**
	 * Applies saved filter values. The listeners are attached before this runs, so each box that
	 * setChecked turns on also fires onCheckedChanged and adds its icon.
	 */
	private void restoreFilters() {
		if (savedParams != null) {
			// The values are written as JSON booleans when the result is built, and optString
			// turns them into "true" or "false". A missing key gives "", which parseBoolean reads
			// as false.
			individualBox.setChecked(Boolean.parseBoolean(savedParams.optString("individual")));
			legalBox.setChecked(Boolean.parseBoolean(savedParams.optString("legal")));
			cashboxBox.setChecked(Boolean.parseBoolean(savedParams.optString("cashbox")));
			vipServiceBox.setChecked(Boolean.parseBoolean(savedParams.optString("vipService")));
			buttonBox.setChecked(Boolean.parseBoolean(savedParams.optString("button")));
			bikeBox.setChecked(Boolean.parseBoolean(savedParams.optString("bike")));
			selfServiceZoneBox.setChecked(Boolean.parseBoolean(savedParams.optString("selfServiceZone")));
			selfServiceBox.setChecked(Boolean.parseBoolean(savedParams.optString("selfService")));
			parkingLotBox.setChecked(Boolean.parseBoolean(savedParams.optString("parkingLot")));
			final String visitTime = savedParams.optString("visitTime");
			visitTimeEdit.setText(visitTime);
			// An empty or missing saved time falls back to "10:00". Without saved params, the
			// layout's own text stays.
			if (visitTime.isEmpty()) {
				visitTimeEdit.setText("10:00");
			}
			final String dayType = savedParams.optString("dayType");

			// Only holiday and output need a click; "ferial" or any unknown value keeps the ferial
			// selection made in onCreate.
			if (!dayType.isEmpty()) {
				if (dayType.equals(holidayValue)) {
					holidayButton.callOnClick();
				} else if (dayType.equals(outputValue)) {
					outputButton.callOnClick();
				}
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return LayoutRes.filter_map_layout;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The strip is cleared and rebuilt from selectedDrawables on every change, so its views
		// always match the set of checked boxes.
		selectedFiltersLayout.removeAllViews();
		ImageView imageView = new ImageView(this);
		imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		Drawable drawable;
		// Each box id maps to its own icon. The self-service box has no branch of its own, so it
		// gets the fallback icon in the else branch.
		if (buttonView.getId() == ViewIds.cbIndividual) {
			drawable = getResources().getDrawable(DrawableRes.map_bank_filter_9);
		} else if (buttonView.getId() == ViewIds.cbLegal) {
			drawable = getResources().getDrawable(DrawableRes.map_bank_filter_7);
		} else if (buttonView.getId() == ViewIds.cbCashbox) {
			drawable = getResources().getDrawable(DrawableRes.map_bank_filter_4);
		} else if (buttonView.getId() == ViewIds.cbVipService) {
			drawable = getResources().getDrawable(DrawableRes.map_bank_filter_6);
		} else if (buttonView.getId() == ViewIds.cbButton) {
			drawable = getResources().getDrawable(DrawableRes.map_bank_filter_5);
		} else if (buttonView.getId() == ViewIds.cbBike) {
			drawable = getResources().getDrawable(DrawableRes.map_bank_filter_1);
		} else if (buttonView.getId() == ViewIds.cbSelfServiceZone) {
			drawable = getResources().getDrawable(DrawableRes.map_bank_filter_3);
		} else if (buttonView.getId() == ViewIds.cbParkingLot) {
			drawable = getResources().getDrawable(DrawableRes.map_bank_filter_2);
		} else {
			drawable = getResources().getDrawable(DrawableRes.map_bank_filter_8);
		}

		// Unchecking removes the entry under the same id, and checking an already stored id just
		// overwrites its single entry.
		if (isChecked) {
			selectedDrawables.put(buttonView.getId(), drawable);
		} else {
			selectedDrawables.remove(buttonView.getId());
		}

		for (int i = 0; i < selectedDrawables.size(); i++) {
			ImageView iv = new ImageView(this);
			LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			iv.setLayoutParams(imageParams);
			int key = selectedDrawables.keyAt(i);
			System.out.println("key : " + key);
			System.out.println("value : " + selectedDrawables.get(key));
			iv.setImageDrawable(selectedDrawables.get(key));
			selectedFiltersLayout.addView(iv);
		}
	}

	@Override
	public void onClick(View v) {

		// Each branch stores the day type and styles the chosen button as active with white text.
		// The other two buttons get their inactive background and the theme primary color, so
		// exactly one looks selected.
		if (v.getId() == ViewIds.btnFerial) {
			dayType = "ferial";
			ferialButton.setBackgroundResource(ResourceCompat.resolveAttrResource(this, AttrIds.left_bt_active));
			ferialButton.setTextColor(Color.WHITE);

			outputButton.setBackgroundResource(ResourceCompat.resolveAttrResource(this, AttrIds.center_bt_inactive));
			outputButton.setTextColor(ResourceCompat.resolveAttrColor(this, AttrIds.pb_primaryColor_attr));
			holidayButton.setBackgroundResource(ResourceCompat.resolveAttrResource(this, AttrIds.right_bt_inactive));
			holidayButton.setTextColor(ResourceCompat.resolveAttrColor(this, AttrIds.pb_primaryColor_attr));
		} else if (v.getId() == ViewIds.btnOutput) {
			dayType = "output";
			outputButton.setBackgroundResource(ResourceCompat.resolveAttrResource(this, AttrIds.center_bt_active));
			outputButton.setTextColor(Color.WHITE);
			ferialButton.setBackgroundResource(ResourceCompat.resolveAttrResource(this, AttrIds.left_bt_inactive));
			ferialButton.setTextColor(ResourceCompat.resolveAttrColor(this, AttrIds.pb_primaryColor_attr));
			holidayButton.setBackgroundResource(ResourceCompat.resolveAttrResource(this, AttrIds.right_bt_inactive));
			holidayButton.setTextColor(ResourceCompat.resolveAttrColor(this, AttrIds.pb_primaryColor_attr));
		} else if (v.getId() == ViewIds.btnHoliday) {
			dayType = "holiday";
			holidayButton.setBackgroundResource(ResourceCompat.resolveAttrResource(this, AttrIds.right_bt_active));
			holidayButton.setTextColor(Color.WHITE);
			outputButton.setBackgroundResource(ResourceCompat.resolveAttrResource(this, AttrIds.center_bt_inactive));
			outputButton.setTextColor(ResourceCompat.resolveAttrColor(this, AttrIds.pb_primaryColor_attr));
			ferialButton.setBackgroundResource(ResourceCompat.resolveAttrResource(this, AttrIds.left_bt_inactive));
			ferialButton.setTextColor(ResourceCompat.resolveAttrColor(this, AttrIds.pb_primaryColor_attr));
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		DensityUtils.apply((Context) this);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) actionBar.hide();

		// The caller may pass previous filters as a JSON string. Malformed JSON is logged and
		// leaves savedParams null, so no filters are restored.
		String params = getIntent().getStringExtra("params");
		if (params != null) {
			try {
				savedParams = new JSONObject(params);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		ferialButton = (Button) findViewById(ViewIds.btnFerial);
		outputButton = (Button) findViewById(ViewIds.btnOutput);
		holidayButton = (Button) findViewById(ViewIds.btnHoliday);

		individualBox = (CheckBox) findViewById(ViewIds.cbIndividual);
		legalBox = (CheckBox) findViewById(ViewIds.cbLegal);
		cashboxBox = (CheckBox) findViewById(ViewIds.cbCashbox);
		vipServiceBox = (CheckBox) findViewById(ViewIds.cbVipService);
		buttonBox = (CheckBox) findViewById(ViewIds.cbButton);
		bikeBox = (CheckBox) findViewById(ViewIds.cbBike);
		selfServiceZoneBox = (CheckBox) findViewById(ViewIds.cbSelfServiceZone);
		selfServiceBox = (CheckBox) findViewById(ViewIds.cbSelfService);
		parkingLotBox = (CheckBox) findViewById(ViewIds.cbParkingLot);
		visitTimeEdit = (EditText) findViewById(ViewIds.etTime);

		selectedFiltersLayout = (LinearLayout) findViewById(ViewIds.llSelectedFilter);

		individualBox.setOnCheckedChangeListener(this);
		legalBox.setOnCheckedChangeListener(this);
		cashboxBox.setOnCheckedChangeListener(this);
		vipServiceBox.setOnCheckedChangeListener(this);
		buttonBox.setOnCheckedChangeListener(this);
		bikeBox.setOnCheckedChangeListener(this);
		selfServiceZoneBox.setOnCheckedChangeListener(this);
		selfServiceBox.setOnCheckedChangeListener(this);
		parkingLotBox.setOnCheckedChangeListener(this);

		ferialButton.setTypeface(FontUtils.getTypeface(this, FontUtils.FontType.robotoLight));
		outputButton.setTypeface(FontUtils.getTypeface(this, FontUtils.FontType.robotoLight));
		holidayButton.setTypeface(FontUtils.getTypeface(this, FontUtils.FontType.robotoLight));

		ferialButton.setOnClickListener(this);
		outputButton.setOnClickListener(this);
		holidayButton.setOnClickListener(this);

		// This default click must come before restoreFilters, which may override it with a saved
		// holiday or output choice.
		ferialButton.callOnClick();
		restoreFilters();

		final ButtonNextView buttonNextView = (ButtonNextView) findViewById(ViewIds.buttonNext);

		buttonNextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// These keys match the ones restoreFilters reads, so passing this string back as
				// the "params" extra restores the same screen.
				JSONObject jo = new JSONObject();
				try {
					jo.put("individual", individualBox.isChecked());
					jo.put("legal", legalBox.isChecked());
					jo.put("cashbox", cashboxBox.isChecked());
					jo.put("vipService", vipServiceBox.isChecked());
					jo.put("button", buttonBox.isChecked());
					jo.put("bike", bikeBox.isChecked());
					jo.put("selfServiceZone", selfServiceZoneBox.isChecked());
					jo.put("selfService", selfServiceBox.isChecked());
					jo.put("parkingLot", parkingLotBox.isChecked());
					jo.put("visitTime", visitTimeEdit.getText().toString());
					jo.put("dayType", dayType);
					intent.putExtra("params", jo.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The caller must check for result code 5. If a put failed, the intent carries no
				// "params" extra.
				setResult(5, intent);
				finish();
			}
		});

		visitTimeEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker opens at the current clock time, not at the time already shown in the
				// field.
				final Calendar c = Calendar.getInstance();
				int mHour = c.get(Calendar.HOUR_OF_DAY);
				int mMinute = c.get(Calendar.MINUTE);

				// Launch Time Picker Dialog
				TimePickerDialog timePickerDialog = new TimePickerDialog(FilterMapActivity.this,
						new TimePickerDialog.OnTimeSetListener() {

							@Override
							public void onTimeSet(TimePicker view, int hourOfDay,
							                      int minute) {
								// Uses a two-digit 24-hour format: for example, hour 9 and minute
								// 5 become "09:05", matching the "10:00" default.
								visitTimeEdit.setText(String.format("%02d:%02d", hourOfDay, minute));
							}
						}, mHour, mMinute, true);
				timePickerDialog.show();
			}
		});
	}
}
