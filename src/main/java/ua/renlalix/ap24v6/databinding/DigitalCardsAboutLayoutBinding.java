/*
 * Binds an inflated digital_cards_about_layout, with a RelativeLayout root, and, unlike the
 * check-only bindings, keeps typed references to seven of its children plus the root. bind looks
 * up each child in order, stores it in a local, and passes all of them to the constructor once the
 * last lookup succeeds. The inflate overloads inflate, optionally add to a parent, and then call
 * bind, so the fields are never null on a returned binding.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.views.BottomButtonView;

public final class DigitalCardsAboutLayoutBinding implements ViewBinding {
    /**
     * Found under R.id.bActionSingle, and bind never leaves it null.
     */
    public final BottomButtonView bActionSingle;

    /**
     * Found under R.id.bActionWithDescription, and typed as a button component.
     */
    public final ButtonComponentViewImpl bActionWithDescription;

    /**
     * The CardView found under R.id.layoutButtonWithDescription.
     */
    public final CardView layoutButtonWithDescription;

    /**
     * The FrameLayout found under R.id.layoutSingleButton.
     */
    public final FrameLayout layoutSingleButton;

    /**
     * Returned by getRoot, and bind passes the same object for rootLayout.
     */
    public final RelativeLayout rootView;

    // The root layout again, bound under its own id
    public final RelativeLayout rootLayout;

    /**
     * The RecyclerView found under R.id.rvDescription.
     */
    public final RecyclerView rvDescription;

    /**
     * The TextView found under R.id.tvActionInfo.
     */
    public final TextView tvActionInfo;

    /**
     * The ViewPager2 found under R.id.viewPagerCards.
     */
    public final ViewPager2 viewPagerCards;

    /**
     * The arguments are positional and the root comes first, with the second RelativeLayout
     * landing in rootLayout. Any reordering of parameters here or at the call in bind would swap
     * fields silently when the types match.
     */
    public DigitalCardsAboutLayoutBinding(RelativeLayout relativeLayout, BottomButtonView bottomButtonView, ButtonComponentViewImpl buttonComponentViewImpl, CardView cardView, FrameLayout frameLayout, RelativeLayout relativeLayout2, RecyclerView recyclerView, TextView textView, ViewPager2 viewPager2) {
        this.rootView = relativeLayout;
        this.bActionSingle = bottomButtonView;
        this.bActionWithDescription = buttonComponentViewImpl;
        this.layoutButtonWithDescription = cardView;
        this.layoutSingleButton = frameLayout;
        this.rootLayout = relativeLayout2;
        this.rvDescription = recyclerView;
        this.tvActionInfo = textView;
        this.viewPagerCards = viewPager2;
    }

    /**
     * Each lookup result is assigned to its field type through the generic return of
     * findChildViewById. A child of a different class would fail with ClassCastException there. i2
     * is set before each lookup, so a null result makes the throw name that id, for example
     * R.id.rvDescription if the first four were found.
     */
    public static DigitalCardsAboutLayoutBinding bind(View view) {
        int i2 = R.id.bActionSingle;
        BottomButtonView bottomButtonView = ViewBindings.findChildViewById(view, R.id.bActionSingle);
        if (bottomButtonView != null) {
            i2 = R.id.bActionWithDescription;
            ButtonComponentViewImpl buttonComponentViewImpl = ViewBindings.findChildViewById(view, R.id.bActionWithDescription);
            if (buttonComponentViewImpl != null) {
                i2 = R.id.layoutButtonWithDescription;
                CardView cardView = ViewBindings.findChildViewById(view, R.id.layoutButtonWithDescription);
                if (cardView != null) {
                    i2 = R.id.layoutSingleButton;
                    FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.layoutSingleButton);
                    if (frameLayout != null) {
                        // The cast happens only after the first four children were found.
                        RelativeLayout relativeLayout = (RelativeLayout) view;
                        i2 = R.id.rvDescription;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.rvDescription);
                        if (recyclerView != null) {
                            i2 = R.id.tvActionInfo;
                            TextView textView = ViewBindings.findChildViewById(view, R.id.tvActionInfo);
                            if (textView != null) {
                                i2 = R.id.viewPagerCards;
                                ViewPager2 viewPager2 = ViewBindings.findChildViewById(view, R.id.viewPagerCards);
                                if (viewPager2 != null) {
                                    // relativeLayout is passed twice, filling both rootView and
                                    // rootLayout with the same root view.
                                    return new DigitalCardsAboutLayoutBinding(relativeLayout, bottomButtonView, buttonComponentViewImpl, cardView, frameLayout, relativeLayout, recyclerView, textView, viewPager2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup, and i2 then holds that child's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    public static DigitalCardsAboutLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup only supplies layout params, and attachToParent decides whether the view is added. A bind
     * failure leaves an added view in the parent.
     */
    public static DigitalCardsAboutLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used here only for layout params, and attachToRoot is false, so adding is
        // done separately below.
        View inflate = layoutInflater.inflate(R.layout.digital_cards_about_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
