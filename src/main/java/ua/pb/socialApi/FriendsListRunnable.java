package ua.pb.socialApi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Runs on the UI thread: loads the button's friends on a worker thread, then shows them in a list
 * to pick from (one, or several with an OK button, as setSingleFriendSelect says) and hands the
 * picked friends to the button's FriendsListener.
 */
class FriendsListRunnable implements Runnable {
	private final SocialButton button;
	private final Activity activity;

	FriendsListRunnable(SocialButton button, Activity activity) {
		this.button = button;
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!button.progressDialog.isShowing()) button.progressDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final ArrayList<SocialFriend> friends = button.getFriends();
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						button.progressDialog.dismiss();
						// Empty when the request failed; a button may then have restarted sign-in.
						if (!friends.isEmpty()) showFriends(friends);
					}
				});
			}
		}).start();
	}

	private void showFriends(final ArrayList<SocialFriend> friends) {
		CharSequence[] names = new CharSequence[friends.size()];
		for (int i = 0; i < names.length; i++) names[i] = friends.get(i).getName();

		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(Strings.chFriends);
		if (button.singleSelect) {
			builder.setItems(names, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					ArrayList<SocialFriend> picked = new ArrayList<SocialFriend>();
					picked.add(friends.get(which));
					deliver(picked);
				}
			});
		} else {
			final boolean[] checked = new boolean[names.length];
			builder.setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which, boolean isChecked) {
					checked[which] = isChecked;
				}
			}).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					ArrayList<SocialFriend> picked = new ArrayList<SocialFriend>();
					for (int i = 0; i < checked.length; i++) {
						if (checked[i]) picked.add(friends.get(i));
					}
					deliver(picked);
				}
			}).setNegativeButton(android.R.string.cancel, null);
		}
		builder.show();
	}

	private void deliver(ArrayList<SocialFriend> picked) {
		if (button.friendsListener != null) button.friendsListener.onFriendsSelected(picked);
	}
}
