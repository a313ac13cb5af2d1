/*
 * Supplies the tutorial pages to a pager. getItem builds a new TutorialFragment for each position
 * and stores that position in the fragment's arguments. The fragment reads the position back in
 * onCreateView to choose its layout and fill its "n of 6" counter. FragmentStatePagerAdapter may
 * destroy and recreate fragments, and the arguments bundle is what carries the position through
 * that.
 */
package cz.solmerel.android.fakecamera;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MyPagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * Used by both getCount and the page counter text; the switch in onCreateView has six cases to
	 * match.
	 */
	private static final int TOTAL_COUNT = 6;
	private static final String ARG_OBJECT = "page";
	
	public MyPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int i) {
		Fragment fragment = new TutorialFragment();
		Bundle args = new Bundle();
		// Our object is just an integer :-P
		args.putInt(ARG_OBJECT, i);
		// The position goes in the arguments, not the constructor, because the platform recreates
		// fragments through their no-argument constructor.
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getCount() {
		return TOTAL_COUNT;
	}

	// Instances of this class are fragments representing a single
	// object in our collection.
	public static class TutorialFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View rootView;
			int i = getArguments().getInt(ARG_OBJECT);
			// Positions 0 to 4 map to layouts 1 to 5; the default case handles position 5 and any
			// out-of-range value.
			switch (i) {
			case 0:
				rootView = inflater.inflate(R.layout.fragment_tutorial_1, container, false);
				break;
			case 1:
				rootView = inflater.inflate(R.layout.fragment_tutorial_2, container, false);
				break;
			case 2:
				rootView = inflater.inflate(R.layout.fragment_tutorial_3, container, false);
				break;
			case 3:
				rootView = inflater.inflate(R.layout.fragment_tutorial_4, container, false);
				break;
			case 4:
				rootView = inflater.inflate(R.layout.fragment_tutorial_5, container, false);
				break;
			default:
				rootView = inflater.inflate(R.layout.fragment_tutorial_6, container, false);
				break;
			}
			TextView tv = rootView.findViewById(R.id.page_counter);
			// Adding 1 makes the counter start at 1, so position 0 shows "1 of 6".
			tv.setText(Integer.toString(i + 1) + " of " + TOTAL_COUNT);
			return rootView;
		}
	}
}
