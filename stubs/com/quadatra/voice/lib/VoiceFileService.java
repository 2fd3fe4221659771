// Stand-in for the QuadaTra voice SDK's voice messages (see QuadaTraLib), on a device with no
// microphone or speaker: a recording is an empty file in the init context's cache dir, a playback
// ends on the main looper's next turn, and both hear silence, level 0. There is no upload or
// recognition service: a recording's url is its own file URI and its text is empty.
package com.quadatra.voice.lib;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.quadatra.voice.lib.interfaces.PlayCallback;
import com.quadatra.voice.lib.interfaces.RecordCallback;
import com.quadatra.voice.lib.model.RecordParam;
import com.quadatra.voice.lib.model.VoiceFileInfo;

import java.io.File;
import java.io.IOException;

public class VoiceFileService {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private RecordParam recordParam;
	private RecordCallback recordCallback;
	private long recordStart;
	private Runnable playEnd;

	public void startVoiceRecord(RecordParam param, RecordCallback callback) {
		if (recordParam != null) {
			callback.onError(1, "already recording", param);
			return;
		}
		File file = new File(QuadaTraLib.getInstance().context.getCacheDir(), param.getFileId());
		try {
			file.createNewFile();
		} catch (IOException e) {
			callback.onError(2, e.getMessage(), param);
			return;
		}
		param.setFilePath(file.getPath());
		recordParam = param;
		recordCallback = callback;
		recordStart = SystemClock.elapsedRealtime();
		callback.onStart(param);
		callback.onVolume(0, 0f);
	}

	public void stopVoiceRecord() {
		if (recordParam == null) {
			return;
		}
		float duration = (SystemClock.elapsedRealtime() - recordStart) / 1000f;
		File file = new File(recordParam.getFilePath());
		RecordCallback callback = recordCallback;
		recordParam = null;
		recordCallback = null;
		callback.onFinish(new VoiceFileInfo(file.getPath(), duration, Uri.fromFile(file).toString(), ""));
	}

	public boolean isRecording() {
		return recordParam != null;
	}

	public boolean isPlaying() {
		return playEnd != null;
	}

	public void startPlayVoice(String filePath, PlayCallback callback) {
		if (!new File(filePath).exists()) {
			callback.onError(3, "no such file");
			return;
		}
		stopPlayVoice();
		playEnd = () -> {
			playEnd = null;
			callback.onFinish();
		};
		callback.onStart();
		callback.onVolume(0, 0f);
		handler.post(playEnd);
	}

	/** Plays the file that a file URI names. */
	public void startPlayVoiceByUrl(String url, Integer second, PlayCallback callback) {
		startPlayVoice(Uri.parse(url).getPath(), callback);
	}

	/** Ends playback at once, without onFinish. */
	public void stopPlayVoice() {
		if (playEnd != null) {
			handler.removeCallbacks(playEnd);
			playEnd = null;
		}
	}
}
