/*
 * Records one voice clip from the microphone into a temp file on external storage and returns it
 * as a Base64 string. The recorder field is the only state that matters: startRecording creates it
 * and stopRecording releases and clears it, so calls must alternate. The file name is the same one
 * VoicePlayer writes to.
 */
package com.rendator.doctor.chat.remote;

import android.media.MediaRecorder;
import android.os.Environment;

import com.rendator.doctor.common.util.Base64Util;

import java.io.File;

public class VoiceRecorder
{
    private static MediaRecorder recorder = null;
    private static double amplitude = 0.0;
    private static String tempFileName = "voicetmp";
    
	public static void startRecording()
    {
        // Does nothing when external storage is not mounted or a recording is already running, so
        // a second start leaves the first recording going.
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED) && 
        			recorder == null)
        {            
        	recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(Environment.getExternalStorageDirectory() + "/" + tempFileName);
            try
            { 
                recorder.prepare();
                recorder.start();
                amplitude = 0.0;
               
            } catch (Exception ex)
            {
                System.out.print(ex.getMessage());
                // Releasing and clearing the recorder on failure lets the next startRecording try
                // again.
                recorder.release();
                recorder = null;
            }
        } 
    }
    
    public static String stopRecording()
    {
        String base64String = null;
    	try
        {
            if (recorder != null )
            {
                recorder.stop();
                recorder.release();
                recorder = null;
                base64String = Base64Util.encodeFileToBase64(new File(Environment.getExternalStorageDirectory() + "/" + tempFileName));	        	
	        	new File(Environment.getExternalStorageDirectory() + "/" + tempFileName).delete();
            }
        }
        catch (Exception ex)
        {
            System.out.print(ex.getMessage());
            if (recorder != null)
            {
                recorder.release();
                recorder = null;
            }
        }
        // Null when nothing was being recorded, or when stopping or encoding failed.
        return base64String;
    }
    
    public static double getAmplitude()
    {
        // Divides the peak sampled since the previous call by 2700.0; for example, a peak of 5400
        // gives 2.0. Returns 0.0 when not recording.
        return null != recorder ? (recorder.getMaxAmplitude() / 2700.0) : 0.0;
    }
}
