/*
 * Builds a two-tab TabHost inside this FrameLayout that lists the chats of the group stored at key
 * 4 of the given groups. create must be called before the view is used. It stores the activity and
 * groups, turns each sorted user's chats into message items, and only then inflates the tabs,
 * because tab titles and contents read those lists. Each tab's content is chosen by its tag: one
 * user per section for ALL, a flat list for MY, or a text message when the group is empty. The
 * static currentTab carries the selected tab across instances.
 */
package mobi.evvato.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.evvato.BaseActivity;
import mobi.evvato.LayoutIds;
import mobi.evvato.ResAttr;
import mobi.evvato.ResId;
import mobi.evvato.ResString;
import mobi.evvato.adapter.ChatGroup;
import mobi.evvato.adapter.MessageRecyclerAdapter;
import mobi.evvato.adapter.MessageListAdapter;
import mobi.evvato.data.ChatStorage;
import mobi.evvato.model.Chat;
import mobi.evvato.model.MessageItem;
import mobi.evvato.tool.ThemeUtil;
import mobi.evvato.tool.UserHolder;

public class OperatorTab extends FrameLayout {

    BaseActivity act;
    TabHost tabHost;
    SparseArray<ChatGroup> groups;
    /**
     * Static, so a newly created OperatorTab reopens the tab that was selected last in any
     * instance.
     */
    static int currentTab = 0;
    String TAB_TAG_MY;
    /**
     * myMessages holds every item in one flat list, while allMessages keeps one list per user in
     * sorted user order.
     */
    private List<MessageItem> myMessages;
    private List<List<MessageItem>> allMessages;
    /**
     * The number of flattened items, shown in the MY tab title.
     */
    private int operMsgSize;
    private String TAB_TAG_ALL;

    public OperatorTab(Context context) {
        super(context);

    }

    public OperatorTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void addTab(int index) {
        TabHost.TabSpec tabSpec = getTabSpec(index);
        tabHost.addTab(tabSpec);
    }


    private final static int ALL = 0;
    private final static int MY = 1;


    /**
     * Every tab title and underline is recolored: the selected one gets the common_text color and
     * all others get color8, then the host switches to index.
     */
    final void focusCurrentTab(TabHost tabHost, int index) {
        TabWidget widget = tabHost.getTabWidget();

        for (int i = 0; i < widget.getTabCount(); i++) {
            View view = widget.getChildTabViewAt(i);
            TextView tab = (TextView) view.findViewById(ResId.tvTabTitle);
            View tabLine = view.findViewById(ResId.tabLine);
            if (index == i) {
                tab.setTextColor(ThemeUtil.getColorByAttr(act, ResAttr.common_text));
                tabLine.setBackgroundColor(ThemeUtil.getColorByAttr(act, ResAttr.common_text));
            } else {
                tab.setTextColor(ThemeUtil.getColorByAttr(act, ResAttr.color8));
                tabLine.setBackgroundColor(ThemeUtil.getColorByAttr(act, ResAttr.color8));
            }
        }
        tabHost.setCurrentTab(index);
    }

    private View getTabIndicator(int index) {
        LinearLayout v = (LinearLayout) LayoutInflater.from(act).inflate(LayoutIds.tab_operator_layout, null);
        TextView tv = (TextView) v.findViewById(ResId.tvTabTitle);
        // Index 1 is MY and shows operMsgSize; any other index shows group 4's user count.
        if (index == 1) {
            tv.setText(act.getString(ResString.my, operMsgSize));
        } else
            tv.setText(act.getString(ResString.all, groups.get(4).getUserCount(false)));
        return v;
    }

    private TabHost.TabSpec getTabSpec(final int index) {
        return tabHost.newTabSpec(String.valueOf(index)).setIndicator(getTabIndicator(index)).setContent(new TabHost.TabContentFactory() {

            @Override
            public View createTabContent(String tag) {
                LayoutInflater l = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // Tags are "0" or "1", so only the MY tab's tag contains TAB_TAG_MY. An empty
                // group yields a text message instead of a list.
                return tag.contains(TAB_TAG_MY) ? (groups.get(4).hasNoCustomers() ? getTextMessage(ResString.now_you_havent_customers, l) : getTabViewMy(l)) : (groups.get(4).hasNoCompanies() ? getTextMessage(ResString.now_you_havent_companies, l) : getTabViewAll(l));
            }
        });
    }
    final View getTabViewAll(LayoutInflater l){
        final RecyclerView view = (RecyclerView) l.inflate(LayoutIds.recycle_view, null);
        final MessageRecyclerAdapter adapter = new MessageRecyclerAdapter(act, 4);
        adapter.setGroups(groups);
        adapter.setMessages(allMessages);
        adapter.rebuildItems();
        view.setLayoutManager(new LinearLayoutManager(act, LinearLayoutManager.VERTICAL, false));
        // The adapter is attached through runOnUiThread, which runs at once on the UI thread and
        // is posted otherwise.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.setAdapter(adapter);
            }
        });
        return view;
    }
    final View getTabViewMy(LayoutInflater l) {
        final ListView view = (ListView) l.inflate(LayoutIds.list_view, null);
        final MessageListAdapter adapter = new MessageListAdapter(myMessages, act);
        view.setAdapter(adapter);
        view.setDividerHeight(0);
        return view;
    }



    final View getTextMessage(int id, LayoutInflater l) {
        TextView v = (TextView) l.inflate(LayoutIds.background_message_text, null);
        v.setText(id);
        return v;
    }

    private View initOperatorsChatTab() {
        LayoutInflater layoutInflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tabHost = (TabHost) layoutInflater.inflate(LayoutIds.tab_operators_chats, null);
        // setup must run before addTab on a TabHost inflated outside a TabActivity.
        tabHost.setup();
        addTab(ALL);
        addTab(MY);
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // The index is stored in the static field so later instances start on the same
                // tab.
                currentTab = tabHost.getCurrentTab();
                focusCurrentTab(tabHost, tabHost.getCurrentTab());
            }
        });
        // Applies the colors for the starting tab, which onTabChanged would not do on its own.
        focusCurrentTab(tabHost, currentTab);
        return tabHost;
    }


    /**
     * groups must hold an entry at key 4; the lists, titles and tab contents all read it.
     */
    public void create(BaseActivity act, SparseArray<ChatGroup> groups) {
        this.act = act;
        this.groups = groups;

        TAB_TAG_ALL = String.valueOf(ALL);
        TAB_TAG_MY = String.valueOf(MY);

        myMessages = new ArrayList<MessageItem>();
        allMessages = new ArrayList<List<MessageItem>>();

        List<UserHolder> user = this.groups.get(4).getUsers(false);

        // The sort order fixes the order of items in both lists.
        UserHolder.sort(user);

        for(UserHolder holder: user){

            List<MessageItem> messageItems = new ArrayList<MessageItem>();

            List<Chat> chats =  this.groups.get(4).getChats(holder.getUserId());

            for(Chat c: chats){
               String otherUserId =  c.getUserId();
                // Each item pairs the chat with the holder's name and the other user's record from
                // ChatStorage.
                messageItems.add(new MessageItem(c, holder.getName(), ChatStorage.getInstance().getUser(otherUserId)));
            }

            // The same list is copied into myMessages and kept whole in allMessages.
            myMessages.addAll(messageItems);

            allMessages.add(messageItems);

        }

        // For example, two users with 3 and 2 chats give operMsgSize 5 and two lists in
        // allMessages.
        operMsgSize = myMessages.size();

        // Runs last because the tab indicators and contents read the lists built above.
        addView(initOperatorsChatTab());
    }

}
