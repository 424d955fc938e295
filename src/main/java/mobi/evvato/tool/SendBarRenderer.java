package mobi.evvato.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import mobi.evvato.DrawableRes;
import mobi.evvato.audio.player.AudioPlayer;
import mobi.evvato.tool.mp3.RecMicToMp3;
import mobi.evvato.widgets.CircularProgressBar;
import mobi.evvato.widgets.MonitoringEditText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chat's send bar, built from the bar JSON of the chat's user: a row of bar items (level0)
 * with the text field and, above it, a panel (level1) for sub-levels, smiles, stickers and voice.
 * Every action a bar item names goes to the BarListener unless the bar shows it itself.
 */
public class SendBarRenderer {

	/** When set, every bar item view also gets a numeric view id (1000..1021) for UI tests. */
	static final boolean ENABLE_CUSTOM_VIEW_IDENTIFICATION = true;
	static final String STATIC_URL = "https://static.chatapp.example/bars/";

	/** Draft text of each chat, kept across renderers while the process lives. */
	static final Map<String, String> lastMsgMap = new HashMap<String, String>();

	final Activity act;
	final JSONObject jo;
	final BarListener barListener;
	final String mChatId;
	final LinearLayout root;
	final LinearLayout level0;
	final LinearLayout level1;
	final MonitoringEditText msgEt;
	final List<BarItem> items = new ArrayList<BarItem>();
	ImageView siv;
	boolean biginEdit;
	int typingLenSent;
	private View savedLevel;
	private boolean openTextInput;
	private boolean cryptoEnabled;
	private String userId;
	private ForwardActionListener forwardListener;

