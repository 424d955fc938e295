/*
 * Binds the face_pay_greeting_fragment tree, a LinearLayout root holding four TextViews found by
 * id. inflate creates the tree and hands it to bind, which looks up the four texts in order and
 * throws NullPointerException with the resource name of the first one missing.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

/**
 * View binding for the face_pay_greeting_fragment layout.
 */
public final class FacePayGreetingFragmentBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final TextView cashAtmDescriptionText;

    public final TextView howToUseDescriptionText;

    public final TextView importantDescriptionText;

    public final TextView marketPayDescriptionText;

    /**
     * Keeps the references as given; bind passes only views it actually found.
     */
    public FacePayGreetingFragmentBinding(LinearLayout rootLayout, TextView cashAtmDescriptionText,
                                           TextView howToUseDescriptionText, TextView importantDescriptionText,
                                           TextView marketPayDescriptionText) {
        this.rootLayout = rootLayout;
        this.cashAtmDescriptionText = cashAtmDescriptionText;
        this.howToUseDescriptionText = howToUseDescriptionText;
        this.importantDescriptionText = importantDescriptionText;
        this.marketPayDescriptionText = marketPayDescriptionText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static FacePayGreetingFragmentBinding bind(View view) {
        // Each id assignment comes before its lookup so the exception names the view that failed,
        // for example tvImportantDescription when the first two texts were found and it was not.
        int id = R.id.tvCashAtmDescription;
        TextView cashAtmDescriptionText = ViewBindings.findChildViewById(view, R.id.tvCashAtmDescription);
        if(cashAtmDescriptionText != null) {
            id = R.id.tvHowToUseDescription;
            TextView howToUseDescriptionText = ViewBindings.findChildViewById(view, R.id.tvHowToUseDescription);
            if(howToUseDescriptionText != null) {
                id = R.id.tvImportantDescription;
                TextView importantDescriptionText = ViewBindings.findChildViewById(view, R.id.tvImportantDescription);
                if(importantDescriptionText != null) {
                    id = R.id.tvMarketPayDescription;
                    TextView marketPayDescriptionText = ViewBindings.findChildViewById(view, R.id.tvMarketPayDescription);
                    if(marketPayDescriptionText != null) {
                        // The root must be a LinearLayout, and the cast is checked only after all
                        // four texts were found.
                        return new FacePayGreetingFragmentBinding(((LinearLayout)view), cashAtmDescriptionText, howToUseDescriptionText, importantDescriptionText, marketPayDescriptionText);
                    }
                }
            }
        }

        throw new NullPointerException(("Missing required view with ID: " + view.getResources().getResourceName(id)));
    }

    /**
     * No parent, so the root gets no container LayoutParams and is not attached.
     */
    public static FacePayGreetingFragmentBinding inflate(LayoutInflater inflater) {
        return FacePayGreetingFragmentBinding.inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent; either way the return value binds the inflated
     * root, not parent.
     */
    public static FacePayGreetingFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.face_pay_greeting_fragment, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }

        return FacePayGreetingFragmentBinding.bind(root);
    }
}
