/*
 * Robolectric tests that drive FakeCamera end to end through the Launch helpers: a camera request
 * from a fake caller, the picker's answer, then checks on the output file, result code, toast or
 * feedback dialog. The temporary folder rule gives every test its own picture and output files.
 * Dialog text is read through Launch.dialogMessage, which idles the main looper first so that
 * posted dialog work has run.
 */
package cz.solmerel.android.fakecamera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FakeCameraTest {

	/**
	 * The dialog text for a rejected request, built from the string form of CALLER, which
	 * Launch.camera sets as the calling activity.
	 */
	private static final String UNSUPPORTED = "Unsupported application: " + Launch.CALLER;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Uses the plain "output" key, the value of MediaStore.EXTRA_OUTPUT, and stores the Uri as a
	 * parcelable extra.
	 */
	private static Intent capture(Uri output) {
		return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra("output", output);
	}

	@Test
	public void copiesThePickedPictureToTheOutput() throws Exception {
		File picture = folder.newFile();
		Files.write(picture.toPath(), "picture".getBytes());
		File photo = new File(folder.getRoot(), "photo");
		Uri output = Uri.fromFile(photo);
		// FakeCamera does not answer yet; it first starts a chooser for an image picker, which is
		// inspected before any result is fed back.
		FakeCamera camera = Launch.camera(capture(output));
		Intent chooser = shadowOf(camera).peekNextStartedActivityForResult().intent;
		assertEquals("Pick Picture Chooser", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT + " image/*", pick.getAction() + " " + pick.getType());

		// Feeding the picture back makes FakeCamera copy its bytes into the output file and return
		// the output Uri under both the output and upload extras.
		Launch.pick(camera, Activity.RESULT_OK, Uri.fromFile(picture));
		assertEquals("picture", new String(Files.readAllBytes(photo.toPath())));
		Intent result = shadowOf(camera).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
		assertEquals(output, result.getParcelableExtra("output"));
		assertEquals(output, result.getParcelableExtra("upload"));
	}

	@Test
	public void acceptsOnlyOutputsOutsideItsDataDir() {
		String dataDir = RuntimeEnvironment.getApplication().getApplicationInfo().dataDir;
		// Rejected: no extras, an output given as a String, an http Uri, a file inside the app's
		// data directory, and a path that climbs out with .. and back into that directory.
		Intent[] rejected = { new Intent(), new Intent().putExtra("output", "file:///sdcard/x"),
				capture(Uri.parse("http://example.com/x")), capture(Uri.fromFile(new File(dataDir, "x"))),
				capture(Uri.fromFile(new File(dataDir + "/../" + new File(dataDir).getName() + "/x"))) };
		for (Intent request : rejected) {
			FakeCamera camera = Launch.camera(request);
			assertEquals(UNSUPPORTED, Launch.dialogMessage());
			assertTrue(camera.isFinishing());
			assertNull(shadowOf(camera).getNextStartedActivityForResult());
		}
		// Without a calling activity, even an empty request ends with the activity finishing.
		assertTrue(Robolectric.buildActivity(FakeCamera.class, new Intent()).setup().get().isFinishing());
		// Accepted: a content Uri, and a file in a sibling directory whose name only begins with
		// the data directory's path, which a bare string-prefix test would reject.
		for (Uri output : new Uri[] { Uri.parse("content://media/1"), Uri.fromFile(new File(dataDir + "2/x")) }) {
			FakeCamera camera = Launch.camera(capture(output));
			assertFalse(camera.isFinishing());
			assertNotNull(shadowOf(camera).getNextStartedActivityForResult());
		}
	}

	@Test
	public void pickerProblemsFinishTheActivity() {
		File photo = new File(folder.getRoot(), "photo");
		FakeCamera camera = Launch.camera(capture(Uri.fromFile(photo)));
		// A cancelled picker passes RESULT_CANCELED through and leaves no output file behind.
		Launch.pick(camera, Activity.RESULT_CANCELED, null);
		assertTrue(camera.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
		assertFalse(photo.exists());

		camera = Launch.camera(capture(Uri.fromFile(photo)));
		// A picture Uri naming a file that does not exist makes the copy fail; the dialog names
		// the caller on its first line, with details after the newline.
		Launch.pick(camera, Activity.RESULT_OK, Uri.fromFile(new File(folder.getRoot(), "missing")));
		assertTrue(Launch.dialogMessage().startsWith("Problem while transferring data: " + Launch.CALLER + "\n"));
		assertTrue(camera.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
	}

	@Test
	public void readOnlyStorageShowsTheToastAndFinishes() {
		// Built directly rather than through Launch.camera, which would reset the storage state to
		// mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		FakeCamera camera = Robolectric.buildActivity(FakeCamera.class, capture(Uri.parse("content://media/1"))).setup().get();
		assertEquals("Unable to access external storage. Unmount your USB Storage!", ShadowToast.getTextOfLatestToast());
		assertTrue(camera.isFinishing());
		assertNull(shadowOf(camera).getNextStartedActivityForResult());
	}

	@Test
	public void feedbackDialogSendsTheProblemByEmailOrOnlyCloses() {
		FakeCamera camera = Launch.camera(new Intent());
		// A request with no extras raises the unsupported-application dialog; its negative button
		// only dismisses it and starts nothing.
		AlertDialog dialog = click(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(camera).getNextStartedActivity());

		camera = Launch.camera(new Intent());
		dialog = click(AlertDialog.BUTTON_POSITIVE);
		assertEquals(camera.getString(R.string.feedback_dialog_title), shadowOf(dialog).getTitle().toString());
		// The positive button starts a plain activity, a chooser wrapping an ACTION_SEND intent
		// whose text is the dialog's message.
		Intent chooser = shadowOf(camera).getNextStartedActivity();
		assertEquals(camera.getString(R.string.feedback_chooser), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals(camera.getString(R.string.feedback_subject), email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(UNSUPPORTED, email.getStringExtra(Intent.EXTRA_TEXT));
	}

	private static AlertDialog click(int button) {
		assertEquals(UNSUPPORTED, Launch.dialogMessage());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		// Clicks and dismissals are posted to the main looper, so it is idled before the caller
		// inspects the dialog or any started activity.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}
}
