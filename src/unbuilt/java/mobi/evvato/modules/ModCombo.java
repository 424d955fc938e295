/*
 * Builds a screen that splits contacts and chats into five tabbed sections (favorite, people,
 * business, groups, operator), shown in a pager, plus a flat search list. createView inflates the
 * layout once and wires the tab host and pager so each follows the other. onResume subscribes to
 * bus events and shows a loader until the "dlg_synced" preference is set; otherwise it starts a
 * load. A load reads storage on the app executor, replaces the shared sections array, then on the
 * UI thread refills the search adapter, creates tabs on first load and refreshes unread badges.
 */
package mobi.evvato.modules;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mobi.evvato.App;
import mobi.evvato.BaseActivity;
import mobi.evvato.Bus;
import mobi.evvato.BusEvent;
import mobi.evvato.DrawableRes;
import mobi.evvato.LayoutIds;
import mobi.evvato.ResId;
import mobi.evvato.ResString;
import mobi.evvato.adapters.ChatGroup;
import mobi.evvato.adapters.ContactListAdapter;
import mobi.evvato.adapters.TabPagerAdapter;
import mobi.evvato.events.ChatListChangedEvent;
import mobi.evvato.events.ChatLoadEvent;
import mobi.evvato.events.ChatNotifyEvent;
import mobi.evvato.events.ChatRefreshEvent;
import mobi.evvato.events.ChatReloadEvent;
import mobi.evvato.events.ContactUpdateEvent;
import mobi.evvato.events.ContactsChangedEvent;
import mobi.evvato.events.ContactsLoadedEvent;
import mobi.evvato.events.DialogsUpdatedEvent;
import mobi.evvato.events.FavoriteChangedEvent;
import mobi.evvato.events.ReconnectEvent;
import mobi.evvato.events.ReloadEvent;
import mobi.evvato.events.SyncStateEvent;
import mobi.evvato.events.UnreadChangedEvent;
import mobi.evvato.model.Chat;
import mobi.evvato.model.ChatUser;
import mobi.evvato.storage.ChatStorage;
import mobi.evvato.tool.DialogProvider;
import mobi.evvato.tool.Notificator;
import mobi.evvato.tool.Utils;
import mobi.evvato.widgets.ListSearchHeader;
import mobi.evvato.widgets.ModComboViewPager;

/**
 * Module that shows contacts and chats grouped in tabs, with a search list.
 */
public class ModCombo extends BaseModule {

    /**
     * Default shared preferences, read in onResume for the "dlg_synced" flag that decides between
     * the loader and the content.
     */
    private SharedPreferences prefs;

    ListView searchList;
    ImageView menuButton;
    private ChatStorage contactManager;
    int selectedTab;
    /**
     * Section groups keyed 0 to 4 in tab order; replaced as a whole by loadSections and read by
     * the search adapter, the badges and the default-tab logic.
     */
    SparseArray<ChatGroup> sections;
    /**
     * Created in createView and used both for the delayed tab initialisation and for the debounced
     * button check in the add-contact dialog.
     */
    Handler handler;

    ListSearchHeader searchHeader;
    LinearLayout loaderLayout;
    LinearLayout headerLayout;
    TabHost tabHost;
    ModComboViewPager viewPager;
    ContactListAdapter adapter;
    /**
     * Set to true in onResume.
     */
    boolean resumed = false;
    /**
     * Set to true 500 ms after the tabs are first added in ensureTabs.
     */
    boolean initialized = false;

    /**
     * Every tab gets an empty zero-size view; the visible content lives in the ViewPager, which
     * the tab and page listeners keep in step with the current tab.
     */
    TabHost.TabContentFactory tabContentFactory = new TabHost.TabContentFactory() {

        public View createTabContent(String tag) {

            View v = new View(activity);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    };

    public ModCombo(BaseActivity activity) {
        super(activity);
    }

    /**
     * The tab tag is the drawable resource id as a string, which the tab change listener parses
     * back to an int.
     */
    private void addTab(int resourceId) {
        tabHost.addTab(tabHost.newTabSpec(String.valueOf(resourceId)).setIndicator(createTabView(resourceId))
                .setContent(tabContentFactory));
    }

    /**
     * Patches one item in the search list adapter without rebuilding the sections.
     */
    private void applyUpdate(ContactUpdateEvent e) {
        adapter.updateItem(e.getItem());
    }

    private void showInviteDialog(final ChatUser user) {
        final AlertDialog.Builder b = new AlertDialog.Builder(activity);
        b.setMessage(activity.getString(ResString.invite_user, user.getName()));
        b.setTitle(activity.getString(ResString.user_not_in_sender));
        b.setNegativeButton(activity.getString(ResString.later), null);
        b.setPositiveButton(activity.getString(ResString.invite), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Utils.sendInvite(user, activity);
            }
        });

