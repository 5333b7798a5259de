/*
 * Password recovery screen. onCreate inflates the forgot-password layout, finds the user and
 * e-mail fields and wires the get-password, help and back buttons to their listeners.
 * validateInput and showErrors are static helpers that take the activity as an argument, so other
 * classes can check the two fields and report every problem in one dialog. The three server
 * message handlers are empty, so replies delivered through them change nothing on this screen.
 */
package com.ixnevan.ui;

import android.os.Bundle;
import android.widget.ImageView;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.customviews.ButtonProgress;
import com.ixnevan.customviews.DialogBuilder;
import com.ixnevan.customviews.EditTextWithClear;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

import org.json.JSONArray;

public class ResetPassActivity extends BaseActivity {
    ButtonProgress getPassButton;
    EditTextWithClear userEditText;
    EditTextWithClear emailEditText;
    private ImageView backButton;
    private ImageView helpButton;

    // Collects the validation errors for the entered user name and e-mail.
    static ArrayList validateInput(ResetPassActivity activity, String user, String email) {
        ArrayList errors = new ArrayList<>();
        // The only error is both fields being empty, so one filled field is enough. For example,
        // user "abc" with an empty e-mail returns an empty list. A null argument would throw
        // NullPointerException.
        if (user.length() == 0 && email.length() == 0) {
            errors.add(activity.getString(R.string.resetpassword_error_info_not_filled));
        }
        return errors;
    }

    // Shows all errors in a single dialog, one per line.
    static void showErrors(ResetPassActivity activity, ArrayList errors) {
        DialogBuilder dialogBuilder = new DialogBuilder(activity);
        StringBuilder message = new StringBuilder();
        int size = errors.size();
        // A newline goes only between items: errors "A" and "B" give "A\nB" with no trailing
        // break, and an empty list gives an empty message.
        for (int i = 0; i < size; i++) {
            message.append((String) errors.get(i));
            if (i < size - 1) {
                message.append("\n");
            }
        }
        dialogBuilder.setMessage(message.toString());
        // The close button uses DismissResetDialogListener with this activity, so closing the
        // dialog can act on the screen as well as on the dialog.
        dialogBuilder.setNeutralButton(activity.getString(R.string.general_close), new DismissResetDialogListener(activity));
        dialogBuilder.create().show();
    }

    @Override
    public final void onMessageReceived(JsonResponse response) {
    }

    @Override
    public final void onJsonArray(JSONArray response) {
    }

    @Override
    public final void handleResponse(JsonResponse response) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_forgetpassword);
        getPassButton = (ButtonProgress) findViewById(R.id.login_get_pass);
        userEditText = (EditTextWithClear) findViewById(R.id.forgetpassword_user);
        emailEditText = (EditTextWithClear) findViewById(R.id.forgetpassword_email);
        backButton = (ImageView) findViewById(R.id.back);
        helpButton = (ImageView) findViewById(R.id.help);
        // The button is enabled explicitly here, so it can be pressed before anything is typed;
        // validation happens on click.
        getPassButton.setEnabled(true);
        getPassButton.setOnClickListener(new ResetPasswordClickListener(this));
        helpButton.setOnClickListener(new ShowResetDialogListener(this));
        backButton.setOnClickListener(new BackPressedListener(this));
        // Called after setContentView, because the background is applied to views that must
        // already be inflated.
        setBackgroundImage();
    }
}
