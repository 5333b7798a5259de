/*
 * Checks the phone number typed in a dialog: an invalid one shows the error and refocuses the
 * field, a valid one opens the confirm dialog and toggles the keyboard.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.AppLog;

final class PhoneInputClickListener implements View.OnClickListener {

    final BaseActivity activity;
    final EditTextWithClear input;
    final Dialog dialog;

    PhoneInputClickListener(BaseActivity activity, EditTextWithClear input, Dialog dialog) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Trimmed so surrounding spaces do not reach validation, e.g. " 0901 " becomes "0901".
        String phone = input.getText().toString().trim();
        AppLog.logDebug("BaseActivity", "phone input: " + phone);
        // validatePhone returns null for an acceptable number and an error text otherwise.
        String errorMessage = AppHelper.validatePhone(
            activity.getApplicationContext(),
            phone);
        if (errorMessage != null) {
            activity.showDefaultMessage(errorMessage);
            input.requestFocus();
        } else {
            activity.showConfirmDialog(phone, dialog);
            InputMethodManager imm = (InputMethodManager) activity
                .getApplicationContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // toggleSoftInput hides the keyboard if it is showing, and would show it if it is
                // not.
                imm.toggleSoftInput(0, 0);
            }
        }
    }
}
