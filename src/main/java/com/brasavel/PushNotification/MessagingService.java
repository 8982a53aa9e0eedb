/*
 * Receives Firebase push messages, shows them as a system notification and pulls a balance out of
 * the notification body. A tag such as "(BAL: 125.50)" puts "125.50" into the static lastBalance.
 * A BalanceHandler on the main looper then copies it into ApiResponse and calls
 * BasePage.sendBalanceUpdate. A new token starts TokenIntentService.
 */
package com.brasavel.PushNotification;

import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brasavel.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.crashlytics.android.Crashlytics;

public class MessagingService extends FirebaseMessagingService {
    /**
     * Group 1 takes the digits with an optional decimal part, and one optional space may follow
     * the colon, so "(BAL:40)" gives "40" and "(BAL: 12.5)" gives "12.5".
     */
    static String balanceRegex = "\\(BAL:\\s?(([0-9]+)(\\.\\d+)?)\\)";
    /**
     * Static, so it outlives one message: once a balance is parsed, later notifications with no
     * tag still send that same value, which BalanceHandler reads from this field.
     */
    static String lastBalance = "";
    Pattern pattern;
    private void showNotification(String message,String title) {

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder mBuilder;

        if (Build.VERSION.SDK_INT >= 16){

            mBuilder =
                    new NotificationCompat.Builder(this);
            mBuilder.setSmallIcon(R.drawable.icon);
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon));
            mBuilder.setContentTitle(title);
            mBuilder.setContentText(message);
            mBuilder.setAutoCancel(true);
            mBuilder.setPriority(1);
            mBuilder.setSound(sound);
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            inboxStyle.addLine(message);
            mBuilder.setStyle(inboxStyle);
        }else{
            mBuilder =
                    new NotificationCompat.Builder(this);
            mBuilder.setSmallIcon(R.drawable.icon);
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon));
            mBuilder.setContentTitle(title);
            mBuilder.setContentText(message);
            mBuilder.setAutoCancel(true);
            mBuilder.setPriority(1);
            mBuilder.setSound(sound);
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            inboxStyle.addLine(message);
            mBuilder.setStyle(inboxStyle);
        }
        // A fixed id, so each new notification replaces the one still shown instead of stacking.
        int notificationId = 1;
        NotificationManager nm = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        nm.notify(notificationId, mBuilder.build());
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A message with both a data payload and a notification is posted here; the post further
        // down is skipped for it.
        if (remoteMessage.getData().size() > 0 && remoteMessage.getNotification() != null) {
            showNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle());
        }
        try {
            if (remoteMessage.getNotification() != null) {

                    pattern = Pattern.compile(balanceRegex);
                    // A null body is matched as an empty string, which finds nothing and leaves
                    // lastBalance as it was.
                    Matcher balanceMachter =pattern.matcher(remoteMessage.getNotification().getBody() != null ? remoteMessage.getNotification().getBody() : "");
                    if(balanceMachter.find()){
                        lastBalance = balanceMachter.group(1);
                    }
                if (lastBalance != null && !lastBalance.isEmpty()) {
                    // A Handler on the main Looper runs handleMessage on the main thread;
                    // BalanceHandler ignores the message code 1.
                    new BalanceHandler(this, Looper.getMainLooper()).sendEmptyMessage(1);
                }
                // With the check at the top, every message that carries a notification is posted
                // exactly once; data-only messages are never posted.
                if (remoteMessage.getData().size() == 0) {
                    showNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle());
                }
            }
        } catch (IndexOutOfBoundsException e) {
            // Only index errors are caught here; they are printed and reported to Crashlytics, and
            // the rest of the handling is skipped.
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // The new token string is not put into the Intent.
        startService(new Intent(this,TokenIntentService.class));

    }

}
