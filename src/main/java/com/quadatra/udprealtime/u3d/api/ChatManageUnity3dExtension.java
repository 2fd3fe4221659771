/*
 * Bridges a Unity game to the QuadaTraLib voice and chat library on Android. Unity calls the
 * public methods to initialise, log in, record, play, send messages and switch the microphone.
 * Library results come back through the MessageCallback and VolumeCallback methods and are
 * forwarded as JSON strings via UnityPlayer.UnitySendMessage to the game object named at init. The
 * shared state is gameObjectName, voiceParam and info, which holds appId, env, roomId and userId.
 * ChatSDKInit must run first because it registers the callbacks and sets appId and the target
 * object. ChatSDKLogin then stores the room and user that logout, sendMessage, micAction and the
 * volume filter reuse.
 */
package com.quadatra.udprealtime.u3d.api;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.quadatra.udprealtime.u3d.api.mode.Info;
import com.quadatra.udprealtime.u3d.api.mode.UnityMessageNotity;
import com.quadatra.voice.lib.QuadaTraLib;
import com.quadatra.voice.lib.interfaces.PlayCallback;
import com.quadatra.voice.lib.interfaces.RecordCallback;
import com.quadatra.voice.lib.model.RecordParam;
import com.quadatra.voice.lib.model.VoiceFileInfo;
import com.quadatra.voice.lib.model.VoiceParam;
import com.quadatra.voice.lib.model.msg.Login;
import com.quadatra.voice.lib.model.msg.LoginNotify;
import com.quadatra.voice.lib.model.msg.LoginRes;
import com.quadatra.voice.lib.model.msg.Logout;
import com.quadatra.voice.lib.model.msg.LogoutNotify;
import com.quadatra.voice.lib.model.msg.LogoutRes;
import com.quadatra.voice.lib.model.msg.MicReq;
import com.quadatra.voice.lib.model.msg.MicReqRes;
import com.quadatra.voice.lib.model.msg.MultiMessage;
import com.lib.commonlib.dispatch.MessageCallback;
import com.lib.commonlib.utils.DataJsonTranslation;
import com.medialib.audio.interfaces.VolumeCallback;
import com.unity3d.player.UnityPlayer;

/**
 * One object serves as both the command surface Unity calls into and the listener the library
 * reports to, so every reply is routed through the same gameObjectName.
 */
public class ChatManageUnity3dExtension implements MessageCallback,VolumeCallback{
	/**
	 * Lazily created by Instance(); the constructor is public, so instances made with new are
	 * separate and keep their own info and gameObjectName.
	 */
	private static ChatManageUnity3dExtension chatManageUnity3dExtension = null;
		
	private Handler mHandler = new Handler(Looper.getMainLooper());    
	/**
	 * Receiver of every UnitySendMessage call; it stays null until ChatSDKInit assigns it.
	 */
	private String gameObjectName;
	private String TAG = "Unity_android";
	
	
	/**
	 * UnitySendMessage dispatches by method name, so each of these strings must match a method on
	 * the Unity game object exactly, or the message is dropped on the Unity side.
	 */
	private final String RESP_METHOD_METHOD_onSDKInitDidFinish = "onSDKInitDidFinish";
	private final String RESP_METHOD_METHOD_onLoginResp = "onLoginResp";
	private final String RESP_METHOD_METHOD_onLogoutResp = "onLogoutResp";
	private final String RESP_METHOD_METHOD_onChatMicResp = "onChatMicResp";
	private final String RESP_METHOD_METHOD_onSendRealTimeVoiceMessageError = "onSendRealTimeVoiceMessageError";
	private final String RESP_METHOD_METHOD_onSendTextMessageResp = "onSendTextMessageResp";
	private final String RESP_METHOD_METHOD_onTextMessageNotify = "onTextMessageNotify";
	private final String RESP_METHOD_METHOD_onUploadVoiceResp = "onUploadVoiceResp";
	private final String RESP_METHOD_METHOD_onRecognizeResp = "onRecognizeResp";
	private final String RESP_METHOD_METHOD_onRecordCompleteNotify = "onRecordCompleteNotify";
	private final String RESP_METHOD_METHOD_onPlayAudioCompleteNotify = "onPlayAudioCompleteNotify";
	private final String RESP_METHOD_METHOD_onReconnectSuccess = "onReconnectSuccess";
	private final String RESP_METHOD_METHOD_onLoginNotify = "onLoginNotify";
	private final String RESP_METHOD_METHOD_onLogoutNotify = "onLogoutNotify";
	/**
	 * The two metering names carry only a peakPower/avgPower JSON pair, one for playback and one
	 * for recording.
	 */
	private final String RESP_METHOD_METHOD_PlayMeteringPeakPower = "AudioToolsPlayMeteringPeakPowerNotify";    
	private final String RESP_METHOD_METHOD_RecorderMeteringPeakPower = "AudioToolsRecorderMeteringPeakPowerNotify";

