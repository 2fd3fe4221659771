// Stand-in for the voice SDK's media library: the speaking level of a user in the room.
package com.medialib.audio.interfaces;

public interface VolumeCallback {
	void onVolumeLevel(String userId, int level);
}
