/*
 * Positive-button handler of the pattern list dialog. It turns the checked rows into pattern
 * indices and joins their pattern names for the final toast. It then starts progress and runs a
 * PatternCopyTask on a new low-priority thread, which later posts to a PatternDoneHandler.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Handler;
import android.widget.Toast;

import com.jalvilix.audio.copy.CopyOptions;

import java.util.ArrayList;

class PatternConfirmListener implements DialogInterface.OnClickListener {
    final SelectionDialogs owner;
    final Resources resources;
    final String title;
    final int mode;
    final CopyOptions settings;
    final int[] selection;

    PatternConfirmListener(SelectionDialogs owner, Resources resources, String title, int mode,  CopyOptions settings, int[] selection) {
        this.owner = owner;
        this.resources = resources;
        this.title = title;
        this.mode = mode;
        this.settings = settings;
        this.selection = selection;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        owner.notifyListener();

        ArrayList list = owner.patternChoices;
        // The listener takes over the shared list and nulls the field; createPatternListDialog
        // sets a fresh list each time it builds the dialog.
        owner.patternChoices = null;
        // With nothing checked, only a toast is shown and no copy starts.
        if (list.isEmpty())
        {
            Toast.makeText(
                            owner.activity,
                    resources.getString(StringRes.toastNoPatternSelected),
                    Toast.LENGTH_LONG
            ).show();
        }
        else
        {
            // Rows arrive in ascending order from the item listener's scan. For example, rows 1
            // and 5 become choices [1, 5] and the label patternName(1),patternName(5).
            final int[] choices = new int[list.size()];
            for (int i=0;i<list.size();i++) {
                choices[i] = (Integer) list.get(i);
            }

            StringBuffer sb = new StringBuffer();
            for (int i=0;i<choices.length;i++) {
                if (i > 0) { sb.append(','); }

                sb.append(BaseDialogHelper.patternName(choices[i]));
            }

            // Progress gets one step per chosen pattern.
            owner.manager.startProgress(list.size());
            final Handler doneHandler = new PatternDoneHandler(this,sb);
            Runnable task = new PatternCopyTask(this,choices,doneHandler);
            Thread thread = new Thread(task);
            // Priority 3 is below Thread.NORM_PRIORITY, keeping the copy below the UI thread.
            thread.setPriority(3);
            thread.start();
        }
    }
}