	/**
	 * Returns the shared instance, creating it on the first call.
	 */
	public static ChatManageUnity3dExtension Instance() {      
	    if (null == chatManageUnity3dExtension){
	    	chatManageUnity3dExtension = new ChatManageUnity3dExtension();
	    	Log.d("Unity_android","chatManageUnity3dExtension aleard new");
	    }
	    return chatManageUnity3dExtension;
	}
	
	public ChatManageUnity3dExtension(){
		Log.i("Unity_android","ChatManageUnity3dExtension");
	}
	
	
	/**
	 * Used before values are serialised, so a missing string appears in the JSON as "" rather than
	 * null.
	 */
	private String nullToEmpty(String value){
		if(value == null){
			return "";
		}else{
			return value;
		}
	}
	
	
	/**
	 * Built once in ChatSDKInit from the play mode and the mapped env, then passed to the
	 * library's init.
	 */
	private VoiceParam voiceParam;
	/**
	 * Session identifiers: appId and env are set by ChatSDKInit, and roomId and userId by
	 * ChatSDKLogin. Later requests read them from here rather than taking them as arguments.
	 */
	private Info info =new Info();

	
	/**
	 * Example: env 0 goes to the library as 1, 1 as 0, and 2 stays 2. A play mode of 0 selects the
	 * voice-call stream; any other value selects the music stream. The callback is added before
	 * init, so any status that init reports can already reach onStatus.
	 */
	public void ChatSDKInit(int env, String appId, int mPlayModeV, String gameObjectName){
		TAG = "Unity_android";
		
		this.gameObjectName = gameObjectName;
		// env values 0 and 1 are swapped for the native library
		int envTemp = 0;
		if(env == 0){
			envTemp = 1;
		}else if(env == 1){
			envTemp = 0;
		}else{
			envTemp = env;
		}
		
		Log.i(TAG, "ChatSDKInit: env="+envTemp+",appId="+appId+", mPlayModeV="+mPlayModeV+", gameObjectName="+gameObjectName);
		
		info.setAppId(appId);
		info.setEnv(envTemp);
		
			VoiceParam.Builder builder = VoiceParam.create();
	        if (mPlayModeV == 0) {
	            builder.setStreamType(AudioManager.STREAM_VOICE_CALL);
	        } else {
	            builder.setStreamType(AudioManager.STREAM_MUSIC);
	        }
	        // Reads env back from info, so the library receives the mapped value, not the raw
	        // argument.
	        voiceParam = builder.setEnv(info.getEnv()).builder();
			QuadaTraLib.getInstance().addMessageCallback(this);
			QuadaTraLib.getInstance().init(UnityPlayer.currentActivity, appId, voiceParam);
		
		
	}

	/**
	 * Stores roomId and userId before sending, so logout, chat, mic requests and the volume filter
	 * all use this session. The reply comes back in onMessage case 2.
	 */
	public void ChatSDKLogin(String userId, String roomId){
		Log.i(TAG, "ChatSDKLogin: userId="+userId+",roomId="+roomId+",appId="+info.getAppId());
		
		info.setRoomId(roomId);
		info.setUserId(userId);
		
		Login login = new Login();
		login.setAppId(info.getAppId());
		login.setRoomId(roomId);
		login.setUserId(userId);
		QuadaTraLib.getInstance().sendMessage(login);
		
		// The volume callback is registered only here, so onVolumeLevel stays silent until the
		// first login.
		QuadaTraLib.getInstance().setVolumeCallback(this);
	}
	
