/*
 * Holds one replaceable content view in its own FrameLayout and is retained across activity
 * recreation. Unlike LeftPane, setContent always clears and re-adds the view, even when the same
 * view is passed again. It also does not catch a failed addView.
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

public class RightPane extends SherlockFragment {
	
	private FrameLayout container;
	private View content;
	public void clearContent() {
		if(content != null) { container.removeAllViews(); }
	}
	
	public void setContent(View view) {
		if(view == null) {
			// A null view only shows an error and leaves the current content in place.
			AppCore.showMessage(
					AppCore.getInstance().getActivity(),
					AppCore.getString(R.string.you_can_not_add_an_empty_view),
					MessageType.ERROR);
		}else{
			// Clearing first detaches the current view, so passing the same view again does not
			// hit a parent conflict when it is re-added.
			clearContent();
			content = view;
			container.addView(content);
		}
	}
	
	public RightPane() {
		super();
	}
	
	@Override
	public void onAttach(Activity activity) {
		container = new FrameLayout(activity);
		// Content still attached to an old parent is moved into the new container.
		if(content != null) {
			if(content.getParent() instanceof ViewGroup) { ((ViewGroup) content.getParent()).removeView(content); }
			container.addView(content);
		}
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Retaining the instance keeps content across recreation, which is what lets onAttach
		// reattach it.
		setRetainInstance(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// container is normally already built in onAttach; a new one is created here only if it is
		// still null.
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
