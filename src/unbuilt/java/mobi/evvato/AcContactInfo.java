/*
 * Shows one contact or company and lets the user edit, favourite, block, remove or message it.
 * onCreate looks the contact up in ChatStorage by "user_id" or "local_id" and falls back to a new
 * company record carrying only the user id; company and person records bind to different name and
 * avatar views. Each onResume subscribes to ChatReloadEvent and MessageLoadedEvent, redraws
 * through refreshContact and, for companies, posts a ChatSearchEvent. Reload events swap in a
 * newer contact object and redraw on the UI thread; loaded messages for this contact's p2p chat
 * get a rendered row attached.
 */
package mobi.evvato;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import mobi.evvato.storage.ChatStorage;
import mobi.evvato.event.ChatNotifyEvent;
import mobi.evvato.event.ChatReloadEvent;
import mobi.evvato.event.ChatSearchEvent;
import mobi.evvato.event.FavoriteChangedEvent;
import mobi.evvato.event.MessageLoadedEvent;
import mobi.evvato.model.ChatMessage;
import mobi.evvato.model.ChatUser;
import mobi.evvato.model.ChatUserHelper;
import mobi.evvato.model.ContactItem;
import mobi.evvato.tool.FMLRenderer;
import mobi.evvato.tool.SendBarRenderer;
import mobi.evvato.tool.Tool;

public class AcContactInfo extends BaseActivity implements Bus.Subscriber {
    private LinearLayout buttonWrapper;
    private LinearLayout consoleWrapper;
    ChatUser contact;
    private TextView infoView;
    private ImageView avatar;
    private SharedPreferences prefs;
    TextView nameEdit;
    String phoneNumber;
    private TextView phoneView;
    /**
     * Tracks whether the name editor is showing; toggleEditMode flips it and refreshContact reads
     * it to decide whether the phone line may be shown.
     */
    boolean editMode;
    EditText nameView;
    AlertDialog dialog;
    private String userId;
    boolean visible = true;
    private int localId;
    private View.OnClickListener clickListener;
    /**
     * Coordinates of the last ACTION_DOWN, used to measure the swipe when the finger lifts.
     */
    private float touchStartX;
    private float touchStartY;

    /**
     * Returns null when FMLRenderer throws; the error is logged and not rethrown, so callers must
     * accept a null row.
     */
    private View buildView(final ChatMessage message) {
        View row = null;
        try {
            row = new FMLRenderer(AcContactInfo.this).makeView(message.getModel(), new MessageViewClickListener(AcContactInfo.this, message));
        } catch (Exception e) {
            App.logError(e);
        }
        return row;
    }

    /**
     * Entering edit mode swaps the name label for the EditText and pre-fills it with the current
     * name. Leaving hides the keyboard and shows the phone line again. Entering does not hide the
     * phone line.
     */
    private synchronized void setEditMode(boolean mode) {
        if (mode) {
            findViewById(R.id.lleditMode).setVisibility(View.VISIBLE);
            findViewById(R.id.contactHeader).setVisibility(View.GONE);
            nameEdit.setVisibility(View.GONE);
            nameView.setVisibility(View.VISIBLE);
            nameView.requestFocus();
            nameView.setText(nameEdit.getText());
        } else {
            findViewById(R.id.lleditMode).setVisibility(View.GONE);
            findViewById(R.id.contactHeader).setVisibility(View.VISIBLE);
            Tool.hideSoftKeyboard(AcContactInfo.this);
            nameEdit.setVisibility(View.VISIBLE);
            nameView.setVisibility(View.GONE);
            phoneView.setVisibility(View.VISIBLE);
        }
    }

    private void sendSearchEvent() {
        // Only companies trigger the search; it uses the contact's p2p chat id and the optional
        // "GLOBAL_SEARCH_STRING" extra, which may be null.
        if (contact.isCompany()) {
            showCompanyLayout();
            Bus.getInstance().post(new ChatSearchEvent(Tool.getP2PchatId(contact), contact.getUserId(), getIntent().getStringExtra("GLOBAL_SEARCH_STRING")));
        }
    }

    private void showCompanyLayout() {
        findViewById(R.id.contactFavorite).setVisibility(View.GONE);
        findViewById(R.id.contactWrapper).setVisibility(View.GONE);
        findViewById(R.id.companyWrapper).setVisibility(View.VISIBLE);
        // phoneNumber is filled by refreshContact, so the call button appears only when
        // refreshContact has run first, as it does in onResume.
        if (phoneNumber != null) {
            findViewById(R.id.headerCall).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.menu).setVisibility(View.VISIBLE);
        findViewById(R.id.compAvatarWrapper).setVisibility(View.VISIBLE);
    }