	/**
	 * Sends the ids stored by the last ChatSDKLogin; the reply arrives in onMessage case 2's
	 * sibling, case 4.
	 */
	public void logout(){
		Log.i(TAG, "logout: : userId="+info.getUserId()+",roomId="+info.getRoomId()+",appId="+info.getAppId());
		
		Logout logout = new Logout();
		logout.setAppId(info.getAppId());
		logout.setRoomId(info.getRoomId());
		logout.setUserId(info.getUserId());
		QuadaTraLib.getInstance().sendMessage(logout);
	}
	
	/**
	 * The callback is removed before the library is released, so nothing released later is
	 * forwarded to Unity.
	 */
	public void Release(){
		Log.i(TAG, "Release");
		QuadaTraLib.getInstance().removeMessageCallback(this);
		QuadaTraLib.getInstance().release();
	}
	
	/**
	 * Example: Unity mode 1 records as library mode 2, mode 2 as 3, and 3 or any other value as 1.
	 */
	public void startRecord(int mode){
			Log.i(TAG, "startRecord: mode="+mode);
			
			// maps the Unity-side mode to the library's record mode
			int mMode = 1;
			if(mode == 1){
				mMode = 2;
			}else if(mode == 2){
				mMode = 3;
			}else if(mode == 3){
				mMode = 1;
			}else{
				mMode = 1;
			}
			// The file id is the current time in milliseconds, so two recordings started within
			// the same millisecond would share an id.
			RecordParam recordParam = RecordParam.create().setMode(mMode).setFileId(String.valueOf(System.currentTimeMillis())).builder();
			QuadaTraLib.getInstance().getVoiceFileService().startVoiceRecord(recordParam, 
			new RecordCallback(){

				@Override
				public void onStart(RecordParam recordParam) {
						Log.i(TAG, "startRecord: onStart="+DataJsonTranslation.objectToJson(recordParam));
						
				}

				@Override
				public void onFinish(VoiceFileInfo voiceFileInfo) {
						Log.i(TAG, "startRecord: onFinish="+DataJsonTranslation.objectToJson(voiceFileInfo));
						
						// The duration is truncated to int.
						String recordCallBack = "{\"result\":"+0+",\"msg\":\" \",\"filePath\":"+DataJsonTranslation.objectToJson(nullToEmpty(voiceFileInfo.getFilePath()))+",\"voiceDuration\":"+(int)voiceFileInfo.getDuration()+"}";				
						UnityPlayer.UnitySendMessage(gameObjectName,RESP_METHOD_METHOD_onRecordCompleteNotify,recordCallBack);
						
						String uploadCallBack = "{\"result\":"+0+",\"msg\":\" \",\"voiceUrl\":"+DataJsonTranslation.objectToJson(nullToEmpty(voiceFileInfo.getUrl()))+"}";				
						UnityPlayer.UnitySendMessage(gameObjectName,RESP_METHOD_METHOD_onUploadVoiceResp,uploadCallBack);
						
						String RecognizeCallBack = "{\"result\":"+0+",\"msg\":\" \",\"text\":"+DataJsonTranslation.objectToJson(nullToEmpty(voiceFileInfo.getText()))+",\"voiceUrl\":"+DataJsonTranslation.objectToJson(nullToEmpty(voiceFileInfo.getUrl()))+"}";				
						UnityPlayer.UnitySendMessage(gameObjectName,RESP_METHOD_METHOD_onRecognizeResp,RecognizeCallBack);
				}

				@Override
				public void onError(int errorCode, String errorInfo, RecordParam recordParam) {
					Log.e(TAG, "startRecord: onError:errorCode="+errorCode+", errorInfo="+errorInfo);
					
					// On failure only the record-complete message is sent, with the library's
					// error code as result; Unity gets no upload or recognise message for that
					// attempt.
					String recordErrorCallBack ="{\"result\":"+errorCode+",\"msg\":"+DataJsonTranslation.objectToJson(nullToEmpty(errorInfo))+",\"filePath\":"+DataJsonTranslation.objectToJson(nullToEmpty(recordParam.getFilePath()))+"}";		
					UnityPlayer.UnitySendMessage(gameObjectName,RESP_METHOD_METHOD_onRecordCompleteNotify,recordErrorCallBack);
				}

				@Override
				public void onVolume(int level, float Volume) {
					// The single Volume value fills both peakPower and avgPower, and level is not
					// used.
					String recordVolume = "{\"peakPower\":"+Volume+",\"avgPower\":"+Volume+"}";
					UnityPlayer.UnitySendMessage(gameObjectName,RESP_METHOD_METHOD_RecorderMeteringPeakPower,recordVolume);
				}
		});
	}
	
