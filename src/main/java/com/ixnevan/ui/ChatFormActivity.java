/*
 * Shows a scrolling chat console and an input field. The screen is filled from intent extras and
 * closes by returning the typed text as the activity result. onCreate writes any stored history
 * and any just-received message to the console through logToChatConsole, fills in preset text, and
 * registers a receiver for further chat broadcasts, which onDestroy unregisters. The send button
 * and the editor action each get a listener built from this activity.
 */
package com.ixnevan.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.object.ChatMessage2;
import com.ixnevan.object.ChatMessageList;
import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

public class ChatFormActivity extends Activity {
	private TextView consoleView;
	EditTextWithClear messageInput;
	private Button sendButton;

	private BroadcastReceiver receiver = new ChatReceiver(this);

	/**
	 * Type 0 shows the sender in yellow and type 1 shows the label "console:" in white. Any other
	 * type gets an empty label and an empty colour value. The label and content are HTML-encoded,
	 * so characters such as < or & appear as text instead of being read as markup by
	 * Html.fromHtml.
	 */
	final void logToChatConsole(ChatMessage2 message) {
		String mType = "";
		String mColor = "";

		if (message == null) {
			AppLog.logWithoutException("ChatFormActivity_DEV",
					"logToChatConsole: message is null");
			return;
		}

		switch (message.type) {
		case 0:
			mType = message.sender;
			mColor = "#ffff00";
			break;
		case 1:
			mType = "console:";
			mColor = "#ffffff";
			break;
		default:
			break;
		}
		this.consoleView.append(Html.fromHtml("<br /><font color=\"" + mColor
				+ "\">" + TextUtils.htmlEncode(String.valueOf(mType))
				+ ": </font><font color=\"#FFFFFF\">"
				+ TextUtils.htmlEncode(String.valueOf(message.content)) + "</font>"));
	}

	// Returns the typed message to the caller, or cancels when it is blank
	static void sendMessageAndFinish(ChatFormActivity activity) {
		// Because the text is trimmed, a message of only spaces counts as blank and returns
		// RESULT_CANCELED with no data.
		String text = activity.messageInput.getText().toString().trim();
		if (!text.equals("")) {
			Intent intent = new Intent();
			intent.putExtra("com.ixnevan8.chatform.send_message", text);
			activity.setResult(Activity.RESULT_OK, intent);
		} else {
			activity.setResult(Activity.RESULT_CANCELED);
		}
		activity.finish();
		activity.overridePendingTransition(0, R.anim.push_bottom_out);
	}

	@Override
	public void finish() {
		super.finish();
		// The exit animation is applied in finish itself, so every close of this screen slides out
		// to the bottom.
		this.overridePendingTransition(0, R.anim.push_bottom_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.base_chatform);

		ArrayList allMsgs;
		Bundle bundle;
		this.consoleView = ((TextView) this.findViewById(R.id.chatform_console));
		this.messageInput = ((EditTextWithClear) this
				.findViewById(R.id.chatform_message));
		this.sendButton = ((Button) this.findViewById(R.id.chatform_send));
		this.messageInput.setImeActionNext();
		this.messageInput.setOnEditorActionListener(new ChatEditorActionListener(
				this));
		sendButton
				.setOnClickListener(new ChatSendClickListener(this));

		bundle = this.getIntent().getExtras();
		if (bundle != null) {
			if (bundle
					.containsKey("com.ixnevan8.chatform.all_message")) {
				allMsgs = ((ChatMessageList) bundle
						.getSerializable("com.ixnevan8.chatform.all_message")).messages;
				// A list object whose messages field is null is only logged. A missing key skips
				// this whole block.
				if (allMsgs == null) {
					AppLog.logWithoutException("ChatFormActivity_DEV",
							"logToChatConsole: messages null");
				} else {
					int size = allMsgs.size();
					for (int i = 0; i < size; i++) {
						ChatMessage2 message = (ChatMessage2) allMsgs.get(i);
						this.logToChatConsole(message);
					}
					final ScrollView scroller = (ScrollView) findViewById(R.id.scrollview);
					// Scrolling is posted to the scroll view so it runs after the appended lines
					// are laid out and the bottom includes them.
					scroller.post(new ChatFormScrollToBottomRunnable(this, scroller));
				}

			}

			if (bundle
					.containsKey("com.ixnevan8.chatform.receive")) {
				this.logToChatConsole((ChatMessage2) bundle
						.getSerializable("com.ixnevan8.chatform.receive"));
			}

			if (bundle.containsKey("com.ixnevan8.chatform.pretext")) {
				this.messageInput.setText(bundle
						.getString("com.ixnevan8.chatform.pretext"));
			}

		}
		// registered whatever the extras, as onDestroy unregisters it
		this.registerReceiver(this.receiver,
				new IntentFilter("com.ixnevan8.chatform.action.receive_chat_message"), Context.RECEIVER_NOT_EXPORTED);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(this.receiver);
	}
}
