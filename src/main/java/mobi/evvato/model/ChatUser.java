/*
 * Models a chat participant that can be built from several JSON shapes, from the app's shared
 * preferences, from a fixed preset list, or from an Android Parcel, and can be written back to
 * JSON or to a Parcel. The JSON constructors choose one of two parsers: parseFields reads a flat
 * object and parseUserObject reads a nested "user" object. The merging constructor then fills in
 * fields whose keys the JSON lacks, taking them from an existing instance. Both parsers and the
 * setters write the same mutable fields, so one instance is updated in place. Identity for equals
 * and hashCode rests on userId alone, compared without regard to case.
 */
package mobi.evvato.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mobi.evvato.App;
import mobi.evvato.util.DefaultNameProvider;
import mobi.evvato.tool.Tool;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatUser implements Parcelable {
    /**
     * Parcelable factory that Android looks up by this exact field name when it unmarshals the
     * class.
     */
    public static final Creator<ChatUser> CREATOR=new ChatUserCreator();
    /**
     * Id given to the local user by createFromPreferences; it is a mutable static, so changing it
     * affects every later call.
     */
    public static String selfId="me";
    private String name="";
    private String photoUrl="";
    private String category="";
    private String description="";
    private String address="";
    private int clientRef;
    private String userId="";
    private boolean company;
    private boolean online=false;
    /**
     * Starts true, so instances from the no-arg constructor, or from parseFields without an
     * "isOwn" key, count as own; parseUserObject sets it to false.
     */
    private boolean own=true;
    private String payKey="";
    private String msgKey="";
    private String bar="";
    private String auxKey="";
    /**
     * The copy-on-write list lets callers iterate the contacts while another thread adds to them;
     * readFromParcel and setContacts replace it with whatever list they supply.
     */
    private List<ContactItem> contacts=new CopyOnWriteArrayList<>();
    private Bitmap icon;
    private String operBar="";
    private String tag="";
    private boolean favorite;
    private boolean blocked;
    /**
     * Stays null unless the JSON carries an "actions" array or a Parcel holds valid JSON array
     * text.
     */
    private JSONArray actions=null;


    public ChatUser() {
    }

    /**
     * Fields first take their initializers, then readFromParcel overwrites every one except tag
     * and altName.
     */
    public ChatUser(Parcel src) {
        readFromParcel(src);

    }

    /**
     * Uses the flat parser, parseFields.
     */
    public ChatUser(JSONObject joObject) {
        this(joObject, false);
    }

    /**
     * Builds from JSON, then, if user is not null, always takes the online flag from user and
     * takes each other field from user when the JSON lacks its key. bar and operBar also come from
     * user when the newly parsed value is not JSON-object text, even if the key was present, so
     * "bar":"" is replaced by user's bar. icon, tag, auxKey, altName and actions are never taken
     * over.
     */
    public ChatUser(JSONObject joObject, ChatUser user)
    {
        this(joObject);
        if(user!=null) {
            online=user.isOnline();
            if(!joObject.has("userId")) userId=user.getUserId();
            if(!hasBar()||!joObject.has("bar")) bar=user.getBar();
            if(!hasOperBar()||!joObject.has("barO")) operBar=user.getOperBar();
            if(!joObject.has("clientRef")) clientRef=user.getClientRef();
            if(!joObject.has("photo")) photoUrl=user.getPhotoUrl();
            if(!joObject.has("name")) name=user.getName();
            // Assigns user's own list object rather than a copy, so later additions to either
            // user's contacts show in both.
            if(!joObject.has("contacts")) contacts=user.getContacts();
            if(!joObject.has("isOwn")) own=user.isOwn();
            if(!joObject.has("msgKey")) msgKey=user.getMsgKey();
            if(!joObject.has("btcAddr")) payKey=user.getPayKey();
            if(!joObject.has("isCompany")) company=user.isCompany();
            if(!joObject.has("description")) description=user.getDescription();
            if(!joObject.has("category")) category=user.getCategory();
            if(!joObject.has("address")) address=user.getAddress();
            if(!joObject.has("isFavorite")) favorite=user.isFavorite();
            if(!joObject.has("isBlocked")) blocked=user.isBlocked();
        }
    }

    /**
     * With parse true, reads the nested "user" object and marks the user as not own; with parse
     * false, reads a flat object.
     */
    public ChatUser(JSONObject joObject, boolean parse){
        if(parse) {
            parseUserObject(joObject);
        }
        else parseFields(joObject);

    }

    /**
     * Builds the local user from the default SharedPreferences. The name falls back to
     * DefaultNameProvider, the photo URL is null when "url_photo" was never stored, contacts start
     * empty and online reflects current connectivity.
     */
    public static ChatUser createFromPreferences(Context context)
    {
        ChatUser aUser=new ChatUser();
        aUser.setUserId(selfId);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        aUser.setName(prefs.getString("my_name", DefaultNameProvider.getDefaultName()));
        aUser.setPhotoUrl(prefs.getString("url_photo", null));
        aUser.setContacts(new ArrayList<ContactItem>());
        aUser.setOnline(Tool.isOnline(context));
        return aUser;
    }

    /**
     * Reads the "ct" object only when a "code" key exists; without "code" the result keeps its
     * defaults. A missing or non-object "ct" throws JSONException, which is logged, and the partly
     * filled user is returned.
     */
    public static ChatUser parseFromJsonResponse(final JSONObject joResponse){
        ChatUser aUser=new ChatUser();
        try {
            if (joResponse.has("code")) {
                App.log("ChatUser parsing joObject", "code " + String.valueOf(joResponse.optInt("code")));
                JSONObject joChatUser = joResponse.getJSONObject("ct");
                if (joChatUser != null) {
                    aUser.setName(joChatUser.optString("name"));
                    aUser.setPhotoUrl(joChatUser.optString("photo"));
                    aUser.setUserId(joChatUser.optString("userId"));
                    //parse contacts
                    JSONArray contacts = joChatUser.optJSONArray("contacts");
                    List<ContactItem> itemList=new CopyOnWriteArrayList<>();
                    if(contacts!=null && contacts.length()!=0){
                        for(int i=0;i<contacts.length();i++){
                            itemList.add(new ContactItem(contacts.optJSONObject(i)));
                        }
                    }
                    aUser.setContacts(itemList);
                }


            }
            // Reached only without an exception; own already defaults to true, so the result is
            // own either way.
            aUser.setOwn(true);
        }
        catch (JSONException e) {
            App.log(ChatUser.class.getSimpleName(), e.getMessage());
        }
        return aUser;
    }

    /**
     * Reads in exactly the order writeToParcel writes, so any change to one must be made the same
     * way in the other or every later value shifts. Booleans are stored as bytes, with 1 meaning
     * true.
     */
    private void readFromParcel(Parcel src) {
        name=src.readString();
        photoUrl=src.readString();
        category=src.readString();
        description=src.readString();
        address=src.readString();
        clientRef=src.readInt();
        userId=src.readString();
        company=src.readByte()==1;
        online=src.readByte()==1;
        favorite=src.readByte()==1;
        blocked=src.readByte()==1;

        // contacts becomes a plain ArrayList here, not the copy-on-write list the field starts
        // with.
        contacts=new ArrayList<>();
        src.readList(contacts, null);
        icon=src.readParcelable(Bitmap.class.getClassLoader());
        payKey=src.readString();
        msgKey=src.readString();
        bar=src.readString();
        auxKey=src.readString();
        own=src.readByte()==1;
        operBar=src.readString();
        // actions travels as its JSON text. Null text gives null, and text that fails to parse
        // also leaves actions null rather than throwing.
        String actionsText=src.readString();
        try {
            actions=actionsText!=null ? new JSONArray(actionsText) : null;
        } catch (JSONException e) {
            actions=null;
        }
    }

    /**
     * Sorts the caller's list in place with ChatUserComparator.
     */
    public static void sortByName(List<ChatUser> listat){
        Collections.sort(listat, new ChatUserComparator());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads name, userId and contacts from the nested "user" object; an empty or absent name there
     * becomes "Anonymous". If "user" exists but is not an object, getJSONObject throws and the
     * exception is logged, and own keeps its previous value instead of being set to false.
     */
    private void parseUserObject(JSONObject joObject)
    {
        try {

            if(joObject.has("user")) {
                name = joObject.getJSONObject("user").optString("name");
                if (name == null || name.length() == 0) name = "Anonymous";
            }

            if(joObject.optJSONObject("user")!=null && joObject.optJSONObject("user").has("userId"))
                userId = joObject.getJSONObject("user").optString("userId");

            if(joObject.optJSONObject("user")!=null && joObject.optJSONObject("user").optJSONArray("contacts")!=null)
                this.parseContacts(joObject.getJSONObject("user"));

            this.own = false;
        }
        catch (JSONException e) {
            App.log(ChatUser.class.getSimpleName(), e.getMessage());
        }
    }


    /**
     * Appends to the existing contacts rather than replacing them. An empty array adds one
     * placeholder contact whose value and type are both null, so [] yields one entry and a
     * two-element array yields two. The caller must make sure "contacts" is an array, since the
     * result of optJSONArray is dereferenced without a null check.
     */
    private void parseContacts(JSONObject joObject){
        JSONArray contacts = joObject.optJSONArray("contacts");

        if(contacts.length() == 0) this.addContact(null, null);

        for(int i=0;i<contacts.length();i++){
            this.contacts.add(new ContactItem(contacts.optJSONObject(i)));
        }
    }

    /**
     * Keys tested with has() keep the current value when absent. userId, photo, name, description,
     * category and address are always overwritten, with optString giving "" when the key is
     * missing.
     */
    private void parseFields(JSONObject joObject){
        if(joObject.has("contacts"))
            this.parseContacts(joObject);

        userId = joObject.optString("userId");

        if(joObject.has("bar"))
            bar = joObject.optString("bar");

        // Empty strings are skipped. "42" gives 42, while a non-numeric value throws
        // NumberFormatException out of the constructor.
        if(joObject.has("clientRef")&&!joObject.optString("clientRef").isEmpty())
            clientRef = Integer.parseInt(joObject.optString("clientRef"));
        photoUrl = joObject.optString("photo");
        name = joObject.optString("name");
        if (name == null || name.length() == 0) name = "Anonymous";

        // A top-level "phone" adds a phone contact after any from "contacts", given a leading plus
        // when it lacks one: "12345" becomes "+12345".
        if(joObject.has("phone")){
            ContactItem contact=new ContactItem();
            contact.setType("phone");
            String phone=joObject.optString("phone");
            if(phone!=null&&!phone.startsWith("+")) phone="+"+phone;
            contact.setValue(phone);
            contacts.add(contact);
        }

        if(joObject.has("isOwn"))
            own = joObject.optBoolean("isOwn");
        if(joObject.has("btcAddr"))
            payKey = joObject.optString("btcAddr");

        if(joObject.has("msgKey"))
            msgKey = joObject.optString("msgKey");
        if(joObject.has("barO")) operBar = joObject.optString("barO");

        // Needs both the key and a true value, so a missing key resets the flag to false.
        company = joObject.has("isCompany") && joObject.optBoolean("isCompany");
        description = joObject.optString("description");
        category = joObject.optString("category");
        address=joObject.optString("address");
        favorite = joObject.has("isFavorite") && joObject.optBoolean("isFavorite");
        blocked = joObject.has("isBlocked") && joObject.optBoolean("isBlocked");

        if(joObject.has("actions"))
            actions=joObject.optJSONArray("actions");
    }

    /**
     * For each of six known sender ids, returns a ready-made company user that is online and has a
     * fixed display name. Any other id, including null, gives null.
     */
    public static ChatUser ofPreset(String presetSenderId){
        ChatUser user=null;
        if("privatbank".equals(presetSenderId)) {
            user = new ChatUser();
            user.setUserId(presetSenderId);
            user.setName("PrivatBank");
            user.setOnline(true);
            user.setCompany(true);
        } else if("liqpay".equals(presetSenderId)) {
            user = new ChatUser();
            user.setUserId(presetSenderId);
            user.setName("LiqPay");
            user.setOnline(true);
            user.setCompany(true);
        } else if("sender".equals(presetSenderId)) {
            user = new ChatUser();
            user.setUserId(presetSenderId);
            user.setName("Sender");
            user.setOnline(true);
            user.setCompany(true);
        } else if("finovate".equals(presetSenderId)) {
            user = new ChatUser();
            user.setUserId(presetSenderId);
            user.setName("Finovate");
            user.setOnline(true);
            user.setCompany(true);
        } else if("moneysendgift".equals(presetSenderId)) {
            user = new ChatUser();
            user.setUserId(presetSenderId);
            user.setName("MoneySendGift");
            user.setOnline(true);
            user.setCompany(true);
        }
        else if("privat24".equals(presetSenderId)) {
            user = new ChatUser();
            user.setUserId(presetSenderId);
            user.setName("privat24");
            user.setOnline(true);
            user.setCompany(true);
        }

        return user;
    }

    /**
     * Judges the text by its shape only: it must start with "{" and be longer than two characters,
     * so "{}" fails and "{\"a\":1}" passes. The content is not parsed.
     */
    private boolean isJsonObjectText(String content){
        return content!=null&& content.startsWith("{")&& content.length()>2;
    }

    private boolean hasOperBar(){
        return isJsonObjectText(getOperBar());
    }


    /**
     * Some keys differ from those parseFields reads: "photoUrl" instead of "photo" and
     * "contactItemList" instead of "contacts". online, operBar, auxKey, tag, altName, icon and
     * actions are not written. Any exception is logged and the object built so far is returned.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("photoUrl", photoUrl);
            json.put("name", name);
            json.put("isCompany", company);
            json.put("clientRef", clientRef);
            json.put("address", address);
            json.put("description", description);
            json.put("category", category);
            json.put("isOwn", own);
            json.put("btcAddr", payKey);
            json.put("msgKey", msgKey);
            json.put("isFavorite", favorite);
            json.put("isBlocked", blocked);
            json.put("bar", bar);

            JSONArray jsonArray = new JSONArray();

            for (ContactItem channel : contacts) {
                final JSONObject aContactObject = channel.toJson();
                jsonArray.put(aContactObject);
            }
            json.put("contactItemList", jsonArray);

        }
        catch (Exception ex) {
            App.logException(ex);
        }
        return json;
    }

    public void setClientRef(int signature) {
        this.clientRef = signature;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void addContact(String channel_id, String contact_id) {
        ContactItem contact=new ContactItem();
        contact.setValue(channel_id);
        contact.setType(contact_id);
        contacts.add(contact);
    }

    public void setContacts(List<ContactItem> contacts) {
        this.contacts = contacts;
    }


    public void setOwn(boolean mine) {
        this.own = mine;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setCompany(boolean company) {
        this.company = company;
    }

    public boolean isOwn() {
        return own;
    }

    /**
     * Substitutes "Anonymous" for a null or empty name, the same placeholder the parsers use.
     */
    public String getName() {
        return name==null||name.length()==0 ? "Anonymous" : name;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFavorite(boolean favorite) {
        this.favorite=favorite;
    }

    public String getCategory() {
        return category;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    /**
     * Two users are equal when the other object is a ChatUser with the same userId, ignoring case;
     * all other fields play no part.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ChatUser ?((ChatUser)o).getUserId().equalsIgnoreCase(userId):false;
    }

    public String getDescription() {
        return description;
    }


    public void setTag(String tag) {
        this.tag=tag;
    }

    public String getAddress() {
        return address;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getClientRef() {
        return clientRef;
    }

    public void setPayKey(String paymentKey) {
        this.payKey = paymentKey;
    }

    /**
     * Matches equals by hashing the lower-cased characters of userId, so ids that differ only in
     * case hash alike. It uses 31*result+c, so "Ab" gives 31*97+98 = 3105, and a null id gives 0.
     */
    @Override
    public int hashCode() {
        int result = 0;
        if (userId != null) for (int i = 0; i < userId.length(); i++)
            result = 31 * result + Character.toLowerCase(Character.toUpperCase(userId.charAt(i)));
        return result;
    }

    public String getTag() {
        return tag;
    }

    public void setMsgKey(String messageKey) {
        this.msgKey = messageKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setBar(String bar) {
        this.bar = bar;
    }

    public boolean isCompany() {
        return company;
    }

    public void setAuxKey(String auxKey) {
        this.auxKey = auxKey;
    }

    public boolean isOnline() {
        return online;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setOperBar(String operBar) {
        this.operBar = operBar;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public List<ContactItem> getContacts() {
        return contacts;
    }


    public String getPayKey() {
        return payKey;
    }

    public String getMsgKey() {
        return msgKey;
    }

    /**
     * Never returns null; a null bar reads as "".
     */
    public String getBar() {
        return bar==null ? "" :bar;
    }


    public boolean hasBar(){
        return isJsonObjectText(getBar());
    }

    public String getAuxKey() {
        return auxKey;
    }

    @Override
    public String toString() {
        return "ChatUser{" +
                "name='" + name + '\'' +
                ", iconUrl='" + photoUrl + '\'' +
                ", category='" + category + '\'' +
                ", description='" + description + '\'' +
                ", address='" + address + '\'' +
                ", localId=" + clientRef +
                ", userId='" + userId + '\'' +
                ", isCompany=" + company +
                ", isOnline=" + online +
                ", isOwn=" + own +
                ", icon=" + icon +
                ", payKey=" + payKey +
                ", msgKey=" + msgKey +
                ", operBar=" + operBar +
                ", bar=" + bar +
                ", contacts=" + Arrays.toString(contacts.toArray(new ContactItem[contacts.size()])) +
                '}';
    }


    /**
     * Returns the value of the first contact whose type is "phone" in any case, with "+" added
     * when missing. When no such contact exists, it returns "".
     */
    public String getPhone() {
        String phone="";
        for(ContactItem item : contacts){
            if("phone".equalsIgnoreCase(item.getType())){
                phone = item.getValue();
                break;
            }
        }
        return !phone.isEmpty() && !phone.startsWith("+") ? "+"+phone : phone;
    }


    public JSONArray getActions() {
        return actions;
    }

    /**
     * Writes fields in the order readFromParcel expects. icon goes through writeParcelable,
     * actions goes as its JSON text or null, and tag and altName are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(photoUrl);
        dest.writeString(category);
        dest.writeString(description);
        dest.writeString(address);
        dest.writeInt(clientRef);
        dest.writeString(userId);
        dest.writeByte((byte) (company ? 1 : 0));
        dest.writeByte((byte) (isOnline() ? 1 : 0));
        dest.writeByte((byte) (favorite ? 1 : 0));
        dest.writeByte((byte) (blocked ? 1 : 0));

        dest.writeList(contacts);
        dest.writeParcelable(icon, 0);
        dest.writeString(payKey);
        dest.writeString(msgKey);
        dest.writeString(bar);
        dest.writeString(auxKey);
        dest.writeByte((byte) (own ? 1 : 0));
        dest.writeString(operBar);
        dest.writeString(actions != null ? actions.toString() : null);
    }

    public String getOperBar() {
        return operBar;
    }

    public void setAltName(String altName) {
        this.altName = altName;
    }

    public String getAltName() {
        return altName;
    }

    /**
     * With org true and a non-empty altName, returns altName. Otherwise returns the raw name
     * field, which, unlike getName, may be empty.
     */
    public String getDisplayName(boolean org){
        return org && altName!=null && !altName.isEmpty() ? altName :name;
    }

    /**
     * Declared after its accessors, but it is still initialised with the other fields before any
     * constructor body runs.
     */
    private String altName="";
}
