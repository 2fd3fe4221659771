// Stand-in for the QuadaTra voice SDK (see QuadaTraLib): a chat message to or from the room;
// msgType 1 text, 2 voice, 3 text and voice.
package com.quadatra.voice.lib.model.msg;

public class MultiMessage extends RoomMsg {
	private byte msgType;
	private String textMsg;
	private String voiceUrl;
	private String ext2;

	public byte getMsgType() {
		return msgType;
	}

	public void setMsgType(byte msgType) {
		this.msgType = msgType;
	}

	public String getTextMsg() {
		return textMsg;
	}

	public void setTextMsg(String textMsg) {
		this.textMsg = textMsg;
	}

	public String getVoiceUrl() {
		return voiceUrl;
	}

	public void setVoiceUrl(String voiceUrl) {
		this.voiceUrl = voiceUrl;
	}

	public String getExt2() {
		return ext2;
	}

	public void setExt2(String ext2) {
		this.ext2 = ext2;
	}
}
