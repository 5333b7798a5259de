/*
 * Shows the top-up card entry form for one card provider passed in the intent extras. onCreate
 * asks the server for the form with the provider's code and id and shows a loading message.
 * Replies enter handleResponse and are posted to the UI thread as ResponseRunnable. onFormLoaded
 * fills inputFields with the card code field, plus the serial field when the reply asks for it.
 * onCardSubmitResult reloads the profile and shows the server text in a dialog whose buttons are
 * Close and Continue.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.customviews.DialogBuilder;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.object.BuyChipCardProvider;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class BuyChipFillCardData extends BaseActivityOutGame {
    /**
     * Filled only by onFormLoaded, in order: card code first, then serial when shown. A size above
     * 1 is what tells validate that a serial is required.
     */
    ArrayList<EditTextWithClear> inputFields = new ArrayList<EditTextWithClear>();

    private Button submitButton;
    private ScrollView formScroll;
    private TextView messageView;
    private ProgressBarChipSilver progressBar;
    private TextView detailView;
    private TextView titleView;
    /**
     * Stays null when the intent has no extras; the activity then finishes and skips the form
     * request.
     */
    BuyChipCardProvider supplierData;
    private View hotlineButton;

    static Dialog createResultDialog(BuyChipFillCardData activity, String message) {
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setMessage(message);
        builder.setNegativeButton(activity.getString(R.string.general_close), new GoHomeDialogListener(activity));
        builder.setPositiveButton(activity.getString(R.string.general_continue), new ClearInputDialogListener(activity));
        return builder.create();
    }

    /**
     * Returns one message per missing value, and an empty list means the input passes. With the
     * serial field shown and both strings empty, it returns two messages. Without the serial
     * field, an empty serial is accepted.
     */
    static ArrayList<String> validate(BuyChipFillCardData activity, String cardId, String serial) {
        AppLog.logWithoutException("BaseActivity", "Validate:" + cardId.length() + ":" + serial.length());
        ArrayList<String> errors = new ArrayList<String>();
        if (cardId.length() == 0) {
            errors.add(activity.getString(R.string.buychipfillcard_cardid_not_filled));
        }
        if (activity.inputFields.size() > 1 && serial.length() == 0) {
            errors.add(activity.getString(R.string.buychipfillcard_serial_not_filled));
        }
        return errors;
    }

    /**
     * Joins the messages with newlines and none at the end: three errors give "a\nb\nc".
     */
    static void showErrors(BuyChipFillCardData activity, ArrayList errors) {
        DialogBuilder builder = new DialogBuilder(activity);
        StringBuilder text = new StringBuilder();
        int size = errors.size();
        for (int i = 0; i < size; i++) {
            text.append((String) errors.get(i));
            if (i < size - 1) {
                text.append("\n");
            }
        }
        builder.setMessage(text.toString());
        builder.setNegativeButton(activity.getString(R.string.general_close), new CardErrorsCloseListener(activity));
        builder.create().show();
    }

    @Override
    public final void showMessage(String msg, int type) {
        setLoading(false);
        super.showMessage(msg, type);
    }

    @Override
    public final void onJsonArray(JSONArray jarray) {
    }

    @Override
    public final void handleResponse(JsonResponse jsonData) throws JSONException {
        // Lets the base class handle the reply first, then posts this screen's own handling to the
        // UI thread.
        super.handleResponse(jsonData);
        handler.post(new ResponseRunnable(this, jsonData));

    }

    /**
     * Shows element 0 of the "ok" array after reloading the profile. A reply without "ok" throws
     * to the caller, leaving loading already cleared.
     */
    protected final void onCardSubmitResult(JsonResponse jsonData) throws JSONException {
        setLoading(false);
        JSONArray jarray = jsonData.getJSONArray("ok");
        String info = jarray.getString(0);
        loadProfile();
        handler.post(new ShowDialogRunnable(this, info));
    }

    /**
     * Either outcome hides the spinner and shows the form area. An "error" key shows the
     * load-error text instead of the fields. Otherwise "ok"[1] decides whether the serial field is
     * added and shown, and "ok"[0] becomes the detail text.
     */
    protected final void onFormLoaded(JsonResponse jsonData) throws JSONException {
        progressBar.setVisibility(View.GONE);
        if (jsonData.hasKey("error")) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(getString(R.string.buychip_loading_form_error));
            formScroll.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
            formScroll.setVisibility(View.VISIBLE);

            JSONArray jarray = jsonData.getJSONArray("ok");
            EditTextWithClear cardCode = (EditTextWithClear) findViewById(R.id.card_code);
            inputFields.add(cardCode);
            if (jarray.getBoolean(1)) {
                EditTextWithClear series = (EditTextWithClear) findViewById(R.id.series);
                inputFields.add(series);
                series.setVisibility(View.VISIBLE);
            }
            detailView.setText(jarray.getString(0));
        }
    }

    @Override
    protected final void autoLogin() {
        titleView.setText(R.string.buychip_fillcardinfo_title);
        submitButton.setText(R.string.buychip_fillcardinfo_submit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.base_buychip_fillcardinfo);

        submitButton = (Button) findViewById(R.id.submit);
        formScroll = (ScrollView) findViewById(R.id.buychip_form);
        messageView = (TextView) findViewById(R.id.message);
        progressBar = (ProgressBarChipSilver) findViewById(R.id.progressbar);
        detailView = (TextView) findViewById(R.id.detail);
        titleView = (TextView) findViewById(R.id.buychip_title);

        // Lite mode hides the provider detail text that onFormLoaded would fill.
        if (AppConfig.liteMode) {
            detailView.setVisibility(View.GONE);
        }

        settingButton.setVisibility(View.GONE);
        toolbarButton = (ImageButton) findViewById(R.id.btn_home);
        toolbarButton.setVisibility(View.GONE);

        DimensUtils.scaleViewTree((View) titleView);
        titleView.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
        DimensUtils.scaleViewTree(toolbarButton);

        hotlineButton = findViewById(R.id.btn_hotline);
        hotlineButton.setVisibility(View.VISIBLE);
        DimensUtils.scaleViewTree(hotlineButton);

        // Without extras, finish is requested, but the rest of onCreate still runs. Listeners are
        // attached and the form request is skipped because supplierData is null.
        Bundle b = getIntent().getExtras();
        if (b == null) {
            finish();
        } else {
            supplierData = (BuyChipCardProvider) b.getSerializable("com.ixnevan.buychipfillcarddata.supplierdata");
            titleView.setText(supplierData.name);
        }

        submitButton.setOnClickListener(new SubmitFillCardClickListener(this));

        toolbarButton.setOnClickListener(new CloseClickListener(this));

        hotlineButton.setOnClickListener(new HotlineClickListener(this));

        // The loading message appears and the form hides only after the request was sent without
        // throwing. If it throws, the error is logged and the screen stays as inflated.
        if (supplierData != null) {
            try {
                ServerRequests.sendPairLogged(serverPushListener, supplierData.code, supplierData.id);
                messageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                messageView.setText(getString(R.string.buychip_loading_form));
                formScroll.setVisibility(View.GONE);
            } catch (Exception e) {
                AppLog.logError(getClass().getName(), "Error@getForm:" + e.getMessage(), e);
            }
        }
    }
}
