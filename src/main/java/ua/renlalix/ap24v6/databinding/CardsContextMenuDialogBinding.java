/*
 * Binds cards_context_menu_dialog and keeps only its LinearLayoutCompat root. bind checks a fixed
 * list of menu-item views and card containers under that root and stores none of them, so the
 * binding serves as a presence check before the root is returned. inflate always goes through
 * bind, so a layout missing any of these IDs cannot be inflated through this class.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.home.cards_context_menus.CardsContextMenuItemView;

public final class CardsContextMenuDialogBinding implements ViewBinding {
  public final LinearLayoutCompat root;

  public CardsContextMenuDialogBinding(LinearLayoutCompat root) {
    this.root = root;
  }

  /**
   * Looks up each ID in turn inside nested null checks; the first one not found ends the chain.
   * Every lookup is a presence check only, since the constructor takes just the root.
   */
  public static CardsContextMenuDialogBinding bind(View rootView) {
    int id;
    missingId: {
      // Example: if addCard, addFopCard and addForeignCard are found but cardAndAccount is
      // missing, id holds R.id.cardAndAccount at the break. The exception then names that
      // resource.
      id = R.id.addCard;
      // The generic lookup result is assigned to CardsContextMenuItemView, so a view of another
      // class under this ID throws ClassCastException instead of being reported as missing.
      CardsContextMenuItemView addCard = ViewBindings.findChildViewById(rootView, R.id.addCard);
      if (addCard != null) {
        id = R.id.addFopCard;
        CardsContextMenuItemView addFopCard = ViewBindings.findChildViewById(rootView, R.id.addFopCard);
        if (addFopCard != null) {
          id = R.id.addForeignCard;
          CardsContextMenuItemView addForeignCard = ViewBindings.findChildViewById(rootView, R.id.addForeignCard);
          if (addForeignCard != null) {
            id = R.id.cardAndAccount;
            CardsContextMenuItemView cardAndAccount = ViewBindings.findChildViewById(rootView, R.id.cardAndAccount);
            if (cardAndAccount != null) {
              id = R.id.createEnvelope;
              CardsContextMenuItemView createEnvelope = ViewBindings.findChildViewById(rootView, R.id.createEnvelope);
              if (createEnvelope != null) {
                // The three card containers are CardViews checked in the same chain; a missing one
                // stops the bind just like a missing menu item.
                id = R.id.firstCardContainer;
                CardView firstCardContainer = ViewBindings.findChildViewById(rootView, R.id.firstCardContainer);
                if (firstCardContainer != null) {
                  id = R.id.rlSortCard;
                  RelativeLayout rlSortCard = ViewBindings.findChildViewById(rootView, R.id.rlSortCard);
                  if (rlSortCard != null) {
                    id = R.id.secondCardContainer;
                    CardView secondCardContainer = ViewBindings.findChildViewById(rootView, R.id.secondCardContainer);
                    if (secondCardContainer != null) {
                      id = R.id.sortCard;
                      CardsContextMenuItemView sortCard = ViewBindings.findChildViewById(rootView, R.id.sortCard);
                      if (sortCard != null) {
                        id = R.id.thirdCardContainer;
                        CardView thirdCardContainer = ViewBindings.findChildViewById(rootView, R.id.thirdCardContainer);
                        if (thirdCardContainer != null) {
                          // Reached only after all the required lookups succeed. The cast requires
                          // the layout root to be a LinearLayoutCompat.
                          return new CardsContextMenuDialogBinding((LinearLayoutCompat) rootView);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // getResourceName turns the stored id into its resource name for the message, and throws if
    // the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CardsContextMenuDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and then optionally calls addView, so parent must not be null when
   * attachToParent is true. The view is added before bind runs.
   */
  public static CardsContextMenuDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cards_context_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return root;
  }
}
