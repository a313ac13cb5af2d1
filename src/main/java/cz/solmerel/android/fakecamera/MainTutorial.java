/*
 * Hosts a swipeable tutorial. onCreate inflates the main layout and attaches a MyPagerAdapter to
 * its pager. Each public method takes a View and opens a fixed web address with ACTION_VIEW, so
 * the system chooses which app shows it.
 */
package cz.solmerel.android.fakecamera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

public class MainTutorial extends FragmentActivity {

	private MyPagerAdapter myPagerAdapter;
	private ViewPager vpPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tutorial);

		myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
		vpPager = findViewById(R.id.pager);
		vpPager.setAdapter(myPagerAdapter);
	}

	/**
	 * Open market
	 */
	public void openMarket(View v) {
		Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.fakecamera.donate");
		Intent downloadintent = new Intent(Intent.ACTION_VIEW, uri);
		// startActivity throws ActivityNotFoundException when no installed app can handle the view
		// intent.
		startActivity(downloadintent);
	}

	/**
	 * Open Google+
	 * 
	 */
	public void openGooglePlus(View v) {
		Uri plusUri = Uri.parse("https://plus.google.com/communities/100000000000000000000");
		Intent plusIntent = new Intent(Intent.ACTION_VIEW,plusUri);
		startActivity(plusIntent);
	}
}
