/*
 * A message entry bar whose contents are built by setChatType, which inflates the plain or
 * operator layout, replaces any previous children and wires the input, send and attach views to a
 * SendListener. The send button is enabled only while the TextValidator accepts the input, and
 * this is re-checked on each text change. The operator layout adds topic, words, bot and hide
 * controls; the hide control flips messageType between "usual" and "o", which is passed to onSend
 * and onWordsClick and switches the operator styling. Text set before a layout exists is held back
 * and applied once the layout is built.
 */
package ua.renlalix.channels.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import compat.core.view.ViewHelper;

import library.base.resources.Attrs;
import library.base.resources.Dimens;
import library.base.resources.Drawables;
import library.base.resources.Ids;
import library.base.resources.Layouts;

import library.base.utils.ResourceCompat;

import ua.renlalix.channels.utils.SimpleTextWatcher;

public class MessageSendView extends FrameLayout {
    private SendListener listener;
    private TextValidator validator;
    /**
     * When true, a send click clears the input after the listener has read the text.
     */
    private boolean clearOnSend = true;
    private ImageView sendButton;
    private EditText messageInput;
    private View attachButton;
    private ImageView topicButton;
    private ImageView wordsButton;
    private ImageView botButton;
    private ImageView activeHideButton;
    private LinearLayout messageContainer;
    /**
     * Either "usual" or "o"; only the operator layout's hide button changes it.
     */
    private String messageType = "usual";
    private boolean botEnabled = false;
    /**
     * Holds text passed to setText before setChatType; it is applied and cleared at the end of
     * applyChatType.
     */
    private String pendingText;

    public interface SendListener {
        void onSend(String message, String messageType);

        void onAttachClick();

        void onTopicClick();

        void onWordsClick(String messageType);

        void onBotToggled(boolean isBotEnabled);
    }

    public interface TextValidator {
        boolean isValid(Editable editable);
    }

    public enum ChatType {
        USUAL,
        OPERATOR
    }

    public MessageSendView(Context context) {
        this(context, null);
    }