	public void stopRecord(){
		Log.i(TAG, "stopRecord");
		QuadaTraLib.getInstance().getVoiceFileService().stopVoiceRecord();
	}
	
	/**
	 * Asks the library directly on each call; nothing is cached here.
	 */
	public boolean isPlaying(){
		boolean isPlay = QuadaTraLib.getInstance().getVoiceFileService().isPlaying();
		Log.i(TAG, "isPlaying="+isPlay);
		return isPlay;
	}
	
	public boolean isRecording(){
		boolean isRecord = QuadaTraLib.getInstance().getVoiceFileService().isRecording();
		Log.i(TAG, "isRecording="+isRecord);
		return isRecord;
	}
	
	/**
	 * Success and failure both go to the same Unity method and differ only in result, which is 0
	 * or the error code. playSequenceId is the low 32 bits of the clock when the callback fires,
	 * not an id tied to the request.
	 */
	public void startPlayVoice(String filePath){
		Log.i(TAG, "startPlayVoice: filePath="+filePath);
		QuadaTraLib.getInstance().getVoiceFileService().startPlayVoice(filePath,
				new PlayCallback(){

					@Override
					public void onStart() {
						Log.i(TAG, "startPlayVoice: onStart");
						
					}

					@Override
					public void onFinish() {
						Log.i(TAG, "startPlayVoice: onFinish");
						
						String PlayVoiceCallBack = "{\"result\":"+0+",\"msg\":\" \",\"playSequenceId\":"+(int)System.currentTimeMillis()+"}";			
						UnityPlayer.UnitySendMessage(gameObjectName,RESP_METHOD_METHOD_onPlayAudioCompleteNotify,PlayVoiceCallBack);
						
					}

					@Override
					public void onError(int errorCode, String errorInfo) {
						Log.e(TAG, "startPlayVoice: onError:errorCode="+errorCode+", errorInfo="+errorInfo);
						
						String PlayVoiceErrorCallBack = "{\"result\":"+errorCode+",\"msg\":"+DataJsonTranslation.objectToJson(nullToEmpty(errorInfo))+",\"playSequenceId\":"+(int)System.currentTimeMillis()+"}";
						UnityPlayer.UnitySendMessage(gameObjectName,RESP_METHOD_METHOD_onPlayAudioCompleteNotify,PlayVoiceErrorCallBack);
						
					}

					@Override
					public void onVolume(int level, float Volume) {
						String playVolume = "{\"peakPower\":"+Volume+",\"avgPower\":"+Volume+"}";
						UnityPlayer.UnitySendMessage(gameObjectName, RESP_METHOD_METHOD_PlayMeteringPeakPower, playVolume);
						
					}
					
				});

	}
	/**
	 * Uses the same reporting as startPlayVoice but plays from a URL, passing null as the
	 * library's second argument.
	 */
	void startPlayVoiceByUrl(String url){
		Log.i(TAG, "startPlayVoiceByUrl: url="+url);
		QuadaTraLib.getInstance().getVoiceFileService().startPlayVoiceByUrl(url,null,
				new PlayCallback(){

					@Override
					public void onStart() {
						Log.i(TAG, "startPlayVoiceByUrl: onStart");
						
					}

					@Override
					public void onFinish() {
						Log.i(TAG, "startPlayVoiceByUrl: onFinish");
						
						String PlayVoiceCallBack = "{\"result\":"+0+",\"msg\":\" \",\"playSequenceId\":"+(int)System.currentTimeMillis()+"}";			
						UnityPlayer.UnitySendMessage(gameObjectName,RESP_METHOD_METHOD_onPlayAudioCompleteNotify,PlayVoiceCallBack);
						
					}

					@Override
					public void onError(int errorCode, String errorInfo) {
						Log.e(TAG, "startPlayVoiceByUrl: onError:errorCode="+errorCode+", errorInfo="+errorInfo);
						
						String PlayVoiceErrorCallBack = "{\"result\":"+errorCode+",\"msg\":"+DataJsonTranslation.objectToJson(nullToEmpty(errorInfo))+",\"playSequenceId\":"+(int)System.currentTimeMillis()+"}";
						UnityPlayer.UnitySendMessage(gameObjectName,RESP_METHOD_METHOD_onPlayAudioCompleteNotify,PlayVoiceErrorCallBack);
						
					}

					@Override
					public void onVolume(int level, float Volume) {
						String playVolume = "{\"peakPower\":"+Volume+",\"avgPower\":"+Volume+"}";
						UnityPlayer.UnitySendMessage(gameObjectName, RESP_METHOD_METHOD_PlayMeteringPeakPower, playVolume);
						
					}
					
				});

	}
	public void stopPlayVoice(){
		Log.i(TAG, "stopPlayVoice");
		QuadaTraLib.getInstance().getVoiceFileService().stopPlayVoice();
	}
	
