/*
 * Robolectric tests that drive ChatManageUnity3dExtension against the stub SDK and check what
 * Unity receives. They read Unity's answers from the log lines under the tag Unity through
 * unity(), which also clears the log. They see what the SDK was given through its own log lines
 * (lastLog) or through a MessageCallback that collects sent chat messages. The extension and the
 * SDK are singletons, so each test starts with a fresh init and ends with Release. The tests feed
 * incoming messages and levels by calling onMessage and onVolumeLevel directly.
 */
package com.quadatra.udprealtime.u3d.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;

import com.lib.commonlib.dispatch.MessageCallback;
import com.quadatra.voice.lib.QuadaTraLib;
import com.quadatra.voice.lib.model.msg.LoginNotify;
import com.quadatra.voice.lib.model.msg.LogoutNotify;
import com.quadatra.voice.lib.model.msg.MultiMessage;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ChatManageUnity3dExtensionTest {
	/**
	 * Both are process-wide singletons, so their state carries between tests; release() must undo
	 * anything a test adds.
	 */
	private final ChatManageUnity3dExtension chat = ChatManageUnity3dExtension.Instance();
	private final QuadaTraLib lib = QuadaTraLib.getInstance();
	private final List<MultiMessage> sent = new ArrayList<>();
	/**
	 * Only the tests that register it use it; it keeps each chat message (SDK code 18) the
	 * extension asks the SDK to send, whether or not the send succeeded.
	 */
	private final MessageCallback sendListener = new MessageCallback() {
		public void onError(int errorCode, Object errorInfo) {}

		public void onMessage(int msgCode, Object msg) {}

		public void onSend(boolean status, int msgCode, Object msg) {
			if (msgCode == 18) sent.add((MultiMessage) msg);
		}

		public void onStatus(int status, Object statusInfo) {}
	};

	@Before
	public void init() {
		// This must be set before init, because recordings then land in this activity's cache dir,
		// where the recording test finds them.
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		// "Go" names the Unity object that gets the answers; unity() strips it from the front of
		// each line.
		chat.ChatSDKInit(0, "app", 1, "Go");
	}

	@After
	public void release() {
		lib.removeMessageCallback(sendListener);
		chat.Release();
	}

	/** What Unity received since the last call, "method json" a line, with clock values as T. */
	private String unity() {
		StringBuilder got = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			// $1 keeps the key and only the number goes, so "playSequenceId":-42 becomes
			// "playSequenceId":T and "expand":"17" becomes "expand":"T".
			got.append(item.msg.replaceFirst("^Go ", "").replaceAll("(expand\":\"|playSequenceId\":)-?\\d+", "$1T")).append('\n');
		}
		// Clearing makes each call return only what came since the last one; tests call it once
		// first to drop the init answer.
		ShadowLog.clear();
		return got.toString();
	}

	/**
	 * Gives the text after the prefix on the last matching line, or null if there is none.
	 */
	private String lastLog(String tag, String prefix) {
		String last = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(prefix)) last = item.msg.substring(prefix.length());
		}
		return last;
	}

	private File voiceFile() throws Exception {
		File file = new File(UnityPlayer.currentActivity.getCacheDir(), "voice");
		// Both calls in one test give the same file, and a playback fails with code 3 unless the
		// file exists.
		file.createNewFile();
		return file;
	}

	@Test
	public void initAnswersUnityAndHandsTheSdkTheSwappedEnv() {
		// Init's third argument 1 became stream type 3, and its first argument 0 became env 1.
		assertEquals("{\"streamType\":3,\"env\":1}", lastLog("QuadaTraLib", "init: appId=app, voiceParam="));
		assertEquals("onSDKInitDidFinish {\"result\":0,\"msg\":\" \"}\n", unity());
		chat.ChatSDKInit(1, "app", 0, "Go");
		// Here env 1 becomes 0 and stream type 0 stays 0, while env 7 below passes unchanged.
		assertEquals("{\"streamType\":0,\"env\":0}", lastLog("QuadaTraLib", "init: appId=app, voiceParam="));
		chat.ChatSDKInit(7, "app", 2, "Go");
		assertEquals("{\"streamType\":3,\"env\":7}", lastLog("QuadaTraLib", "init: appId=app, voiceParam="));
	}

	@Test
	public void refusedInitAnswersNotInitAndFailsSends() {
		chat.Release();
		unity();
		// An empty appId makes the stub refuse init, so the send that follows is also reported as
		// failed.
		chat.ChatSDKInit(0, "", 1, "Go");
		chat.sendMessage("hi", null, 1, null);
		assertEquals("onSDKInitDidFinish {\"result\":-1,\"msg\":\"not init\"}\n"
				+ "onSendTextMessageResp {\"result\":-1,\"msg\":\"send message fail\",\"expand\":\"T\"}\n", unity());
	}

	@Test
	public void loginAndLogoutAnswerWithTheServersResult() {
		chat.ChatSDKLogin("me", "room");
		chat.logout();
		// endsWith, because the init answer from init() is still in the log.
		assertTrue(unity().endsWith("onLoginResp {\"result\":0,\"msg\":\"ok\"}\nonLogoutResp {\"result\":0,\"msg\":\"ok\"}\n"));
	}

	@Test
	public void releaseSilencesUnityUntilANewInit() {
		chat.Release();
		unity();
		chat.ChatSDKLogin("me", "room");
		chat.sendMessage("hi", null, 1, null);
		// After Release not even failures reach Unity; only a new init brings answers back.
		assertEquals("", unity());
		chat.ChatSDKInit(0, "app", 1, "Go");
		chat.ChatSDKLogin("me", "room");
		assertEquals("onSDKInitDidFinish {\"result\":0,\"msg\":\" \"}\nonLoginResp {\"result\":0,\"msg\":\"ok\"}\n", unity());
	}

	@Test
	public void sendMessageSendsTheFieldsOfItsTypeAndNothingOutsideOneToThree() {
		chat.ChatSDKLogin("me", "room");
		lib.addMessageCallback(sendListener);
		unity();
		chat.sendMessage("hi", "url", 1, null);
		chat.sendMessage("hi", null, 2, "e");
		chat.sendMessage(null, "url", 3, "e");
		// Type 4 is outside 1 to 3: nothing is sent and no answer comes, so there are three of
		// each.
		chat.sendMessage("hi", "url", 4, "e");
		assertEquals(3, sent.size());
		// Each row is type, text, voice url and ext2 as sent. A field that its type doesn't carry
		// goes out as "", and so does a null. For example, type 1 drops "url" and its null ext
		// becomes "".
		String[][] fields = {{"1", "hi", "", ""}, {"2", "", "", "e"}, {"3", "", "url", "e"}};
		for (int i = 0; i < 3; i++) {
			MultiMessage m = sent.get(i);
			// App, room and user come from init and login, not from sendMessage's arguments.
			assertEquals("app room me", m.getAppId() + " " + m.getRoomId() + " " + m.getUserId());
			assertEquals(String.join(" ", fields[i]), m.getMsgType() + " " + m.getTextMsg() + " " + m.getVoiceUrl() + " " + m.getExt2());
		}
		assertEquals("onSendTextMessageResp {\"result\":0,\"msg\":\" \",\"expand\":\"T\"}\n".repeat(3), unity());
	}

	@Test
	public void receivedMessageReachesUnityWithNullsAsEmpty() {
		unity();
		MultiMessage m = new MultiMessage();
		m.setAppId("app");
		m.setUserId("bob");
		m.setMsgType((byte) 3);
		m.setTextMsg("yo");
		// 18 is the SDK's code for a chat message; the unset roomId reaches Unity as "".
		chat.onMessage(18, m);
		assertEquals("onTextMessageNotify {\"appId\":\"app\",\"roomId\":\"\",\"userId\":\"bob\",\"msgType\":3,\"msgBody\":\"\","
				+ "\"textMsg\":\"yo\",\"voiceUrl\":\"\",\"ext1\":\"\",\"ext2\":\"\"}\n", unity());
	}

	@Test
	public void othersJoiningAndLeavingReachUnity() {
		unity();
		LoginNotify in = new LoginNotify();
		in.setAppId("app");
		in.setRoomId("room");
		in.setUserId("bob");
		LogoutNotify out = new LogoutNotify();
		out.setAppId("app");
		out.setRoomId("room");
		out.setUserId("eve");
		// 20 is another member joining, 21 leaving.
		chat.onMessage(20, in);
		chat.onMessage(21, out);
		assertEquals("onLoginNotify {\"appId\":\"app\",\"roomId\":\"room\",\"userId\":\"bob\"}\n"
				+ "onLogoutNotify {\"appId\":\"app\",\"roomId\":\"room\",\"userId\":\"eve\"}\n", unity());
	}

	@Test
	public void micOnAndOff() {
		unity();
		chat.ChatMic(true);
		chat.ChatMic(false);
		assertEquals("onChatMicResp {\"result\":0,\"msg\":\"ok\",\"onoff\":1}\nonChatMicResp {\"result\":0,\"msg\":\"ok\",\"onoff\":0}\n", unity());
	}

	@Test
	public void recordingAnswersCompleteUploadAndRecognize() {
		unity();
		chat.startRecord(1);
		assertTrue(chat.isRecording());
		// This moves Robolectric's clock on, so the stub measures 2 seconds between start and
		// stop.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		chat.stopRecord();
		assertFalse(chat.isRecording());
		// The recording is the only file in the cache dir, because this test makes no voiceFile().
		String path = UnityPlayer.currentActivity.getCacheDir().listFiles()[0].getPath();
		assertEquals("AudioToolsRecorderMeteringPeakPowerNotify {\"peakPower\":0.0,\"avgPower\":0.0}\n"
				+ "onRecordCompleteNotify {\"result\":0,\"msg\":\" \",\"filePath\":\"" + path + "\",\"voiceDuration\":2}\n"
				+ "onUploadVoiceResp {\"result\":0,\"msg\":\" \",\"voiceUrl\":\"file://" + path + "\"}\n"
				+ "onRecognizeResp {\"result\":0,\"msg\":\" \",\"text\":\"\",\"voiceUrl\":\"file://" + path + "\"}\n", unity());
	}

	@Test
	public void recordModesMapToTheSdksAndASecondStartIsAnError() {
		// Each pair is the mode Unity asks for and the mode the SDK gets: 1 to 2, 2 to 3, 3 to 1,
		// and 0 to 1.
		int[][] modes = {{1, 2}, {2, 3}, {3, 1}, {0, 1}};
		for (int[] mode : modes) {
			chat.startRecord(mode[0]);
			assertTrue(lastLog("Unity_android", "startRecord: onStart=").startsWith("{\"mode\":" + mode[1] + ","));
			chat.stopRecord();
		}
		chat.startRecord(1);
		unity();
		chat.startRecord(1);
		chat.stopRecord();
		// The second start fails at once with code 1, which shows as a completion with result 1;
		// then stopRecord completes the first recording.
		assertTrue(unity().startsWith("onRecordCompleteNotify {\"result\":1,\"msg\":\"already recording\",\"filePath\":\"\"}\n"));
	}

	@Test
	public void playingAFileAnswersWhenItEndsAndErrorsWithTheirCode() throws Exception {
		unity();
		chat.startPlayVoice(voiceFile().getPath());
		assertTrue(chat.isPlaying());
		// Playback ends only when the main looper runs the end that the stub posted.
		ShadowLooper.idleMainLooper();
		assertFalse(chat.isPlaying());
		// A missing file fails at once with code 3, with no level line; the next playback is
		// stopped, so it sends no completion.
		chat.startPlayVoice(voiceFile().getPath() + ".missing");
		chat.startPlayVoice(voiceFile().getPath());
		chat.stopPlayVoice();
		ShadowLooper.idleMainLooper();
		assertFalse(chat.isPlaying());
		String level = "AudioToolsPlayMeteringPeakPowerNotify {\"peakPower\":0.0,\"avgPower\":0.0}\n";
		assertEquals(level + "onPlayAudioCompleteNotify {\"result\":0,\"msg\":\" \",\"playSequenceId\":T}\n"
				+ "onPlayAudioCompleteNotify {\"result\":3,\"msg\":\"no such file\",\"playSequenceId\":T}\n" + level, unity());
	}

	@Test
	public void playingByUrlAnswersWhenItEnds() throws Exception {
		chat.startPlayVoiceByUrl(Uri.fromFile(voiceFile()).toString());
		ShadowLooper.idleMainLooper();
		assertTrue(unity().endsWith("onPlayAudioCompleteNotify {\"result\":0,\"msg\":\" \",\"playSequenceId\":T}\n"));
	}

	@Test
	public void pausingAndPullingSwitchTheRealTimeAudio() {
		chat.setPausePlayRealAudio(true);
		// Pausing stops all real-time audio; unpausing restores it, but a user stopped one by one
		// stays stopped while others are pulled.
		assertFalse(lib.isPulling("bob"));
		chat.setPausePlayRealAudio(false);
		chat.stopPull("bob");
		assertFalse(lib.isPulling("bob"));
		assertTrue(lib.isPulling("eve"));
		chat.startPull("bob");
		assertTrue(lib.isPulling("bob"));
	}

	@Test
	public void othersLevelsReachUnityAndTheLocalUsersIsSkipped() {
		chat.ChatSDKLogin("me", "room");
		unity();
		// The local user "me" is skipped, so only bob's level reaches Unity, as a message with
		// type 0.
		chat.onVolumeLevel("me", 50);
		chat.onVolumeLevel("bob", 37);
		assertEquals("onTextMessageNotify {\"appId\":\"app\",\"roomId\":\"room\",\"userId\":\"bob\",\"msgType\":0,\"msgBody\":\"\","
				+ "\"textMsg\":\"\",\"voiceUrl\":\"\",\"ext1\":\"\",\"ext2\":\"\",\"avgPower\":\"3.7\"}\n", unity());
	}
}
