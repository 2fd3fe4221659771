// Stand-in for the QuadaTra voice SDK (see QuadaTraLib): what every room message names.
package com.quadatra.voice.lib.model.msg;

public class RoomMsg {
	private String appId;
	private String roomId;
	private String userId;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