        // Building the dialog needs no UI thread, but show is posted through runOnUiThread so this
        // can be called from onEvent whichever thread delivers the event.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                b.show();
            }
        });
    }

    /**
     * Inflates the tab indicator and sets its icon to half opacity.
     */
    private View createTabView(int resourceId) {
        FrameLayout ll = (FrameLayout) LayoutInflater.from(activity).inflate(LayoutIds.text_view_combo, null);
        ImageView img = (ImageView) ll.findViewById(ResId.tabIcon);
        img.setImageDrawable(activity.getResources().getDrawable(resourceId));
        img.setAlpha(0.5f);
        return ll;
    }

    /**
     * Always runs loadSections on the app executor so storage reads stay off the caller's thread;
     * with byTimeout it first sleeps 500 ms, a path used by onResume and by DialogsUpdatedEvent.
     */
    private void loadContacts(final boolean byTimeout) {
        App.executor.exec(new Runnable() {

            @Override
            public void run() {
                if (byTimeout) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                loadSections();
            }
        });

    }

    /**
     * Selects the tab at position and invalidates its indicator so it redraws, all on the UI
     * thread.
     */
    private void refreshTab(final int position) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                TabWidget tabWidget = tabHost.getTabWidget();
                tabHost.setCurrentTab(position);
                View currentTabView = tabWidget.getChildTabViewAt(tabHost.getCurrentTab());
                currentTabView.invalidate();
            }
        });
    }

    /**
     * Ignored until createView has found the pager; otherwise the tag is parsed to an int and
     * passed to refreshTab, and the pager is moved to whichever tab is current at that moment.
     */
    private TabHost.OnTabChangeListener createTabChangeListener() {
        return new TabHost.OnTabChangeListener() {
            public void onTabChanged(String tabId) {
                if ((viewPager != null)) {
                    refreshTab(Integer.parseInt(tabId));
                    viewPager.setCurrentItem(tabHost.getCurrentTab());
                }
            }
        };
    }

    /**
     * Moving the pager selects the tab at the same index, which in turn fires the tab change
     * listener.
     */
    private ViewPager.OnPageChangeListener createPageChangeListener() {
        return new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
                tabHost.setCurrentTab(i);
            }
        };
    }

    /**
     * The phone entered is stored as a tag on the input when OK is pressed and restored into the
     * field on the next show; nothing else is done with it here.
     */
    final void showAddContactDialog() {
        final View layout = activity.getLayoutInflater().inflate(activity.getResources().getLayout(LayoutIds.dlg_new_contact), null);

        final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(ResString.add_contact_hing).setView(layout)
                .setNegativeButton(activity.getResources().getString(ResString.cancel), null)
                .setPositiveButton(activity.getResources().getString(ResString.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EditText input = (EditText) ((AlertDialog) dialog).findViewById(ResId.etInput);
                        String phone = input.getText().toString();
                        // keep the entered number so it is restored when the dialog is shown
                        input.setTag(phone);
                    }
                }).create();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

        // the confirm button is enabled only while the input is not empty
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                final EditText v = (EditText) layout.findViewById(ResId.etInput);
                v.requestFocus();
                v.setText(v.getTag() != null ? v.getTag().toString() : "");
                final Button bPositive = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);

                final Runnable rDone = new Runnable() {

                    @Override
                    public void run() {
                        if (v.length() == 0) {
                            bPositive.setEnabled(false);
                        } else {
                            bPositive.setEnabled(true);
                        }
                    }
                };

                v.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Removing the pending check before re-posting with a 1 ms delay makes a
                        // burst of edits run rDone once, after the text settles; rDone reads the
                        // field length, so an empty field disables OK.
                        handler.removeCallbacks(rDone);
                        handler.postDelayed(rDone, 1L);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        });

        dialog.show();
    }

    /**
     * Runs on the executor thread from loadContacts. Keys are 0 favorite, 1 people, 2 business, 3
     * groups, 4 operator, matching the order ensureTabs adds tabs; groups get an empty contact
     * list and only group chats. The array is filled in a local and assigned to the field only
     * once complete.
     */
    final void loadSections() {

        SparseArray<ChatGroup> sections = new SparseArray<ChatGroup>();
        sections.put(0, new ChatGroup(activity.getResources().getString(ResString.favorite), contactManager.getFavoriteContacts(), contactManager
                .getFavoriteChats()));
        sections.put(1, new ChatGroup(activity.getResources().getString(ResString.people), contactManager.getPeopleContacts(), contactManager.getPeopleChats()));
        sections.put(2, new ChatGroup(activity.getResources().getString(ResString.business), contactManager.getBusinessContacts(), getBusinessContacts()));
        sections.put(3, new ChatGroup(activity.getResources().getString(ResString.groups), new ArrayList<Chat>(), contactManager.getGroupChats()));
        sections.put(4, new ChatGroup(activity.getResources().getString(ResString.operator), contactManager.getOperatorContacts(), contactManager.getOperatorChats()));

        this.sections = sections;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list's adapter is refilled on the UI thread, as the tabs are.
                rebuildAdapter();
                ensureTabs();
                updateTabBadges();
            }
        });
    }

    private List<Chat> getBusinessContacts() {
        return contactManager.getBusinessChats();
    }

    private void rebuildAdapter() {
        // the search list holds every section except favorites, plus unnamed contacts
        CopyOnWriteArrayList<Chat> chats = new CopyOnWriteArrayList<Chat>();
        // Starting at 1 skips favorites; with five sections this reads keys 1 to 4 in order before
        // the nameless contacts are appended.
        for (int i = 1; i < this.sections.size(); i++) {
            chats.addAll(this.sections.get(i).getItems());
        }
        ChatGroup unknownChats = new ChatGroup("nameless", contactManager.getNamelessContacts(), new ArrayList<Chat>());
        chats.addAll(unknownChats.getItems());

        // The adapter receives a plain copy of the collected list together with the same sections
        // array.
        adapter.setItems(new ArrayList<Chat>(chats));
        adapter.setSections(this.sections);

    }

    /**
     * Re-selects tab 0 and then tab 4, so tab 4 is current once both posted runnables have run.
     */
    final void refreshTabs() {
        refreshTab(0);
        refreshTab(4);
    }

    /**
     * Skipped while the tab bar is hidden. For each tab index i, the badge shows the unread count
     * of section i and is visible only when that section has unread items; this relies on sections
     * holding an entry for every tab index.
     */
    final void updateTabBadges() {
        if (tabHost.getTabWidget().getVisibility() == View.GONE) {
            return;
        }
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {

            View tabView = tabHost.getTabWidget().getChildTabViewAt(i);
            if (tabView == null)
                continue;
            int visibility = sections.get(i).hasUnread() ? View.VISIBLE : View.GONE;
            tabView.findViewById(ResId.tabNewMessage).setVisibility(visibility);
            ((TextView) tabView.findViewById(ResId.tabNewMessage)).setText(String.valueOf(sections.get(i).getUnreadCount()));
        }
    }

    /**
     * Called on the UI thread after each load and from the search button. The first time the bar
     * has fewer tabs than sections (0 against 5), it adds five tabs in section order, picks a
     * default and after 500 ms marks the module initialized; later calls only refresh the pager.
     */
    final void ensureTabs() {

        if (tabHost == null)
            return;

        if (tabHost.getTabWidget().getChildCount() < sections.size()) {
            addTab(DrawableRes.favorite_b);
            addTab(DrawableRes.p2p_b);
            addTab(DrawableRes.company_b);
            addTab(DrawableRes.chat_b);
            addTab(DrawableRes.oper_b);

            selectDefaultTab();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initialized = true;
                    tabHost.clearAnimation();
                }
            }, 500);
        } else {
            refreshPager();
        }
    }

    /**
     * Acts only when tab 0 is current: it keeps favorites if non-empty, else moves to people if
     * non-empty, else to business. Example: favorites with 0 items and people with 3 gives tab 1.
     * A tab other than 0 is left as it is.
     */
    final void selectDefaultTab() {
        int used = 0;
        if (tabHost.getCurrentTab() == 0) {
            if (sections.get(0).getCount() != 0) {
                used = 0;
            } else if (sections.get(1).getCount() != 0) {
                used = 1;
            } else {
                used = 2;
            }
            tabHost.setCurrentTab(used);
        }
    }

    /**
     * Notifies the pager adapter on the UI thread so its pages are re-read.
     */
    final void refreshPager() {
        final TabPagerAdapter adapter = (TabPagerAdapter) viewPager.getAdapter();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        // Everything runs only when isActive; registering by simple class name is what routes
        // these eleven event types to onEvent, and onStart drops them again.
        if (isActive()) {
            super.onResume();
            resumed = true;
            loaderLayout = (LinearLayout) rootView.findViewById(ResId.llCtLoader);
            App.log("jdoe==== ModCombo onResume call removeNotifications");
            Notificator.getInstance(activity).removeNotifications();
            Bus.getInstance().register(this, ChatListChangedEvent.class.getSimpleName());
            Bus.getInstance().register(this, SyncStateEvent.class.getSimpleName());
            Bus.getInstance().register(this, ContactsChangedEvent.class.getSimpleName());
            Bus.getInstance().register(this, ChatLoadEvent.class.getSimpleName());
            Bus.getInstance().register(this, DialogsUpdatedEvent.class.getSimpleName());
            Bus.getInstance().register(this, ChatRefreshEvent.class.getSimpleName());
            Bus.getInstance().register(this, ChatReloadEvent.class.getSimpleName());
            Bus.getInstance().register(this, ReloadEvent.class.getSimpleName());
            Bus.getInstance().register(this, UnreadChangedEvent.class.getSimpleName());
            Bus.getInstance().register(this, ContactUpdateEvent.class.getSimpleName());
            Bus.getInstance().register(this, ContactsLoadedEvent.class.getSimpleName());

            Bus.getInstance().post(new ChatNotifyEvent("co", "", null));

            // Until "dlg_synced" is true, the menu, tabs and header are hidden and only the loader
            // shows; once it is true the loader is hidden, the menu returns unless search is open,
            // and the sections load after the 500 ms delay.
            if (loaderLayout != null && !this.prefs.getBoolean("dlg_synced", false)) {
                menuButton.setVisibility(View.INVISIBLE);
                tabHost.setVisibility(View.GONE);
                headerLayout.setVisibility(View.GONE);
                loaderLayout.setVisibility(View.VISIBLE);
            } else {
                loaderLayout.setVisibility(View.INVISIBLE);
                // if not in searching mode
                if (!searchHeader.isSearchTextEditOpen()) {
                    menuButton.setVisibility(View.VISIBLE);
                }
                loadContacts(true);
            }
            // While the preference is unset, an online device is asked to reconnect on every
            // resume.
            if (!this.prefs.getBoolean("dlg_synced", false) && App.getInstance().isOnline()) {
                Bus.getInstance().post(new ReconnectEvent());
            }

            View rightButton = rootView.findViewById(ResId.rightButton);
            rightButton.setVisibility(App.isRightButtonVisible() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Null until createView has built both the root view and the search header.
     */
    @Override
    public ListSearchHeader getSearchHeader() {
        return (rootView != null && searchHeader != null) ? searchHeader : null;
    }

    /**
     * Builds the hierarchy only on the first call; later calls return the same root view. The
     * adapter and empty sections exist before the list and pager adapters are set, and
     * tabHost.setup runs before ensureTabs can add any tab.
     */
    @Override
    public View createView() {
        if (rootView == null) {
            contactManager = ChatStorage.getInstance();
            handler = new Handler();
            prefs = PreferenceManager.getDefaultSharedPreferences(App.getInstance());

            adapter = new ContactListAdapter(activity, -1);
            sections = new SparseArray<ChatGroup>();
            rootView = LayoutInflater.from(activity).inflate(LayoutIds.mod_combo, null);
            searchList = (ListView) rootView.findViewById(ResId.lvSearch);
            searchList.setAdapter(adapter);
            searchList.setDivider(null);
            searchList.setDividerHeight(0);

            viewPager = (ModComboViewPager) rootView.findViewById(ResId.viewPager);

            TabPagerAdapter pageAdapter = new TabPagerAdapter(sections, activity, null);
            viewPager.setOffscreenPageLimit(sections.size());
            viewPager.setAdapter(pageAdapter);
            viewPager.addOnPageChangeListener(createPageChangeListener());
            tabHost = (TabHost) rootView.findViewById(android.R.id.tabhost);
            tabHost.setAlwaysDrawnWithCacheEnabled(true);
            tabHost.setup();

            tabHost.setOnTabChangedListener(createTabChangeListener());
            if (App.getInstance().isOnline()) {
                Bus.getInstance().post(new ReconnectEvent());
            }
            menuButton = (ImageView) rootView.findViewById(ResId.ivOpenModMenu);
            menuButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    activity.setExpandMenu(true);
                }
            });
            headerLayout = (LinearLayout) rootView.findViewById(ResId.header);
            // The first listener opens the add-contact dialog; the second enters search mode when
            // the search field is not already open and then makes sure the tabs exist.
            headerLayout.addView(searchHeader = new ListSearchHeader(activity, new OnClickListener() {

                @Override
                public void onClick(View v) {
                    showAddContactDialog();
                }
            }, headerLayout, true, new OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    if (!searchHeader.isSearchTextEditOpen()) {
                        ((BaseActivity) activity).openSearchMode();
                    }
                    ensureTabs();
                }
            }, false, -1));

            setCreated(true);

        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Drops every bus subscription of this module; onResume registers them again.
        Bus.getInstance().unregister(this);
    }

    /**
     * Returns early without an activity. Reload and list-change events trigger a fresh
     * loadSections, and only DialogsUpdatedEvent uses the 500 ms delay.
     */
    @Override
    public void onEvent(BusEvent e) {
        if (activity == null)
            return;

        // ReloadEvent clears the search field on the UI thread before reloading.
        if (e instanceof ReloadEvent) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    searchHeader.clearSearch();
                    loadContacts(false);
                }
            });
        } else if ((e instanceof DialogsUpdatedEvent) || (e instanceof SyncStateEvent) || (e instanceof ContactsChangedEvent)
                || (e instanceof ChatLoadEvent) || (e instanceof ChatListChangedEvent) || (e instanceof ChatReloadEvent)
                || (e instanceof UnreadChangedEvent)) {
            loadContacts(e instanceof DialogsUpdatedEvent);
            if (e instanceof ChatReloadEvent) {
                // A ChatReloadEvent whose user has an empty id also offers to invite that user.
                if (((ChatReloadEvent) e).getUser().getUserId().isEmpty()) {
                    showInviteDialog(((ChatReloadEvent) e).getUser());
                }
            }
        } else if (e instanceof ContactUpdateEvent) {
            applyUpdate((ContactUpdateEvent) e);
        } else if (e instanceof ContactsLoadedEvent) {
            // Users marked own are dropped first. If none are left, the add-contact dialog opens.
            // If exactly one is left, it is marked own, announced as a FavoriteChangedEvent and
            // followed by the add-contact dialog. Two or more open the owner-choice dialog.
            // Example: three users with one own leaves two, so the choice dialog opens.
            List<ChatUser> users = ((ContactsLoadedEvent) e).getUsers();
            if (users.size() == 0) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showAddContactDialog();
                    }
                });
            } else {
                final List<ChatUser> selected = new ArrayList<ChatUser>();
                for (ChatUser u : users) {
                    if (!u.isOwn()) {
                        selected.add(u);
                    }
                }

                if (selected.size() == 0) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showAddContactDialog();
                        }
                    });
                } else if (selected.size() == 1) {
                    ChatUser owner = selected.get(0);
                    owner.setOwn(true);
                    Bus.getInstance().post(new FavoriteChangedEvent(owner));
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showAddContactDialog();
                        }
                    });
                } else if (selected.size() > 1) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogProvider.getInstance().showOwnerChooseDialog(activity, selected);
                        }
                    });
                }
            }
        }
    }
}
