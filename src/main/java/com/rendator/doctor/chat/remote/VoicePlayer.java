package com.rendator.doctor.chat.remote;

import android.media.MediaPlayer;
import android.os.Environment;

import com.rendator.doctor.common.util.Base64Util;

import java.io.File;

/**
 * One static MediaPlayer and one fixed temp file on external storage. The file has the same name
 * VoiceRecorder uses, so recording and playback share that path.
 */
public class VoicePlayer 
{
    private static MediaPlayer player = null;
    private static String currentVoiceBase64;
    static String tempFileName = "voicetmp";
    
    
    public static void play(String base64String, PlaybackListener listener)
    {
        try
        { 
        	currentVoiceBase64 = base64String;
        	if(player == null)
        	{
        		player = new MediaPlayer();
        	}
        	// setDataSource needs the idle state. A playing player is reset here, a finished one was
        	// already reset by the completion listener, and a failed one by the catch below.
        	if(player.isPlaying())
        	{
        		player.reset();
        	}
            // Removes the previous clip before the new Base64 audio is written to the same path.
            new File(Environment.getExternalStorageDirectory() + "/" + tempFileName).delete();	        	
        	Base64Util.writeBase64ToFile(base64String, Environment.getExternalStorageDirectory() + "/" + tempFileName);
            player.setDataSource(Environment.getExternalStorageDirectory() + "/" + tempFileName);
            player.prepare();
            player.start();
            // 播放完毕后，删除临时文件
            player.setOnCompletionListener(new PlaybackCompletionListener(listener));
        }
        catch(Exception ex)
        {
        	ex.printStackTrace();
        	// A clip that failed to load leaves the player initialized or in error; reset returns it
        	// to idle so that the next clip can be set.
        	if(player != null)
        	{
        		player.reset();
        	}
        }
    }
}
