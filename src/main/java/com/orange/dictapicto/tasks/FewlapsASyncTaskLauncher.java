/*
 * Declares three callbacks: a synchronous step, a success handler, and an error handler receiving
 * the exception.
 */
package com.orange.dictapicto.tasks;

public interface FewlapsASyncTaskLauncher {
	
	void executeSync();
	
	void executeAsyncOk();
	
	void executeAsyncError(Exception e);
}
