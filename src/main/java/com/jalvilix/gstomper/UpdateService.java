package com.jalvilix.gstomper;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class UpdateService extends Service {
    private static final String PATH_TO_SERVER = "";

    private class MyAvailability extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(String... params) {

            try {
                HttpURLConnection.setFollowRedirects(false);
                HttpURLConnection con = (HttpURLConnection) new URL(params[0])
                        .openConnection();
                con.setRequestMethod("HEAD");
                System.out.println(con.getResponseCode());
                return (con.getResponseCode() == HttpURLConnection.HTTP_OK);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                onDestroy();
            } else {
                new DownloadFilesTask().execute();
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (isOnline()) {
                    new MyAvailability().execute("https://play.google.com/store/apps/details?id="+getPackageName());
                } else {
                    handler.postDelayed(this, 1000 * 60);
                }
            }

        }, 1000 * 60);

        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void printCVSContent(List<String[]> content) {
        String str_code = "";
        String str_package = "";

        for (int i = 0; i < content.size(); i++) {
            String[] row = content.get(i);
            str_code = str_code + row[0];
            if (row.length > 1)
                str_package = str_package + row[1];
        }
        if (str_code.equals("0") || str_package.isEmpty()) {
            onDestroy();
        }else {
            Intent intent = new Intent(getApplicationContext(),Update.class);
            intent.putExtra("package",str_package);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
        }
    }

    private List<String[]> downloadRemoteTextFileContent() {
        List<String[]> content = new ArrayList<>();
        URL url = null;
        try {
            url = new URL(new String(Base64.decode("aHR0cDovL2NlZGV4YXBwcy5jb20va29udGFrdC5jc3Y=", 0)));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            URLConnection urlConnection= url.openConnection();
            BufferedReader bin = new BufferedReader(new InputStreamReader(
                    urlConnection.getInputStream()));
            String str_line;
            while ((str_line = bin.readLine()) != null) {
                String[] line = str_line.split(";");
                content.add(line);
            }
            bin.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return content;
    }

    private class DownloadFilesTask extends
            AsyncTask<URL, Void, List<String[]>> {

        @Override
        protected List<String[]> doInBackground(URL... params) {
            return downloadRemoteTextFileContent();

        }

        @Override
        protected void onPostExecute(List<String[]> result) {
            if (result != null)
                printCVSContent(result);
        }

    }

    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
