package ua.renlalix.ap24v6.views;

import androidx.fragment.app.Fragment;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class FragmentListAdapter extends FragmentStatePagerAdapter {


	public FragmentListAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * Must be assigned before use, since getCount and getItem read it directly.
	 */
	public ArrayList fragments;

	@Override
	public final Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

	@Override
	public final int getCount() {
		return fragments.size();
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		// The page's fragment stays in the list, so getItem gives it back when the page returns.
		super.destroyItem(container, position, object);
	}
}
