package ua.renlalix.ap24v6.views;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.l0;
import androidx.fragment.app.s0;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public final class FragmentListAdapter extends s0 {


	public FragmentListAdapter(l0 fm) {
		super(fm);
	}

	/**
	 * Must be assigned before use, since c and l read it directly.
	 */
	public ArrayList fragments;

	@Override
	public final Fragment l(int position) {
		return (Fragment) fragments.get(position);
	}

	@Override
	public final int c() {
		return fragments.size();
	}

	@Override
	public final void a(ViewPager container, int position, Object object) {
		// Removing shifts every later fragment down one position.
		this.fragments.remove(position);
		super.a(container, position, object);
	}
}
