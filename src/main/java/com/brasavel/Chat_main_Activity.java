/*
 * Chat screen. It loads stored messages for the current mobile number from oldChatTable into the
 * messages list shown by ChatAdapter. Typed text goes through ChatSendTask, and a ChatPollRunnable
 * runs on a Handler. The runnable is posted in onCreate and onResume and removed in onPause,
 * onStop and onDestroy, so polling stops while the screen is hidden. The key, click, text, dialog
 * and poll helpers all receive this activity and share its list, adapter and dbHelper. Clearing
 * the chat empties both the list and the table.
 */
package com.brasavel;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.chat.ChatMessage;
import com.norvalia.chat.MessageStatus;
import com.norvalia.chat.RequestType;
import com.norvalia.model.ApiResponse;
import com.norvalia.soap.ChatSendTask;
import com.brasavel.adapter.ChatAdapter;
import com.brasavel.crash.CrashHandler;
import com.brasavel.widget.SizeNotifierRelativeLayout;

import java.util.ArrayList;
import java.util.Date;
import android.support.v4.content.LocalBroadcastManager;
import com.crashlytics.android.Crashlytics;

public class Chat_main_Activity extends android.support.v7.app.AppCompatActivity implements SizeNotifierRelativeLayout.SizeChangeListener {

	private ListView chatListView;

	ArrayList<ChatMessage> messages;
	ChatAdapter chatAdapter;

	EditText messageInput;

	ImageView sendButton;
	BaseActivity baseActivity;
	DatabaseHelper dbHelper;
	/**
	 * Parsed when the activity object is constructed, before onCreate. A user id that is not a
	 * number throws NumberFormatException at that point.
	 */
	long userId = Long.parseLong(ApiResponse.getUserId());
	
	/**
	 * A no-argument Handler binds to the Looper of the thread constructing the activity, which is
	 * the main thread, so posted runnables run on the UI thread.
	 */
	Handler handler =  new Handler();