	public SendBarRenderer(final Activity act, final JSONObject jo, final BarListener barListener,
			final String chatId) {
		this.act = act;
		this.jo = jo == null ? new JSONObject() : jo;
		this.barListener = barListener;
		this.mChatId = chatId;

		root = new LinearLayout(act);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		if (this.jo.has("bgColor")) {
			root.setBackgroundColor(Color.parseColor(this.jo.optString("bgColor")));
		}
		level1 = new LinearLayout(act);
		level1.setOrientation(LinearLayout.VERTICAL);
		level1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		level0 = new LinearLayout(act);
		level0.setOrientation(LinearLayout.HORIZONTAL);
		level0.setGravity(Gravity.CENTER_VERTICAL);
		level0.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		root.addView(level1);
		root.addView(level0);

		final JSONArray bar = this.jo.optJSONArray("items");
		if (bar != null) {
			for (int i = 0; i < bar.length(); i++) {
				final JSONObject itemJo = bar.optJSONObject(i);
				if (itemJo != null) {
					final BarItem item = new BarItem(itemJo);
					items.add(item);
					level0.addView(item.toView(false, true));
				}
			}
		}

		msgEt = new MonitoringEditText(act);
		final LinearLayout.LayoutParams etParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		etParams.weight = 1.0F;
		msgEt.setLayoutParams(etParams);
		msgEt.setMaxLines(4);
		if (this.jo.has("textColor")) {
			msgEt.setTextColor(Color.parseColor(this.jo.optString("textColor")));
		}
		level0.addView(msgEt);
		msgEt.addTextChangedListener(new MsgUI());
		msgEt.setOnFocusChangeListener(new DefaultOnFocusChangeListener());
		msgEt.setOnCutPasteListener(new MonitoringEditText.OnCutPasteListener() {
			@Override
			public void onCut() {
				// Cut stores the text that remains in msgEt as the draft for this chat.
				SendBarRenderer.lastMsgMap.put(mChatId,
						msgEt.getText().toString());
			}

			@Override
			public void onPaste() {
				// Paste stores the full text as it is after pasting.
				SendBarRenderer.lastMsgMap.put(mChatId,
						msgEt.getText().toString());
			}
		});
		msgEt.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(final View view, final MotionEvent ev) {
				final int action = ev.getAction();
				switch (action) {
				case MotionEvent.ACTION_UP:
					// On finger lift, saveBack runs before level1 is emptied.
					saveBack();
					level1.removeAllViews();
				// ACTION_UP falls through to here, so the touch is never consumed.
				default:
					return false;
				}
			}
		});
		// The stored draft of this chat comes back into the field (and brings its send button).
		final String draft = lastMsgMap.get(chatId);
		if (draft != null && draft.length() > 0) {
			typingLenSent = draft.length();
			msgEt.setText(draft);
			msgEt.setSelection(draft.length());
		}
	}

	/** The whole bar, for the screen to place. */
	public View getView() {
		return root;
	}

	public void setUserId(final String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}

	public boolean isOnlyForOperators() {
		return jo.optBoolean("onlyForOperators", false);
	}

	public boolean isOpenTextInput() {
		return openTextInput || level1.getChildCount() > 0;
	}

	/** Marks the bar items whose actions switch encryption as on or off. */
	public void setCryptoEnabled(final boolean enabled) {
		this.cryptoEnabled = enabled;
		for (final BarItem item : items) {
			final JSONArray actions = item.getActionsSrc();
			for (int i = 0; actions != null && i < actions.length(); i++) {
				final JSONObject a = actions.optJSONObject(i);
				if (a != null && "crypto".equalsIgnoreCase(a.optString("oper"))) {
					item.setEnabled(enabled);
				}
			}
		}
	}

	public boolean isCryptoEnabled() {
		return cryptoEnabled;
	}

	public void setForwardActionListener(final ForwardActionListener listener) {
		this.forwardListener = listener;
	}

	/** Closes the panel and the keyboard. */
	public void minimize() {
		savedLevel = null;
		level1.removeAllViews();
		hideKb();
		msgEt.clearFocus();
	}

	/**
	 * Puts text in the field for editing; the send button then reports the edited text to the
	 * listener instead of sending it.
	 */
	public void editMessage(final String text, final MsgEditListener listener) {
		msgEt.setText(text);
		msgEt.setSelection(msgEt.getText().length());
		biginEdit = true;
		if (siv != null) {
			siv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					// Empty text is ignored: no edit is reported and the bar is left as is.
					if (msgEt.getText() != null
							&& msgEt.getText().length() > 0) {
						// Edit mode ends first because MsgUI skips every text change while biginEdit is true.
						biginEdit = false;
						listener.onEdited(msgEt.getText().toString());
						SendBarRenderer.lastMsgMap.put(mChatId, "");
						msgEt.setText("");
						siv
								.setOnClickListener(new MsgSendListener());
						minimize();
					}
				}
			});
		}
		msgEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(final View view,
					final boolean hasFocus) {
				// Any focus change ends edit mode, and losing focus also drops the edited text.
				biginEdit = false;
				if (!hasFocus) {
					msgEt.getText().clear();
					// siv exists only once MsgUI has built the send button.
					if (siv != null) {
						siv
								.setOnClickListener(new MsgSendListener());
					}
					// Swapping itself out means this handler acts on one focus loss only.
					msgEt
							.setOnFocusChangeListener(new DefaultOnFocusChangeListener());
				}
			}
		});
		msgEt.requestFocus();
	}

	/** Runs the actions of a bar item (or of the screen's intent), "reload" ones first. */
	public void execActions(final String id, final JSONArray actionsSrc) {
		final List<Action> actions = new ArrayList<Action>();
		for (int i = 0; actionsSrc != null && i < actionsSrc.length(); i++) {
			final JSONObject a = actionsSrc.optJSONObject(i);
			if (a != null) {
				actions.add(new Action(a));
			}
		}
		// Orders "reload" actions before all others.
		Collections.sort(actions, new Comparator<Action>() {
			/**
			 * Ties return 0, so order within each group is left to the sort, and matching ignores case.
			 */
			@Override
			public int compare(final Action action, final Action other) {
				if (action.oper.equalsIgnoreCase("reload") && !other.oper.equalsIgnoreCase("reload")) {
					return -1;
				}
				if (!action.oper.equalsIgnoreCase("reload") && other.oper.equalsIgnoreCase("reload")) {
					return 1;
				}
				return 0;
			}
		});
		for (final Action action : actions) {
			final String oper = action.getOper();
			if ("level".equalsIgnoreCase(oper)) {
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Deferred rebuild of a level from the action's source JSON.
						buildLevel(action.getSrc());
					}
				});
			} else if ("smiles".equalsIgnoreCase(oper)) {
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Deferred call to showSmiles; it keeps no state but the renderer.
						showSmiles();
					}
				});
			} else if ("stickers".equalsIgnoreCase(oper)) {
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Deferred showStickers call; the action is fixed at construction.
						showStickers(action);
					}
				});
			} else if ("voice".equalsIgnoreCase(oper)) {
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Deferred showVoice call; the action is fixed at construction.
						showVoice(action);
					}
				});
			} else if ("forward".equalsIgnoreCase(oper) && forwardListener != null) {
				forwardListener.onForward(id, action.getSrc().optJSONArray("data"));
			} else if (barListener != null) {
				barListener.doAction(oper, action.getParams());
			}
		}
	}

	/** Shows the items of a sub-level in the panel. */
	void buildLevel(final JSONObject src) {
		saveBack();
		level1.removeAllViews();
		final LinearLayout row = new LinearLayout(act);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		final JSONArray levelItems = src == null ? null : src.optJSONArray("items");
		for (int i = 0; levelItems != null && i < levelItems.length(); i++) {
			final JSONObject itemJo = levelItems.optJSONObject(i);
			if (itemJo != null) {
				row.addView(new BarItem(itemJo).toView(false, false));
			}
		}
		level1.addView(row);
	}

	/** Keeps what the panel shows now, for back() to bring it again. */
	void saveBack() {
		if (level1.getChildCount() > 0) {
			savedLevel = level1.getChildAt(0);
		}
	}

	/** Shows again what the panel showed before, or closes it. */
	void back() {
		level1.removeAllViews();
		if (savedLevel != null) {
			final View previous = savedLevel;
			savedLevel = null;
			clearView(previous);
			level1.addView(previous);
		}
	}

	void showSmiles() {
		saveBack();
		level1.removeAllViews();
		level1.addView(new StickerFactory().getSmiles(act, new OnEmoSelectListener() {
			@Override
			public void onSelect(final String emo) {
				// The emoji goes at the end, not at the cursor, and the draft is stored before setText.
				final String text = msgEt.getText().toString() + emo;
				SendBarRenderer.lastMsgMap.put(mChatId, text);
				msgEt.setText(text);
				msgEt.setSelection(text.length());
			}
		}));
	}

	void showStickers(final Action action) {
		saveBack();
		level1.removeAllViews();
		final JSONObject src = action.getSrc();
		final StickerFactory factory = new StickerFactory(src.optJSONArray("dogs"),
				src.optJSONArray("cards"), src.optJSONArray("plaats"));
		level1.addView(factory.getStickers(act, new OnStickerClickListener() {
			@Override
			public void onBackClick() {
				back();
			}

			@Override
			public void onStickerClick(final String stickerId) {
				// getParams returns the action's own map, so stickerId stays in it for later uses of this
				// same action.
				final Map<String, Object> p = action.getParams();
				p.put("stickerId", stickerId);
				barListener.doAction(action.getOper(), p);
			}
		}));
	}

	void showVoice(final Action action) {
		saveBack();
		level1.removeAllViews();
		final LinearLayout voice = new StickerFactory().getVoice(act, new OnVoiceSendListener() {
			@Override
			public void onMediaNotFound() {
				Toast.makeText(act, "No storage for the recording", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSendVoice(final String msg, final float length) {
				final Map<String, Object> p = action.getParams();
				p.put("path", msg);
				p.put("length", String.valueOf(length));
				barListener.doAction(action.getOper(), p);
				back();
			}
		});
		final ImageView backIv = new ImageView(act);
		backIv.setLayoutParams(new LinearLayout.LayoutParams((int) Tool.convertDpToPixel(36.0F, act),
				(int) Tool.convertDpToPixel(36.0F, act)));
		loadImg(STATIC_URL + "_arrow_back.png", backIv);
		backIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				// This is the same back() call that the sticker panel's back arrow makes.
				back();
			}
		});
		voice.addView(backIv, 0);
		level1.addView(voice);
	}

	void showKb() {
		openTextInput = true;
		final InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(msgEt, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	void hideKb() {
		openTextInput = false;
		final InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(msgEt.getWindowToken(), 0);
		}
	}

	/** Name in the device language, else in English, else the first one given. */
	String getName(final JSONObject name) {
		final String lang = Locale.getDefault().getLanguage();
		if (name.has(lang)) {
			return name.optString(lang);
		}
		if (name.has("en")) {
			return name.optString("en");
		}
		final Iterator<String> keys = name.keys();
		return keys.hasNext() ? name.optString(keys.next()) : "";
	}

	/** Takes the view out of its parent, so it can be added elsewhere. */
	void clearView(final View view) {
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}

	void loadImg(final String url, final ImageView iv) {
		loader(act).displayImage(url, iv);
	}

	void loadImg(final String url, final ImageView iv, final int color) {
		/**
		 * Tints the loaded icon with color. The view must be an ImageView, or the cast throws
		 * ClassCastException.
		 */
		loader(act).displayImage(url, iv, new ImageLoadingListener() {
			@Override
			public void onLoadingCancelled(final String imageUri, final View view) {
			}

			@Override
			public void onLoadingComplete(final String imageUri, final View view,
					final Bitmap loadedImage) {
				final Drawable drawable = ((ImageView) view).getDrawable();
				if (drawable != null) {
					// SRC_ATOP paints color only where the icon has pixels, so its transparent areas stay
					// transparent.
					drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
				}
				view.invalidate();
			}

			@Override
			public void onLoadingFailed(final String imageUri, final View view,
					final FailReason reason) {
			}

			@Override
			public void onLoadingStarted(final String imageUri, final View view) {
			}
		});
	}

	static ImageLoader loader(final Context context) {
		final ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
		return loader;
	}

	public interface BarListener {
		/**
		 * MsgUI calls doTyping only after the text has grown by 5 or more.
		 */
		void doAction(String oper, Map<String, Object> params);

		void doSend(String text);

		void doTyping(String text);
	}

	public interface ForwardActionListener {
		/**
		 * Receives an id together with its JSON array of data to forward.
		 */
		void onForward(String id, JSONArray data);
	}

	public interface MsgEditListener {
		/**
		 * editMessage's send button calls this only with non-empty text, and before clearing the field.
		 */
		void onEdited(String text);
	}

	public interface OnEmoSelectListener {
		/**
		 * showSmiles appends the selected string to the end of msgEt.
		 */
		void onSelect(String emo);
	}

	public interface OnStickerClickListener {
		/**
		 * The back arrow calls onBackClick, and each sticker view passes its own id to onStickerClick.
		 */
		void onBackClick();

		void onStickerClick(String stickerId);
	}

	public interface OnVoiceSendListener {
		/**
		 * One of two outcomes: the media is missing, or a voice message is sent with its length.
		 */
		public void onMediaNotFound();

		public void onSendVoice(String msg, float length);
	}

	/**
	 * Wraps one action JSON. oper and type come from optString, so missing keys give empty strings.
	 */
	public class Action {
		private Map<String, Object> params;
		protected String oper;
		private JSONObject src;
		private String type;

		public Action(final JSONObject jo) {
			this.src = jo;
			this.oper = jo.optString("oper");
			this.type = jo.optString("type");
			final Iterator<String> keys = jo.keys();
			this.params = new HashMap<String, Object>();
			// Every key except "oper" becomes a string parameter
			while (keys.hasNext()) {
				// The check ignores case, so a key like "OPER" is dropped though never read as oper;
				// "type" stays.
				final String key = keys.next();
				if ("oper".equalsIgnoreCase(key)) {
					continue;
				}
				try {
					this.params.put(key, jo.getString(key));
				} catch (final JSONException e) {
					e.printStackTrace();
				}
			}
		}

		public String getOper() {
			return this.oper;
		}

		/**
		 * This returns the live map, so puts by callers change this action.
		 */
		public Map<String, Object> getParams() {
			return this.params;
		}

		public JSONObject getSrc() {
			return this.src;
		}

		public String getType() {
			return this.type;
		}

		public void setParams(final Map<String, Object> params) {
			this.params = params;
		}
	}

	/**
	 * One bar button built from JSON. Its ImageView is created once and reused by every toView call.
	 */
	class BarItem {
		final SendBarRenderer renderer = SendBarRenderer.this;

		private JSONArray actionsSrc;
		private boolean enabled;
		private String id;
		private String img1;
		private String img2;
		private ImageView iv;
		private JSONObject name;

		public BarItem(JSONObject jo) {
			// The item starts disabled, so drawIcon shows icon until setEnabled(true).
			this.enabled = false;

			this.name = jo.optJSONObject("name");
			this.img1 = jo.optString("icon");
			this.img2 = jo.optString("icon2");
			this.id = jo.optString("id");

			this.iv = new ImageView(renderer.act);
			this.iv.setLayoutParams(new LinearLayout.LayoutParams((int)
					Tool.convertDpToPixel(36.0F, renderer.act), (int)
					Tool.convertDpToPixel(36.0F, renderer.act)));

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
			layout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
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
			layout.setGravity(Gravity.CENTER);
			this.drawIcon();
			// iv is reused, and addView fails if iv still has a parent.
			renderer.clearView(this.iv);
			// Darkens the icon while pressed and restores it on release or cancel
			this.iv.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					Drawable drawable;
					// Codes 0, 1 and 3 are MotionEvent down, up and cancel.
					switch (event.getAction()) {
					case 0:
						// The cast holds because toView sets this listener only on iv.
						drawable = ((ImageView) view).getDrawable();
						if (drawable != null) {
							drawable.setColorFilter(1996488704, PorterDuff.Mode.SRC_ATOP);
						}
						view.invalidate();
						break;
					case 1:
					case 3:
						drawable = ((ImageView) view).getDrawable();
						if (drawable != null) {
							drawable.clearColorFilter();
						}

						view.invalidate();
						break;
					}

					// The result is always false, so the touch is never consumed here.
					return false;
				}
			});
			layout.addView(this.iv);
			// length counts the keys of name, so an empty object shows no label.
			if (!hideName && this.name != null && this.name.length() > 0) {
				TextView label = new TextView(renderer.act);
				label.setGravity(Gravity.CENTER);
				label.setText(renderer.getName(this.name));
				label.setTextColor(Color.GRAY);
				label.setSingleLine();
				label.setEllipsize(TextUtils.TruncateAt.END);
				label.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				layout.addView(label);
			}

			// The id tag is always set; the numeric view id is set only when the flag is on.
			layout.setTag(this.getId());
			if (SendBarRenderer.ENABLE_CUSTOM_VIEW_IDENTIFICATION) {
				layout.setId(this.getCustomViewId(this.getId()));
			}

			if (this.getActionsSrc() != null) {
				layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View view) {
						// toView attaches this only when actionsSrc is non-null.
						renderer.execActions(getId(),
								getActionsSrc());
					}
				});
			}

			return layout;
		}
	}

	class DefaultOnFocusChangeListener implements
			View.OnFocusChangeListener {
		@Override
		public void onFocusChange(final View view,
				final boolean hasFocus) {
			// Focus shows the keyboard and losing it hides it; editMessage puts this back after editing.
			if (hasFocus) {
				showKb();
				return;
			}
			hideKb();
		}
	}

	class MsgSendListener implements View.OnClickListener {
		@Override
		public void onClick(final View view) {
			// The text is read before clearing, and resetting typingLenSent restarts typing reports
			// for the next message.
			barListener.doSend(msgEt.getText().toString());
			typingLenSent = 0;
			SendBarRenderer.lastMsgMap.put(mChatId, "");
			msgEt.setText("");
		}
	}

	/**
	 * Text watcher that stores the draft, reports typing, and shows or removes the send button.
	 */
	class MsgUI implements TextWatcher {
		@Override
		public void afterTextChanged(final Editable editable) {
			// While biginEdit is true, nothing is stored and the send button is left unchanged.
			if (!biginEdit) {
				SendBarRenderer.lastMsgMap.put(mChatId,
						editable.toString());
				if (editable.length() > 0) {
					// Report typing only after the text grew or shrank by more than 4 chars
					if (editable.length() > 2) {
						// Example: from base 0, length 5 reports and sets base 5; 10 reports again;
						// falling to 3 sets base 3 without a report.
						if (editable.length() - typingLenSent > 4) {
							typingLenSent = editable.length();
							barListener.doTyping(editable
									.toString());
						}
						if (typingLenSent - editable.length() > 4) {
							typingLenSent = editable.length();
						}
					}
					// The send button is built only when none is present, so siv stays the one
					// shown.
					if (level0.findViewWithTag("send_btn") == null) {
						final LinearLayout layout = new LinearLayout(
								act);
						layout.setOrientation(LinearLayout.VERTICAL);
						final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						final int i = (int) Tool.convertDpToPixel(3.0F,
								act);
						params.topMargin = i;
						params.bottomMargin = i;
						params.leftMargin = i;
						params.rightMargin = i;
						layout.setPadding(i, i, i, i);
						layout.setLayoutParams(params);
						layout.setGravity(Gravity.CENTER);
						layout.setTag("send_btn");
						siv = new ImageView(act);
						final LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
								(int) Tool.convertDpToPixel(36.0F, act),
								(int) Tool.convertDpToPixel(36.0F, act));
						siv.setLayoutParams(iconParams);
						// Color.parseColor throws IllegalArgumentException for an unparsable textColor.
						if (jo.has("textColor")) {
							loadImg(
									STATIC_URL + "send.png",
									siv,
									Color.parseColor(jo
											.optString("textColor")));
						} else {
							loadImg(
									STATIC_URL + "send.png",
									siv);
						}
						siv
								.setOnClickListener(new MsgSendListener());
						layout.addView(siv);
						level0.addView(layout);
					}
				} else {
					// Empty text removes the send button.
					final View sendButton = level0
							.findViewWithTag("send_btn");
					if (sendButton != null) {
						level0.removeView(sendButton);
					}
				}
			}
		}

		@Override
		public void beforeTextChanged(final CharSequence s, final int start,
				final int count, final int after) {
		}

		@Override
		public void onTextChanged(final CharSequence s, final int start,
				final int before, final int count) {
		}
	}

	/**
	 * Builds the panels: smiles, the three sticker sets with their sample tabs, and the voice
	 * recorder with its player. Holds the state of the current recording.
	 */
	public static class StickerFactory {
		static final String STICKER_URL = "https://static.chatapp.example/stickers/";
		static final String[] SMILES = {"\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE09", "\uD83D\uDE0A",
				"\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE1C", "\uD83D\uDE0E", "\uD83D\uDE22",
				"\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDE31", "\uD83D\uDC4D", "\uD83D\uDC4E",
				"\uD83D\uDC4F", "\uD83D\uDE4F", "\u2764", "\uD83D\uDD25", "\uD83C\uDF89", "\uD83D\uDCB0"};

		final List<String> dogs;
		final List<String> cards;
		final List<String> plaats;
		ScrollView dogsSL;
		ScrollView cardsSL;
		ScrollView plaatsSL;
		LinearLayout containerLL;
		LinearLayout tabsLL;
		String fileName;
		RecMicToMp3 mRecMicToMp3;
		long startRecord;
		float length;

		StickerFactory() {
			this(null, null, null);
		}

		StickerFactory(final JSONArray dogs, final JSONArray cards, final JSONArray plaats) {
			this.dogs = toList(dogs);
			this.cards = toList(cards);
			this.plaats = toList(plaats);
		}

		private static List<String> toList(final JSONArray array) {
			final List<String> list = new ArrayList<String>();
			for (int i = 0; array != null && i < array.length(); i++) {
				list.add(array.optString(i));
			}
			return list;
		}

		private static int dp(final Context context, final float dp) {
			return (int) Tool.convertDpToPixel(dp, context);
		}

		/** A row of emoji; a click passes the emoji to the listener. */
		View getSmiles(final Context context, final OnEmoSelectListener listener) {
			final ScrollView scroll = new ScrollView(context);
			scroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(context, 160.0F)));
			final LinearLayout grid = new LinearLayout(context);
			grid.setOrientation(LinearLayout.VERTICAL);
			LinearLayout row = null;
			for (int i = 0; i < SMILES.length; i++) {
				if (i % 8 == 0) {
					row = new LinearLayout(context);
					row.setOrientation(LinearLayout.HORIZONTAL);
					grid.addView(row);
				}
				final String emo = SMILES[i];
				final TextView tv = new TextView(context);
				tv.setText(emo);
				tv.setTextSize(24.0F);
				tv.setGravity(Gravity.CENTER);
				final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.weight = 1.0F;
				tv.setLayoutParams(lp);
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						// emo is fixed per listener, so each emoji view passes its own string.
						listener.onSelect(emo);
					}
				});
				row.addView(tv);
			}
			scroll.addView(grid);
			return scroll;
		}

		/** The sticker panel: tabs (back arrow and one sample per set) over the stickers of a set. */
		View getStickers(final Context context, final OnStickerClickListener listener) {
			final LinearLayout panel = new LinearLayout(context);
			panel.setOrientation(LinearLayout.VERTICAL);
			tabsLL = new LinearLayout(context);
			tabsLL.setOrientation(LinearLayout.HORIZONTAL);
			containerLL = new LinearLayout(context);
			containerLL.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(context, 180.0F)));
			final View.OnClickListener tabClick = new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// Every view here needs a non-null tag, since equals on a null tag throws
					// NullPointerException.
					if (v.getTag().equals("_arrow_back")) {
						listener.onBackClick();
					} else {
						ScrollView flow = null;
						if (v.getTag().equals("dog_sample")) {
							flow = getFlow(dogsSL, dogs,
									context, listener);
							dogsSL = flow;
						} else if (v.getTag().equals("card_sample")) {
							flow = getFlow(cardsSL,
									cards, context, listener);
							cardsSL = flow;
						} else if (v.getTag().equals("plaat_sample")) {
							flow = getFlow(plaatsSL,
									plaats, context, listener);
							plaatsSL = flow;
						}
						// A tag that matches no sample leaves flow null, which is still passed here, and
						// resetSelection runs anyway.
						setStickerView(flow);
						resetSelection(v);
					}
				}
			};
			for (final String tag : new String[] {"_arrow_back", "dog_sample", "card_sample", "plaat_sample"}) {
				final ImageView tab = new ImageView(context);
				tab.setLayoutParams(new LinearLayout.LayoutParams(dp(context, 40.0F), dp(context, 40.0F)));
				tab.setPadding(dp(context, 4.0F), dp(context, 4.0F), dp(context, 4.0F), dp(context, 4.0F));
				tab.setTag(tag);
				loader(context).displayImage(STICKER_URL + tag + ".png", tab);
				tab.setOnClickListener(tabClick);
				tabsLL.addView(tab);
			}
			panel.addView(tabsLL);
			panel.addView(containerLL);
			// The first set is shown at once.
			tabClick.onClick(tabsLL.getChildAt(1));
			return panel;
		}

		/** The scroll view of one sticker set, built once and kept by the caller. */
		ScrollView getFlow(final ScrollView cached, final List<String> ids, final Context context,
				final OnStickerClickListener listener) {
			if (cached != null) {
				return cached;
			}
			final ScrollView scroll = new ScrollView(context);
			scroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			final LinearLayout grid = new LinearLayout(context);
			grid.setOrientation(LinearLayout.VERTICAL);
			LinearLayout row = null;
			for (int i = 0; i < ids.size(); i++) {
				if (i % 4 == 0) {
					row = new LinearLayout(context);
					row.setOrientation(LinearLayout.HORIZONTAL);
					grid.addView(row);
				}
				final String id = ids.get(i);
				final ImageView iv = new ImageView(context);
				final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(context, 80.0F));
				lp.weight = 1.0F;
				iv.setLayoutParams(lp);
				iv.setTag(id);
				loader(context).displayImage(STICKER_URL + id + ".png", iv);
				iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						// id is fixed per listener, so each sticker view reports its own id.
						listener.onStickerClick(id);
					}
				});
				row.addView(iv);
			}
			scroll.addView(grid);
			return scroll;
		}

		void setStickerView(final View view) {
			if (view == null) {
				containerLL.removeAllViews();
				return;
			}
			if (view.getParent() instanceof ViewGroup) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			containerLL.post(new ReplaceViewRunnable(this, view));
		}

		/** Marks the chosen tab and unmarks the others. */
		void resetSelection(final View selected) {
			for (int i = 0; tabsLL != null && i < tabsLL.getChildCount(); i++) {
				final View tab = tabsLL.getChildAt(i);
				tab.setBackgroundColor(tab == selected ? 0x33000000 : Color.TRANSPARENT);
			}
		}

		/**
		 * The recorder: holding the round bar records; after a clip of a second or more the
		 * player with play, send and cancel replaces it.
		 */
		LinearLayout getVoice(final Context context, final OnVoiceSendListener listener) {
			final LinearLayout panel = new LinearLayout(context);
			panel.setOrientation(LinearLayout.HORIZONTAL);
			panel.setGravity(Gravity.CENTER);
			panel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(context, 120.0F)));

			final CircularProgressBar recordProgress = new CircularProgressBar(context);
			recordProgress.setLayoutParams(new LinearLayout.LayoutParams(dp(context, 96.0F), dp(context, 96.0F)));
			recordProgress.setDuration(60000);

			final LinearLayout wrapper = new LinearLayout(context);
			wrapper.setOrientation(LinearLayout.HORIZONTAL);
			wrapper.setGravity(Gravity.CENTER_VERTICAL);
			wrapper.setVisibility(View.GONE);

			final AudioPlayer controller = new AudioPlayer();
			final CircularProgressBar playerProgress = new CircularProgressBar(context);
			playerProgress.setLayoutParams(new LinearLayout.LayoutParams(dp(context, 48.0F), dp(context, 48.0F)));
			final ImageView statusPlay = new ImageView(context);
			statusPlay.setImageResource(DrawableRes.play);
			final TextView timer = new TextView(context);
			timer.setText("0:00");
			timer.setPadding(dp(context, 8.0F), 0, dp(context, 8.0F), 0);
			final ImageView send = new ImageView(context);
			send.setImageResource(DrawableRes.bg_record_send);
			final ImageView cancel = new ImageView(context);
			cancel.setImageResource(DrawableRes.bg_record_pause);

			recordProgress.setOnProgressListener(new RecordProgressListener(this, listener, recordProgress, wrapper, timer));
			statusPlay.setOnClickListener(new PlayClickListener(this, controller, playerProgress, timer, statusPlay));
			send.setOnClickListener(new SendClickListener(this, listener, controller, playerProgress));
			cancel.setOnClickListener(new RecordCancelClickListener(this, recordProgress, wrapper, controller, playerProgress));
			panel.addOnAttachStateChangeListener(new CancelOnDetachListener(this, recordProgress, wrapper, controller, playerProgress));

			wrapper.addView(statusPlay);
			wrapper.addView(playerProgress);
			wrapper.addView(timer);
			wrapper.addView(send);
			wrapper.addView(cancel);
			panel.addView(recordProgress);
			panel.addView(wrapper);
			return panel;
		}
	}
}
