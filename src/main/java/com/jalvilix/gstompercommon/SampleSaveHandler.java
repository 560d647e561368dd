/*
 * Handler for the results of a save job. Code 0 is an error: it reports the exception with the
 * sample's joined folder and name, resets the recording UI, installs RestoreAfterSaveCallback on
 * the editor and logs the failure. Code 1 is completion: it resets the recording panel, shows a
 * stop-reason alert chosen by mode, tracks a matching event and clears the editor's callback.
 * Other codes are ignored.
 */
package com.jalvilix.gstompercommon;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.util.DialogUtils;
import com.jalvilix.audio.naming.NameUtils;
import com.jalvilix.util.Callback;

class SampleSaveHandler extends Handler {
    final SampleEditor controller;

    final com.jalvilix.audio.sample.SampleRecord sample;

    /**
     * Chooses the completion alert: 1 background, 2 storage, 3 silence, 4 the stopReasonMc text,
     * 99 unknown. Any other value shows no alert. Codes 2, 3 and 99 equal those that
     * DiskWarningRunnable, LowSpaceRunnable and UnknownErrorRunnable pass to stopRecording.
     */
    final int mode;

    /**
     * Supplies every title, message and button string. The alerts themselves are built on
     * controller.app.
     */
    final Resources resources;

    SampleSaveHandler(SampleEditor controller,
                      com.jalvilix.audio.sample.SampleRecord sample, int mode, Resources resources) {
        super();
        this.controller = controller;
        this.sample = sample;
        this.mode = mode;
        this.resources = resources;
    }

    @Override
    public void handleMessage(Message msg) {
        // The codes match what SampleRecordRunnable and SampleCaptureRunnable send: 0 with the
        // exception in obj, and 1 from their finishing timers.
        switch (msg.what) {
            case 0:
                AppHelper.reportError(controller.app,
                        "Unable to save captured sample: "
                                + NameUtils.join(
                                sample.folder,
                                sample.name) + "'!",
                        (RuntimeException) msg.obj);
                controller.stopRecordingUi();
                // Finishing the engine's recording is deferred into a callback held by the editor.
                // A later code 1 message replaces it with null through setCallback.
                controller.setCallback(new RestoreAfterSaveCallback(this));
                controller.app.logMessage(
                        "Unable to save captured sample(2)",
                        false);
                break;
            case 1:
                // The panel is reset before any alert, including the default mode that shows none.
                controller.recordingPanel.reset();
                // Example: with mode 3, the alert shows the stopped title, the silence reason
                // formatted with 15, and the event "SIL STOP Sample Recording".
                switch (mode) {
                    case 1:
                        // Every alert has the same shape: stoppedTitleFormat filled with the
                        // sample recording label, stopReasonMessageFormat filled with the reason
                        // text, the alert icon, and a positive button that only dismisses.
                        new AlertBuilder(
                                controller.app)
                                .setTitle(resources.getString(StringRes.stoppedTitleFormat,
                                        resources.getString(StringRes.sampleRecordingLabel)))
                                .setMessage(resources
                                        .getString(
                                                StringRes.stopReasonMessageFormat,
                                                resources
                                                        .getString(StringRes.stopReasonBackground)))
                                .setIcon(DrawableRes.alertIcon)
                                .setPositiveButton(
                                        resources
                                                .getString(StringRes.positiveButton),
                                        DialogUtils.dismissListener)
                                .show();
                        // The category is always "Sample Editor"; only the action's prefix changes
                        // with the reason.
                        controller.app.trackEvent(
                                "Sample Editor",
                                "BG STOP Sample Recording");
                        break;
                    case 2:
                        new AlertBuilder(
                                controller.app)
                                .setTitle(resources.getString(StringRes.stoppedTitleFormat,
                                        resources.getString(StringRes.sampleRecordingLabel)))
                                .setMessage(
                                        resources
                                                .getString(
                                                        StringRes.stopReasonMessageFormat,
                                                        resources
                                                                .getString(StringRes.stopReasonStorage)))
                                .setIcon(DrawableRes.alertIcon)
                                .setPositiveButton(
                                        resources
                                                .getString(StringRes.positiveButton),
                                        DialogUtils.dismissListener)
                                .show();
                        controller.app.trackEvent(
                                "Sample Editor",
                                "STG STOP Sample Recording");
                        break;
                    case 3:
                        // The silence reason takes 15 as its argument, the same figure
                        // RecordingCheckCallback uses as its silence limit in seconds.
                        new AlertBuilder(
                                controller.app)
                                .setTitle(resources.getString(StringRes.stoppedTitleFormat,
                                        resources.getString(StringRes.sampleRecordingLabel)))
                                .setMessage(
                                        resources
                                                .getString(
                                                        StringRes.stopReasonMessageFormat,
                                                        resources
                                                                .getString(
                                                                        StringRes.stopReasonSilence,
                                                                        Integer.valueOf(15))))
                                .setIcon(DrawableRes.alertIcon)
                                .setPositiveButton(
                                        resources
                                                .getString(StringRes.positiveButton),
                                        DialogUtils.dismissListener)
                                .show();
                        controller.app.trackEvent(
                                "Sample Editor",
                                "SIL STOP Sample Recording");
                        break;
                    case 4:
                        new AlertBuilder(
                                controller.app)
                                .setTitle(resources.getString(StringRes.stoppedTitleFormat,
                                        resources.getString(StringRes.sampleRecordingLabel)))
                                .setMessage(
                                        resources
                                                .getString(
                                                        StringRes.stopReasonMessageFormat,
                                                        resources
                                                                .getString(StringRes.stopReasonMc)))
                                .setIcon(DrawableRes.alertIcon)
                                .setPositiveButton(
                                        resources
                                                .getString(StringRes.positiveButton),
                                        DialogUtils.dismissListener)
                                .show();
                        controller.app.trackEvent(
                                "Sample Editor",
                                "MC STOP Sample Recording");
                        break;
                    // 99 is also the code UnknownErrorRunnable passes to stopRecording.
                    case 99:
                        new AlertBuilder(
                                controller.app)
                                .setTitle(resources.getString(StringRes.stoppedTitleFormat,
                                        resources.getString(StringRes.sampleRecordingLabel)))
                                .setMessage(resources
                                        .getString(
                                                StringRes.stopReasonMessageFormat,
                                                resources
                                                        .getString(StringRes.stopReasonUnknown)))
                                .setIcon(DrawableRes.alertIcon)
                                .setPositiveButton(
                                        resources
                                                .getString(StringRes.positiveButton),
                                        DialogUtils.dismissListener)
                                .show();
                        controller.app.trackEvent(
                                "Sample Editor",
                                "UKN STOP Sample Recording");
                        break;
                    // Any other mode, including 0 (the code the play handlers pass to
                    // stopRecording), shows no alert and is tracked as a manual stop.
                    default:
                        controller.app.trackEvent(
                                "Sample Editor",
                                "MAN STOP Sample Recording");
                        break;
                }
                // Runs for every mode, so a callback installed by an earlier error message, such
                // as RestoreAfterSaveCallback, is dropped once completion is handled.
                controller.setCallback((Callback) null);
                break;
            default:
                break;
        }
    }
}
