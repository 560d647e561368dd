/*
 * Positive-button handler of the group list dialog. It expands the checked groups into pattern
 * indices and joins the group names into a comma-separated string for the final toast. It then
 * starts a progress count and runs a GroupCopyTask on a new low-priority thread. That task posts
 * to a GroupDoneHandler, which shows the result toast.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Handler;
import android.widget.Toast;

import com.jalvilix.audio.copy.CopyOptions;

import java.util.ArrayList;

class GroupConfirmListener implements DialogInterface.OnClickListener {
    final SelectionDialogs owner;
    final Resources resources;
    final String title;
    final int mode;
    final CopyOptions settings;
    final int[] selection;

    GroupConfirmListener(SelectionDialogs owner, Resources resources, String title, int mode, CopyOptions settings, int[] selection) {
        this.owner = owner;
        this.resources = resources;
        this.title = title;
        this.mode = mode;
        this.settings = settings;
        this.selection = selection;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        owner.notifyListener();

        final ArrayList list = owner.groupChoices;
        // The listener takes over the shared list and nulls the field; createGroupListDialog sets
        // a fresh list each time it builds the dialog.
        owner.groupChoices = null;
        // An empty selection only shows a toast; no progress is started and nothing is copied.
        if (list.isEmpty())
        {
            Toast.makeText(
                            owner.activity,
                    resources.getString(StringRes.toastNoGroupSelected),
                    Toast.LENGTH_LONG
            ).show();
        }
        else
        {
            // each group expands to its 16 patterns
            final ArrayList<Integer> expanded = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                int group = (Integer) list.get(i);
                // Group g covers patterns g*16 through g*16+15. For example, groups 0 and 2 give
                // patterns 0..15 and 32..47, 32 indices in all.
                for (int j=group*16;j<group*16+16;j++) {
                    expanded.add(j);
                }
            }

            final int[] choices = new int[expanded.size()];
            for (int i=0;i<expanded.size();i++) {
                choices[i] = expanded.get(i);
            }

            StringBuffer sb = new StringBuffer();
            for (int i=0;i<list.size();i++) {
                if (i > 0) { sb.append(','); }
                sb.append(BaseDialogHelper.groupName((Integer) list.get(i)));
            }

            // The progress total is the expanded pattern count, 16 per group, not the number of
            // groups.
            owner.manager.startProgress(choices.length);
            final Handler doneHandler = new GroupDoneHandler(this,sb);
            Runnable task = new GroupCopyTask(this,choices,doneHandler);
            Thread thread = new Thread(task);
            // Priority 3 is below Thread.NORM_PRIORITY (5), so the copy runs below the normal
            // priority of the UI thread.
            thread.setPriority(3);
            thread.start();
        }
    }
}
