// Stand-in for the QuadaTra voice SDK (see QuadaTraLib): the server's answer to a join request.
package com.quadatra.voice.lib.model.msg;

public class LoginRes extends Res {
	public LoginRes(int result, String msg) {
		super(result, msg);
	}
}
