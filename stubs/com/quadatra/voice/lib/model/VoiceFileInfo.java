// Stand-in for the QuadaTra voice SDK (see QuadaTraLib): a finished recording.
package com.quadatra.voice.lib.model;

public class VoiceFileInfo {
	private final String filePath;
	private final float duration;
	private final String url;
	private final String text;

	public VoiceFileInfo(String filePath, float duration, String url, String text) {
		this.filePath = filePath;
		this.duration = duration;
		this.url = url;
		this.text = text;
	}

	public String getFilePath() {
		return filePath;
	}

	public float getDuration() {
		return duration;
	}

	public String getUrl() {
		return url;
	}

	public String getText() {
		return text;
	}
}
