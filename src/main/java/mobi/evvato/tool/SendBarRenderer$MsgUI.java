package mobi.evvato.tool;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Text watcher that stores the draft, reports typing, and shows or removes the send button.
 */
class SendBarRenderer$MsgUI implements TextWatcher {
	final SendBarRenderer this$0;

	SendBarRenderer$MsgUI(final SendBarRenderer renderer) {
		this.this$0 = renderer;
	}

	@Override
	public void afterTextChanged(final Editable editable) {
		// While biginEdit is true, nothing is stored and the send button is left unchanged.
		if (!this.this$0.biginEdit) {
			SendBarRenderer.lastMsgMap.put(this.this$0.mChatId,
					editable.toString());
			if (editable.length() > 0) {
				// Report typing only after the text grew or shrank by more than 4 chars
				if (editable.length() > 2) {
					// Example: from base 0, length 5 reports and sets base 5; 10 reports again;
					// falling to 3 sets base 3 without a report.
					if (editable.length() - this.this$0.typingLenSent > 4) {
						this.this$0.typingLenSent = editable.length();
						this.this$0.barListener.doTyping(editable
								.toString());
					}
					if (this.this$0.typingLenSent - editable.length() > 4) {
						this.this$0.typingLenSent = editable.length();
					}
				}
				final LinearLayout layout = new LinearLayout(
						this.this$0.act);
				layout.setOrientation(1);
				final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						-2, -2);
				final int i = (int) Tool.convertDpToPixel(3.0F,
						this.this$0.act);
				params.topMargin = i;
				params.bottomMargin = i;
				params.leftMargin = i;
				params.rightMargin = i;
				layout.setPadding(i, i, i, i);
				layout.setLayoutParams(params);
				layout.setGravity(17);
				layout.setTag("send_btn");
				// A new siv is built on every non-empty change, but the layout is added only when
				// no "send_btn" is present.
				this.this$0.siv = new ImageView(this.this$0.act);
				final LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
						(int) Tool.convertDpToPixel(36.0F, this.this$0.act),
						(int) Tool.convertDpToPixel(36.0F, this.this$0.act));
				this.this$0.siv.setLayoutParams(iconParams);
				// Color.parseColor throws IllegalArgumentException for an unparsable textColor.
				if (this.this$0.jo.has("textColor")) {
					this.this$0.loadImg(
							"https://static.chatapp.example/bars/send.png",
							this.this$0.siv,
							Color.parseColor(this.this$0.jo
									.optString("textColor")));
				} else {
					this.this$0.loadImg(
							"https://static.chatapp.example/bars/send.png",
							this.this$0.siv);
				}
				this.this$0.siv
						.setOnClickListener(new SendBarRenderer$MsgSendListener(this.this$0));
				layout.addView(this.this$0.siv);
				if (this.this$0.level0.findViewWithTag("send_btn") == null) {
					this.this$0.level0.addView(layout);
				}
			} else {
				// Empty text removes the send button.
				final View sendButton = this.this$0.level0
						.findViewWithTag("send_btn");
				if (sendButton != null) {
					this.this$0.level0.removeView(sendButton);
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
