// Stand-in for the QuadaTra voice SDK (see QuadaTraLib): another member joined the room.
package com.quadatra.voice.lib.model.msg;

public class LoginNotify extends RoomMsg {
}
