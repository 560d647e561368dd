// Stand-in for the play services ApiException (com.google.android.gms:play-services-base, not on Maven Central). Member names are the SDK's obfuscated ones.
package com.google.android.gms.common.api;

/**
 * Failure of a play services call, with its status code.
 */
public class q extends Exception
{
	private final int status;

	public q(int status) {
		super("status "+status);
		this.status=status;
	}

	/** Returns the status code. */
	public int a() {
		return status;
	}
}
