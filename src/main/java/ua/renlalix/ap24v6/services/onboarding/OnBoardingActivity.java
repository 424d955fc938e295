/*
 * Runs the onboarding screen: a pager of entries, a dot indicator, a Lottie animation, a Next
 * button and a Skip link. The view model publishes the entry list, and observeLiveData hands it to
 * OnItemsLoadedListener, which builds the adapter, fills the pager and creates one dot per entry.
 * Each page selection calls updatePage to sync the dots, animation, button label and colors, and
 * Skip visibility. Finishing, through Next on the last page or through Skip, records the
 * onboarding as shown, opens the permissions screen and closes this one.
 */
package ua.renlalix.ap24v6.services.onboarding;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lib.base.data.prefs.AppPreferences;
import lib.base.resources.ResourceCompat;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.services.permissions.RequiredPermissionsActivity;
import ua.renlalix.core.utils.ViewUtils;
import ua.renlalix.p24core.activity.BaseP24Activity;
import ua.renlalix.p24core.widgets.HeightWrappingViewPager;

public final class OnBoardingActivity extends BaseP24Activity<OnBoardingViewModel> {
   public static final Launcher launcher = new Launcher();
   /**
    * Returned to the base activity, which uses it to obtain the view model.
    */
   private final Class<OnBoardingViewModel> viewModelClass = OnBoardingViewModel.class;
   private final int layoutId;
   /**
    * Stays null until the entry list arrives, so every reader checks it first.
    */
   private OnBoardingPagerAdapter adapter;
   /**
    * Maps view ids to views looked up once through findViewById.
    */
   private HashMap _$_findViewCache;

   public OnBoardingActivity() {
      layoutId = R.layout.activity_on_boarding;
   }

   /**
    * Its constructor is private, so the static launcher field is its only instance.
    */
   public static final class Launcher {
      private Launcher() {
      }

      public final void launch(Context context) {
         start(context);
      }
   }

   /** Opens the onboarding screen. */
   public static void start(Context context) {
      context.startActivity(new Intent(context, OnBoardingActivity.class));
   }

   @Override
   protected int getLayoutId() {
      return layoutId;
   }

   @Override
   protected Class<OnBoardingViewModel> getViewModelClass() {
      return viewModelClass;
   }

   @Override
   public void observeLiveData() {
      MutableLiveData<List<OnboardingEntry>> dataToObserve = this.getViewModel().getOnBoardingListLiveData();
      observe(dataToObserve, new OnBoardingActivity.OnItemsLoadedListener());
   }

