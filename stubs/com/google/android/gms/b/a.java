// Stand-in for the play services task completion listener (com.google.android.gms:play-services-tasks, not on Maven Central). Member names are the SDK's obfuscated ones.
package com.google.android.gms.b;

/**
 * Called when a task completes.
 */
public interface a
{
	void a(e task);
}
