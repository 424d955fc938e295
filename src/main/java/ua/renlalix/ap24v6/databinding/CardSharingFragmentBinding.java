/*
 * Binds the card_sharing_fragment layout to typed fields so callers skip repeated findViewById
 * calls. inflate creates the tree and bind walks it one ID at a time in a fixed order, stopping at
 * the first missing view. Only after every required view is found does bind call the constructor,
 * which just stores the references. Some IDs are required but not kept as fields, so removing them
 * from the layout still breaks binding. getRoot returns the LinearLayout root, which is also
 * exposed again as root2.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.elyeproj.loaderviewlibrary.LoaderTextView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import dynamic.components.elements.button.ButtonComponentViewImpl;
import dynamic.components.elements.money.MoneyComponentViewImpl;

import ua.renlalix.ap24.R;
import ua.renlalix.p24core.cards.P24CardsView;

public final class CardSharingFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. When built by bind it is the same object as root2, because both come from
   * the one cast rootView.
   */
  public final LinearLayout root;

  public final MaterialButton btRefresh;

  /**
   * A component from the dynamic.components package, not a standard widget. bind's generic lookup
   * casts the found view to this type, so a different view class under btnNext throws
   * ClassCastException.
   */
  public final ButtonComponentViewImpl btnNext;

  /**
   * Custom view from the p24core cards package, looked up under R.id.cardFrom.
   */
  public final P24CardsView cardFrom;

  public final CardView cvLockedPanel;

  public final CardView cvMoneyPanel;

  public final AppCompatEditText edtDestination;

  public final FrameLayout flTitle;

  public final ImageView ivEnvelop;

  public final LinearLayout llCardReceiver;

  public final LinearLayout llEnvelopInfo;

  public final LinearLayout llEnvelopReceiver;

  public final LinearLayout llError;

  public final LinearLayout llSkeleton;

  /**
   * Money input component from the dynamic.components package, bound from R.id.moneyView.
   */
  public final MoneyComponentViewImpl moneyView;

  public final ProgressBar pbGoal;

  public final RelativeLayout rlLockCardInfo;

  /**
   * Not a separate child lookup: bind passes the same cast rootView here as for root, so root2 ==
   * root whenever the binding comes from bind.
   */
  public final LinearLayout root2;

  /**
   * Looked up by an ID from dynamic.components.R instead of the app's R. The layout therefore has
   * to use that library's scrollView ID for binding to succeed.
   */
  public final ScrollView scrollView;

  public final TextInputLayout tilDestination;

  public final Toolbar toolbar;

  public final TextView tvAdditionalInfo;

  public final TextView tvCardNumber;

  public final TextView tvClosedEnvDeposit;

  public final TextView tvClosedEnvTitle;

  public final TextView tvEnvelopDescription;

  public final TextView tvEnvelopReceiver;

  public final TextView tvEnvelopTitle;

  public final TextView tvLockedBalance;

  public final TextView tvProgress;

  public final TextView tvReceiver;

  public final TextView tvTerm;

  /**
   * A LoaderTextView from the loaderviewlibrary, not a plain TextView. The type must match the
   * layout, since the assignment in bind casts the found view.
   */
  public final LoaderTextView tvTitleSkeleton;

  public final CardView vEnvelopeClosed;

  /**
   * Stores every argument as given, with no null checks or copying. Many parameters share a type,
   * for example the run of TextViews, so a swapped argument still compiles. bind's call at the end
   * must keep exactly this order.
   */
  public CardSharingFragmentBinding(LinearLayout root, MaterialButton btRefresh,
      ButtonComponentViewImpl btnNext, P24CardsView cardFrom, CardView cvLockedPanel,
      CardView cvMoneyPanel, AppCompatEditText edtDestination, FrameLayout flTitle,
      ImageView ivEnvelop, LinearLayout llCardReceiver, LinearLayout llEnvelopInfo,
      LinearLayout llEnvelopReceiver, LinearLayout llError, LinearLayout llSkeleton,
      MoneyComponentViewImpl moneyView, ProgressBar pbGoal, RelativeLayout rlLockCardInfo,
      LinearLayout root2, ScrollView scrollView, TextInputLayout tilDestination, Toolbar toolbar,
      TextView tvAdditionalInfo, TextView tvCardNumber, TextView tvClosedEnvDeposit,
      TextView tvClosedEnvTitle, TextView tvEnvelopDescription, TextView tvEnvelopReceiver,
      TextView tvEnvelopTitle, TextView tvLockedBalance, TextView tvProgress, TextView tvReceiver,
      TextView tvTerm, LoaderTextView tvTitleSkeleton, CardView vEnvelopeClosed) {
    this.root = root;
    this.btRefresh = btRefresh;
    this.btnNext = btnNext;
    this.cardFrom = cardFrom;
    this.cvLockedPanel = cvLockedPanel;
    this.cvMoneyPanel = cvMoneyPanel;
    this.edtDestination = edtDestination;
    this.flTitle = flTitle;
    this.ivEnvelop = ivEnvelop;
    this.llCardReceiver = llCardReceiver;
    this.llEnvelopInfo = llEnvelopInfo;
    this.llEnvelopReceiver = llEnvelopReceiver;
    this.llError = llError;
    this.llSkeleton = llSkeleton;
    this.moneyView = moneyView;
    this.pbGoal = pbGoal;
    this.rlLockCardInfo = rlLockCardInfo;
    this.root2 = root2;
    this.scrollView = scrollView;
    this.tilDestination = tilDestination;
    this.toolbar = toolbar;
    this.tvAdditionalInfo = tvAdditionalInfo;
    this.tvCardNumber = tvCardNumber;
    this.tvClosedEnvDeposit = tvClosedEnvDeposit;
    this.tvClosedEnvTitle = tvClosedEnvTitle;
    this.tvEnvelopDescription = tvEnvelopDescription;
    this.tvEnvelopReceiver = tvEnvelopReceiver;
    this.tvEnvelopTitle = tvEnvelopTitle;
    this.tvLockedBalance = tvLockedBalance;
    this.tvProgress = tvProgress;
    this.tvReceiver = tvReceiver;
    this.tvTerm = tvTerm;
    this.tvTitleSkeleton = tvTitleSkeleton;
    this.vEnvelopeClosed = vEnvelopeClosed;
  }

  /**
   * Looks up each required ID under rootView in a fixed order through nested null checks and
   * builds the binding only when all are found. Views with no field (flNested, imgCard, ivWarn,
   * tvWarningLabel) are still checked, so they are required too. Any null leaves the labelled
   * block and turns into an exception naming that view.
   */
  public static CardSharingFragmentBinding bind(View rootView) {
    // Set just before each lookup, so when control breaks out it still holds the ID of the first
    // view that was not found.
    int id;
    missingId: {
      // Example: if btRefresh and btnNext are found but cardFrom is not, id was last set to
      // R.id.cardFrom. The message then names cardFrom, and no later lookup runs.
      id = R.id.btRefresh;
      MaterialButton btRefresh = ViewBindings.findChildViewById(rootView, R.id.btRefresh);
      if (btRefresh != null) {
        id = R.id.btnNext;
        ButtonComponentViewImpl btnNext = ViewBindings.findChildViewById(rootView, R.id.btnNext);
        if (btnNext != null) {
          id = R.id.cardFrom;
          P24CardsView cardFrom = ViewBindings.findChildViewById(rootView, R.id.cardFrom);
          if (cardFrom != null) {
            id = R.id.cvLockedPanel;
            CardView cvLockedPanel = ViewBindings.findChildViewById(rootView, R.id.cvLockedPanel);
            if (cvLockedPanel != null) {
              id = R.id.cvMoneyPanel;
              CardView cvMoneyPanel = ViewBindings.findChildViewById(rootView, R.id.cvMoneyPanel);
              if (cvMoneyPanel != null) {
                id = R.id.edtDestination;
                AppCompatEditText edtDestination = ViewBindings.findChildViewById(rootView, R.id.edtDestination);
                if (edtDestination != null) {
                  // flNested is only checked for presence and not passed to the constructor; its
                  // absence still aborts the bind.
                  id = R.id.flNested;
                  FrameLayout flNested = ViewBindings.findChildViewById(rootView, R.id.flNested);
                  if (flNested != null) {
                    id = R.id.flTitle;
                    FrameLayout flTitle = ViewBindings.findChildViewById(rootView, R.id.flTitle);
                    if (flTitle != null) {
                      // imgCard is required here but not stored in any field.
                      id = R.id.imgCard;
                      ImageView imgCard = ViewBindings.findChildViewById(rootView, R.id.imgCard);
                      if (imgCard != null) {
                        id = R.id.ivEnvelop;
                        ImageView ivEnvelop = ViewBindings.findChildViewById(rootView, R.id.ivEnvelop);
                        if (ivEnvelop != null) {
                          // ivWarn is required here but not stored in any field.
                          id = R.id.ivWarn;
                          ImageView ivWarn = ViewBindings.findChildViewById(rootView, R.id.ivWarn);
                          if (ivWarn != null) {
                            id = R.id.llCardReceiver;
                            LinearLayout llCardReceiver = ViewBindings.findChildViewById(rootView, R.id.llCardReceiver);
                            if (llCardReceiver != null) {
                              id = R.id.llEnvelopInfo;
                              LinearLayout llEnvelopInfo = ViewBindings.findChildViewById(rootView, R.id.llEnvelopInfo);
                              if (llEnvelopInfo != null) {
                                id = R.id.llEnvelopReceiver;
                                LinearLayout llEnvelopReceiver = ViewBindings.findChildViewById(rootView, R.id.llEnvelopReceiver);
                                if (llEnvelopReceiver != null) {
                                  id = R.id.llError;
                                  LinearLayout llError = ViewBindings.findChildViewById(rootView, R.id.llError);
                                  if (llError != null) {
                                    id = R.id.llSkeleton;
                                    LinearLayout llSkeleton = ViewBindings.findChildViewById(rootView, R.id.llSkeleton);
                                    if (llSkeleton != null) {
                                      id = R.id.moneyView;
                                      MoneyComponentViewImpl moneyView = ViewBindings.findChildViewById(rootView, R.id.moneyView);
                                      if (moneyView != null) {
                                        id = R.id.pbGoal;
                                        ProgressBar pbGoal = ViewBindings.findChildViewById(rootView, R.id.pbGoal);
                                        if (pbGoal != null) {
                                          id = R.id.rlLockCardInfo;
                                          RelativeLayout rlLockCardInfo = ViewBindings.findChildViewById(rootView, R.id.rlLockCardInfo);
                                          if (rlLockCardInfo != null) {
                                            // The root cast happens partway through, after
                                            // rlLockCardInfo is found. If the layout root is not a
                                            // LinearLayout, ClassCastException is thrown here,
                                            // before any later missing view can be reported.
                                            LinearLayout root = (LinearLayout) rootView;
                                            // This ID comes from the dynamic.components resources,
                                            // so the error message on failure names that package's
                                            // resource.
                                            id = dynamic.components.R.id.scrollView;
                                            ScrollView scrollView = ViewBindings.findChildViewById(rootView, dynamic.components.R.id.scrollView);
                                            if (scrollView != null) {
                                              id = R.id.tilDestination;
                                              TextInputLayout tilDestination = ViewBindings.findChildViewById(rootView, R.id.tilDestination);
                                              if (tilDestination != null) {
                                                id = R.id.toolbar;
                                                Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                if (toolbar != null) {
                                                  id = R.id.tvAdditionalInfo;
                                                  TextView tvAdditionalInfo = ViewBindings.findChildViewById(rootView, R.id.tvAdditionalInfo);
                                                  if (tvAdditionalInfo != null) {
                                                    id = R.id.tvCardNumber;
                                                    TextView tvCardNumber = ViewBindings.findChildViewById(rootView, R.id.tvCardNumber);
                                                    if (tvCardNumber != null) {
                                                      id = R.id.tvClosedEnvDeposit;
                                                      TextView tvClosedEnvDeposit = ViewBindings.findChildViewById(rootView, R.id.tvClosedEnvDeposit);
                                                      if (tvClosedEnvDeposit != null) {
                                                        id = R.id.tvClosedEnvTitle;
                                                        TextView tvClosedEnvTitle = ViewBindings.findChildViewById(rootView, R.id.tvClosedEnvTitle);
                                                        if (tvClosedEnvTitle != null) {
                                                          id = R.id.tvEnvelopDescription;
                                                          TextView tvEnvelopDescription = ViewBindings.findChildViewById(rootView, R.id.tvEnvelopDescription);
                                                          if (tvEnvelopDescription != null) {
                                                            id = R.id.tvEnvelopReceiver;
                                                            TextView tvEnvelopReceiver = ViewBindings.findChildViewById(rootView, R.id.tvEnvelopReceiver);
                                                            if (tvEnvelopReceiver != null) {
                                                              id = R.id.tvEnvelopTitle;
                                                              TextView tvEnvelopTitle = ViewBindings.findChildViewById(rootView, R.id.tvEnvelopTitle);
                                                              if (tvEnvelopTitle != null) {
                                                                id = R.id.tvLockedBalance;
                                                                TextView tvLockedBalance = ViewBindings.findChildViewById(rootView, R.id.tvLockedBalance);
                                                                if (tvLockedBalance != null) {
                                                                  id = R.id.tvProgress;
                                                                  TextView tvProgress = ViewBindings.findChildViewById(rootView, R.id.tvProgress);
                                                                  if (tvProgress != null) {
                                                                    id = R.id.tvReceiver;
                                                                    TextView tvReceiver = ViewBindings.findChildViewById(rootView, R.id.tvReceiver);
                                                                    if (tvReceiver != null) {
                                                                      id = R.id.tvTerm;
                                                                      TextView tvTerm = ViewBindings.findChildViewById(rootView, R.id.tvTerm);
                                                                      if (tvTerm != null) {
                                                                        id = R.id.tvTitleSkeleton;
                                                                        LoaderTextView tvTitleSkeleton = ViewBindings.findChildViewById(rootView, R.id.tvTitleSkeleton);
                                                                        if (tvTitleSkeleton != null) {
                                                                          // tvWarningLabel must be present, but the
                                                                          // constructor receives no reference to it.
                                                                          id = R.id.tvWarningLabel;
                                                                          TextView tvWarningLabel = ViewBindings.findChildViewById(rootView, R.id.tvWarningLabel);
                                                                          if (tvWarningLabel != null) {
                                                                            id = R.id.vEnvelopeClosed;
                                                                            CardView vEnvelopeClosed = ViewBindings.findChildViewById(rootView, R.id.vEnvelopeClosed);
                                                                            if (vEnvelopeClosed != null) {
                                                                              // rootView is cast again for root, and the earlier
                                                                              // local root fills root2, so both fields point to
                                                                              // one view.
                                                                              return new CardSharingFragmentBinding((LinearLayout) rootView, btRefresh, btnNext, cardFrom, cvLockedPanel, cvMoneyPanel, edtDestination, flTitle, ivEnvelop, llCardReceiver, llEnvelopInfo, llEnvelopReceiver, llError, llSkeleton, moneyView, pbGoal, rlLockCardInfo, root, scrollView, tilDestination, toolbar, tvAdditionalInfo, tvCardNumber, tvClosedEnvDeposit, tvClosedEnvTitle, tvEnvelopDescription, tvEnvelopReceiver, tvEnvelopTitle, tvLockedBalance, tvProgress, tvReceiver, tvTerm, tvTitleSkeleton, vEnvelopeClosed);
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
                }
              }
            }
          }
        }
      }
      // Reached only when a lookup returned null. The success path returns from inside the
      // innermost check.
      break missingId;
    }
    // getResourceName turns the numeric id into the "package:type/entry" form so the message is
    // readable. It throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, the same failure type the other bindings here use for a
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to turn them into
   * LayoutParams.
   */
  public static CardSharingFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the view afterwards, so parent supplies only
   * layout params unless attaching. attachToParent true with a null parent throws on addView. The
   * view is added before bind runs, so a bind failure leaves it attached.
   */
  public static CardSharingFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_sharing_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Meets the ViewBinding contract by returning the root field, whatever was passed to the
   * constructor.
   */
  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
