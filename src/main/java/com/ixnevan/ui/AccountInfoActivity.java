/*
 * Shows the VIP account screen. On creation it fills in the account name, hides the gold and id
 * panels when AppConfig.showAccountPanel is off, wires the back and confirm buttons, and requests
 * account data for the current user name with the loading state on. autoLogin checks the phone and
 * email inputs. If they pass, it sends them with sourceTag and the four bank fields through
 * GameRequests.sendStrings. Each request hands its reply to a listener object built with this
 * activity.
 */
package com.ixnevan.ui;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.ixnevan.api.request.GameRequests;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.DimensUtils;
import com.xocdia88.usdeveloper.R;

import java.util.regex.Pattern;

import org.json.JSONArray;

public class AccountInfoActivity extends BaseActivity
{
	private Button confirmButton;
	private TextView accountIdText;
	EditTextWithClear phoneInput, emailInput;
	TextView goldText;
	/**
	 * These start as empty strings, not null, so sendStrings receives empty values unless they are
	 * reassigned before autoLogin runs.
	 */
	String sourceTag = "";
	String bankCode = "", bankName = "", bankAccount = "", bankBranch = "";
	@Override
	public final void onJsonArray(JSONArray array)
	{

	}

	@Override
	public final void handleResponse(JsonResponse response)
	{

	}

	/**
	 * Checks run in a fixed order: empty fields, then the email pattern, then the phone rule. The
	 * first failure shows its message and returns before loading starts, so only fully valid input
	 * reaches the server.
	 */
	protected final void autoLogin()
	{
		boolean isValid = false;
		String phone = phoneInput.getText().toString();
		String email = emailInput.getText().toString();
		String[] inputs = new String[] { phone, email };
		// This array runs parallel to inputs: the message at index i belongs to the field at index
		// i. A new field needs an entry in both arrays at the same position.
		int[] errorResIds = new int[] { R.string.validate_phone_no,
				R.string.validate_email };
		// Every field is required; report the first empty one
		for (int i = 0; i < inputs.length; i++)
		{
			if (inputs[i].length() == 0)
			{
				showMessage(getString(errorResIds[i]), 0);
				return;
			}
		}
		Pattern emailPattern = Pattern
				.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
		if (!emailPattern.matcher(email).matches())
		{
			showMessage(getString(R.string.validate_invalid_email), 0);
			return;
		}
		String msgPhoneNo = AppHelper.validatePhone(getApplicationContext(),
				phone);
		// A null result means the phone passed; any other value is the message to show.
		if (msgPhoneNo != null)
		{
			showMessage(msgPhoneNo, 0);
			return;
		}
		isValid = true;
		if (isValid)
		{
			setLoading(true);
			GameRequests.sendStrings(new AccountInfoResponseListener(this), sourceTag, phone, email,
					bankCode, bankName, bankAccount, bankBranch);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_account_activity);
		this.phoneInput = (EditTextWithClear) findViewById(R.id.vip_account_phoneno_txt);
		this.emailInput = (EditTextWithClear) findViewById(R.id.vip_account_email_txt);
		this.accountIdText = (TextView) findViewById(R.id.vip_account_id_txt);
		this.accountIdText.setText(app.getUserInfo().name);
		this.goldText = (TextView) findViewById(R.id.vip_account_gold_txt);
		this.phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
		this.emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		this.confirmButton = (Button) findViewById(R.id.vip_account_confirm_btn);
		DimensUtils.scaleViewTree(confirmButton);
		DimensUtils.scaleViewTree( findViewById(R.id.title));
		DimensUtils.scaleViewTree( findViewById(R.id.button_back));
		
		findViewById(R.id.title).getLayoutParams().width = LayoutParams.MATCH_PARENT;
		if (!AppConfig.showAccountPanel)
		{
			findViewById(R.id.account_info_panel_gold).setVisibility(View.GONE);
			findViewById(R.id.account_info_panel_id).setVisibility(View.GONE);
		}
		findViewById(R.id.button_back).setOnClickListener(new BackClickListener(this));
		confirmButton.setOnClickListener(new OpenEditProfileClickListener(
				this));
		// The account-info fetch is keyed by the logged-in user's name, taken from the same user
		// info that fills accountIdText above.
		setLoading(true);
		GameRequests.sendArray(new AccountInfoCallback(this), app
				.getUserInfo().name);
		setBackgroundImage();
	}

	
}
