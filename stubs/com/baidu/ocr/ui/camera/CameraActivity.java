// Device stand-in for the Baidu OCR camera screen (not served; there is no camera here). Started for
// result with the extra "outputFilePath" (also "contentType", "ALBUM"), it answers the way the camera
// does once a photo is taken: as soon as a JPEG exists at outputFilePath (checked on every resume) it
// finishes with RESULT_OK. Until then it shows nothing and waits; back cancels.
package com.baidu.ocr.ui.camera;

import android.app.Activity;

import java.io.File;

public class CameraActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        String outputFilePath = getIntent().getStringExtra("outputFilePath");
        if (outputFilePath != null && new File(outputFilePath).isFile()) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
