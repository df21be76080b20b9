package com.jallelix.app.gfagzb.helperclass;

import android.os.Environment;

/**
 * Holds no state, so every instance gives the same answer.
 */
public class CheckForSDCard {

    // True when external storage is mounted for reading and writing.
    public boolean isSDCardPresent() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
