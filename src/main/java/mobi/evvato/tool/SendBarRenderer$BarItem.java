package mobi.evvato.tool;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobi.evvato.DrawableRes;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One bar button built from JSON. Its ImageView is created once and reused by every toView call.
 */
class SendBarRenderer$BarItem {
	final SendBarRenderer renderer;

	private JSONArray actionsSrc;
	private boolean enabled;
	private String id;
	private String img1;
	private String img2;
	private ImageView iv;
	private JSONObject name;

	public SendBarRenderer$BarItem(SendBarRenderer sendBarRenderer,
			JSONObject jo) {
		renderer = sendBarRenderer;

		// The item starts disabled, so drawIcon shows icon until setEnabled(true).
		this.enabled = false;

		this.name = jo.optJSONObject("name");
		this.img1 = jo.optString("icon");
		this.img2 = jo.optString("icon2");
		this.id = jo.optString("id");

		this.iv = new ImageView(sendBarRenderer.act);
		this.iv.setLayoutParams(new LinearLayout.LayoutParams((int)
				Tool.convertDpToPixel(36.0F, sendBarRenderer.act), (int)
				Tool.convertDpToPixel(36.0F, sendBarRenderer.act)));

		// Without "actions", actionsSrc stays null and toView adds no click listener.
		if (jo.has("actions")) {
			this.actionsSrc = jo.optJSONArray("actions");
		}
	}

	private void drawIcon() {
		// icon2 is used only when enabled and non-empty. An empty icon string still goes to
		// loadImg.
		if (isEnabled() && this.img2 != null && this.img2.length() > 0) {
			renderer.loadImg(this.img2, this.iv);
		} else if (this.img1 != null) {
			renderer.loadImg(this.img1, this.iv);
		} else {
			this.iv.setImageResource(DrawableRes._logo_app);
		}
	}

	public JSONArray getActionsSrc() {
		return this.actionsSrc;
	}

	// Maps ids "0".."21" to view ids 1000..1021; anything else gives 1000
	public int getCustomViewId(String itemId) {
		// A null itemId throws NullPointerException, and two items with unknown ids both get view
		// id 1000.
		if (!itemId.equals("0")) {
			if (itemId.equals("1")) {
				return 1001;
			}

			if (itemId.equals("2")) {
				return 1002;
			}

			if (itemId.equals("3")) {
				return 1003;
			}

			if (itemId.equals("4")) {
				return 1004;
			}

			if (itemId.equals("5")) {
				return 1005;
			}

			if (itemId.equals("6")) {
				return 1006;
			}

			if (itemId.equals("7")) {
				return 1007;
			}

			if (itemId.equals("8")) {
				return 1008;
			}

			if (itemId.equals("9")) {
				return 1009;
			}

			if (itemId.equals("10")) {
				return 1010;
			}

			if (itemId.equals("11")) {
				return 1011;
			}

			if (itemId.equals("12")) {
				return 1012;
			}

			if (itemId.equals("13")) {
				return 1013;
			}

			if (itemId.equals("14")) {
				return 1014;
			}

			if (itemId.equals("15")) {
				return 1015;
			}

			if (itemId.equals("16")) {
				return 1016;
			}

			if (itemId.equals("17")) {
				return 1017;
			}

			if (itemId.equals("18")) {
				return 1018;
			}

			if (itemId.equals("19")) {
				return 1019;
			}

			if (itemId.equals("20")) {
				return 1020;
			}

			if (itemId.equals("21")) {
				return 1021;
			}
		}

		return 1000;
	}

	public String getId() {
		return this.id;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public void setEnabled(boolean enable) {
		this.enabled = enable;
		this.drawIcon();
	}

	public LinearLayout toView(boolean flag, boolean hideName) {
		LinearLayout layout = new LinearLayout(renderer.act);
		layout.setOrientation(1);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
		// Weight 1 splits spare row width equally among items, with a 3dp margin and 3dp padding
		// on each side.
		params.weight = 1.0F;
		int margin = (int) Tool.convertDpToPixel(3.0F, renderer.act);
		params.topMargin = margin;
		params.bottomMargin = margin;
		params.leftMargin = margin;
		params.rightMargin = margin;
		layout.setPadding(margin, margin, margin, margin);
		layout.setLayoutParams(params);
		layout.setGravity(17);
		this.drawIcon();
		// iv is reused, and addView fails if iv still has a parent.
		renderer.clearView(this.iv);
		this.iv.setOnTouchListener(new SendBarRenderer$BarItem$1(this));
		layout.addView(this.iv);
		// length counts the keys of name, so an empty object shows no label.
		if (!hideName && this.name != null && this.name.length() > 0) {
			TextView label = new TextView(renderer.act);
			label.setGravity(17);
			label.setText(renderer.getName(this.name));
			label.setTextColor(-7829368);
			label.setSingleLine();
			label.setEllipsize(TextUtils.TruncateAt.END);
			label.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
			layout.addView(label);
		}

		// The id tag is always set; the numeric view id is set only when the flag is on.
		layout.setTag(this.getId());
		if (SendBarRenderer.ENABLE_CUSTOM_VIEW_IDENTIFICATION) {
			layout.setId(this.getCustomViewId(this.getId()));
		}

		if (this.getActionsSrc() != null) {
			layout.setOnClickListener(new SendBarRenderer$BarItem$2(this));
		}

		return layout;
	}
}
