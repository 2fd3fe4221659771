// Stand-in for the QuadaTra voice SDK (see QuadaTraLib): a request to switch the mic, 1 on, 0 off.
package com.quadatra.voice.lib.model.msg;

public class MicReq extends RoomMsg {
	private byte micType;

	public byte getMicType() {
		return micType;
	}

	public void setMicType(byte micType) {
		this.micType = micType;
	}
}
