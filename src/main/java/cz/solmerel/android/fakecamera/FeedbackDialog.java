/*
 * Builds an alert dialog that shows a message passed in through getInstance and, on the positive
 * button, hands that message to an e-mail app through a chooser. The message travels in the
 * fragment's arguments bundle, so onCreateDialog relies on the instance having come from
 * getInstance.
 */
package cz.solmerel.android.fakecamera;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Shows a problem to the user and offers to send it to us by e-mail.
 */
public class FeedbackDialog extends DialogFragment {

	private static final String ARG_MESSAGE = "message";

	/**
	 * Keeping the message in the arguments rather than a field lets the fragment framework restore
	 * it when the dialog is recreated, for example after a rotation.
	 */
	public static FeedbackDialog getInstance(String feedbackMessage) {
		FeedbackDialog dialog = new FeedbackDialog();
		Bundle args = new Bundle();
		args.putString(ARG_MESSAGE, feedbackMessage);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final String feedbackMessage = getArguments().getString(ARG_MESSAGE);
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.feedback_dialog_title)
				.setMessage(feedbackMessage)
				.setPositiveButton(R.string.feedback_dialog_send, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent email = new Intent(Intent.ACTION_SEND);
						// The message/rfc822 type limits the chooser to apps that handle e-mail.
						email.setType("message/rfc822");
						email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject));
						email.putExtra(Intent.EXTRA_TEXT, feedbackMessage);
						startActivity(Intent.createChooser(email, getString(R.string.feedback_chooser)));
					}
				})
				// A button without a listener only closes the dialog.
				.setNegativeButton(R.string.feedback_dialog_dont, null)
				.create();
	}
}
