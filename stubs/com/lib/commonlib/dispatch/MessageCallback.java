// Stand-in for the voice SDK's common library: what the SDK reports to its listeners.
package com.lib.commonlib.dispatch;

public interface MessageCallback {
	void onError(int errorCode, Object errorInfo);

	void onMessage(int msgCode, Object msg);

	void onSend(boolean status, int msgCode, Object msg);

	void onStatus(int status, Object statusInfo);
}
