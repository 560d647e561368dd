/*
 * Dispatches a push message at most once per message id: a new id with a target URL becomes a
 * one-shot broadcast to NotificationOpenedReceiver carrying that URL.
 */
package com.jalvilix.gstompercommon;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.HashSet;

public final class NotificationDispatcher
{
	/**
	 * Ids already claimed, shared by every call; an entry is removed only when its dispatch fails.
	 */
	static final HashSet<String> processedMessageIds = new HashSet<String>();

	public static void handleNotification(Bundle data, Context context)
	{
		String claimedId = null;
		try
		{
			if (data != null)
			{
				boolean shouldHandle = false;
				// A message without an id is never handled, even if it carries a target URL.
				if (data.containsKey("google.message_id"))
				{
					String messageId = data.getString("google.message_id");
					if (!processedMessageIds.contains(messageId))
					{
						shouldHandle = true;
						processedMessageIds.add(messageId);
						claimedId = messageId;
					}
				}
	
				if (shouldHandle && data.containsKey("com.jalvilix.target_url"))
				{
					String targetUrl = data.getString("com.jalvilix.target_url");
					Intent intent = new Intent(context, NotificationOpenedReceiver.class);
					intent.setAction("com.jalvilix.android.NOTIFICATION_OPENED");
	
					if (targetUrl != null)
						intent.putExtra("com.jalvilix.target_url", targetUrl);
	
					// The request code is the current time cast to int, so dispatches made in
					// different milliseconds use different request codes.
					PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT);
					try
					{
						pendingIntent.send();
					}
					catch (PendingIntent.CanceledException e)
					{
					}
				}
			}
	    }
		catch (Exception e)
		{
			// Releases the claim on failure so a redelivery of the same id can be handled again.
			if (claimedId != null)
				processedMessageIds.remove(claimedId);
			Log.e("NotificationDispatcher", "Failed to dispatch notification", e);
		}
    }
}
