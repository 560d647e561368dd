package com.jalvilix.gstomper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.sdappstudio.kontakt5.R;

public class Update extends Activity {

    private String package_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras           = getIntent().getExtras();
        package_id = extras.getString("package");

        // Create layout inflater and get layout:
        LayoutInflater inflater = getLayoutInflater();
        View view               = inflater.inflate(R.layout.alert_market, null);

        // Build an AlertDialog:
        AlertDialog.Builder builder = new AlertDialog.Builder(Update.this, 3);

        // Set the inflated layout:
        builder.setView(view);

        // Set a negative button and create a listener:
        builder.setCancelable(false);
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                stopService(new Intent(getApplicationContext(),
                        UpdateService.class));
                // restart the service after 30 seconds
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startService(new Intent(getApplicationContext(),
                                UpdateService.class));

                    }
                }, 30*1000);
                Update.this.finish();
            }
        });

        builder.setPositiveButton("Install", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    getApplicationContext().startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri
                                    .parse("market://details?id="
                                            + package_id))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException ex) {
                    getApplicationContext().startActivity(
                            new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id="
                                            + package_id))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                Update.this.finish();

            }

        });

        // create the AlertDialog and show it:
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // style the dialog buttons:
        final Button cancel =
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        cancel.setBackground(getResources().getDrawable(R.drawable.cancel_bg));
        cancel.setTextColor(getResources().getColor(R.color.dialog_button));
        cancel.setTextSize(14);

        final Button install =
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        install.setBackground(getResources().getDrawable(R.drawable.install_bg));
        install.setTextColor(getResources().getColor(R.color.dialog_button));
        install.setTextSize(18);

    }

}
