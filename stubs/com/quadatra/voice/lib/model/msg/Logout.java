// Stand-in for the QuadaTra voice SDK (see QuadaTraLib): a request to leave the room.
package com.quadatra.voice.lib.model.msg;

public class Logout extends RoomMsg {
}
