/*
 * Drives a sale-center toolbar from a layout and a menu it inflates, and keeps it in step with the
 * SaleCenterActionModel passed to setSaleCenterAction. Setting an action first rebuilds the header
 * (subtitle, picker placeholder, arrow and an autocomplete picker fed from the toolbar data list).
 * It then shows only the menu items whose types appear in the action's menu, and finally sets the
 * search view. User input goes back out through the functionSearch, functionSelected and infoClick
 * callbacks, while the basket and archive items open other screens directly. Child views are
 * looked up by id through a cache, and basket counts are read from BasketRepository by basket id.
 */
package ua.renlalix.ap24.beta.modules.salecenter.toolbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import dynamic.components.elements.autoComplete.AutoCompleteComponentModelImpl;
import dynamic.components.elements.autoComplete.AutoCompleteComponentPresenterImpl;
import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl;
import dynamic.components.elements.autoComplete.AutoCompleteComponentViewState;
import dynamic.components.elements.autoComplete.AutoCompleteContract;
import dynamic.components.elements.autoComplete.AutocompleteComponentData;
import dynamic.components.elements.baseelement.BaseComponentElementViewState;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import lib.ui.utils.ResourceCompat;

import ua.renlalix.ap24.beta.ArchiveLauncher;
import ua.renlalix.ap24.beta.AttrIds;
import ua.renlalix.ap24.beta.DrawableRes;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.MenuIds;
import ua.renlalix.ap24.beta.P24Services;
import ua.renlalix.ap24.beta.R_anim;
import ua.renlalix.ap24.beta.ServiceId;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.modules.salecenter.basket.model.SaleCenterBasketItem;
import ua.renlalix.ap24.beta.modules.salecenter.basket.model.SaleCenterBasketModel;
import ua.renlalix.ap24.beta.modules.salecenter.basket.repository.BasketRepository;
import ua.renlalix.ap24.beta.modules.salecenter.model.BaseSaleCenterModel;
import ua.renlalix.ap24.beta.modules.salecenter.model.SaleCenterActionModel;
import ua.renlalix.ap24.beta.modules.salecenter.model.SaleCenterExtraItemModel;
import ua.renlalix.ap24.beta.modules.salecenter.toolbar.model.SaleCenterMenuModel;
import ua.renlalix.ap24.beta.modules.salecenter.toolbar.model.SaleCenterToolbarDataModel;
import ua.renlalix.ap24.beta.modules.salecenter.toolbar.model.SaleCenterToolbarModel;
import ua.renlalix.ap24.beta.modules.salecenter.ui.view.BaseSaleCenterView;
import ua.renlalix.ap24.beta.modules.salecenter.ui.view.CustomSearchView;
import ua.renlalix.ap24.beta.utils.JsonUtils;
import ua.renlalix.ap24.beta.utils.KeyboardUtils;
import ua.renlalix.ap24.beta.views.RobotoRegularTextView;
import ua.renlalix.ap24.beta.views.ViewUtils;

public final class PickerToolbarView extends BaseSaleCenterView implements MenuItem.OnMenuItemClickListener {
   /**
    * Field initializers run after the superclass constructor, so getContext() already returns the
    * context here. This view backs componentPresenter, which is rebuilt around it by
    * setupAutoComplete.
    */
   private final AutoCompleteComponentViewImpl acvSelectToolbar = new AutoCompleteComponentViewImpl(this.getContext());
   private final MenuItem archiveItem;
   private final MenuItem basketItem;
   /**
    * The basket menu item's action view, set by updateMenuItems. It stays null until the first
    * setSaleCenterAction, so bounceBasketCount and updateBasketCount do nothing before then.
    */
   private View actionView;
   private AutoCompleteComponentPresenterImpl componentPresenter;
   /**
    * Callbacks set by the owner. Each is read when its event fires, so one set later still takes
    * effect, and a null callback is skipped.
    */
   private Function1<? super String, Unit> functionSearch;
   private Function0<Unit> infoClick;
   private final MenuItem infoItem;
   /**
    * Created on first use by findChildView and never cleared.
    */
   private HashMap<Integer, View> viewCache;
   /**
    * Null until setSaleCenterAction. Every method that reads it checks for null and treats it as
    * having no data.
    */
   private SaleCenterActionModel<?> saleCenterAction;
   private Function1<? super String, Unit> functionSelected;
   /**
    * True unless the toolbar type is exactly "select". It decides where setupAutoComplete takes
    * the title from and whether tapping the picker opens the autocomplete field.
    */
   private boolean showArrow = true;

