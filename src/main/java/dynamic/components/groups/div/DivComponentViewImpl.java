/*
 * Android view for a div: it inflates a layout holding a card and a flexbox container, and routes
 * child views into that container. Applying the view state also applies the mode: a raised card
 * gets elevation and rounded corners, and a flat one gets neither. If the view state is a valid
 * clickable component, a click listener is set once the views exist. makeClickable adds a
 * selectable background.
 */
package dynamic.components.groups.div;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.cardview.widget.CardView;

import com.google.android.flexbox.FlexboxLayout;

import dynamic.components.R;
import dynamic.components.groups.basegroup.BaseComponentGroupViewImpl;
import dynamic.components.properties.clickable.ClickableHelper;
import dynamic.components.utils.Tools;

import ua.renlalix.pbthemes.ThemeUtilsPb;

public class DivComponentViewImpl<P extends DivComponentContract.Presenter, VS extends DivComponentViewState> extends BaseComponentGroupViewImpl<P, VS> implements DivComponentContract.View<VS> {

    private CardView cardView;
    private FlexboxLayout container;


    /**
     * These are dp values, converted to pixels for the device density before use, e.g. a radius of
     * 8 dp becomes 16 px at density 2.
     */
    public static final int CARD_ELEVATION = 3;
    public static final int CARD_CORNER_RADIUS = 8;

    public DivComponentViewImpl(Context context) {
        super(context);
    }

    public DivComponentViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DivComponentViewImpl(Activity activity, VS viewState) {
        super(activity, viewState);
    }

    private void applyMode() {
        DivComponentViewState.Mode mode = getViewState().getMode();
        // getMode falls back to flat when the mode is unset, so the switch never receives null.
        switch (mode) {
            case raised:
                cardView.setCardElevation(Tools.convertToPx(getContext(), CARD_ELEVATION));
                cardView.setRadius(Tools.convertToPx(getContext(), CARD_CORNER_RADIUS));
                break;

            case flat:
                cardView.setCardElevation(0);
                cardView.setRadius(0);
                break;

            default:
                break;
        }
    }

    @Override
    public void addChildView(android.view.View view) {
        container.addView(view);
    }

    @Override
    public void applyViewState() {
        super.applyViewState();
        applyMode();
    }

    @Override
    protected VS createDefaultViewState() {
        // The cast is unchecked; a subclass with its own state type needs its own override to get
        // an instance of that type.
        return (VS) new DivComponentViewState();
    }

    @Override
    public FlexboxLayout getFlexContainer() {
        return container;
    }

    @Override
    protected void initViews() {
        // Inflated with attachToRoot false and then added explicitly, so the card is already a
        // child of this view when super.initViews runs; child views later go into the container.
        android.view.View inflate = LayoutInflater.from(getContext()).inflate(R.layout.div_component_layout, this, false);

        cardView = inflate.findViewById(R.id.cardView);
        container = inflate.findViewById(R.id.container);

        addView(inflate);

        super.initViews();

        if (ClickableHelper.isValidClickableComponent(getViewState()))
            ClickableHelper.setOnClick(this, this, true);
    }


    @Override
    public void makeClickable() {
        setClickable(true);
        setBackgroundResource(ThemeUtilsPb.getDrawableIdByAttr(getContext(), R.attr.selectableItemBackground));
    }

    @Override
    public void setDivBackgroundColor(int color) {
        cardView.setCardBackgroundColor(color);
    }

}
