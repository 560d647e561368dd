package com.jalvilix.gstomper;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import com.jalvilix.android.common.util.DeviceInfo;
import com.jalvilix.audio.AudioHardwareException;
import com.jalvilix.audio.storage.DataPathException;
import com.sdappstudio.kontakt5.R;

class DemoContentLoader implements Runnable {
    private static final int DEMO_CONTENT_REVISION = 7;

    final GstomperInit init;
    final Resources resources;
    final Handler handler;

    DemoContentLoader(GstomperInit init, Resources resources, Handler handler) {
        this.init = init;
        this.resources = resources;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            init.initDataPath(resources.getString(R.string.datapath));
        } catch (DataPathException ia) {
            handler.sendEmptyMessage(0);

            return;
        } catch (AudioHardwareException hae) {
            Message m = new Message();
            m.obj = hae;
            m.what = 4;
            handler.sendMessage(m);

            return;
        } catch (RuntimeException re) {
            Message m = new Message();
            m.obj = re;
            m.what = 3;
            handler.sendMessage(m);

            return;
        }

        System.gc(); System.gc();

        // Create the demo directories:
        init.createDemoDirectory();

        init.createAltDemoDirectory();

        float os = DeviceInfo.getPerformanceRating();

        // Replace the updated demo songs once per demo content revision

        boolean dupgrade = false;

        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(init);
            int rev = sp.getInt("demoContentRevision", 0);
            if (rev < DEMO_CONTENT_REVISION) {
                dupgrade = true;
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("demoContentRevision", DEMO_CONTENT_REVISION);
                editor.apply();
            }
        } catch (Exception e) {

        }

        if (os > 2) {
            if (dupgrade) {
                init.deleteDemoFile("G-Stomper-5-Piano-Demo.gss");
                init.deleteDemoFile("G-Stomper-EFX-Vocoder.gss");
                init.deleteDemoFile("G-Stomper-5-Demo.gss");
            }
            init.copyDemoAssetAlt("G-Stomper-5-Piano-Demo.gss");
            init.copyDemoAssetAlt("G-Stomper-EFX-Vocoder.gss");
            init.copyDemoAssetAlt("G-Stomper-5-Demo.gss");
            init.copyDemoAssetAlt("G-Stomper-4-Demo.gss");
            init.copyDemoAssetAlt("G-Stomper-3-ChipTune-Demo.gss");
            init.copyDemoAssetAlt("G-Stomper-441-Basic-Video-Tutorial-Set.gss");
            init.copyDemoAssetAlt("G-Stomper-3-Demo-Track.gss");
            init.copyDemoAssetAlt("G-Stomper-265-Demo-Song.gss");
            init.copyDemoAssetAlt("G-Stomper-268-EFX-Side-Chaining1.gss");
            init.copyDemoAssetAlt("G-Stomper-268-EFX-Side-Chaining2.gss");
            init.copyDemoAssetAlt("G-Stomper-EFX-Gate-and-Transient-Shaper.gss");

            init.copyDemoAsset("Demo-G-Stomper-3-VA-Beast.gsp");
        } else if (os > 1) {
            if (dupgrade) {
                init.deleteDemoFile("G-Stomper-5-Piano-Demo.gss");
                init.deleteDemoFile("G-Stomper-EFX-Vocoder.gss");
                init.deleteDemoFile("G-Stomper-5-Demo.gss");
            }
            init.copyDemoAssetAlt("G-Stomper-5-Piano-Demo.gss");
            init.copyDemoAssetAlt("G-Stomper-EFX-Vocoder.gss");
            init.copyDemoAssetAlt("G-Stomper-5-Demo.gss");
            init.copyDemoAssetAlt("G-Stomper-4-Demo.gss");
            init.copyDemoAssetAlt("G-Stomper-3-ChipTune-Demo.gss");
            init.copyDemoAssetAlt("G-Stomper-441-Basic-Video-Tutorial-Set.gss");
            init.copyDemoAssetAlt("G-Stomper-3-Demo-Track-Dual.gss");
            init.copyDemoAssetAlt("G-Stomper-265-Demo-Song.gss");
            init.copyDemoAssetAlt("G-Stomper-268-EFX-Side-Chaining1.gss");
            init.copyDemoAssetAlt("G-Stomper-268-EFX-Side-Chaining2.gss");
            init.copyDemoAssetAlt("G-Stomper-EFX-Gate-and-Transient-Shaper.gss");

            init.copyDemoAsset("Demo-G-Stomper-3-VA-Beast.gsp");
        } else {
            init.copyDemoAssetAlt("G-Stomper-265-Demo-Song-Single.gss");

            init.copyDemoAsset("Demo-G-Stomper-3-VA-Beast-Single.gsp");
        }

        System.gc(); System.gc();

        handler.sendEmptyMessage(99);
    }
}
