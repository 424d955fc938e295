package ua.renlalix.ap24v6.services.transfer.card_sharing;

import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public final class EllipsizeOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewTreeObserver observer;
    public final TextView textView;
    public final int maxLines;
    public final View.OnClickListener clickListener;
    public final SpannableString suffix;

    public EllipsizeOnLayoutListener(ViewTreeObserver viewTreeObserver, TextView textView, int i, View.OnClickListener onClickListener, SpannableString spannableString) {
        this.observer = viewTreeObserver;
        this.textView = textView;
        this.maxLines = i;
        this.clickListener = onClickListener;
        this.suffix = spannableString;
    }

    // Once laid out, cuts the text after maxLines lines so that the suffix fits at the end
    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // Removed first so it runs only once. The setText below triggers another layout that would
        // otherwise call it again. The view's observer of now: the one taken before the view was attached is merged
        // into the window's and dead.
        this.textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        TextView textView = this.textView;
        Layout layout = textView.getLayout();
        int i = 0;
        if (layout != null) {
            i = layout.getLineCount();
        }
        // With no layout the count stays 0, so the text is left as it is.
        if (i > this.maxLines) {
            Layout layout2 = textView.getLayout();
            // A maxLines of 0 or less is treated as 1.
            int lineEnd = this.maxLines <= 0 ? layout2.getLineEnd(0) : layout2.getLineEnd(this.maxLines - 1);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // Leaves room for a space and the suffix. For example, with line end 80 and a 10-char
            // suffix, 69 chars are kept and the result is 80 chars.
            spannableStringBuilder.append(textView.getText().subSequence(0, Math.max(0, (lineEnd - this.suffix.length()) - 1)));
            spannableStringBuilder.append(" ");
            spannableStringBuilder.append(this.suffix);
            textView.setText(new SpannedString(spannableStringBuilder));
            textView.setOnClickListener(this.clickListener);
        }
    }
}