    final void toggleFavorite() {
        // The flipped flag is saved before the event is posted, so listeners that reload from
        // storage see the new state. The star switches to _star_g for a favourite.
        contact.setFavorite(!contact.isFavorite());
        ChatStorage.getInstance().save(contact);
        Bus.getInstance().post(new FavoriteChangedEvent(contact.getUserId()));
        ImageView fav = (ImageView) findViewById(R.id.contactFavorite);
        fav.setImageDrawable(getResources().getDrawable(contact.isFavorite() ? R.drawable._star_g : R.drawable._star));
    }

    final void showContactMenu() {
        ListView listView = new ListView(this);
        // Menu rows run in a fixed order (favourite toggle, block toggle, remove), and their
        // labels follow the current favourite and block flags.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new String[]{
                getString(contact.isFavorite() ? R.string.remove_favorite : R.string.add_favorite), getString(contact.isBlocked() ? R.string.unblock : R.string.block), getString(R.string.remove),
        }));
        listView.setOnItemClickListener(new ContactMenuItemListener(this));
        // The dialog is kept in a field rather than a local variable.
        dialog = new AlertDialog.Builder(this).setView(listView).create();
        dialog.show();
    }

    final void shareContact() {
        // Shares a reduced copy that carries only the name, one "phone" contact item and the user
        // id, posted as a FavoriteChangedEvent.
        ChatUser chatUser = new ChatUser();
        chatUser.setName(contact.getName());
        chatUser.addContact(contact.getPhone(), "phone");
        chatUser.setUserId(contact.getUserId());
        Bus.getInstance().post(new FavoriteChangedEvent(chatUser));
    }

    private void setupSendBar() {
        LinearLayout cw = (LinearLayout) findViewById(R.id.inclConsole);
        // Old views are cleared first so repeated refreshContact calls do not stack send bars.
        cw.removeAllViews();
        SendBarRenderer r = new SendBarRenderer(AcContactInfo.this, ChatUserHelper.from(contact),
                new SendBarListener(AcContactInfo.this), null);
        r.setUserId(contact.getUserId());
        ((LinearLayout) findViewById(R.id.inclConsole)).addView(r.init());
    }

    final void refreshContact() {
        // Does nothing without a contact. Each call rebuilds the send bar and posts a
        // ChatNotifyEvent for this user before redrawing the fields.
        if (contact != null) {
            setupSendBar();
            Bus.getInstance().post(new ChatNotifyEvent("co", "c", null, contact.getUserId(), null));
            ImageView fav = (ImageView) findViewById(R.id.contactFavorite);
            fav.setImageDrawable(getResources().getDrawable(contact.isFavorite() ? R.drawable._star_g : R.drawable._star));
            ((TextView) findViewById(R.id.tvBlock)).setText(getString(contact.isBlocked() ? R.string.unblock : R.string.block));
            nameEdit.setText(contact.getName());
            // A contact without a user id cannot be messaged or favourited, so the favourite star,
            // the action buttons and the console are hidden.
            if (Tool.isEmptyString(contact.getUserId())) {
                findViewById(R.id.contactFavorite).setVisibility(View.GONE);
                buttonWrapper.setVisibility(View.GONE);
                consoleWrapper.setVisibility(View.GONE);
            } else {
                // Companies skip this branch and keep their existing button and star visibility. A
                // person shows the action buttons when not own, and the star instead when own.
                if (!contact.isCompany()) {
                    if (!contact.isOwn()) {
                        buttonWrapper.setVisibility(View.VISIBLE);
                        findViewById(R.id.contactFavorite).setVisibility(View.GONE);
                    } else {
                        buttonWrapper.setVisibility(View.GONE);
                        findViewById(R.id.contactFavorite).setVisibility(View.VISIBLE);
                    }
                }
                consoleWrapper.setVisibility(View.VISIBLE);
            }
            // The lower half of the screen appears only for own contacts.
            findViewById(R.id.bottom_half).setVisibility(contact.isOwn() ? View.VISIBLE : View.GONE);
            if (contact.getContacts() != null && contact.getContacts().size() != 0) {
                if (!editMode) {
                    phoneView.setVisibility(View.VISIBLE);
                }
                // When several items have type "phone", the last one wins for both the view and
                // phoneNumber.
                for (ContactItem ci : contact.getContacts()) {
                    if ("phone".equalsIgnoreCase(ci.getType())) {
                        phoneView.setText(ci.getValue());
                        phoneNumber = ci.getValue();
                    }
                }
            } else phoneView.setVisibility(View.GONE);
            if (Tool.isEmptyString(contact.getDescription())) {
                if (infoView != null) infoView.setVisibility(View.GONE);
            } else {
                if (infoView != null) infoView.setText(contact.getDescription());
                if (infoView != null) infoView.setVisibility(View.VISIBLE);
            }
            // Loads the photo at the big-avatar size, with the add-photo drawable as a fallback.
            Tool.loadImage(this, contact.getPhotoUrl(), null, avatar, getResources().getDimension(R.dimen.d_big_avatar), R.drawable.contact_info_add_photo);
        }
    }

    final void confirmBlock() {
        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(this);
        // Title and message follow the current block state, so an already blocked contact is
        // offered "unblock".
        dlgBuilder.setMessage(getString(R.string.sure_block_contact, getString(contact.isBlocked() ? R.string.unblock : R.string.block).toLowerCase()));
        dlgBuilder.setTitle(getString(R.string.block_contact, getString(contact.isBlocked() ? R.string.unblock : R.string.block), contact.getName()));
        dlgBuilder.setNegativeButton(getString(R.string.no), null);
        dlgBuilder.setPositiveButton(getString(R.string.yes), new BlockConfirmListener(AcContactInfo.this));
        AlertDialog dlg = dlgBuilder.create();
        dlg.show();
    }

    final void confirmRemove() {
        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(this);
        dlgBuilder.setMessage(getString(R.string.sure_remove_contact));
        dlgBuilder.setTitle(getString(R.string.remove_contact, contact.getName()));
        dlgBuilder.setNegativeButton(getString(R.string.no), null);
        dlgBuilder.setPositiveButton(getString(R.string.yes), new RemoveConfirmListener(AcContactInfo.this));
        AlertDialog dlg = dlgBuilder.create();
        dlg.show();
    }

    final void toggleEditMode() {
        // editMode flips before the text is read, so the save below runs on both entering and
        // leaving. On entering, setEditMode has just copied the current name into the field, so
        // the same name is stored again.
        editMode = !editMode;
        setEditMode(editMode);
        String nameS = nameView.getText().toString();
        // Both a non-empty name and a known phone number are required. A contact with no phone
        // item always gets the incorrect-data toast and stays unchanged.
        if (!Tool.isEmptyString(nameS) && !Tool.isEmptyString(phoneNumber)) {
            phoneView.setText(phoneNumber);
            nameEdit.setText(nameS);
            contact.setName(nameS);
            if (contact.getContacts() != null && contact.getContacts().size() != 0) {
                for (ContactItem ci : contact.getContacts()) {
                    // Every "phone" item receives the same number.
                    if ("phone".equalsIgnoreCase(ci.getType())) ci.setValue(phoneNumber);
                }
            }
            ChatStorage.getInstance().save(contact);
            Bus.getInstance().post(new FavoriteChangedEvent(contact.getUserId()));
        } else {
            Tool.showToast(this, getString(R.string.incorrect_data));
        }
    }

    // A horizontal swipe to the right closes the screen.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartX = event.getX();
            touchStartY = event.getY();
        }
        if (MotionEvent.ACTION_UP == event.getAction()) {
            float x = event.getX();
            float y = event.getY();
            // Needs more than 200 px of horizontal travel and under 100 px of vertical drift.
            // Example: down at (100,500) and up at (350,540) gives 250 and 40, moving right, so
            // back runs. The same stroke moving left is ignored.
            if (Math.abs(touchStartX - x) > 200 && Math.abs(touchStartY - y) < 100) {
                if (x > touchStartX) onBackPressed();
            }
        }
        // The event always continues to normal dispatch, so views still receive the touch that
        // ended a swipe.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        finish();
        // The slide animation is set right after finish so the screen leaves to the right.
        overridePendingTransition(R.anim.translate_left_in, R.anim.translate_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_contact_info);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        localId = getIntent().getIntExtra("local_id", -1);
        userId = getIntent().getStringExtra("user_id");
        ChatStorage cs = ChatStorage.getInstance();
        // Lookup order: by user id first; then by local id when it is positive, otherwise by user
        // id again with the second flag false. Lookup exceptions are logged and leave contact null
        // for the fallback below.
        if (!Tool.isEmptyString(userId)) contact = cs.findUser(userId, true, 103);
        if (contact == null) {
            try {
                contact = localId > 0 ? cs.findUser(String.valueOf(localId), false, 102) : cs.findUser(String.valueOf(userId), false, 103);
            } catch (Exception e) {
                App.logError(e);
            }
        }
        if (contact == null) {
            // The fallback is marked as a company, so it takes the company views and the company
            // search path.
            contact = new ChatUser();
            contact.setUserId(userId);
            contact.setCompany(true);
        }
        consoleWrapper = (LinearLayout) findViewById(R.id.inclConsole);
        // The name and avatar views must be chosen before refreshContact runs, because it writes
        // into whichever pair is picked here.
        if (contact.isCompany()) {
            nameEdit = (TextView) findViewById(R.id.tvCompUserName);
            avatar = (ImageView) findViewById(R.id.ivCompAvatar);
        } else {
            nameEdit = (TextView) findViewById(R.id.tvUserName);
            avatar = (ImageView) findViewById(R.id.civAvatar);
        }
        infoView = (TextView) findViewById(R.id.tvUserInfo);
        phoneView = (TextView) findViewById(R.id.tvPhoneNumber);
        nameView = (EditText) findViewById(R.id.etUserName);
        buttonWrapper = (LinearLayout) findViewById(R.id.buttonWrapper);
        editMode = false;
        // Starts in view mode so the EditText is hidden and the label shows.
        setEditMode(editMode);
        // One listener handles every button; it tells them apart by the views it is attached to.
        clickListener = new ContactClickListener(AcContactInfo.this);
        findViewById(R.id.ivCall).setOnClickListener(clickListener);
        findViewById(R.id.ivBack).setOnClickListener(clickListener);
        findViewById(R.id.ivEditContact).setOnClickListener(clickListener);
        findViewById(R.id.tvAccept).setOnClickListener(clickListener);
        findViewById(R.id.tvCancel).setOnClickListener(clickListener);
        findViewById(R.id.btnAddContact).setOnClickListener(clickListener);
        findViewById(R.id.ivRemove).setOnClickListener(clickListener);
        findViewById(R.id.ivBlock).setOnClickListener(clickListener);
        findViewById(R.id.contactFavorite).setOnClickListener(clickListener);
        findViewById(R.id.headerCall).setOnClickListener(clickListener);
        findViewById(R.id.menu).setOnClickListener(clickListener);
        consoleWrapper.setVisibility(View.VISIBLE);
    }

    public void onEvent(final MessageLoadedEvent event) {
        final ChatMessage message = event.getMessage();
        // Only messages from this contact's p2p chat are handled.
        if (message.getChatId().equals(Tool.getP2PchatId(contact))) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    View row = buildView(message);
                    // An existing row is kept; a newly built row, possibly null, is attached only
                    // when the message has none.
                    if ((event.getMessage().getRow() == null)) {
                        event.getMessage().setRow(row);
                    }
                }
            });

        }
    }

    @Override
    public void onEvent(BusEvent e) {
        if (e instanceof ChatReloadEvent) {
            // A reload is accepted only for the same user id, and never replaces a contact that
            // has a bar with one that lacks it. Example: current hasBar true and incoming false
            // means the event is ignored.
            if (contact.getUserId() != null && contact.getUserId().equals((((ChatReloadEvent) e).getUser().getUserId())) && (((ChatReloadEvent) e).getUser().hasBar() || !contact.hasBar())) {
                contact = ((ChatReloadEvent) e).getUser();
                // The "contact added" message is shown only for non-own contacts whose event is
                // flagged as added.
                if (!((ChatReloadEvent) e).getUser().isOwn() && ((ChatReloadEvent) e).isAdded()) {
                    App.getInstance().showMessage(getString(R.string.contact_added, ((ChatReloadEvent) e).getUser().getName()));
                }
                // The redraw touches views, so it is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshContact();
                    }
                });
            }
        } else if (e instanceof MessageLoadedEvent) {
            // Events arriving through the generic callback are routed to the message-specific
            // handler.
            onEvent((MessageLoadedEvent) e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume's registrations, so reload and message events are handled only while
        // the screen is in the foreground.
        Bus.getInstance().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (contact == null) {
            App.getInstance().showToast(R.string.contact_is_missing);
            finish();
        } else {
            Bus.getInstance().register(this, ChatReloadEvent.class.getSimpleName());
            Bus.getInstance().register(this, MessageLoadedEvent.class.getSimpleName());
            // refreshContact must run before sendSearchEvent, because the company layout reads the
            // phoneNumber it sets.
            refreshContact();
            sendSearchEvent();
        }
    }
}