    public MessageSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default rule: sending is allowed for any non-empty input.
        this.validator = editable -> !TextUtils.isEmpty(editable);
    }

    private void applyChatType(ChatType chatType) {
        final int layoutId = (chatType == ChatType.USUAL) ? Layouts.message_send_view : Layouts
                .message_operator_send_view;
        // Inflated without attaching so the old children can be removed first; calling setChatType
        // again swaps the whole layout and rebinds every listener.
        View content = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        removeAllViews();
        addView(content);
        ViewHelper.setBackground(this, createBackground());
        float elevation = getContext().getResources().getDimensionPixelSize(Dimens.messages_shadow);
        ViewHelper.setElevation(this, elevation);

        messageInput = (EditText) content.findViewById(Ids.etMessage);
        sendButton = (ImageView) content.findViewById(Ids.ibSend);
        attachButton = content.findViewById(Ids.ibAttachFile);
        // Sets the initial enabled state before any typing, since the watcher fires only on later
        // changes.
        updateSendEnabled();
        messageInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSendEnabled();
            }
        });
        sendButton.setOnClickListener(v -> {
            if (listener != null) {
                // The listener reads the text before the clear below, and the clear then fires the
                // watcher, which re-checks the send state.
                listener.onSend(getText(), messageType);
            }
            if (clearOnSend) {
                messageInput.getText().clear();
            }
        });
        attachButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAttachClick();
            }
        });
        // Operator-only views stay null in the usual layout, so methods that touch them, such as
        // disableBot, need the operator layout.
        if (chatType == ChatType.OPERATOR) {
            bindOperatorViews(content);
        }
        if (!TextUtils.isEmpty(pendingText)) {
            messageInput.setText(pendingText);
            pendingText = null;
        }
    }

    private void updateBotIcon() {
        botButton.setImageDrawable(ContextCompat.getDrawable(getContext(), botEnabled ? Drawables.ic_bot_selected : Drawables.ic_bot));
    }

    private void updateModeUi() {
        // In "o" mode the message block gets its operator background and the hide and send icons
        // switch to their hidden-message variants; otherwise the background is removed.
        Drawable background = TextUtils.equals(messageType, "o") ? ContextCompat.getDrawable(getContext(), Drawables.operator_message_block_background) : null;
        ViewHelper.setBackground(messageContainer, background);

        Drawable icon = ContextCompat.getDrawable(activeHideButton.getContext(), TextUtils.equals(messageType, "o") ? Drawables.ic_monkey_active :
                Drawables.ic_monkey_off);
        activeHideButton.setImageDrawable(icon);

        int imageResource = TextUtils.equals(messageType, "o") ?
                Drawables.send_operator_hide_message_button_selector : Drawables.send_operator_message_button_selector;
        sendButton.setImageResource(imageResource);
    }

    public String getMessageType() {
        return messageType;
    }

    private void toggleBot() {
        botEnabled = !botEnabled;
        // Turning the bot on drops input focus; the focus listener set in bindOperatorViews turns
        // the bot off again when the input regains focus.
        if (botEnabled) {
            messageInput.clearFocus();
        }
        updateBotIcon();
        if (listener != null) {
            listener.onBotToggled(botEnabled);
        }
    }

    private Drawable createBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(ResourceCompat.getColorFromAttr(getContext(), Attrs.pb_foregroundColor_attr));
        return drawable;
    }

    private void updateSendEnabled() {
        // Reads the current validator each time, so a delegate set by setValidateDelegate takes
        // effect on the next text change.
        sendButton.setEnabled(validator.isValid(messageInput.getText()));
    }

    private void bindOperatorViews(View v) {
        botButton = (ImageView) v.findViewById(Ids.ibBot);
        wordsButton = (ImageView) v.findViewById(Ids.ibWords);
        topicButton = (ImageView) v.findViewById(Ids.ibTopic);
        activeHideButton = (ImageView) v.findViewById(Ids.ibActiveHide);
        messageContainer = (LinearLayout) v.findViewById(Ids.llMessage);

        updateModeUi();
        updateBotIcon();

        topicButton.setOnClickListener(button -> {
            if (listener != null) {
                listener.onTopicClick();
            }
        });
        wordsButton.setOnClickListener(button -> {
            if (listener != null) {
                listener.onWordsClick(messageType);
            }
        });
        botButton.setOnClickListener(button -> {
            // Flips bot mode and reports the new state to the listener.
            toggleBot();
        });
        activeHideButton.setOnClickListener(button -> {
            // Any value other than "usual" switches back to "usual".
            messageType = TextUtils.equals(messageType, "usual") ? "o" : "usual";
            updateModeUi();
        });

        messageInput.setOnFocusChangeListener((input, hasFocus) -> {
            // Focusing the input while the bot is on turns the bot off through toggleBot, which
            // also notifies the listener.
            if (hasFocus && botEnabled) {
                toggleBot();
            }
        });
    }

    public void clearText() {
        // messageInput exists only after setChatType, so that call must come first.
        messageInput.getText().clear();
    }

    public void disableBot() {
        // Unlike toggleBot, this does not notify the listener.
        botEnabled = false;
        updateBotIcon();
    }

    public String getText() {
        return messageInput != null ? messageInput.getText().toString() : "";
    }

    public void setChatType(ChatType chatType) {
        applyChatType(chatType);
    }

    public void setClearTextOnSendClick(boolean clear) {
        this.clearOnSend = clear;
    }

    public void setListener(SendListener listener) {
        this.listener = listener;
    }

    public void setSendViewEnabled(boolean value) {
        if (sendButton != null) {
            sendButton.setEnabled(value);
        }
    }

    public void setText(CharSequence text) {
        if (messageInput != null) {
            messageInput.setText(text);
        } else {
            // Kept until applyChatType builds the input.
            pendingText = text.toString();
        }
    }

    public void setValidateDelegate(TextValidator textValidator) {
        this.validator = textValidator;
    }
}
