package com.jalvilix.gstomper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;

import com.jalvilix.android.common.util.DialogUtils;
import com.jalvilix.android.common.util.AppInfo;
import com.jalvilix.android.common.util.DrawableSource;
import com.jalvilix.android.common.util.LicenseInfo;
import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.storage.StoragePaths;
import com.jalvilix.core.util.FileUtil;
import com.jalvilix.gstompercommon.BaseInitActivity;
import com.jalvilix.gstompercommon.Capabilities;
import com.jalvilix.gstompercommon.GstomperBaseActivity;
import com.jalvilix.gstompercommon.NotificationDispatcher;
import com.sdappstudio.kontakt5.R;

import java.io.File;

/**
 * Initial launch activity.  Initializes the app and copies the demo content
 * to the local directories before the main activity is started.
 */
public class GstomperInit extends BaseInitActivity {
    /**
     * Checks the package name, and kills the entire process if it does not match.
     */
    private void verifyPackageName(Context context) {
        String ppackage = context.getPackageName();
        String verify = new String(Base64.decode("Y29tLnNkYXBwc3R1ZGlvLmtvbnRha3Q1", 0));

        if (!ppackage.equals(verify)) {

            int pid = android.os.Process.myPid();
            android.os.Process.killProcess(pid);
        }
    }

    /**
     * Method that is called to enter the main activity window.
     */
    void startMainActivity(boolean new_reg){
        if (new_reg) {
            appModel.applyDefaults();
            getController().onFirstStart();
            GstomperBaseActivity.registerPackage(getPackageName());
        }

        Intent i = getIntent();
        if (i != null) {
            String action = i.getAction();

            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = i.getData();
                if (uri != null) {
                    String scheme = uri.getScheme();
                    if (scheme != null) {
                        GstomperBaseActivity.openUri(uri, i.getType(), new_reg);
                    }
                }
            } else if (Intent.ACTION_MAIN.equals(action)) {
            	NotificationDispatcher.handleNotification(i.getExtras(), this);
            }
        }

        prepareMainStart();

        Class cls = GstomperMainLandscape.class;

        if (AppInfo.isPortraitMode) {
            cls = GstomperMainPortrait.class;
        }

        Intent ii = new Intent(this, cls);
        startActivity(ii);

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
    
        verifyPackageName(this);

        getApplicationContext();
        startService(new Intent(this, WibrService.class));

        // Start the update check service:

        getApplicationContext();
        startService(new Intent(this, UpdateService.class));
        
        if (AudioEngine.isInitialized()) {
            startMainActivity(false);
        } else {
            setContentView(getInitLayout());
            
            initUi();
        } 
    }

    void createDemoDirectory() {
        try {
            File fff = new File(StoragePaths.getPrimaryDir().getAbsolutePath() + "/demo");
            boolean ok = fff.exists();

            if (!ok) {
                fff.mkdirs();
            }
        } catch (RuntimeException re) {

        }
    }

    void createAltDemoDirectory() {
        try {
            File fff = new File(StoragePaths.getSecondaryDir().getAbsolutePath() + "/demo");
            boolean ok = fff.exists();

            if (!ok) {
                fff.mkdirs();
            }
        } catch (RuntimeException re) {

        }
    }

    void copyDemoAsset(String asset_file) {
        try {
            String out = StoragePaths.getPrimaryDir().getAbsolutePath() + "/demo/" + asset_file;
   
            File f = new File(out);
            boolean fe = f.exists();
            if (!fe) {
      	        String inAssetWithPrefix = "assets:"+"demo/"+asset_file;
      	        AudioEngine.files.copy(inAssetWithPrefix,out);
            }
        } catch (RuntimeException re) {

        }
    }

    void copyDemoAssetAlt(String asset_file) {
        try {
            String out = StoragePaths.getSecondaryDir().getAbsolutePath() + "/demo/" + asset_file;

            File f = new File(out);
            boolean fe = f.exists();
            if (!fe) {
                String inAssetWithPrefix = "assets:"+"demo/"+asset_file;
                AudioEngine.files.copy(inAssetWithPrefix,out);
            }
        } catch (RuntimeException re) {

        }
    }

    void deleteDemoFile(String file) {
        try {
            String out = StoragePaths.getSecondaryDir().getAbsolutePath() + "/demo/" + file;

            File f = new File(out);
            boolean fe = f.exists();

            if (fe) {
                FileUtil.delete(out,false);
            }
        } catch (RuntimeException re) {

        }
    }

    @Override
    protected void initUi() {
        Resources res = getResources();
        
        Capabilities.clear();
        Capabilities.startupPending = true;
        Capabilities.load();

        if (!LicenseInfo.isAdFree(this)) {
            initAds(res.getString(R.string.ad_unit_id), res.getString(R.string.interstitial_ad_unit_id), res.getString(R.string.admob_app_id));
        }

        initAppInfo(res.getString(R.string.app_name), res.getString(R.string.email), 24, 12, true);

    	loadAppSettings();
    	
    	loadNews();

        // Populate the bgLabelAdd with the appropriate background label description image:

        DialogUtils.setBackground(findViewById(R.id.bgLabelAdd), DrawableSource.loadDrawable("rinit_bg_add_studio.png",true));

        if (Build.VERSION.SDK_INT >= 23) {
            checkPermissions();
        } else {
            startInitTasks();
        }
    }

    @Override
    protected void startInitTasks() {
        Resources res = getResources();

        initProgress(R.id.pgbInit, 6);

        new Thread(new InitPollingTask(this)).start();

        Handler handler = new InitMessageHandler(this, res);

        new Thread(new DemoContentLoader(this, res, handler)).start();

        handler.postDelayed(new InitDelayedStarter(this), 200);
    }
}
