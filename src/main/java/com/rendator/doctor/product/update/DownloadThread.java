/*
 * Background thread that downloads the package file named in the manager's params into a download
 * folder on external storage, reporting progress through the manager's handler. It writes shared
 * manager fields (apkDir, progress) that UI code later reads, and checks the manager's cancelled
 * flag between chunks. Message 4 reports progress and message 5 reports completion. On cancel,
 * error or unmounted storage it dismisses the progress dialog and hands control back through the
 * proceed callback.
 */
package com.rendator.doctor.product.update;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.io.IOUtils;

class DownloadThread extends Thread {
    final UpdateManager manager;

    DownloadThread(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        boolean completed = false;
        InputStream is = null;
        FileOutputStream fos = null;
        HttpURLConnection conn = null;
        try {
            // The download only runs when external storage is mounted; otherwise completed stays
            // false, so the code after the try block calls onProceed.
            if (Environment.getExternalStorageState().equals("mounted")) {
                String sdpath = Environment.getExternalStorageDirectory() + "/";
                this.manager.apkDir = sdpath + "download";
                URL url = new URL(this.manager.params.get("url"));
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(5000);
                int length = conn.getContentLength();
                is = conn.getInputStream();
                File file = new File(this.manager.apkDir);
                if (!file.exists()) {
                    file.mkdir();
                }

                File apkFile = new File(this.manager.apkDir, this.manager.params.get("name"));
                fos = new FileOutputStream(apkFile);
                byte buf[] = new byte[1024];
                int count = 0;

                do {
                    int numread = is.read(buf);
                    count += numread;
                    // Integer percentage of bytes read so far, e.g. 51200 of 204800 bytes gives
                    // 25.
                    this.manager.progress = (int) ((float) count / (float) length * 100.0F);
                    this.manager.handler.sendEmptyMessage(4);
                    // read returns -1 at end of stream, which counts as a successful download and
                    // triggers installation through message 5.
                    if (numread <= 0) {
                        this.manager.handler.sendEmptyMessage(5);
                        completed = true;
                        break;
                    }

                    fos.write(buf, 0, numread);
                } while (!this.manager.cancelled);

                fos.close();
                is.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(fos);
            IOUtils.closeQuietly(is);
            if (conn != null) {
                conn.disconnect();
            }
        }

        this.manager.progressDialog.dismiss();
        // A completed download leaves installation to the handler. Anything else resumes the app
        // flow, first marking the manager as forced when the dialog came from a forced upgrade.
        if (this.manager.cancelled || !completed) {
            if (this.manager.forceUpgrade) {
                this.manager.setForced(true);
            }

            this.manager.callback.onProceed();
        }

    }
}
