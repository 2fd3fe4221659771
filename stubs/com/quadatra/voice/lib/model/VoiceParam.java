// Stand-in for the QuadaTra voice SDK (see QuadaTraLib): the settings handed to init.
package com.quadatra.voice.lib.model;

public class VoiceParam {
	private int streamType;
	private int env;

	public static Builder create() {
		return new Builder();
	}

	public static class Builder {
		private final VoiceParam voiceParam = new VoiceParam();

		public Builder setStreamType(int streamType) {
			voiceParam.streamType = streamType;
			return this;
		}

		public Builder setEnv(int env) {
			voiceParam.env = env;
			return this;
		}

		public VoiceParam builder() {
			return voiceParam;
		}
	}
}
