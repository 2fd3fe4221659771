// Stand-in for the QuadaTra voice SDK (see QuadaTraLib): the server's answer to a mic request.
package com.quadatra.voice.lib.model.msg;

public class MicReqRes extends Res {
	private final byte micType;

	public MicReqRes(int result, String msg, byte micType) {
		super(result, msg);
		this.micType = micType;
	}

	public byte getMicType() {
		return micType;
	}
}