	/**
	 * ext2 is attached whatever the type. A msgType other than 1, 2 or 3 sends nothing, and Unity
	 * then receives no onSendTextMessageResp. Delivery results come back in onSend case 18.
	 */
	public void sendMessage(String text, String url, int msgType, String ext2){
		Log.i(TAG, "sendMessage: getAppId="+info.getAppId()+",getRoomId="+info.getRoomId()+",getUserId="+info.getUserId()+",text="+text+",url="+url+",msgType="+msgType);
		
		MultiMessage sendMultiMessageReq = new MultiMessage();
		sendMultiMessageReq.setRoomId(info.getRoomId());
		sendMultiMessageReq.setUserId(info.getUserId());
		sendMultiMessageReq.setAppId(info.getAppId());
		sendMultiMessageReq.setExt2(nullToEmpty(ext2));
		
		// 1 = text, 2 = voice, 3 = text and voice
		switch(msgType){
			case 1:
				sendMultiMessageReq.setMsgType((byte) 0x01);
				sendMultiMessageReq.setTextMsg(nullToEmpty(text));
				// The unused field of each type is set to "" rather than left unset.
				sendMultiMessageReq.setVoiceUrl("");
				QuadaTraLib.getInstance().sendMessage(sendMultiMessageReq);
				
				break;
			case 2:
				sendMultiMessageReq.setMsgType((byte) 0x02);
				sendMultiMessageReq.setTextMsg("");
				sendMultiMessageReq.setVoiceUrl(nullToEmpty(url));
				QuadaTraLib.getInstance().sendMessage(sendMultiMessageReq);
				
				break;
			case 3:
				sendMultiMessageReq.setMsgType((byte) 0x03);
				sendMultiMessageReq.setTextMsg(nullToEmpty(text));
				sendMultiMessageReq.setVoiceUrl(nullToEmpty(url));
				QuadaTraLib.getInstance().sendMessage(sendMultiMessageReq);
				
				break;
		}

		
	}


	
	/**
	 * true sends mic type 0x01 and false sends 0x00; the reply arrives in onMessage case 6, where
	 * onoff echoes the type.
	 */
	public void ChatMic(boolean OnOff){
		Log.i(TAG, "ChatMic: OnOff="+OnOff);
		
		if (OnOff){
			micAction((byte) 0x01);
		}
		if(!OnOff){
			micAction((byte) 0x00);
		}
	}

	/**
	 * Uses the room and user stored at login, so calling this before ChatSDKLogin sends whatever
	 * info holds at that point.
	 */
	private void micAction(byte type){
		MicReq micReq = new MicReq();
		micReq.setMicType(type);
		micReq.setAppId(info.getAppId()); 
		micReq.setRoomId(info.getRoomId());
		micReq.setUserId(info.getUserId());
		QuadaTraLib.getInstance().sendMessage(micReq);
	}
	
	/**
	 * Pausing stops and resuming restarts pulling for the whole room through the no-argument
	 * variants, unlike startPull and stopPull below, which take a single userId.
	 */
	public void setPausePlayRealAudio(boolean isPause){
		Log.i(TAG, "setPausePlayRealAudio: isPause="+isPause);
		
		if (isPause){QuadaTraLib.getInstance().stopPull();}
		if(!isPause){QuadaTraLib.getInstance().startPull();}
	}
	
