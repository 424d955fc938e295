/*
 * Wraps a contact, a chat, or both as one list entry and answers display questions by preferring
 * whichever side holds the data. The two sort methods order such entries for lists. delete and
 * switchFavorite change storage through ChatStorage, then announce the change on the Bus so views
 * refresh. Most getters fall back to empty or zero values when a side is missing.
 */
package mobi.evvato.tool;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mobi.evvato.Bus;
import mobi.evvato.db.ChatStorage;
import mobi.evvato.event.ChatDeletedEvent;
import mobi.evvato.event.DeleteContactEvent;
import mobi.evvato.event.DialogsUpdatedEvent;
import mobi.evvato.event.FavoriteChangedEvent;
import mobi.evvato.model.Chat;
import mobi.evvato.model.ChatMember;
import mobi.evvato.model.ChatUser;

public class UserHolder {
	private ChatUser user;
	private Chat userDialog;
	private ChatStorage base;
	
	public UserHolder(ChatUser user, Chat userDialog){
		this.user = user;
		this.userDialog = userDialog;
		base = ChatStorage.getInstance();
	}
	
	public static List<UserHolder> fromList(ArrayList<ChatUser> list){
		ArrayList<UserHolder> users = new ArrayList<UserHolder>();
		for(ChatUser u: list){
			users.add(new UserHolder(u, null));
		}
		return users;
	}

	/**
	 * A holder without a chat counts as time 0, so it sorts after every entry with a newer message
	 * in the time-based orders.
	 */
	final long getLastTime() {
		if (userDialog == null) {
			return 0;
		}

		return userDialog.getLastMessageTime();
	}
	
	public static void sort(List<UserHolder> list){
		// Ids containing any of these fragments are treated as companies and placed first.
		final List<String> companyId = Arrays.asList(new String[]{"privat24", "i98576659565", "i42204558862", "i75369420223", "i57182918508", "i68481723518", "i22531043654"});
		Log.d("COMPANY_", "new \n\n\n\n");
		Collections.sort(list, new Comparator<UserHolder>(){
			@Override
			public int compare(UserHolder lhs, UserHolder rhs) {
				try {
					Log.d("CCCMS_S", lhs.getUserId());
					boolean lhsCompany = false;
					boolean rhsCompany = false;
					for (String id : companyId){
						if (lhs.getUserId().contains(id)){
							lhsCompany = true;
						}
						if (rhs.getUserId().contains(id)){
							rhsCompany = true;
						}
					}
					if (lhsCompany != rhsCompany) {
						return lhsCompany ? -1 : 1;
					}

					if (lhs.getLastTime() == rhs.getLastTime()) {
						return lhs.getName().compareToIgnoreCase(rhs.getName());
					} else {
						// Newer time comes first: with lhs at 5 and rhs at 3 the result is -1, so
						// lhs comes before rhs.
						return rhs.getLastTime() < lhs.getLastTime() ? -1 : (rhs.getLastTime() > lhs.getLastTime() ? 1 : 0);
					}
				} catch(Exception ex) {
					ex.printStackTrace();
					// Any failure, such as a null name, makes the pair compare as equal instead of
					// aborting the sort.
					return 0;
				}
			}
		});
    }

	public static void sortGlobal(List<UserHolder> list) {
		Collections.sort(list, new Comparator<UserHolder>() {
			@Override
			public int compare(UserHolder lhs, UserHolder rhs) {
				// The resulting order is favorites first, then holders with a contact before
				// chat-only ones, then newest message, then name ignoring case.
				if (lhs.isFavorite() == rhs.isFavorite()) {  // lhs and rhs favorite equal
					if ((lhs.getUser() != null && rhs.getUser() != null)
							|| (lhs.getUser() == null && rhs.getUser() == null)) {  // lhs and rhs both user or both dialog or both user and dialog
						if (lhs.getLastTime() == rhs.getLastTime()) {  // lhs and rhs last time equal
							return lhs.getName().compareToIgnoreCase(rhs.getName());
						} else {
							return rhs.getLastTime() < lhs.getLastTime() ? -1
									: (rhs.getLastTime() > lhs.getLastTime() ? 1 : 0);
						}
					} else {
						// Here exactly one side has a contact; if rhs has it the result is 1,
						// which puts lhs after it.
						return (rhs.getUser() != null) == (lhs.getUser() != null) ? 0 : (rhs.getUser() != null) ? 1 : -1;
					}
				} else {
					// The reversed comparison puts true before false: if rhs is a favorite and lhs
					// is not, the result is 1, so lhs moves down.
					return ((Boolean)rhs.isFavorite()).compareTo(lhs.isFavorite());
				}
			}
		});
	}
	
