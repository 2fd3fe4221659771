// Stand-in for the QuadaTra voice SDK together with its voice server, neither of which can be had:
// a small working replacement. Requests are answered here as the server answers them; what only
// other room members cause (their messages, joins, leaves and speaking levels) is not rebuilt.
package com.quadatra.voice.lib;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lib.commonlib.dispatch.MessageCallback;
import com.lib.commonlib.utils.DataJsonTranslation;
import com.medialib.audio.interfaces.VolumeCallback;
import com.quadatra.voice.lib.model.VoiceParam;
import com.quadatra.voice.lib.model.msg.Login;
import com.quadatra.voice.lib.model.msg.LoginRes;
import com.quadatra.voice.lib.model.msg.Logout;
import com.quadatra.voice.lib.model.msg.LogoutRes;
import com.quadatra.voice.lib.model.msg.MicReq;
import com.quadatra.voice.lib.model.msg.MicReqRes;
import com.quadatra.voice.lib.model.msg.RoomMsg;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class QuadaTraLib {
	private static final String TAG = "QuadaTraLib";
	private static final QuadaTraLib INSTANCE = new QuadaTraLib();

	private final Set<MessageCallback> messageCallbacks = new CopyOnWriteArraySet<>();
	private final Set<String> stoppedUsers = new HashSet<>();
	private final VoiceFileService voiceFileService = new VoiceFileService();
	private VolumeCallback volumeCallback;
	private boolean pullAll = true;
	private boolean initialized;
	Context context;

	public static QuadaTraLib getInstance() {
		return INSTANCE;
	}

	/** Status 3 tells every callback that the SDK is initialized, 1 that it refused an empty appId. */
	public void init(Context context, String appId, VoiceParam voiceParam) {
		Log.i(TAG, "init: appId=" + appId + ", voiceParam=" + DataJsonTranslation.objectToJson(voiceParam));
		this.context = context;
		initialized = !TextUtils.isEmpty(appId);
		for (MessageCallback callback : messageCallbacks) {
			callback.onStatus(initialized ? 3 : 1, initialized ? "initialized" : "not initialized");
		}
	}

	public void release() {
		initialized = false;
	}

	public void addMessageCallback(MessageCallback callback) {
		messageCallbacks.add(callback);
	}

	public void removeMessageCallback(MessageCallback callback) {
		messageCallbacks.remove(callback);
	}

	public void setVolumeCallback(VolumeCallback volumeCallback) {
		this.volumeCallback = volumeCallback;
	}

	public VoiceFileService getVoiceFileService() {
		return voiceFileService;
	}

	/**
	 * Codes: Login 1, Logout 3, MicReq 5, a chat message 18; the server answers with the code after
	 * the request's. Nothing is sent, and onSend reports false, while the SDK is not initialized.
	 */
	public void sendMessage(RoomMsg msg) {
		int code = msg instanceof Login ? 1 : msg instanceof Logout ? 3 : msg instanceof MicReq ? 5 : 18;
		for (MessageCallback callback : messageCallbacks) {
			callback.onSend(initialized, code, msg);
		}
		if (!initialized || code == 18) {
			return;
		}
		Object res;
		if (code == 1) {
			boolean joined = !TextUtils.isEmpty(msg.getUserId()) && !TextUtils.isEmpty(msg.getRoomId());
			res = new LoginRes(joined ? 0 : -1, joined ? "ok" : "empty user or room id");
		} else if (code == 3) {
			res = new LogoutRes(0, "ok");
		} else {
			res = new MicReqRes(0, "ok", ((MicReq) msg).getMicType());
		}
		for (MessageCallback callback : messageCallbacks) {
			callback.onMessage(code + 1, res);
		}
	}

	public void startPull() {
		pullAll = true;
	}

	public void stopPull() {
		pullAll = false;
	}

	public void startPull(String userId) {
		stoppedUsers.remove(userId);
	}

	public void stopPull(String userId) {
		stoppedUsers.add(userId);
	}

	/** Whether this user's real-time audio is pulled: all of it is, less the users stopped one by one. */
	public boolean isPulling(String userId) {
		return pullAll && !stoppedUsers.contains(userId);
	}
}