	@Override
	public void onBackPressed() {

		// Back always leaves for HomePage with FLAG_ACTIVITY_CLEAR_TOP. There is no drawer check
		// here, because this class does not extend BaseActivity.
		finish();
		Intent intent = new Intent(Chat_main_Activity.this, HomePage.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_activity_main);
		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(
					Chat_main_Activity.this));
		}
		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(ApiResponse.getDisplayName());
		dbHelper = new DatabaseHelper(this);
		baseActivity = new BaseActivity();

		// Stores the height from getStatusBarHeight, or 0 if the platform has none, in
		// DisplayUtils.sharedCounter.
		DisplayUtils.sharedCounter = getStatusBarHeight();

		messages = new ArrayList<ChatMessage>();

		chatListView = (ListView) findViewById(R.id.chat_list_view);
		messageInput = (EditText) findViewById(R.id.chat_edit_text1);
		sendButton = (ImageView) findViewById(R.id.enter_chat1);

		// The history is loaded into messages before the adapter is built, so the list's first
		// draw already shows it.
		loadMessages();

		chatAdapter = new ChatAdapter(messages, this);
		chatListView.setAdapter(chatAdapter);

		messageInput.setOnKeyListener(keyListener);
		sendButton.setOnClickListener(clickListener);
		messageInput.addTextChangedListener(textWatcher);

		((SizeNotifierRelativeLayout) findViewById(R.id.chat_layout)).listener = this;
		handler.post(updateRunnable);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_clearchat, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != handler) {
			handler.removeCallbacks(updateRunnable);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The superclass is called first and its result ignored. This method always returns true.
		super.onOptionsItemSelected(item);

		switch (item.getItemId()) {
			case R.id.action_clearchat:

				// Confirmation dialog. "No" has a null listener and only dismisses it. "Yes" runs
				// ChatExitDialogListener with this activity.
				android.support.v7.app.AlertDialog.Builder adb = new android.support.v7.app.AlertDialog.Builder(this);

				adb.setTitle(R.string.app_name);
				adb.setMessage("Do you want to clear chat?");
				adb.setNegativeButton(android.R.string.no, null);
				adb.setPositiveButton(android.R.string.yes, new ChatExitDialogListener(this));
				adb.create().show();
				break;

			case R.id.action_help:
				// Help sends the literal action "formats" straight to the server without adding
				// anything to the list or the table.
				sendToServer("formats");
				break;

				case R.id.action_signout:
				// Sign-out is not done here. An Intent with action "drawer_menu" and the logout
				// string as menu_name is handed to LocalBroadcastManager.getInstance(this).sendBroadcast(intent).
				Intent intent = new Intent("drawer_menu");
				intent.putExtra("menu_name", Chat_main_Activity.this.getResources().getString(R.string.btn_logout));
				LocalBroadcastManager.getInstance(Chat_main_Activity.this).sendBroadcast(intent);
				break;
			default:
				break;
		}

		return true;
	}

	@Override
	public void onSizeChanged(int keyboardHeight) {

	}

	/**
	 * These listener fields are built during construction with this. That is early but fine,
	 * because they are attached to views only in onCreate.
	 */
	private android.view.View.OnKeyListener keyListener = new ChatKeyListener(
			this);

	private android.view.View.OnClickListener clickListener = new ChatSendClickListener(
			this);

	private final TextWatcher textWatcher = new ChatTextWatcher(this);

	/**
	 * Also dismisses BasePage's progress indicator. Removing updateRunnable stops polling until
	 * onResume posts it again.
	 */
	protected void onPause() {
		super.onPause();
		BasePage.dismissProgress();

		if (null != handler) {
			handler.removeCallbacks(updateRunnable);
		}
	}

	protected void onResume() {
		super.onResume();
		handler.post(updateRunnable);
	}

	protected void onStart() {
		super.onStart();

	}

	protected void onStop() {
		super.onStop();
		if (null != handler) {
			handler.removeCallbacks(updateRunnable);
		}
	}

	/**
	 * The in-memory list is cleared and the adapter refreshed first, so the view empties at once.
	 * Then dbHelper clears oldChatTable.
	 */
	protected void clearChat() {
		messages.clear();
		chatAdapter.notifyDataSetChanged();
		dbHelper.clearTable(DatabaseHelper.oldChatTable);
	}

	final Runnable updateRunnable = new ChatPollRunnable(this);

	/**
	 * Text that is empty after trim() is dropped. Otherwise the message is marked SENT,
	 * timestamped now, appended to messages and written to oldChatTable under the current mobile
	 * number with RequestType.OTHER.
	 */
	void submitmsg(String message, RequestType type) {

		if (message.trim().length() == 0)
			return;
		ChatMessage cMessage = new ChatMessage();
		cMessage.setStatus(MessageStatus.SENT);
		cMessage.setMessage(message);
		cMessage.setUserType(type);
		cMessage.setTime((new Date()).getTime());
		
		
			messages.add(cMessage);
			dbHelper.insertChatMessage(DatabaseHelper.oldChatTable, ApiResponse.getMobileNumber(),
					RequestType.OTHER.toString(), message, BasePage.getCurrentDateTime());
		// If sendToServer throws, the exception is printed and passed to Crashlytics.logException, and a new
		// CrashHandler replaces the default handler. The message already added stays in both the
		// list and the table.
		try
		{
			sendToServer(message);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			Crashlytics.logException(ex);
			/* Used to handle crash */
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Chat_main_Activity.this));
		}

	}

	/**
	 * getIdentifier returns 0 when the platform has no "status_bar_height" dimen, so the result
	 * stays 0 in that case.
	 */
	public int getStatusBarHeight() {

		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * Rows are added only when their MobileNumber equals the current user's, and they are marked
	 * DELIVERED. UserType must be a RequestType constant name, or valueOf throws
	 * IllegalArgumentException, which this catch does not cover.
	 */
	public void loadMessages() {

		Cursor cr;
		cr = dbHelper.selectAll(DatabaseHelper.oldChatTable);
		if (cr != null) {
			try {

				// An empty table skips the loop, so messages stays empty.
				if (cr.getCount() > 0) {
					cr.moveToFirst();
					do {
						String mobileNumber = cr.getString(cr.getColumnIndex("MobileNumber"));
						String userType = cr.getString(cr.getColumnIndex("UserType"));
						String msg = cr.getString(cr.getColumnIndex("Message"));
						String msgTime = cr.getString(cr.getColumnIndex("MsgTime"));
						if (mobileNumber.equals(ApiResponse.getMobileNumber())) {
							ChatMessage cMessage = new ChatMessage();

							cMessage.setStatus(MessageStatus.DELIVERED);
							cMessage.setMessage(msg);
							cMessage.setUserType(RequestType.valueOf(userType));
							cMessage.setTime(BasePage.parseDateTime(msgTime).getTime());
							messages.add(cMessage);
						}
					} while (cr.moveToNext());
				}

			} catch (NumberFormatException ex) {
				System.out.println("NumberFormatException: " + ex.getMessage());
			} finally {
				cr.close();
			}
		}

	}

	/**
	 * With no network, an error dialog is shown and nothing is sent. Otherwise ChatSendTask starts
	 * the "WhatsAppRequest" call, and ChatMessageListener receives this activity for the reply.
	 */
	protected void sendToServer(String action) {

		if (BasePage.isNetworkConnected(this)) {
			ChatSendTask chatRequest = new ChatSendTask(Chat_main_Activity.this,new ChatMessageListener(this), action);
			chatRequest.start("WhatsAppRequest");
		} else {
			BasePage.showErrorDialog(this, getResources().getString(R.string.checkinternet), R.drawable.error);
		}

	}

}
