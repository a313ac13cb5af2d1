/*
 * Host-side helpers and two printing runs built on Robolectric: one walks the tutorial pages and
 * links, the other sends FakeCamera a capture request for the files named by the output and
 * picture system properties. For one request, camera, pick and dialogMessage go in that order:
 * launch with CALLER set, answer the picker intent, then idle and read any dialog. texts and page
 * let tests read a tutorial page as a single string.
 */
package cz.solmerel.android.fakecamera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The README's run commands; its name keeps it out of `mvn test`. The tests use its host helpers. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	static final ComponentName CALLER = new ComponentName("com.example.caller", "com.example.caller.Main");

	@Test
	public void tutorial() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		MainTutorial tutorial = Robolectric.buildActivity(MainTutorial.class, launcher).setup().get();
		for (int i = 0; i < 6; i++) {
			System.out.println("page " + (i + 1) + ":" + texts(page(tutorial, i)));
		}
		for (int link : new int[] { R.id.text_donate, R.id.text_googleplus }) {
			tutorial.findViewById(link).performClick();
			System.out.println("link: " + shadowOf(tutorial).getNextStartedActivity().getData());
		}
	}

	@Test
	public void camera() {
		// Both properties have to be set when the run starts; getAbsoluteFile resolves relative
		// paths against the working directory.
		File output = new File(System.getProperty("output")).getAbsoluteFile();
		FakeCamera camera = camera(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra("output", Uri.fromFile(output)));
		pick(camera, Activity.RESULT_OK, Uri.fromFile(new File(System.getProperty("picture")).getAbsoluteFile()));
		String message = dialogMessage();
		ShadowActivity shadow = shadowOf(camera);
		// A showing dialog means FakeCamera refused the request or failed, so its message is
		// printed instead of the result.
		System.out.println(message != null ? "FeedbackDialog: " + message
				: "result: " + (shadow.getResultCode() == Activity.RESULT_OK ? "RESULT_OK" : shadow.getResultCode())
						+ "\noutput: " + shadow.getResultIntent().getParcelableExtra("output")
						+ "\nbytes in output: " + output.length());
	}

	/**
	 * Depth-first collection of every TextView's text, each in brackets; a page holding a title
	 * TextView and a group with two TextViews gives " [title] [a] [b]".
	 */
	static String texts(View view) {
		if (view instanceof TextView) {
			return " [" + ((TextView) view).getText() + "]";
		}
		String texts = "";
		// A view that is neither a TextView nor a ViewGroup adds nothing.
		for (int c = 0; view instanceof ViewGroup && c < ((ViewGroup) view).getChildCount(); c++) {
			texts += texts(((ViewGroup) view).getChildAt(c));
		}
		return texts;
	}

	/** Swipes the tutorial to page index and returns the page on screen. */
	static View page(MainTutorial tutorial, int index) {
		ViewPager pager = tutorial.findViewById(R.id.pager);
		pager.setCurrentItem(index, false);
		shadowOf(Looper.getMainLooper()).idle();
		// The pager's child order need not follow page order, so the page on screen is the child
		// whose left edge, less the padding, sits at the current scroll offset.
		for (int c = 0;; c++) {
			if (pager.getChildAt(c).getLeft() - pager.getPaddingLeft() == pager.getScrollX()) {
				return pager.getChildAt(c);
			}
		}
	}

	/** Sends FakeCamera a camera request from CALLER, with storage mounted. */
	static FakeCamera camera(Intent request) {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ActivityController<FakeCamera> controller = Robolectric.buildActivity(FakeCamera.class, request);
		// The calling activity is set before setup so that onCreate already sees it.
		shadowOf(controller.get()).setCallingActivity(CALLER);
		return controller.setup().get();
	}

	/** Answers FakeCamera's picker as the gallery does. */
	static void pick(FakeCamera camera, int resultCode, Uri picture) {
		ShadowActivity shadow = shadowOf(camera);
		// The request intent tells the shadow which pending startActivityForResult this result
		// answers.
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, resultCode, new Intent().setData(picture));
	}

	/** The message of the dialog on screen, or null where none shows. */
	static String dialogMessage() {
		// Idling first lets a dialog shown by a posted fragment transaction appear.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
	}
}
