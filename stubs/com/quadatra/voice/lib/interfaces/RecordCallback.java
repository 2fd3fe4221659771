// Stand-in for the QuadaTra voice SDK (see QuadaTraLib): how a recording reports.
package com.quadatra.voice.lib.interfaces;

import com.quadatra.voice.lib.model.RecordParam;
import com.quadatra.voice.lib.model.VoiceFileInfo;

public interface RecordCallback {
	void onStart(RecordParam recordParam);

	void onFinish(VoiceFileInfo voiceFileInfo);

	void onError(int errorCode, String errorInfo, RecordParam recordParam);

	void onVolume(int level, float volume);
}
