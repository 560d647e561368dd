// Stand-in for the push messaging SDK's FirebaseMessaging (com.google.firebase:firebase-messaging, an AAR not on Maven Central).
package com.google.firebase.messaging;

/**
 * Topic subscriptions for push messages. Without a messaging service nothing is subscribed.
 */
public final class FirebaseMessaging
{
	private static final FirebaseMessaging instance=new FirebaseMessaging();

	public static FirebaseMessaging getInstance() {
		return instance;
	}

	public void subscribeToTopic(String topic) {
	}

	public void unsubscribeFromTopic(String topic) {
	}
}
