// Stand-in for the QuadaTra voice SDK (see QuadaTraLib): how a playback reports.
package com.quadatra.voice.lib.interfaces;

public interface PlayCallback {
	void onStart();

	void onFinish();

	void onError(int errorCode, String errorInfo);

	void onVolume(int level, float volume);
}
