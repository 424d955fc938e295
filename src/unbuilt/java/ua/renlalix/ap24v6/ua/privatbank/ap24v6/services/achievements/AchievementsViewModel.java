/*
 * Turns the achievements response into the list shown by AchievementsFragment: one
 * AchievementSummary first, then every achievement bean, published once through LiveData at
 * construction. The summary carries the image URLs of achieved items, a flag for unfinished items,
 * the status, progress and finish text, and the total count. With a null response nothing is
 * published and the info action does nothing.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.t.l_2;

import ua.renlalix.ap24v6.ua.privatbank.ap24v6.navigation.Achievements;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements.models.AchievementBean;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements.models.AchievementFinishBean;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements.models.AchievementInfoBean;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements.models.AchievementListItem;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements.models.AchievementResponseBean;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements.models.AchievementSummary;
import ua.renlalix.core.base.BaseViewModel;
import ua.renlalix.core.navigation.NavigationSupport;

public final class AchievementsViewModel extends BaseViewModel {
    private final AchievementResponseBean achievementResponseBean;
    private final MutableLiveData<List<AchievementListItem>> achievementsLiveData;

    public AchievementsViewModel(AchievementResponseBean achievementResponseBean) {
        super(false, 1, null);
        this.achievementResponseBean = achievementResponseBean;
        this.achievementsLiveData = new MutableLiveData<>();
        // Runs once, in the constructor; the live data keeps this single value for the whole
        // lifetime of the view model.
        AchievementResponseBean responseBean = this.achievementResponseBean;
        if (responseBean != null) {
            List<AchievementBean> items = responseBean.getItems();
            // Keeps the achieved items in their original order, so their image URLs reach the
            // summary in list order.
            Collection achievedItems = new ArrayList();
            for (Object next : items) {
                if (((AchievementBean) next).getAchieved()) {
                    achievedItems.add(next);
                }
            }
            List achievedList = (List) achievedItems;
            ArrayList<String> achievedImageUrls = new ArrayList<>(l_2.a((Iterable) achievedList, 10));
            Iterator achievedIterator = achievedList.iterator();
            while (achievedIterator.hasNext()) {
                achievedImageUrls.add(((AchievementBean) achievedIterator.next()).getFullImgUrl());
            }
            List<AchievementBean> allItems = responseBean.getItems();
            // True when at least one achievement is not achieved yet
            boolean hasNotAchieved = false;
            // Stops at the first unachieved item, and an empty list leaves the flag false.
            // Example: achieved flags [true, false, true] set it true at the second item.
            if (!(allItems instanceof Collection) || !allItems.isEmpty()) {
                Iterator<AchievementBean> iterator = allItems.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    } else if (!((AchievementBean) iterator.next()).getAchieved()) {
                        hasNotAchieved = true;
                        break;
                    }
                }
            }
            String text = responseBean.getText();
            String fullImgUrl = responseBean.getFullImgUrl();
            String status = responseBean.getStatus();
            // Null status, progress and finish text become empty strings before they reach the
            // summary; text and fullImgUrl are passed on as they are, even when null.
            if (status == null) {
                status = "";
            }
            String progress = responseBean.getProgress();
            if (progress == null) {
                progress = "";
            }
            AchievementFinishBean achievementFinishBean = responseBean.getAchievementFinishBean();
            String finishText = achievementFinishBean != null ? achievementFinishBean.getText() : null;
            if (finishText == null) {
                finishText = "";
            }
            // The count covers all items, achieved or not. Example: five items with two achieved
            // give two URLs, hasNotAchieved true and a count of 5.
            AchievementSummary achievementSummary = new AchievementSummary(text, fullImgUrl, achievedImageUrls, hasNotAchieved, status, progress, finishText, responseBean.getItems().size());
            List<AchievementListItem> listItems = new ArrayList<>();
            // The summary goes first, so it sits at position 0 ahead of all the beans.
            listItems.add(achievementSummary);
            listItems.addAll(responseBean.getItems());
            this.achievementsLiveData.setValue(listItems);
        }
    }

    public final MutableLiveData<List<AchievementListItem>> getAchievementsLiveData() {
        return this.achievementsLiveData;
    }

    public final void onInfoPressed() {
        AchievementInfoBean info;
        AchievementResponseBean responseBean = this.achievementResponseBean;
        // Navigates only when there is a response and its info is non-null.
        if (responseBean != null && (info = responseBean.getInfo()) != null) {
            NavigationSupport.getRouter(this).navigateTo(new Achievements(null, false, 3, null).forInfo(info));
        }
    }
}
