// Stand-in for the QuadaTra voice SDK (see QuadaTraLib): what a recording is asked for.
package com.quadatra.voice.lib.model;

public class RecordParam {
	private int mode;
	private String fileId;
	private String filePath;

	public static Builder create() {
		return new Builder();
	}

	public String getFileId() {
		return fileId;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public static class Builder {
		private final RecordParam recordParam = new RecordParam();

		public Builder setMode(int mode) {
			recordParam.mode = mode;
			return this;
		}

		public Builder setFileId(String fileId) {
			recordParam.fileId = fileId;
			return this;
		}

		public RecordParam builder() {
			return recordParam;
		}
	}
}
