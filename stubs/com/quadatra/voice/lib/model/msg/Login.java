// Stand-in for the QuadaTra voice SDK (see QuadaTraLib): a request to join a room.
package com.quadatra.voice.lib.model.msg;

public class Login extends RoomMsg {
}
