/*
 * Lets a caller that asks for a picture at an "output" Uri receive an existing image instead.
 * onCreate checks that external storage is mounted and that the output extra is acceptable, then
 * opens a chooser for any image content. onActivityResult copies the picked image into the output
 * Uri through copyContent and returns that Uri to the caller. The two steps share no fields; the
 * output Uri is read again from the launching intent's extras. Each failure shows a toast or
 * dialog and finishes the activity.
 */
package cz.solmerel.android.fakecamera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FakeCamera extends FragmentActivity {

	private static final String KEY_OUTPUT = "output";

	private static final int SELECT_PICTURE = 1;

	private static final int COPY_BUFFER_SIZE = 32 * 1024;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Storage is checked before the caller's extras, so an unmounted card ends the activity
		// even for a valid request.
		if (!isSDCARDAvailable()) {
			Toast.makeText(this,
					"Unable to access external storage. Unmount your USB Storage!",
					Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		// A non-null saved state means the activity is being recreated, and the chooser was
		// already started on the first create, so starting it again would open a second picker.
		if (savedInstanceState != null) {
			return;
		}

		Bundle extras = getIntent().getExtras();
		if (isOutputOk(extras)) {
			// Create the Intent for Image Gallery.
			Intent i = new Intent();
			i.setType("image/*");
			i.setAction(Intent.ACTION_GET_CONTENT);
			i.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
			// Start new activity with SELECT_PICTURE to handle back the
			// results when image is picked from the Image Gallery.
			startActivityForResult(Intent.createChooser(i, "Pick Picture Chooser"), SELECT_PICTURE);
		} else {
			showDialog("Unsupported application: " + getCallingActivity());
			finish();
		}

	}

	private void showDialog(String feedbackMessage) {
		FeedbackDialog dialog = FeedbackDialog.getInstance(feedbackMessage);
		dialog.show(getSupportFragmentManager(), "FeedbackDialog");
	}

	/**
	 * Checks that the caller passed a file or content Uri as output.
	 */
	private boolean isOutputOk(Bundle extras) {
		boolean result = false;
		if (extras != null && extras.containsKey(KEY_OUTPUT)) {
			Object object = extras.get(KEY_OUTPUT);
			if (object instanceof Uri) {
				if (object.toString().startsWith("file")) {
					result = isOutsideDataDir((Uri) object);
				} else if (object.toString().startsWith("content")) {
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * Checks that a file Uri does not point into this application's data directory.
	 */
	private boolean isOutsideDataDir(Uri uri) {
		String path = uri.getPath();
		if (path == null) {
			return false;
		}
		try {
			// Canonical paths resolve ".." and links; with data dir "/data/data/pkg", the path
			// "/data/data/pkg/../pkg/files/a" becomes "/data/data/pkg/files/a" and is rejected.
			String target = new File(path).getCanonicalPath();
			String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
			// Appending the separator keeps a sibling such as "/data/data/pkg2" from matching the
			// prefix "/data/data/pkg".
			return !target.equals(dataDir)
					&& !target.startsWith(dataDir + File.separator);
		} catch (IOException e) {
			// A path that cannot be resolved is treated as inside the data directory and rejected.
			return false;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result code, or an unknown request code, leaves the activity open and
		// unchanged.
		if (resultCode == RESULT_CANCELED) {
			finish();
		} else if (resultCode == RESULT_OK && requestCode == SELECT_PICTURE) {
			// Get the url from data
			Uri selectedImageUri = data.getData();
			// The output Uri was checked by isOutputOk in onCreate before the chooser started.
			Uri output = (Uri) getIntent().getExtras().get(KEY_OUTPUT);

			try {
				copyContent(selectedImageUri, output);
			} catch (Exception e) {
				String feedbackMessage = "Problem while transferring data: "
						+ getCallingActivity();
				feedbackMessage += "\n" + e.getMessage();
				showDialog(feedbackMessage);
				finish();
				return;
			}

			// The picker's own result intent is reused, with the output Uri added under both the
			// "upload" and "output" keys.
			data.putExtra("upload", output);
			data.putExtra(KEY_OUTPUT, output);
			setResult(RESULT_OK, data);
			finish();
		}
	}

	/**
	 * Copies the picked content into the output Uri.
	 */
	private void copyContent(Uri selectedImageUri, Uri output)
			throws IOException {
		// The output is opened before the try block, so the finally block can close it even when
		// opening the input fails.
		OutputStream outputStream = getContentResolver().openOutputStream(
				output);
		InputStream inputStream = null;
		try {
			inputStream = getContentResolver().openInputStream(selectedImageUri);

			byte[] buffer = new byte[COPY_BUFFER_SIZE];
			int count = 0;

			// The loop stops once read returns -1 at the end of the stream.
			while ((count = inputStream.read(buffer)) > 0) {
				outputStream.write(buffer, 0, count);
			}
		} finally {
			outputStream.close();
			if (inputStream != null) {
				inputStream.close();
			}
		}
	}

	private boolean isSDCARDAvailable() {
		String ext = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts, so a read-only mount is treated as unavailable.
		if (ext.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}
}
