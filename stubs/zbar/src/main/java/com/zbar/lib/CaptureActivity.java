// Stand-in for the ZBar camera QR scanner (com.zbar.lib.CaptureActivity), which no registry serves: in place of the camera it takes the code's text from a field.
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The scan screen: a text field for the code's content and a button that hands it to a(String),
 * as a scan hands on what it decoded. Subclasses override a(String) to act on it.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {

    private EditText codeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        codeInput = new EditText(this);
        codeInput.setHint("二维码内容");
        Button scanButton = new Button(this);
        scanButton.setText("扫描");
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a(codeInput.getText().toString());
            }
        });
        layout.addView(codeInput);
        layout.addView(scanButton);
        setContentView(layout);
    }

    /**
     * Receives the decoded text and sets it as this screen's result under "result".
     */
    public void a(String result) {
        setResult(RESULT_OK, new Intent().putExtra("result", result));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
