/*
 * Wraps the inflated wallet_card_item_new layout and holds typed references to its root and 29
 * descendant views, so callers use fields instead of repeated ID lookups. Construction runs
 * inflate, then bind, then the constructor. inflate builds the view tree and can add it to a
 * parent. bind looks up 34 IDs in a fixed order and either returns a filled binding or throws on
 * the first one missing. The constructor only stores what bind found. Five of the looked-up views
 * get no field, and the binding keeps no state beyond these final references.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.wallet.list.LoadableTextView;

/**
 * Every field is final and set once in the constructor; a binding obtained through bind has all of
 * them non-null, because bind throws before construction if any lookup fails.
 */
public final class WalletCardItemNewBinding implements ViewBinding {

    /**
     * The layout's top-level view, cast to FrameLayout in bind; getRoot returns this same object,
     * and every other field was found by searching below it.
     */
    public final FrameLayout rootView;

    public final View cardBorder;

    public final View cardBorderBill;

    public final RelativeLayout cardContent;

    public final TextView cardNumber;

    public final CardView cardView;

    public final FrameLayout flCardImgBlocked;

    public final FrameLayout flCardImgSecond;

    public final FrameLayout flCardImgThird;

    public final FrameLayout flIvBill;

    public final AppCompatImageView imgCard;

    public final ImageView imgCardChain;

    public final AppCompatImageView imgCardSecond;

    public final AppCompatImageView imgCardThird;

    public final ImageView imgDefaultCard;

    public final ImageView imgDrag;

    public final AppCompatImageView imgLogo;

    public final AppCompatImageView imgUnlock;

    public final AppCompatImageView ivBill;

    public final ImageView ivRestriction;

    public final LinearLayout layoutDefaultAndBlocked;

    public final LinearLayout llBalance;

    public final LinearLayout llCardData;

    public final LinearLayout llGroupArea;

    public final LinearLayout llLinkedCards;

    public final LinearLayout llLinkedCardsRoot;

    public final TextView tvBalance;

    public final TextView tvCardName;

    public final TextView tvGroupSize;

    /**
     * Typed as LoadableTextView, so the view with ID tvLinkedCards must be that class or a
     * subclass; any other view there makes the typed assignment in bind throw ClassCastException.
     */
    public final LoadableTextView tvLinkedCards;

