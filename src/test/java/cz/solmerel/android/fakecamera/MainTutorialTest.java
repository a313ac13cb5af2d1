/*
 * Robolectric tests for MainTutorial: the text of each page in order, and the two links on the
 * last page. JUnit makes a new instance for each test, so every test gets a freshly set-up
 * tutorial from the field initializer.
 */
package cz.solmerel.android.fakecamera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTutorialTest {

	/**
	 * Per page, the string resources in the order the page shows them; the page counter is
	 * appended separately.
	 */
	private static final int[][] PAGES = { { R.string.tutorial_welcome, R.string.tutorial_swipe },
			{ R.string.tutorial_find }, { R.string.tutorial_pick }, { R.string.tutorial_select },
			{ R.string.tutorial_finish }, { R.string.tutorial_donate, R.string.tutorial_donate1,
					R.string.tutorial_donate2, R.string.tutorial_donate3, R.string.tutorial_donate4,
					R.string.tutorial_googleplus } };

	private final MainTutorial tutorial = Robolectric.buildActivity(MainTutorial.class).setup().get();

	@Test
	public void showsSixPagesWithTheirTextsAndCounters() {
		for (int i = 0; i < PAGES.length; i++) {
			String texts = "";
			for (int text : PAGES[i]) {
				texts += " [" + tutorial.getString(text) + "]";
			}
			assertEquals(texts + " [" + (i + 1) + " of 6]", Launch.texts(Launch.page(tutorial, i)));
		}
	}

	@Test
	public void donateOpensTheMarket() {
		assertLinkOpens(R.id.text_donate, "https://play.google.com/store/apps/details?id=com.example.fakecamera.donate");
	}

	@Test
	public void googlePlusOpensTheCommunity() {
		assertLinkOpens(R.id.text_googleplus, "https://plus.google.com/communities/100000000000000000000");
	}

	private void assertLinkOpens(int link, String url) {
		// Index 5 is the last page, which holds both link views.
		Launch.page(tutorial, 5).findViewById(link).performClick();
		Intent intent = shadowOf(tutorial).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}
}
