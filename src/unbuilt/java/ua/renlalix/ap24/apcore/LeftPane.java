/*
 * Hosts a single swappable view inside a FrameLayout the fragment builds itself. setRetainInstance
 * keeps the fragment alive when the activity is recreated. onAttach therefore builds a fresh
 * container for the new activity and moves the retained content view out of its old parent into
 * it.
 */
package ua.renlalix.ap24.apcore;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.actionbarsherlock.app.SherlockFragment;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.utils.ui.MessageType;

public class LeftPane extends SherlockFragment {
	
	private FrameLayout container;
	private View content;
	/**
	 * Removes views only once content has been set, and it leaves the content field pointing at
	 * the old view.
	 */
	public void clearContent() {
		if(content != null) { container.removeAllViews(); }
	}
	
	public void setContent(View view) {
		if(view == null) {
			AppCore.showMessage(
					AppCore.getInstance().getActivity(),
					AppCore.getString(R.string.you_can_not_add_an_empty_view),
					MessageType.ERROR);
			return;
		}
		// Passing the view that is already shown does nothing.
		if(content != view) {
			clearContent();
			content = view;
			try {
				// If addView throws because the view still has a parent, the catch detaches it
				// from that parent, adds it again and shows the user an error message.
				container.addView(content);
			} catch(Exception e) {
				((ViewGroup)content.getParent()).removeView(content);
				container.addView(content);
				AppCore.showMessage(
						AppCore.getInstance().getActivity(),
						"Внутренняя ошибка приложение. Перезапустите приложение.",
						MessageType.ERROR);
				e.printStackTrace();
			}
		}
	}
	
	public LeftPane() {
		super();
	}
	
	@Override
	public void onAttach(Activity activity) {
		container = new FrameLayout(activity);
		if(content != null) {
			if(content.getParent() != null) {
				((ViewGroup)content.getParent()).removeView(content);
			}
			try {
				container.addView(content);
			} catch(Exception e) {
				try {
					// If the content cannot be reattached, the action bar falls back to its first
					// navigation item.
					AppCore.getInstance().getActivity().getSupportActionBar().setSelectedNavigationItem(0);
					
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setRetainInstance(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reuses the container built in onAttach so the retained content view stays inside it.
		if(this.container == null) {
			this.container = new FrameLayout(getSherlockActivity());
		}
		return this.container;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	}
	
}