	public void startPull(String userId){
		Log.i(TAG, "startPull: userId="+userId);
		
		QuadaTraLib.getInstance().startPull(userId);
	}
	public void stopPull(String userId){
		Log.i(TAG, "stopPull: userId="+userId);
		
		QuadaTraLib.getInstance().stopPull(userId);
	}
	
	
	@Override
	public void onError(final int errorCode, final Object errorInfo) {
		
		Log.i(TAG, "onError=== errorCode : "+errorCode+" info : "+DataJsonTranslation.objectToJson(errorInfo));
			
	}

	@Override
	public void onMessage(final int msgCode, final Object msg) {
		Log.i(TAG, "onMessage=== msgCode : "+msgCode+" msg : "+DataJsonTranslation.objectToJson(msg));
		switch (msgCode) {
		case 2: // login response
			Log.i(TAG, "login success");
			LoginRes onLoginResp = (LoginRes) msg;
			
			// result is inserted as a raw number, while msg is passed through objectToJson so that
			// quotes in it stay valid JSON.
			String loginCallBack = "{\"result\":"+onLoginResp.getResult()+",\"msg\":"+DataJsonTranslation.objectToJson(nullToEmpty(onLoginResp.getMsg()))+"}";
			UnityPlayer.UnitySendMessage(gameObjectName,RESP_METHOD_METHOD_onLoginResp,loginCallBack);
			
			break;
		case 4: // logout response
			Log.i(TAG, "logout success");
			LogoutRes onLogoutResp = (LogoutRes) msg;
			
			String logoutCallBack = "{\"result\":"+onLogoutResp.getResult()+",\"msg\":"+DataJsonTranslation.objectToJson(nullToEmpty(onLogoutResp.getMsg()))+"}";
			UnityPlayer.UnitySendMessage(gameObjectName,RESP_METHOD_METHOD_onLogoutResp,logoutCallBack);
			
			break;
		case 6: // mic response
			MicReqRes onMicResp = (MicReqRes) msg;
			
			String micCallBack = "{\"result\":"+onMicResp.getResult()+",\"msg\":"+DataJsonTranslation.objectToJson(nullToEmpty(onMicResp.getMsg()))+",\"onoff\":"+onMicResp.getMicType()+"}";
			UnityPlayer.UnitySendMessage(gameObjectName,RESP_METHOD_METHOD_onChatMicResp,micCallBack);
			
			break;
             
		case 18: // message notify
			Log.i(TAG, "messageNotify:"+DataJsonTranslation.objectToJson(msg));
			MultiMessage messageNotify = (MultiMessage) msg;
			
			// Unlike the hand-built replies, this notify is a whole object serialised by
			// objectToJson.
			UnityMessageNotity unityNotity = new UnityMessageNotity();
			unityNotity.setAppId(nullToEmpty(messageNotify.getAppId()));
			unityNotity.setRoomId(nullToEmpty(messageNotify.getRoomId()));
			unityNotity.setUserId(nullToEmpty(messageNotify.getUserId()));
			unityNotity.setMsgType(messageNotify.getMsgType());
			unityNotity.setMsgBody("");
			unityNotity.setTextMsg(nullToEmpty(messageNotify.getTextMsg()));
			unityNotity.setVoiceUrl(nullToEmpty(messageNotify.getVoiceUrl()));
			unityNotity.setExt1("");
			unityNotity.setExt2(nullToEmpty(messageNotify.getExt2()));
			// msgBody and ext1 are always sent empty; the other string fields are null-safe via
			// nullToEmpty.
			UnityPlayer.UnitySendMessage(gameObjectName,RESP_METHOD_METHOD_onTextMessageNotify,DataJsonTranslation.objectToJson(unityNotity));
			
			
			break;
			
		case 20: // login notify
			LoginNotify loginRoomNotify = (LoginNotify) msg;
			Log.i(TAG, loginRoomNotify.getUserId()+" login");
			
			// Builds appId, roomId and userId as string fields, concatenating them straight from
			// the notify.
			String loginNotifyCallBack = "{\"appId\":\""+loginRoomNotify.getAppId()+"\""+",\"roomId\":\""+loginRoomNotify.getRoomId()+"\""+",\"userId\":\""+loginRoomNotify.getUserId()+"\"}";
			UnityPlayer.UnitySendMessage(gameObjectName,RESP_METHOD_METHOD_onLoginNotify,loginNotifyCallBack);
			break;
			
		case 21: // logout notify
			LogoutNotify logoutRoomNotify = (LogoutNotify) msg;
			Log.i(TAG, logoutRoomNotify.getUserId()+" logout");
			
			String logoutNotifyCallBack = "{\"appId\":\""+logoutRoomNotify.getAppId()+"\""+",\"roomId\":\""+logoutRoomNotify.getRoomId()+"\""+",\"userId\":\""+logoutRoomNotify.getUserId()+"\"}";
			UnityPlayer.UnitySendMessage(gameObjectName,RESP_METHOD_METHOD_onLogoutNotify,logoutNotifyCallBack);
			break;
		
		}
		
	}