    /**
     * Stores the references in argument order with no null or type checks of its own; bind
     * supplies the non-null guarantee, while direct callers get exactly what they pass, nulls
     * included.
     */
    public WalletCardItemNewBinding(FrameLayout rootView,
                                    View cardBorder, View cardBorderBill,
                                    RelativeLayout cardContent,
                                    TextView cardNumber, CardView cardView,
                                    FrameLayout flCardImgBlocked,
                                    FrameLayout flCardImgSecond,
                                    FrameLayout flCardImgThird,
                                    FrameLayout flIvBill,
                                    AppCompatImageView imgCard,
                                    ImageView imgCardChain,
                                    AppCompatImageView imgCardSecond,
                                    AppCompatImageView imgCardThird,
                                    ImageView imgDefaultCard,
                                    ImageView imgDrag,
                                    AppCompatImageView imgLogo,
                                    AppCompatImageView imgUnlock,
                                    AppCompatImageView ivBill,
                                    ImageView ivRestriction,
                                    LinearLayout layoutDefaultAndBlocked,
                                    LinearLayout llBalance, LinearLayout llCardData,
                                    LinearLayout llGroupArea,
                                    LinearLayout llLinkedCards,
                                    LinearLayout llLinkedCardsRoot,
                                    TextView tvBalance, TextView tvCardName,
                                    TextView tvGroupSize,
                                    LoadableTextView tvLinkedCards) {
        this.rootView = rootView;
        this.cardBorder = cardBorder;
        this.cardBorderBill = cardBorderBill;
        this.cardContent = cardContent;
        this.cardNumber = cardNumber;
        this.cardView = cardView;
        this.flCardImgBlocked = flCardImgBlocked;
        this.flCardImgSecond = flCardImgSecond;
        this.flCardImgThird = flCardImgThird;
        this.flIvBill = flIvBill;
        this.imgCard = imgCard;
        this.imgCardChain = imgCardChain;
        this.imgCardSecond = imgCardSecond;
        this.imgCardThird = imgCardThird;
        this.imgDefaultCard = imgDefaultCard;
        this.imgDrag = imgDrag;
        this.imgLogo = imgLogo;
        this.imgUnlock = imgUnlock;
        this.ivBill = ivBill;
        this.ivRestriction = ivRestriction;
        this.layoutDefaultAndBlocked = layoutDefaultAndBlocked;
        this.llBalance = llBalance;
        this.llCardData = llCardData;
        this.llGroupArea = llGroupArea;
        this.llLinkedCards = llLinkedCards;
        this.llLinkedCardsRoot = llLinkedCardsRoot;
        this.tvBalance = tvBalance;
        this.tvCardName = tvCardName;
        this.tvGroupSize = tvGroupSize;
        this.tvLinkedCards = tvLinkedCards;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching; LayoutInflater reads the top view's layout_
     * attributes only when given a root, so here they are ignored.
     */
    public static WalletCardItemNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates R.layout.wallet_card_item_new and hands the tree to bind; attachToParent decides
     * whether the new root is added to parent first.
     */
    public static WalletCardItemNewBinding inflate(LayoutInflater inflater,
                                                   ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so the inflater returns the new root rather than
        // parent, which bind needs, while parent still supplies layout params suited to its type.
        View root = inflater.inflate(R.layout.wallet_card_item_new, parent, false);
        if (attachToParent) {
            // Adds the root as parent's last child; with attachToParent true and a null parent
            // this call throws NullPointerException.
            parent.addView(root);
        }
        // bind runs after the optional addView, so if a view is missing the exception comes after
        // the root has already been added to parent.
        return bind(root);
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which searches the root's children and
     * their subtrees but not the root itself, and returns null when the root is not a ViewGroup.
     */
    public static WalletCardItemNewBinding bind(View rootView) {
        // Reassigned before every lookup so that, after a break, it holds exactly the ID whose
        // view was not found.
        int id;
        // Labeled block used as a forward jump: each failed lookup does break missingId, which
        // skips the return and lands on the error path below. The label may share its name with
        // the String declared after the block because Java keeps labels and variables in separate
        // namespaces.
        missingId:
        {
            // If this first view is absent, id still equals R.id.cardBorder on the error path,
            // giving a message ending in id/cardBorder.
            id = R.id.cardBorder;
            View cardBorder = ViewBindings.findChildViewById(rootView, id);
            if (cardBorder == null) {
                break missingId;
            }

            id = R.id.cardBorderBill;
            View cardBorderBill = ViewBindings.findChildViewById(rootView, id);
            if (cardBorderBill == null) {
                break missingId;
            }

            id = R.id.cardContent;
            RelativeLayout cardContent = ViewBindings.findChildViewById(rootView, id);
            if (cardContent == null) {
                break missingId;
            }

            // cardImgBlocked gets no field, yet a layout without it still makes bind throw; the
            // same holds for flCardImg, llCardLogo, llSettings and rlCardData below.
            id = R.id.cardImgBlocked;
            AppCompatImageView cardImgBlocked = ViewBindings.findChildViewById(rootView, id);
            if (cardImgBlocked == null) {
                break missingId;
            }

            id = R.id.cardNumber;
            TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
            if (cardNumber == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.flCardImg;
            FrameLayout flCardImg = ViewBindings.findChildViewById(rootView, id);
            if (flCardImg == null) {
                break missingId;
            }

            id = R.id.flCardImgBlocked;
            FrameLayout flCardImgBlocked = ViewBindings.findChildViewById(rootView, id);
            if (flCardImgBlocked == null) {
                break missingId;
            }

            id = R.id.flCardImgSecond;
            FrameLayout flCardImgSecond = ViewBindings.findChildViewById(rootView, id);
            if (flCardImgSecond == null) {
                break missingId;
            }

            id = R.id.flCardImgThird;
            FrameLayout flCardImgThird = ViewBindings.findChildViewById(rootView, id);
            if (flCardImgThird == null) {
                break missingId;
            }

            id = R.id.flIvBill;
            FrameLayout flIvBill = ViewBindings.findChildViewById(rootView, id);
            if (flIvBill == null) {
                break missingId;
            }

            id = R.id.imgCard;
            AppCompatImageView imgCard = ViewBindings.findChildViewById(rootView, id);
            if (imgCard == null) {
                break missingId;
            }

            id = R.id.imgCardChain;
            ImageView imgCardChain = ViewBindings.findChildViewById(rootView, id);
            if (imgCardChain == null) {
                break missingId;
            }

            id = R.id.imgCardSecond;
            AppCompatImageView imgCardSecond = ViewBindings.findChildViewById(rootView, id);
            if (imgCardSecond == null) {
                break missingId;
            }

            id = R.id.imgCardThird;
            AppCompatImageView imgCardThird = ViewBindings.findChildViewById(rootView, id);
            if (imgCardThird == null) {
                break missingId;
            }

            id = R.id.imgDefaultCard;
            ImageView imgDefaultCard = ViewBindings.findChildViewById(rootView, id);
            if (imgDefaultCard == null) {
                break missingId;
            }

            id = R.id.imgDrag;
            ImageView imgDrag = ViewBindings.findChildViewById(rootView, id);
            if (imgDrag == null) {
                break missingId;
            }

            id = R.id.imgLogo;
            AppCompatImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.imgUnlock;
            AppCompatImageView imgUnlock = ViewBindings.findChildViewById(rootView, id);
            if (imgUnlock == null) {
                break missingId;
            }

            id = R.id.ivBill;
            AppCompatImageView ivBill = ViewBindings.findChildViewById(rootView, id);
            if (ivBill == null) {
                break missingId;
            }

            id = R.id.ivRestriction;
            ImageView ivRestriction = ViewBindings.findChildViewById(rootView, id);
            if (ivRestriction == null) {
                break missingId;
            }

            id = R.id.layoutDefaultAndBlocked;
            LinearLayout layoutDefaultAndBlocked = ViewBindings.findChildViewById(rootView, id);
            if (layoutDefaultAndBlocked == null) {
                break missingId;
            }

            id = R.id.llBalance;
            LinearLayout llBalance = ViewBindings.findChildViewById(rootView, id);
            if (llBalance == null) {
                break missingId;
            }

            id = R.id.llCardData;
            LinearLayout llCardData = ViewBindings.findChildViewById(rootView, id);
            if (llCardData == null) {
                break missingId;
            }

            // Typed as ConstraintLayout, so the view under this ID must be one or a subclass, or
            // the assignment throws ClassCastException.
            id = R.id.llCardLogo;
            ConstraintLayout llCardLogo = ViewBindings.findChildViewById(rootView, id);
            if (llCardLogo == null) {
                break missingId;
            }

            id = R.id.llGroupArea;
            LinearLayout llGroupArea = ViewBindings.findChildViewById(rootView, id);
            if (llGroupArea == null) {
                break missingId;
            }

            id = R.id.llLinkedCards;
            LinearLayout llLinkedCards = ViewBindings.findChildViewById(rootView, id);
            if (llLinkedCards == null) {
                break missingId;
            }

            id = R.id.llLinkedCardsRoot;
            LinearLayout llLinkedCardsRoot = ViewBindings.findChildViewById(rootView, id);
            if (llLinkedCardsRoot == null) {
                break missingId;
            }

            id = R.id.llSettings;
            FrameLayout llSettings = ViewBindings.findChildViewById(rootView, id);
            if (llSettings == null) {
                break missingId;
            }

            id = R.id.rlCardData;
            RelativeLayout rlCardData = ViewBindings.findChildViewById(rootView, id);
            if (rlCardData == null) {
                break missingId;
            }

            id = R.id.tvBalance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tvCardName;
            TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
            if (tvCardName == null) {
                break missingId;
            }

            id = R.id.tvGroupSize;
            TextView tvGroupSize = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupSize == null) {
                break missingId;
            }

            id = R.id.tvLinkedCards;
            LoadableTextView tvLinkedCards = ViewBindings.findChildViewById(rootView, id);
            if (tvLinkedCards == null) {
                break missingId;
            }

            // Reached only when no lookup failed. The root cast succeeds only if the layout's top
            // view is a FrameLayout. Several parameters share a type, so swapping two of them
            // would still compile.
            return new WalletCardItemNewBinding((FrameLayout) rootView, cardBorder, cardBorderBill,
                    cardContent, cardNumber, cardView, flCardImgBlocked, flCardImgSecond,
                    flCardImgThird, flIvBill, imgCard, imgCardChain, imgCardSecond,
                    imgCardThird, imgDefaultCard, imgDrag, imgLogo, imgUnlock, ivBill, ivRestriction,
                    layoutDefaultAndBlocked, llBalance, llCardData, llGroupArea,
                    llLinkedCards, llLinkedCardsRoot, tvBalance, tvCardName,
                    tvGroupSize, tvLinkedCards);
        }
        // Reached only through a break. getResourceName turns the int ID into its
        // package:type/entry name, and throws Resources.NotFoundException if the ID is not a known
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing tvBalance, for example, yields a message ending in id/tvBalance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
