/*
 * Shows a dialog with a text field and, on send, posts the text plus one more value as a
 * URL-encoded form body to a form response endpoint. Uri.Builder is used only to encode the query;
 * its localhost base is dropped because only getEncodedQuery is sent. Text of two characters or
 * fewer is rejected with a toast.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.facebook.appevents.t;
import com.zentetro.application.R;

public class FeedbackDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        View view = inflater.inflate(R.layout.dialog_feedback, null);
        EditText input = view.findViewById(R.id.etFeedback);

        builder.setView(view)
                .setPositiveButton(R.string.send_feedback, new DialogInterface.OnClickListener() {
                    @Override
                    // кнопка отправить
                    public void onClick(DialogInterface dialog, int which) {

                        // Length counts raw characters, so three spaces pass. Returning here only
                        // skips sending: the positive button still closes the dialog, so the user
                        // must reopen it to retry.
                        if (input.getText().toString().length() <= 2) {
                            Toast.makeText(FeedbackDialog.this.getContext(), R.string.describe_problem, Toast.LENGTH_LONG).show();
                            return;
                        }
                        Uri.Builder url = Uri.parse("http://localhost").buildUpon();

                        // The parameter names are the form's field keys and are sent exactly as
                        // written.
                        url.appendQueryParameter("entry.354840648", input.getText().toString());
                        url.appendQueryParameter("entry.537173600", t.L0(FeedbackDialog.this.getContext()));

                        t.a("https://docs.google.com/forms/d/e/"
                                + "YOUR_FORM_ID"
                                + "/formResponse", url.build().getEncodedQuery(), "application/x-www-form-urlencoded");

                        // The thank-you toast appears right after t.a is called, without waiting
                        // for any result from it.
                        Toast.makeText(FeedbackDialog.this.getContext(), R.string.thank_you, Toast.LENGTH_LONG).show();
                    }
                })
                .setNegativeButton(com.tapjoy.android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    // кнопка отмена
                    public void onClick(DialogInterface dialog, int id) {
                        FeedbackDialog.this.getDialog().cancel();
                    }
                });

        return builder.create(); // служит для создания диалогового окна
    }
}
