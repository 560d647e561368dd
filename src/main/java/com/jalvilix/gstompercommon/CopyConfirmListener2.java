/*
 * Runs the arpeggio copy once the user accepts the warning dialog shown by CopyOkListener. It
 * reuses the outer listener's source index and the destination and option flags captured when the
 * warning was built.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class CopyConfirmListener2 implements DialogInterface.OnClickListener {
    private final CopyOkListener owner;
    private final int dest;
    private final boolean transNN1;
    private final boolean transRand1;
    private final boolean transNN2;
    private final boolean transRand2;

    CopyConfirmListener2(CopyOkListener owner, int dest, boolean transNN1, boolean transRand1, boolean transNN2, boolean transRand2) {
        this.owner = owner;
        this.dest = dest;
        this.transNN1 = transNN1;
        this.transRand1 = transRand1;
        this.transNN2 = transNN2;
        this.transRand2 = transRand2;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // beforeEdit runs before the copy starts, as in the other copy paths.
        owner.owner.beforeEdit();

        owner.owner.synth.beginCopy();
        owner.owner.synth.copyArpeggio(
                owner.sourceIdx,
                dest,
                transNN1,
                transRand1,
                transNN2,
                transRand2
        );
        // The arpeggio path closes with commitArpeggioCopy rather than commitCopy.
        owner.owner.synth.commitArpeggioCopy();
    }
}
