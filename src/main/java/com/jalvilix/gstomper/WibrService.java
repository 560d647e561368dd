package com.jalvilix.gstomper;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service started with each init; it offers no binding.
 */
public class WibrService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
