/*
 * Confirms the slot picker built by TrackCopyDialogs.createPositionDialog. It turns the owner's
 * pendingSlots into an int array of slot indices. It then runs beginCopy, copyTrack, copySlots and
 * commitCopy with the settings fixed at construction. A toast lists the copied slot labels.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Toast;

import java.util.ArrayList;

class PositionCopyConfirmListener implements DialogInterface.OnClickListener {
    private final TrackCopyDialogs owner;
    private final Resources resources;
    private final int sourceIdx;
    private final int type;
    private final boolean limitCopy;
    private final boolean dropRepeated;
    private final boolean transNN;
    private final boolean transRand;
    private final int[] selected;

    PositionCopyConfirmListener(TrackCopyDialogs owner, Resources resources, int sourceIdx, int type, boolean limitCopy, boolean dropRepeated, boolean transNN, boolean transRand, int[] selected) {
        this.owner = owner;
        this.resources = resources;
        this.sourceIdx = sourceIdx;
        this.type = type;
        this.limitCopy = limitCopy;
        this.dropRepeated = dropRepeated;
        this.transNN = transNN;
        this.transRand = transRand;
        this.selected = selected;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.beforeEdit();
        final ArrayList list = owner.pendingSlots;
        // Clears the shared field once it is taken. createPositionDialog allocates a new list for
        // each dialog.
        owner.pendingSlots = null;
        // An empty selection copies nothing and only shows a notice.
        if (list.isEmpty()) {
            Toast.makeText(owner.activity, resources.getString(StringRes.noSlotSelected), Toast.LENGTH_LONG).show();
        }
        else {
            final int[] selPositions = new int[list.size()];
            // Unboxes the row indices in the order the list holds them, which is ascending row
            // order.
            for (int i2 = 0; i2 < list.size(); i2++) selPositions[i2] = ((Integer) list.get(i2)).intValue();

            // Labels come from getSlotLabel and are joined with commas, so slots 0 and 5 become
            // two labels separated by one comma.
            final StringBuffer sb = new StringBuffer();
            for (int i3 = 0; i3 < selPositions.length; i3++) {
                if (i3 > 0) sb.append(',');
                sb.append(BaseDialogHelper.getSlotLabel(selPositions[i3]));
            }

            owner.synth.beginCopy();
            owner.synth.copyTrack(
                    sourceIdx,
                    type,
                    limitCopy,
                    dropRepeated,
                    transNN,
                    transRand,
                    selected
            );
            // The explicit slot array limits the copy to the checked slots. The quick mode in
            // CopyOkListener passes null here instead.
            owner.synth.copySlots(sourceIdx, selPositions);
            owner.synth.commitCopy();

            Toast.makeText(owner.activity,
                    resources.getString(StringRes.slotsCopied, "VT", BaseDialogHelper.getTrackName(sourceIdx), sb.toString()),
                    Toast.LENGTH_LONG).show();
        }
    }
}
