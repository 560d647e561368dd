// Stand-in for the play services Task (com.google.android.gms:play-services-tasks, not on Maven Central). Member names are the SDK's obfuscated ones.
package com.google.android.gms.b;

/**
 * Result of an operation that has already completed, with either a result or a failure.
 */
public class e
{
	private final Object result;
	private final Exception failure;

	public e(Object result, Exception failure) {
		this.result=result;
		this.failure=failure;
	}

	/** Adds a completion listener; the task is complete, so it is called at once. */
	public void a(a listener) {
		listener.a(this);
	}

	/** Returns the result, or throws the failure as the given type. */
	public <X extends Throwable> Object a(Class<X> type) throws X {
		if (failure!=null) throw type.cast(failure);
		return result;
	}
}