	@Override
	public void onSend(final boolean status, final int msgCode, final Object msg) {
		Log.d(TAG, "onSend=== status : "+status+" msgCode : "+msgCode);
		if(!status){
			Log.e(TAG, "发送失败:"+ DataJsonTranslation.objectToJson(msg));
		}
		
		switch (msgCode) {
        
		case 18: // chat message
			MultiMessage sendMultiMessageReq = (MultiMessage) msg;
			
			String sendMsgCallBack ="";
			if(status){
				// result is 0 on success and -1 on failure, and expand is the current time in
				// milliseconds as a string.
				sendMsgCallBack = "{\"result\":"+0+",\"msg\":\" \",\"expand\":\""+String.valueOf(System.currentTimeMillis())+"\"}";
			}else{
				sendMsgCallBack = "{\"result\":"+-1+",\"msg\":\"send message fail\",\"expand\":\""+String.valueOf(System.currentTimeMillis())+"\"}";
			}
			
			UnityPlayer.UnitySendMessage(gameObjectName,RESP_METHOD_METHOD_onSendTextMessageResp,sendMsgCallBack);
			break;
		}

		
	}

	
	@Override
	public void onStatus(final int status, final Object statusInfo) {
		Log.i(TAG, "onStatus=== status : "+status+" statusInfo : "+DataJsonTranslation.objectToJson(statusInfo));
		switch(status){
		case 1: // client not initialized
			String notinitCallBack = "{\"result\":"+-1+",\"msg\":\"not init\"}";
			UnityPlayer.UnitySendMessage(gameObjectName,RESP_METHOD_METHOD_onSDKInitDidFinish,notinitCallBack);
			
			break;
		case 3: // client initialized
			String initCallBack = "{\"result\":"+0+",\"msg\":\" \"}";
			UnityPlayer.UnitySendMessage(gameObjectName,RESP_METHOD_METHOD_onSDKInitDidFinish,initCallBack);
			
			break;
		case 5: // record error
			Log.d(TAG, "请检查录音编码格式和采样率 ");
			break;
		}
	}

	@Override
	public void onVolumeLevel(String userId, final int level) {
		
		if(!TextUtils.equals(userId, info.getUserId())){
			Log.i(TAG, "onVolumeLevel=== userId : "+userId+" level : "+level);

			UnityMessageNotity unityNotity = new UnityMessageNotity();
			unityNotity.setAppId(nullToEmpty(info.getAppId()));
			unityNotity.setRoomId(nullToEmpty(info.getRoomId()));
			unityNotity.setUserId(nullToEmpty(userId));
			// msgType 0 separates a volume report from chat, which sendMessage sends as types 1 to
			// 3, although both arrive through onTextMessageNotify.
			unityNotity.setMsgType(0);
			unityNotity.setMsgBody("");
			unityNotity.setTextMsg("");
			unityNotity.setVoiceUrl("");
			unityNotity.setExt1("");
			unityNotity.setExt2("");
			unityNotity.setAvgPower(String.valueOf(level/10f));
			UnityPlayer.UnitySendMessage(gameObjectName,RESP_METHOD_METHOD_onTextMessageNotify,DataJsonTranslation.objectToJson(unityNotity));
		}
	}
	
	
}