	/**
	 * A contact is removed from storage and announced as a deleted contact, while a chat-only
	 * holder announces its chat id instead. Any attached chat is then deleted, and a final
	 * DialogsUpdatedEvent refreshes the lists.
	 */
	public void delete(){
		if(user != null){
			base.deleteUser(user);
			Bus.getInstance().post(new DeleteContactEvent(user));
		} else {
			Bus.getInstance().post(new ChatDeletedEvent(getChatId(false)));
		}
		if(null != userDialog){
			ChatStorage.getInstance().deleteChat(userDialog.getChatId());			
		}
		Bus.getInstance().post(new DialogsUpdatedEvent());
		
	}
	
	public String getChatId(boolean strictCheck){
		if(userDialog != null){
			return userDialog.getChatId();
		} else if(user != null){
			return Tool.getP2PchatId(user, strictCheck);
		}
		// The fixed id returned when neither a chat nor a contact is set.
		return "user+sender";
	}

	public String getDescription(){
		if (userDialog != null && !Tool.isEmptyString(userDialog.getLastMessage())) {
			return userDialog.getLastMessage();
		} else if (user != null){
			return user.getDescription();
		}
		return "";
	}
	
	public String getIconUrl(){
		if(user != null){
			return user.getPhotoUrl();
		} else if(userDialog != null) {
			return userDialog.getPhotoUrl();				
		}
		return null;
	}
	
	public List<ChatMember> getMembers(){
		// Needs a chat; check getUserDialog first.
		return userDialog.getMembers();				
	}
	
	public int getMembersCount(){
		// P2P chats count as 0 members, so isGroupChat and isFavoriteGroup only hold for group
		// chats.
		if(userDialog != null && !userDialog.isP2P()){
			return userDialog.getMembers().size();
		}
		return 0;
	}

	public String getName(){
		if(user != null){
			return user.getName();
		} else if(userDialog != null) {
			return userDialog.getName();				
		}
		return "";
	}
	
	public int getUnreadCount(){
		if(userDialog != null){
			return userDialog.getUnreadCount();				
		}
		return 0;
	}

	public ChatUser getUser() {
		return user;
	}

	public Chat getUserDialog() {
		return userDialog;
	}

	public String getUserId() {
		return user == null ? "" : user.getUserId();
	}

	public boolean hasMessages() {
		return userDialog != null && !userDialog.getLastMessage().isEmpty();
	}

	public boolean isCompany(){
		return user != null && user.isCompany();
	}
	
	public boolean isFavorite(){
		if (user != null)
			return user.isFavorite();
		else if (userDialog != null)
			return userDialog.isFavorite();
		else
			return false;
	}
	
	public boolean isFavoriteCompany(){
		return isFavorite() && user != null && user.isCompany();
	}
	
	public boolean isFavoriteGroup(){
		return isFavorite() && getMembersCount() > 0;
	}
	
	public boolean isGroupChat(){
		return getMembersCount() > 1;
	}
	
	public boolean isOnline() {
		// Chat-only holders always report online.
		return user == null || user.isOnline();
}
	
	public boolean isOperator(){
		return userDialog != null && userDialog.getType() != null && userDialog.getType().equals("oper");
	}
	
	public boolean isValid(){
		// False only when the strict chat id lookup yields null.
		return getChatId(true) != null;
	}
	
	public boolean same(UserHolder holder){
		// Matches by contact id only, so chat-only holders never match.
		return user != null && holder.getUser() != null && user.getUserId().equals(holder.getUser().getUserId()); 
	}

	public void setUserDialog(Chat userDialog) {
		this.userDialog = userDialog;
	}

	public void switchFavorite(){
		if(user != null){
			user.setFavorite(!user.isFavorite());
			base.saveUser(user);
			Bus.getInstance().post(new FavoriteChangedEvent(user.getUserId()));
		}
		if(userDialog != null){
			// The chat's flag follows the contact's new value when a contact exists; otherwise it
			// is simply toggled. It is then saved by chat id.
			userDialog.setFavorite(user != null ? user.isFavorite() : userDialog.isFavorite() ? false : true);
			base.setChatFavorite(userDialog.getChatId(), userDialog.isFavorite());
		}
		Bus.getInstance().post(new DialogsUpdatedEvent());
	}
}
