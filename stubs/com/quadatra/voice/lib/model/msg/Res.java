// Stand-in for the QuadaTra voice SDK (see QuadaTraLib): the server's answer to a request.
package com.quadatra.voice.lib.model.msg;

public class Res {
	private final int result;
	private final String msg;

	public Res(int result, String msg) {
		this.result = result;
		this.msg = msg;
	}

	public int getResult() {
		return result;
	}

	public String getMsg() {
		return msg;
	}
}