   /**
    * updatePage passes the two attributes in swapped order on the last page, which inverts the
    * button's text and tint colors.
    */
   private final void updateButtonColors(int textColorAttr, int backgroundColorAttr) {
      ButtonComponentViewImpl bNext = (ButtonComponentViewImpl) this._$_findCachedViewById(ViewIds.bNext);
      Button button = bNext.getButton();
      if (button != null) {
         button.setTextColor(ResourceCompat.getColorFromAttr(this, textColorAttr));
      }

      // Returns the same cached view as the lookup above.
      ButtonComponentViewImpl nextButton = (ButtonComponentViewImpl) this._$_findCachedViewById(ViewIds.bNext);
      ViewCompat.setBackgroundTintList(nextButton.getButton(), ColorStateList.valueOf(ResourceCompat.getColorFromAttr(this, backgroundColorAttr)));
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // onPageSelected is not triggered for the initial page, so the first entry's animation path
      // is set and played here directly.
      LottieAnimationView animationView = (LottieAnimationView) this._$_findCachedViewById(ViewIds.animationView);
      if (animationView != null) {
         animationView.setAnimation("on_boarding/hands.zip");
      }

      animationView = (LottieAnimationView) this._$_findCachedViewById(ViewIds.animationView);
      if (animationView != null) {
         animationView.playAnimation();
      }

      ((HeightWrappingViewPager) this._$_findCachedViewById(ViewIds.vpItems)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
         }

         @Override
         public void onPageSelected(int position) {
            OnBoardingActivity.this.updatePage(position);
         }

         @Override
         public void onPageScrollStateChanged(int state) {
         }
      });
      ((ButtonComponentViewImpl) this._$_findCachedViewById(ViewIds.bNext)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            OnBoardingPagerAdapter currentAdapter = adapter;
            // With 6 entries and current item 5, 5 + 1 equals 6, so the last page finishes the
            // flow; on any other page, or before the adapter exists, the pager advances one page
            // with smooth scrolling.
            if (currentAdapter != null && currentAdapter.getCount() == 1 + ((HeightWrappingViewPager) _$_findCachedViewById(ViewIds.vpItems)).getCurrentItem()) {
               markOnBoardingSeenAndFinish();
            } else {
               HeightWrappingViewPager pager = (HeightWrappingViewPager) _$_findCachedViewById(ViewIds.vpItems);
               HeightWrappingViewPager currentPager = (HeightWrappingViewPager) _$_findCachedViewById(ViewIds.vpItems);
               pager.setCurrentItem(currentPager.getCurrentItem() + 1, true);
            }

         }
      });
      ((TextView) this._$_findCachedViewById(ViewIds.tvSkip)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            markOnBoardingSeenAndFinish();
         }
      });
      // Swipes on the animation are forwarded to the pager.
      ((LottieAnimationView) this._$_findCachedViewById(ViewIds.animationView)).setOnTouchListener(new View.OnTouchListener() {
         @Override
         public final boolean onTouch(View v, MotionEvent event) {
            HeightWrappingViewPager pager = (HeightWrappingViewPager) _$_findCachedViewById(ViewIds.vpItems);
            // The pager's return value tells the framework whether the touch was consumed.
            return pager.onTouchEvent(event);
         }
      });
      // These are the colors for any page but the last, the same as the else branch in updatePage.
      updateButtonColors(R.attr.pb_primaryColor_attr, R.attr.pb_backgroundColor_attr);
   }

   @Override
   public void onBackPressed() {
      // Closes this activity and those below it in the same task, so Back leaves onboarding
      // without returning to an earlier screen and without setting the shown flag.
      this.finishAffinity();
   }

   private final void markOnBoardingSeenAndFinish() {
      // The flag is stored before the next screen starts, so onboarding counts as seen even if
      // that screen fails.
      AppPreferences.INSTANCE.setOnBoardingShown(true);
      RequiredPermissionsActivity.start(this);
      this.finish();
   }

   /**
    * page must lie within the adapter's item list, because items.get throws for an index outside
    * it.
    */
   private final void updatePage(int page) {
      ((DotView) this._$_findCachedViewById(ViewIds.dotView)).selectDot(page);
      OnBoardingPagerAdapter currentAdapter = this.adapter;
      if (currentAdapter != null) {
         List<OnboardingEntry> items = currentAdapter.getItems();
         if (items != null) {
            OnboardingEntry item = items.get(page);
            if (item != null) {
               String text = item.getAnimationPath();
               // An entry with no animation path keeps the previous animation on screen.
               if (text != null) {
                  LottieAnimationView animationView = (LottieAnimationView) this._$_findCachedViewById(ViewIds.animationView);
                  if (animationView != null) {
                     animationView.setAnimation(text);
                  }

                  animationView = (LottieAnimationView) this._$_findCachedViewById(ViewIds.animationView);
                  if (animationView != null) {
                     animationView.playAnimation();
                  }
               }
            }
         }
      }

      currentAdapter = this.adapter;
      // On the last page the label becomes the start text, the colors invert and Skip hides;
      // otherwise the label, default colors and the Skip link are restored.
      if (currentAdapter != null && currentAdapter.getCount() - 1 == page) {
         ButtonComponentViewImpl bNext = (ButtonComponentViewImpl) this._$_findCachedViewById(ViewIds.bNext);
         bNext.setStateValue(this.getString(R.string.start));
         this.updateButtonColors(R.attr.pb_backgroundColor_attr, R.attr.pb_primaryColor_attr);
         TextView skipView = (TextView) this._$_findCachedViewById(ViewIds.tvSkip);
         ViewUtils.hide(skipView);
      } else {
         ButtonComponentViewImpl bNext = (ButtonComponentViewImpl) this._$_findCachedViewById(ViewIds.bNext);
         bNext.setStateValue(this.getString(R.string.go_ahead));
         this.updateButtonColors(R.attr.pb_primaryColor_attr, R.attr.pb_backgroundColor_attr);
         TextView skipView = (TextView) this._$_findCachedViewById(ViewIds.tvSkip);
         ViewUtils.show$default(skipView, false, 1, null);
      }

   }

   private final class OnItemsLoadedListener implements Function1<List<OnboardingEntry>, Unit> {
      @Override
      public Unit invoke(List<OnboardingEntry> items) {
         // Each delivery of the list replaces the adapter, and the dots are rebuilt to match its
         // size.
         OnBoardingActivity.this.adapter = new OnBoardingPagerAdapter(items);
         HeightWrappingViewPager pager = (HeightWrappingViewPager) OnBoardingActivity.this._$_findCachedViewById(ViewIds.vpItems);
         pager.setAdapter(OnBoardingActivity.this.adapter);
         ((DotView) OnBoardingActivity.this._$_findCachedViewById(ViewIds.dotView)).setDots(items.size());
         return Unit.INSTANCE;
      }
   }

   /**
    * Fills the cache lazily; a missing view is stored as null, which reads as absent, so it is
    * looked up again on the next call.
    */
   public View _$_findCachedViewById(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View) this._$_findViewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }
}
