package ua.pb.socialApi;

import java.util.ArrayList;

/** Receives the friends the user picked in the list that SocialButton shows. */
public interface FriendsListener {
	void onFriendsSelected(ArrayList<SocialFriend> friends);
}
