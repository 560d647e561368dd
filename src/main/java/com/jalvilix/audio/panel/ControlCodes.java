/*
 * Holds a set of 32 control numbers chosen by a layout code passed to the constructor; the class
 * has no other methods, so callers read the fields directly.
 */
package com.jalvilix.audio.panel;

/**
 * Control code mapping helper
 *
 */

class ControlCodes {

    /**
     * Each layout fills the slots in four groups: 1 to 10, 11 to 16, 17 to 26 and 27 to 32.
     */
    int ctrlSlot01;
    int ctrlSlot02;
    int ctrlSlot03;
    int ctrlSlot04;
    int ctrlSlot05;
    int ctrlSlot06;
    int ctrlSlot07;
    int ctrlSlot08;
    int ctrlSlot09;
    int ctrlSlot10;
    int ctrlSlot11;
    int ctrlSlot12;
    int ctrlSlot13;
    int ctrlSlot14;
    int ctrlSlot15;
    int ctrlSlot16;
    int ctrlSlot17;
    int ctrlSlot18;
    int ctrlSlot19;
    int ctrlSlot20;
    int ctrlSlot21;
    int ctrlSlot22;
    int ctrlSlot23;
    int ctrlSlot24;
    int ctrlSlot25;
    int ctrlSlot26;
    int ctrlSlot27;
    int ctrlSlot28;
    int ctrlSlot29;
    int ctrlSlot30;
    int ctrlSlot31;
    int ctrlSlot32;

    /**
     * Only codes 0, 1 and 2 fill the slots; any other code takes the default branch and leaves
     * every slot at Java's default 0.
     */
    ControlCodes (int code0) {

        switch ( code0 ) {

        case 0:

            // In layouts 0 and 1, slots 1 to 10 are ten consecutive numbers, starting at 17 here
            // and at 42 in layout 1.
            ctrlSlot01=17;
            ctrlSlot02=18;
            ctrlSlot03=19;
            ctrlSlot04=20;
            ctrlSlot05=21;
            ctrlSlot06=22;
            ctrlSlot07=23;
            ctrlSlot08=24;
            ctrlSlot09=25;
            ctrlSlot10=26;

            // Slots 11 to 16 run from 2 to 6 and then jump to 13.
            ctrlSlot11=2;
            ctrlSlot12=3;
            ctrlSlot13=4;
            ctrlSlot14=5;
            ctrlSlot15=6;
            ctrlSlot16=13;

            // Slots 17 to 32 are identical in layouts 0 and 1; only layout 2 uses a different set
            // for them.
            ctrlSlot17=115;
            ctrlSlot18=116;
            ctrlSlot19=117;
            ctrlSlot20=119;
            ctrlSlot21=120;
            ctrlSlot22=121;
            ctrlSlot23=124;
            ctrlSlot24=125;
            ctrlSlot25=126;
            ctrlSlot26=127;

            ctrlSlot27=113;
            ctrlSlot28=118;
            ctrlSlot29=122;
            ctrlSlot30=114;
            ctrlSlot31=123;
            ctrlSlot32=128;

            break;

        case 1:

            ctrlSlot01=42;
            ctrlSlot02=43;
            ctrlSlot03=44;
            ctrlSlot04=45;
            ctrlSlot05=46;
            ctrlSlot06=47;
            ctrlSlot07=48;
            ctrlSlot08=49;
            ctrlSlot09=50;
            ctrlSlot10=51;

            // In this layout slot 11 repeats slot 10's value, so both slots map to 51.
            ctrlSlot11=51;
            ctrlSlot12=52;
            ctrlSlot13=53;
            ctrlSlot14=54;
            ctrlSlot15=55;
            ctrlSlot16=65;

            ctrlSlot17=115;
            ctrlSlot18=116;
            ctrlSlot19=117;
            ctrlSlot20=119;
            ctrlSlot21=120;
            ctrlSlot22=121;
            ctrlSlot23=124;
            ctrlSlot24=125;
            ctrlSlot25=126;
            ctrlSlot26=127;

            ctrlSlot27=113;
            ctrlSlot28=118;
            ctrlSlot29=122;
            ctrlSlot30=114;
            ctrlSlot31=123;
            ctrlSlot32=128;

            break;

        case 2:

            // In layout 2, slots 1 to 6 and slots 11 to 16 carry the same numbers, 2 to 7.
            ctrlSlot01=2;
            ctrlSlot02=3;
            ctrlSlot03=4;
            ctrlSlot04=5;
            ctrlSlot05=6;
            ctrlSlot06=7;
            ctrlSlot07=8;
            ctrlSlot08=9;
            ctrlSlot09=10;
            ctrlSlot10=11;

            ctrlSlot11=2;
            ctrlSlot12=3;
            ctrlSlot13=4;
            ctrlSlot14=5;
            ctrlSlot15=6;
            ctrlSlot16=7;

            ctrlSlot17=58;
            ctrlSlot18=59;
            ctrlSlot19=60;
            ctrlSlot20=62;
            ctrlSlot21=63;
            ctrlSlot22=64;
            ctrlSlot23=67;
            ctrlSlot24=68;
            ctrlSlot25=69;
            ctrlSlot26=70;

            ctrlSlot27=56;
            ctrlSlot28=61;
            ctrlSlot29=65;
            ctrlSlot30=57;
            ctrlSlot31=66;
            ctrlSlot32=76;

            break;

        default:

            break;
        }
    }
}
