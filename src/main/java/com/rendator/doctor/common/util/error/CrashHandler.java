/*
 * Installs itself as the default uncaught-exception handler so a crash is recorded before the app
 * is torn down. init must be called first: it stores the context used by the toast thread,
 * device-info collection and shutdown, and starts an upload of reports left by earlier runs. On a
 * crash it starts a toast thread, gathers device info into the shared properties, writes them with
 * the stack trace to a timestamped file in the crash directory, starts another upload, waits, then
 * finishes the activities and ends the process.
 */
package com.rendator.doctor.common.util.error;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.common.storage.StoragePaths;
import com.rendator.doctor.common.util.ActivityFinishUtil;
import com.rendator.doctor.common.util.DeviceInfoCollector;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Properties properties = new Properties();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private static CrashHandler instance;
    Context context;

    private CrashHandler() { }

    public static CrashHandler getInstance() {
        if (CrashHandler.instance == null) {
        	CrashHandler.instance = new CrashHandler();
        }

        return CrashHandler.instance;
    }
    
    /**
     * Returns true for every input; the toast, report and upload steps run only when a throwable
     * is given.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null)
            return true;
        
        new ToastThread(this).start();
        properties = DeviceInfoCollector.collectDeviceInfo(context);        
        writeCrashReport(ex);                
        cleanUpReports();
        
        return true;
    }

    private String writeCrashReport(Throwable ex) {
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        
        ex.printStackTrace(printWriter);
        // After the full trace, walks the cause chain and prints each cause as its own trace into
        // the same buffer.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }

        final String stacktrace = result.toString();
        printWriter.close();
        
        properties.put("STACK_TRACE", stacktrace);
        
        String fileName = null;
        try {
            final long timestamp = System.currentTimeMillis();
            fileName = StoragePaths.crashDir + File.separator + timestamp;
            final FileOutputStream trace = new FileOutputStream(fileName);

            // The stored file holds the collected device properties plus STACK_TRACE, with any
            // TIME entry removed.
            properties.remove("TIME");
            properties.store(trace, "");
            
            // When a user id is known, it is written as a userId line after the properties through
            // the same stream.
            if(MFileApplication.getInstance().getUuidToken() != null && MFileApplication.getInstance().getUuidToken().getUuid() != null){
            	final BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(trace));
            	writer.write("userId=" + MFileApplication.getInstance().getUuidToken().getUuid());
            	writer.flush();
            	writer.close();
            }
            
            trace.flush();
            trace.close();
        } catch (final Exception ioe) {
            Log.e("CrashErrorHandler", "an error occured while writing report file...", ioe);
            fileName = null;
        }
        
        return fileName;
    }
    
    private void cleanUpReports() {    
        new Thread(new CleanupTask(this)).start();
    }
    
    public void init(Context context) {
        this.context = context;    	
        // Keeps the previous default handler before installing this one in its place.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // Uploads reports left in the crash directory by earlier crashes, on a background thread.
        cleanUpReports();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
    	ex.printStackTrace();
                
        try {
            if (!handleException(ex) && defaultHandler != null){
            	context.sendBroadcast(new Intent().setAction("com.rendator.doctor.service.killall"));
                defaultHandler.uncaughtException(thread, ex);
            }else{
                // The five-second pause gives the toast thread and the upload thread time to run
                // before the finally block ends the process.
                Thread.sleep(5000);
            }
        } catch (Exception e) {
			e.printStackTrace();
        } finally {
        	// Whatever happened above, the tracked activities are finished, and the process is
        	// killed and exited with status 1.
        	ActivityFinishUtil.getInstance().finishAll(context);   
            ActivityFinishUtil.getInstance().getCurrentActivity().finish();                
        	Process.killProcess(Process.myPid());
        	ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            am.killBackgroundProcesses("com.rendator.doctor.DefendService");
            System.exit(1);
        }
    }   
}
