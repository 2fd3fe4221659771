// Stand-in for the QuadaTra voice SDK (see QuadaTraLib): another member left the room.
package com.quadatra.voice.lib.model.msg;

public class LogoutNotify extends RoomMsg {
}
