package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.internal.mlkit_common.c6;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.home.cards_context_menus.CardsContextMenuItemView;

/**
 * Keeps only the root, yet bind demands ten IDs: six CardsContextMenuItemView entries, three
 * CardView containers and rlSortCard. Removing or renaming any of them in the layout makes bind
 * throw.
 */
public final class CardsContextMenuDialogBinding implements ViewBinding {
  public final LinearLayoutCompat root;

  public CardsContextMenuDialogBinding(LinearLayoutCompat root) {
    this.root = root;
  }

  public static CardsContextMenuDialogBinding bind(View rootView) {
    int id;
    // Checks run in the order written, so with several IDs missing the message names the earliest,
    // for example addFopCard before sortCard.
    missingId: {
      id = R.id.addCard;
      CardsContextMenuItemView addCard = (CardsContextMenuItemView) c6.a(R.id.addCard, rootView);
      if (addCard != null) {
        id = R.id.addFopCard;
        CardsContextMenuItemView addFopCard = (CardsContextMenuItemView) c6.a(R.id.addFopCard, rootView);
        if (addFopCard != null) {
          id = R.id.addForeignCard;
          CardsContextMenuItemView addForeignCard = (CardsContextMenuItemView) c6.a(R.id.addForeignCard, rootView);
          if (addForeignCard != null) {
            id = R.id.cardAndAccount;
            CardsContextMenuItemView cardAndAccount = (CardsContextMenuItemView) c6.a(R.id.cardAndAccount, rootView);
            if (cardAndAccount != null) {
              id = R.id.createEnvelope;
              CardsContextMenuItemView createEnvelope = (CardsContextMenuItemView) c6.a(R.id.createEnvelope, rootView);
              if (createEnvelope != null) {
                id = R.id.firstCardContainer;
                CardView firstCardContainer = (CardView) c6.a(R.id.firstCardContainer, rootView);
                if (firstCardContainer != null) {
                  id = R.id.rlSortCard;
                  RelativeLayout rlSortCard = (RelativeLayout) c6.a(R.id.rlSortCard, rootView);
                  if (rlSortCard != null) {
                    id = R.id.secondCardContainer;
                    CardView secondCardContainer = (CardView) c6.a(R.id.secondCardContainer, rootView);
                    if (secondCardContainer != null) {
                      id = R.id.sortCard;
                      CardsContextMenuItemView sortCard = (CardsContextMenuItemView) c6.a(R.id.sortCard, rootView);
                      if (sortCard != null) {
                        id = R.id.thirdCardContainer;
                        CardView thirdCardContainer = (CardView) c6.a(R.id.thirdCardContainer, rootView);
                        if (thirdCardContainer != null) {
                          // The root must be a LinearLayoutCompat. Any other type fails this cast,
                          // but only after all ten checks pass.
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
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CardsContextMenuDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CardsContextMenuDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only shapes layout params here. Attaching, if requested, goes through addView and
    // needs a non-null parent.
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