   private final void updateMenuItems() {
      SaleCenterActionModel<?> action = this.saleCenterAction;
      if(action != null) {
         ArrayList<SaleCenterMenuModel> menu = action.getMenu();
         if(menu != null) {
            // Each of the three scans makes one item visible only if some menu entry has that
            // exact type. For example, types [basket, archive] show basket and archive and hide
            // info. With no action or no menu, the items keep their current visibility.
            boolean hasInfo = false;
            for(SaleCenterMenuModel menuModel : menu) {
               if("info".equals(menuModel.getType())) {
                  hasInfo = true;
                  break;
               }
            }
            this.infoItem.setVisible(hasInfo);

            boolean hasBasket = false;
            for(SaleCenterMenuModel menuModel : menu) {
               if("basket".equals(menuModel.getType())) {
                  hasBasket = true;
                  break;
               }
            }
            this.basketItem.setVisible(hasBasket);

            boolean hasArchive = false;
            for(SaleCenterMenuModel menuModel : menu) {
               if("archive".equals(menuModel.getType())) {
                  hasArchive = true;
                  break;
               }
            }
            this.archiveItem.setVisible(hasArchive);
         }
      }

      // This part runs even when the action or menu is null. The basket menu item must have an
      // action view, or a NullPointerException is thrown. The click listener is reassigned on
      // every call, replacing the earlier one.
      View basketActionView = this.basketItem.getActionView();
      if(basketActionView == null) {
         throw new NullPointerException();
      }
      this.actionView = basketActionView;
      if(this.actionView != null) {
         this.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               // Before opening the basket, replaces the action's basket with the repository's
               // copy for the current basket id, or for a null id when there is no basket. The
               // serialized action then carries that copy.
               SaleCenterActionModel<?> action = PickerToolbarView.this.getSaleCenterAction();
               if(action != null) {
                  BasketRepository repository = BasketRepository.instance;
                  SaleCenterActionModel<?> currentAction = PickerToolbarView.this.getSaleCenterAction();
                  SaleCenterBasketModel basket;
                  String basketId;
                  if(currentAction != null && (basket = currentAction.getBasket()) != null) {
                     basketId = basket.getId();
                  } else {
                     basketId = null;
                  }
                  action.setBasket(repository.getBasket(basketId));
               }

               P24Services services = P24Services.getInstance();
               // The view's context must be a FragmentActivity, or this cast throws
               // ClassCastException.
               FragmentActivity activity = (FragmentActivity)PickerToolbarView.this.getContext();
               ServiceId serviceId = ServiceId.tc_basket;
               SaleCenterActionModel<?> currentAction = PickerToolbarView.this.getSaleCenterAction();
               String data;
               if(currentAction != null) {
                  // The whole action is sent to the tc_basket service as JSON. With no action,
                  // null is passed as the data.
                  data = JsonUtils.toJson(currentAction);
               } else {
                  data = null;
               }

               services.openServiceWithData(activity, serviceId, data);
            }
         });
      }
   }

   /**
    * Builds a new presenter over acvSelectToolbar with a model built from the current action,
    * replacing any earlier presenter, then binds the title. It runs once from the constructor,
    * when no action exists yet and the title is bound as null, and again from updateToolbar for
    * each new action.
    */
   private final void setupAutoComplete() {
      this.componentPresenter = new AutoCompleteComponentPresenterImpl(this.acvSelectToolbar, this.acvSelectToolbar.getViewState(), this.getModelAutoComplete()) {
         @Override
         public void selectItem(AutocompleteComponentData pair) {
            // After the base selection, passes the chosen key to functionSelected and shows the
            // chosen value as the title. For example, picking key "7" with value "Second shop"
            // calls functionSelected("7") and sets the title to "Second shop".
            super.selectItem(pair);
            Function1<String, Unit> selected = PickerToolbarView.this.getFunctionSelected();
            if(selected != null) {
               selected.invoke(pair.getKey());
            }

            RobotoRegularTextView titleView = (RobotoRegularTextView)PickerToolbarView.this.findChildView(ViewIds.tvTitleToolbar);
            PickerToolbarView.this.bindText(titleView, pair.getValue());
         }
      };
      this.acvSelectToolbar.setComponentPresenter(this.componentPresenter);
      String title = null;
      RobotoRegularTextView titleView;
      // With an arrow (type not "select"), the title is the toolbar data's title. Otherwise it is
      // the value of the list item whose key equals the toolbar data's defaultValue, or null when
      // nothing matches.
      if(this.showArrow) {
         titleView = (RobotoRegularTextView)this.findChildView(ViewIds.tvTitleToolbar);
         SaleCenterActionModel<?> action = this.saleCenterAction;
         if(action != null) {
            SaleCenterToolbarModel toolbar = action.getToolbar();
            if(toolbar != null) {
               BaseSaleCenterModel data = toolbar.getData();
               if(data != null) {
                  title = data.getTitle();
               }
            }
         }
      } else {
         titleView = (RobotoRegularTextView)this.findChildView(ViewIds.tvTitleToolbar);
         AutoCompleteComponentPresenterImpl presenter = this.componentPresenter;
         if(presenter != null) {
            AutoCompleteContract.Model componentModel = presenter.getComponentModel();
            if(componentModel != null) {
               Iterable<?> defaultList = componentModel.getDefaultList();
               if(defaultList != null) {
                  AutocompleteComponentData selected = null;
                  // Finds the item whose key matches the toolbar's default value
                  for(Object element : defaultList) {
                     AutocompleteComponentData item = (AutocompleteComponentData)element;
                     String key = item.getKey();
                     SaleCenterActionModel<?> action = this.saleCenterAction;
                     SaleCenterToolbarModel toolbar;
                     SaleCenterToolbarDataModel toolbarData;
                     String defaultValue;
                     if(action != null && (toolbar = action.getToolbar()) != null && (toolbarData = toolbar.getData()) != null) {
                        defaultValue = toolbarData.getDefaultValue();
                     } else {
                        defaultValue = null;
                     }

                     // TextUtils.equals treats two nulls as equal, but getModelAutoComplete turns
                     // null keys into "", so a null defaultValue never matches. For example,
                     // defaultValue "3" over keys ["1", "3"] selects the second item; the loop
                     // stops at the first match.
                     if(TextUtils.equals(key, defaultValue)) {
                        selected = item;
                        break;
                     }
                  }

                  if(selected != null) {
                     title = selected.getValue();
                  }
               }
            }
         }
      }

      this.bindText(titleView, title);
   }

   /**
    * Refreshes the header from the current action. showArrow must be computed before
    * setupAutoComplete runs at the end, because that method reads it to choose the title source.
    */
   private final void updateToolbar() {
      String type = null;
      SaleCenterActionModel<?> action = this.saleCenterAction;
      if(action != null) {
         SaleCenterToolbarModel toolbar = action.getToolbar();
         if(toolbar != null) {
            type = toolbar.getType();
         }
      }

      // Only the exact type "select" clears showArrow. A null action, toolbar or type leaves it
      // true.
      this.showArrow = !"select".equals(type);
      BaseComponentElementViewState viewState = (AutoCompleteComponentViewState)this.acvSelectToolbar.getViewState();
      String placeHolder = null;
      action = this.saleCenterAction;
      if(action != null) {
         SaleCenterToolbarModel toolbar = action.getToolbar();
         if(toolbar != null) {
            SaleCenterToolbarDataModel data = toolbar.getData();
            if(data != null) {
               placeHolder = data.getPlaceHolder();
            }
         }
      }

      // The toolbar data's placeholder becomes the picker's label. It is null when any link from
      // action to data is missing.
      viewState.setLabel(placeHolder);
      AppCompatImageView arrowView = (AppCompatImageView)this.findChildView(ViewIds.ivArrow);
      // showArrow is passed as the condition to ViewUtils.goneIf for the arrow image.
      ViewUtils.goneIf(arrowView, this.showArrow);
      ((LinearLayout)this.findChildView(ViewIds.llPicker)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // Only a "select" toolbar opens the autocomplete field on tap, and other types ignore
            // the click. The presenter is read at click time, so the one setupAutoComplete built
            // last is used.
            if(!PickerToolbarView.this.showArrow) {
               AutoCompleteComponentPresenterImpl presenter = PickerToolbarView.this.componentPresenter;
               if(presenter != null) {
                  presenter.activateField();
               }
            }
         }
      });
      RobotoRegularTextView subTitleView = (RobotoRegularTextView)this.findChildView(ViewIds.tvSubTitleToolbar);
      SaleCenterActionModel<?> currentAction = this.saleCenterAction;
      String subTitle = null;
      if(currentAction != null) {
         SaleCenterToolbarModel toolbar = currentAction.getToolbar();
         if(toolbar != null) {
            BaseSaleCenterModel data = toolbar.getData();
            if(data != null) {
               subTitle = data.getSubTitle();
            }
         }
      }

      this.bindText(subTitleView, subTitle);
      this.setupAutoComplete();
   }

   /**
    * Called once from the constructor, after the three menu items are assigned, because it
    * registers this view as their click listener.
    */
   private final void setupListeners() {
      this.infoItem.setOnMenuItemClickListener(this);
      this.basketItem.setOnMenuItemClickListener(this);
      this.archiveItem.setOnMenuItemClickListener(this);
      ((CustomSearchView)this.findChildView(ViewIds.svFilter)).setOnTextChange((String text) -> {
         Function1<String, Unit> search = PickerToolbarView.this.getFunctionSearch();
         if(search != null) {
            search.invoke(text);
         }
         return Unit.INSTANCE;
      });
      ((CustomSearchView)this.findChildView(ViewIds.svFilter)).setOnExpandViewListener((Boolean expanded) -> {
         // While the search is expanded, the info and basket items are hidden. On collapse,
         // updateMenuItems sets them again from the action's menu and also reattaches the basket
         // click listener.
         if(expanded) {
            PickerToolbarView.this.infoItem.setVisible(false);
            PickerToolbarView.this.basketItem.setVisible(false);
         } else {
            PickerToolbarView.this.updateMenuItems();
         }
         return Unit.INSTANCE;
      });
   }

   /**
    * Converts the toolbar data list into autocomplete pairs in order, replacing a null key or
    * value with "". For example, items (null, "All") and ("5", null) become ("", "All") and ("5",
    * ""). Any missing link from action to list gives an empty default list.
    */
   private final AutoCompleteComponentModelImpl getModelAutoComplete() {
      ArrayList<AutocompleteComponentData> list = new ArrayList<>();
      AutoCompleteComponentModelImpl model = new AutoCompleteComponentModelImpl();
      SaleCenterActionModel<?> action = this.saleCenterAction;
      if(action != null) {
         SaleCenterToolbarModel toolbar = action.getToolbar();
         if(toolbar != null) {
            SaleCenterToolbarDataModel data = toolbar.getData();
            if(data != null) {
               Iterable<SaleCenterExtraItemModel> items = data.getList();
               if(items != null) {
                  for(SaleCenterExtraItemModel item : items) {
                     String key = item.getKey();
                     if(key == null) {
                        key = "";
                     }

                     String value = item.getValue();
                     if(value == null) {
                        value = "";
                     }

                     list.add(new AutocompleteComponentData(key, value));
                  }
               }
            }
         }
      }

      model.setDefaultList(list);
      return model;
   }

   /**
    * Each id is searched in the view tree once and the result cached. A null result is stored too,
    * but since get then returns null, the search repeats on the next call. Nothing here clears or
    * replaces cache entries.
    */
   public View findChildView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View view = this.viewCache.get(id);
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   /**
    * Stops any running animation on the basket count, then loads and starts the bounce animation.
    * Does nothing when actionView or the count view is absent.
    */
   public final void bounceBasketCount() {
      View view = this.actionView;
      if(view != null) {
         TextView countView = (TextView)view.findViewById(ViewIds.tvBasketCount);
         if(countView != null) {
            countView.clearAnimation();
            countView.setAnimation(AnimationUtils.loadAnimation(this.getContext(), R_anim.bounce_anim));
            countView.getAnimation().start();
         }
      }
   }

   /**
    * Counts the products not flagged as deleted in the repository's basket for basketId. For
    * example, 3 products with one deleted show "2". A missing basket or product list counts as 0,
    * and count == 0 is then passed to goneIf for the count view.
    */
   public final void updateBasketCount(String basketId) {
      SaleCenterBasketModel basket = BasketRepository.instance.getBasket(basketId);
      Iterable<SaleCenterBasketItem> products;
      int count;
      if(basket != null && (products = basket.getProducts()) != null) {
         ArrayList<SaleCenterBasketItem> activeProducts = new ArrayList<>();
         for(SaleCenterBasketItem product : products) {
            if(!product.isDelete()) {
               activeProducts.add(product);
            }
         }

         count = activeProducts.size();
      } else {
         count = 0;
      }

      View view = this.actionView;
      if(view != null) {
         TextView countView = (TextView)view.findViewById(ViewIds.tvBasketCount);
         if(countView != null) {
            countView.setText(String.valueOf(count));
         }
      }

      View basketView = this.actionView;
      if(basketView != null) {
         TextView countView = (TextView)basketView.findViewById(ViewIds.tvBasketCount);
         if(countView != null) {
            ViewUtils.goneIf(countView, count == 0);
         }
      }
   }

   /**
    * Narrows the stored "? super String" type to String so callers can invoke the callback with a
    * String. Because of erasure, the cast is not checked at runtime.
    */
   @SuppressWarnings("unchecked")
   public final Function1<String, Unit> getFunctionSearch() {
      return (Function1<String, Unit>)this.functionSearch;
   }

   @SuppressWarnings("unchecked")
   public final Function1<String, Unit> getFunctionSelected() {
      return (Function1<String, Unit>)this.functionSelected;
   }

   public final Function0<Unit> getInfoClick() {
      return this.infoClick;
   }

   public final SaleCenterActionModel<?> getSaleCenterAction() {
      return this.saleCenterAction;
   }

   /**
    * Hides the basket and info items and the search view, leaving the archive item as it is. A
    * later setSaleCenterAction or search collapse sets their visibility again.
    */
   public final void hideToolbarItems() {
      this.basketItem.setVisible(false);
      this.infoItem.setVisible(false);
      CustomSearchView searchView = (CustomSearchView)this.findChildView(ViewIds.svFilter);
      ViewUtils.gone(searchView);
   }

   /**
    * The info item runs infoClick. The archive item opens the first menu entry of type "archive"
    * through ArchiveLauncher with that entry's archive data. Any other id, or a null item, does
    * nothing here. The listener returns false in every case, so the click is reported as not
    * consumed.
    */
   @Override
   public boolean onMenuItemClick(MenuItem item) {
      Integer itemId;
      if(item != null) {
         itemId = item.getItemId();
      } else {
         itemId = null;
      }

      if(itemId != null && itemId == ViewIds.infoMenu) {
         Function0<Unit> click = this.infoClick;
         if(click != null) {
            click.invoke();
         }
      } else if(itemId != null && itemId == ViewIds.infoArchive) {
         SaleCenterActionModel<?> action = this.saleCenterAction;
         if(action != null) {
            ArrayList<SaleCenterMenuModel> menu = action.getMenu();
            if(menu != null) {
               SaleCenterMenuModel archiveModel = null;
               for(SaleCenterMenuModel menuModel : menu) {
                  if("archive".equals(menuModel.getType())) {
                     archiveModel = menuModel;
                     break;
                  }
               }

               if(archiveModel != null) {
                  ArchiveLauncher launcher = ArchiveLauncher.INSTANCE;
                  Context context = this.getContext();
                  launcher.open(context, archiveModel.getArchive());
               }
            }
         }
      }

      return false;
   }

   public final void setFunctionSearch(Function1<? super String, Unit> functionSearch) {
      this.functionSearch = functionSearch;
   }

   public final void setFunctionSelected(Function1<? super String, Unit> functionSelected) {
      this.functionSelected = functionSelected;
   }

   public final void setInfoClick(Function0<Unit> infoClick) {
      this.infoClick = infoClick;
   }

   /**
    * The order matters. updateToolbar comes first, because it sets showArrow and rebuilds the
    * picker. Next come menu visibility and the basket listener, then the search view. A null
    * action passes false to goneIf, and an action passes true only when haveSearchMenu() is false.
    */
   public final void setSaleCenterAction(SaleCenterActionModel<?> saleCenterAction) {
      this.saleCenterAction = saleCenterAction;
      this.updateToolbar();
      this.updateMenuItems();
      CustomSearchView searchView = (CustomSearchView)this.findChildView(ViewIds.svFilter);
      SaleCenterActionModel<?> action = this.saleCenterAction;
      ViewUtils.goneIf(searchView, action != null && !action.haveSearchMenu());
   }

   /**
    * Posts to the main looper, so it may be called from any thread, but the views change after
    * this method returns. syncing is passed negated for the progress bar and unchanged for the
    * shadow.
    */
   public final void setSyncing(final boolean syncing) {
      (new Handler(Looper.getMainLooper())).post(new Runnable() {
         @Override
         public final void run() {
            ProgressBar progressBar = (ProgressBar)PickerToolbarView.this.findChildView(ViewIds.pbSynced);
            ViewUtils.invisibleIf(progressBar, !syncing);
            View shadowView = PickerToolbarView.this.findChildView(ViewIds.viewShadow);
            ViewUtils.invisibleIf(shadowView, syncing);
         }
      });
   }

   public PickerToolbarView(final Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // The layout is inflated into this view before any lookup, since findChildView and the
      // toolbar lookups below depend on it.
      LayoutInflater.from(context).inflate(LayoutRes.sale_center_picker_toolbar_view, this);
      // The back icon is tinted with the theme's toolbar_icon_color. If the drawable is null, the
      // navigation icon is set to null.
      Drawable backIcon = ContextCompat.getDrawable(context, DrawableRes.ic_arrow_back_24dp);
      if(backIcon != null) {
         backIcon.setColorFilter(ResourceCompat.getAttrColor(context, AttrIds.toolbar_icon_color), PorterDuff.Mode.SRC_IN);
      }

      Toolbar pickerToolbar = (Toolbar)this.findChildView(ViewIds.pickerToolbar);
      pickerToolbar.setNavigationIcon(backIcon);
      ((Toolbar)this.findChildView(ViewIds.pickerToolbar)).inflateMenu(MenuIds.basket_toolbar_menu);
      Toolbar toolbar = (Toolbar)this.findChildView(ViewIds.pickerToolbar);
      // The three menu items must be found after inflateMenu. setupListeners and setupAutoComplete
      // run last, once these final fields exist.
      MenuItem menuItem = toolbar.getMenu().findItem(ViewIds.toolbar_basket);
      this.basketItem = menuItem;
      toolbar = (Toolbar)this.findChildView(ViewIds.pickerToolbar);
      menuItem = toolbar.getMenu().findItem(ViewIds.infoMenu);
      this.infoItem = menuItem;
      toolbar = (Toolbar)this.findChildView(ViewIds.pickerToolbar);
      menuItem = toolbar.getMenu().findItem(ViewIds.infoArchive);
      this.archiveItem = menuItem;
      ((Toolbar)this.findChildView(ViewIds.pickerToolbar)).setNavigationOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // Back first closes an open search. Only when the search is closed does it hide the
            // keyboard and call Navigator.goBack(). The captured context must be an Activity, or
            // the cast throws.
            if(((CustomSearchView)PickerToolbarView.this.findChildView(ViewIds.svFilter)).isSearchVisible()) {
               ((CustomSearchView)PickerToolbarView.this.findChildView(ViewIds.svFilter)).collapseSearch();
            } else {
               Activity activity = (Activity)context;
               if(activity != null) {
                  KeyboardUtils.hideKeyboard(activity);
               }

               Navigator.goBack();
            }
         }
      });
      this.setupListeners();
      this.setupAutoComplete();
   }

   // Applies the default attrs and defStyleAttr selected by the mask bits
   public PickerToolbarView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      // Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0. For example, mask 6
      // calls the main constructor with (context, null, 0), and mask 0 passes both through.
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }
}
