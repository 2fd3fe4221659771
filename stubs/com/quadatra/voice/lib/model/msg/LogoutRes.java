// Stand-in for the QuadaTra voice SDK (see QuadaTraLib): the server's answer to a leave request.
package com.quadatra.voice.lib.model.msg;

public class LogoutRes extends Res {
	public LogoutRes(int result, String msg) {
		super(result, msg);
	}
}
