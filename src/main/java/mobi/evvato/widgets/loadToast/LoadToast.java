package mobi.evvato.widgets.loadToast;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small notice at the top of the screen with a spinner, shown while something loads; success()
 * takes it away.
 */
public class LoadToast {

    private static final long HIDE_DELAY_MS = 600;

    private final Activity activity;
    private final LinearLayout view;
    private final TextView textView;
    private final ProgressBar progress;
    private int translationY;

    public LoadToast(Activity activity) {
        this.activity = activity;
        view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(pad * 3);
        view.setBackground(background);
        progress = new ProgressBar(activity);
        view.addView(progress, new LinearLayout.LayoutParams(pad * 3, pad * 3));
        textView = new TextView(activity);
        textView.setTextColor(Color.DKGRAY);
        textView.setPadding(pad, 0, 0, 0);
        view.addView(textView);
    }

    public LoadToast setText(String text) {
        textView.setText(text);
        return this;
    }

    public LoadToast setTranslationY(int pixels) {
        translationY = pixels;
        return this;
    }

    public void show() {
        if (view.getParent() != null) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        view.setTranslationY(translationY);
        progress.setVisibility(ProgressBar.VISIBLE);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, params);
    }

    /** The load is done: the spinner stops and the notice goes shortly after. */
    public void success() {
        progress.setVisibility(ProgressBar.GONE);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
        }, HIDE_DELAY_MS);
    }
}
