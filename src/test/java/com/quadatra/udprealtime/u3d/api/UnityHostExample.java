package com.quadatra.udprealtime.u3d.api;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Does Unity's part, as its C# would: mvn -q test -Dtest=UnityHostExample. Every answer Unity
 * gets shows as a log line under the tag Unity.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void run() {
		// Prints every log line, Unity's answers among them, to the console.
		ShadowLog.stream = System.out;
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		ChatManageUnity3dExtension chat = ChatManageUnity3dExtension.Instance();
		// Answers go to the game object VoiceChat, the first word of each Unity log line.
		chat.ChatSDKInit(0, "demo-app", 1, "VoiceChat");
		chat.ChatSDKLogin("alice", "lobby");
		chat.ChatMic(true);
		chat.sendMessage("hello room", null, 1, "greeting");
		chat.startRecord(1);
		// Three seconds on the clock make a three-second recording.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		chat.stopRecord();
		// The recording just made is the only file taken from the cache dir.
		File recorded = UnityPlayer.currentActivity.getCacheDir().listFiles()[0];
		chat.startPlayVoice(recorded.getPath());
		ShadowLooper.idleMainLooper();
		chat.logout();
		chat.Release();
	}
}
