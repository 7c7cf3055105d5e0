/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming message has its sender logged. A data
 * payload is also logged and passed to a short in-process step, and a notification payload has its
 * body logged. A refreshed registration token is logged and handed to a server-registration
 * method. A separate helper builds a local notification that reopens MainActivity when tapped.
 */
package com.eltaro.almentor.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.eltaro.almentor.MainActivity;
import com.eltaro.almentor.R;

import timber.log.Timber;

public class FirebasePushNotificationService extends FirebaseMessagingService
{
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage)
	{
		Timber.d("From: %s", remoteMessage.getFrom());

		// A message can carry a data payload, a notification payload or both, so the two checks
		// run independently and both may fire.
		if (remoteMessage.getData().size() > 0)
		{
			Timber.d("Message data payload: %s", remoteMessage.getData());
			handleNow();
		}

		if (remoteMessage.getNotification() != null)
		{
			Timber.d("Message Notification Body: %s", remoteMessage.getNotification().getBody());
		}
	}

	@Override
	public void onNewToken(@NonNull String newToken)
	{
		Timber.d("Refreshed token: %s", newToken);
		// The token comes only from Firebase's refresh callback; nothing else here calls this
		// method.
		sendRegistrationToServer(newToken);
	}

	private void scheduleJob()
	{
	}

	private void handleNow()
	{
		Timber.d("Short lived task is done.");
	}

	private void sendRegistrationToServer(String token)
	{
	}

	private void sendNotification(String messageBody)
	{
		// On notification tap to call MainActivity
		Intent intent = new Intent(this, MainActivity.class);
		// With CLEAR_TOP, tapping brings an existing MainActivity forward and finishes the
		// activities above it, instead of stacking a new copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// FLAG_ONE_SHOT lets this pending intent be fired only once.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

		// Notification sound sets as default
		String channelId = getString(R.string.notification_channel_id);
		Uri soundNotification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		NotificationCompat.Builder notificationBuilder =
				new NotificationCompat.Builder(this, channelId)
						.setSmallIcon(R.drawable.ic_notifications)
						.setContentTitle(getString(R.string.notification_channel_name))
						.setContentText(messageBody)
						.setAutoCancel(true)
						.setSound(soundNotification)
						.setContentIntent(pendingIntent);

		NotificationManager notificationManager =
				(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// Since Android Oreo notification channel required
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			// Creating a channel whose id already exists adds no duplicate, so running this before
			// every notification is harmless.
			NotificationChannel channel = new NotificationChannel(channelId,
					"Channel human readable title",
					NotificationManager.IMPORTANCE_DEFAULT);
			if (notificationManager != null) notificationManager.createNotificationChannel(channel);
		}

		// The fixed id 0 makes each new notification replace the previous one rather than add
		// another.
		if (notificationManager != null) notificationManager.notify(0, notificationBuilder.build());
	}
}
