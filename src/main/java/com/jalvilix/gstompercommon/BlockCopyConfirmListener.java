/*
 * Confirms the block picker built by TrackCopyDialogs.createBlockDialog. It reads the block
 * numbers collected in the owner's pendingBlocks and expands each one into sixteen slot indices.
 * It then runs the synth copy sequence beginCopy, copyTrack, copySlots and commitCopy. A toast
 * names the source track and the chosen block labels. Every copy setting is fixed when the
 * listener is constructed, which happens when the block dialog is built.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Toast;

import java.util.ArrayList;

class BlockCopyConfirmListener implements DialogInterface.OnClickListener {
    private final TrackCopyDialogs owner;
    private final Resources resources;
    private final int sourceIdx;
    private final int type;
    private final boolean limitCopy;
    private final boolean dropRepeated;
    private final boolean transNN;
    private final boolean transRand;
    private final int[] selected;

    BlockCopyConfirmListener(TrackCopyDialogs owner, Resources resources, int sourceIdx, int type, boolean limitCopy, boolean dropRepeated, boolean transNN, boolean transRand, int[] selected) {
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
        final ArrayList blocks = owner.pendingBlocks;
        // Takes the list and clears the shared field in one step. createBlockDialog allocates a
        // fresh list before each new dialog.
        owner.pendingBlocks = null;
        // If no block was checked, nothing is copied and only a notice is shown.
        if (blocks.isEmpty()) {
            Toast.makeText(owner.activity, resources.getString(StringRes.noBlockSelected), Toast.LENGTH_LONG).show();
        }
        else {
            // each block covers 16 consecutive slots
            int[] selBlocks = new int[blocks.size() * 16];
            // q is the write cursor into selBlocks. Blocks 0 and 2 give slots 0 to 15, then 32 to
            // 47, in the order the blocks were checked.
            int q = 0;
            for (int i2 = 0; i2 < blocks.size(); i2++) {
                int bn = ((Integer)blocks.get(i2)).intValue();
                for (int i3 = 0; i3 < 16; i3++) {
                    selBlocks[q++] = (bn * 16 + i3);
                }
            }

            // Joins the block labels with commas, in list order, for the confirmation toast.
            final StringBuffer sb = new StringBuffer();
            for (int i2 = 0; i2 < blocks.size(); i2++) {
                if (i2 > 0) sb.append(',');
                sb.append(BaseDialogHelper.getBlockLabel(((Integer)blocks.get(i2)).intValue()));
            }

            // copyTrack runs between beginCopy and commitCopy, and copySlots narrows the copy to
            // the expanded slot list.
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
            owner.synth.copySlots(sourceIdx, selBlocks);
            owner.synth.commitCopy();

            Toast.makeText(owner.activity,
                    resources.getString(StringRes.blocksCopied, "VT", BaseDialogHelper.getTrackName(sourceIdx), sb.toString()),
                    Toast.LENGTH_LONG).show();

        }
    }
}
