/*
 * Callback whose retry method receives an int that tells the implementer which case to retry.
 */
package com.eltaro.almentor.util;

public interface RetryHandler {
	void retry(int retryCase);
}
