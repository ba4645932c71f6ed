/*
 * Holds compile-time int data of two kinds: position constants, and int arrays of IDs that those
 * positions index into. A constant named STYLEABLE_n_INDEX_k has the value k written in hex and
 * selects element k of the array STYLEABLE_n. For example, STYLEABLE_7_INDEX_28 is 0x1c, which is
 * 28, and reads element 28 of STYLEABLE_7. Nothing is computed at run time and the class declares
 * no methods. Each array lists its IDs in ascending numeric order, and the position constants stay
 * correct only while that order and each array's contents stay as written.
 */
package app.ui.resources;

/**
 * An aggregator class for the constant resource IDs that are built into the
 * Android application
 */

public final class ResourceIds {

    // Positions of attributes within the attribute arrays declared below.
    public static final int STYLEABLE_4_INDEX_6 = 0x06;
    /**
     * The constants are interleaved across arrays rather than grouped per array, so the positions
     * for one array are scattered. This one and STYLEABLE_7_INDEX_29 below both point into
     * STYLEABLE_7, where element 28 is 0x7f0400ce and element 29 is 0x7f0400cf.
     */
    public static final int STYLEABLE_7_INDEX_28 = 0x1c;
    /**
     * 0x13 is 19, the last position of STYLEABLE_12, which holds 20 IDs (positions 0 to 19). This
     * constant therefore reaches 0x7f0403c7.
     */
    public static final int STYLEABLE_12_INDEX_19 = 0x13;
    /**
     * Position 0 of STYLEABLE_22 is 0x010101b7, and the same ID sits at position 1 of
     * STYLEABLE_19. A position is only meaningful against the array named in its constant, even
     * when two arrays share IDs.
     */
    public static final int STYLEABLE_22_INDEX_0 = 0x00;
    /**
     * Each of these is a compile-time constant, so javac copies the value into any class that
     * reads it. A changed value here only reaches those classes once they are recompiled as well.
     */
    public static final int STYLEABLE_32_INDEX_4 = 0x04;
    public static final int STYLEABLE_36_INDEX_5 = 0x05;
    /**
     * STYLEABLE_38 is the largest array, with 65 entries, so its positions run up to 0x40 (64).
     * 0x29 is 41 and selects 0x7f0401b4.
     */
    public static final int STYLEABLE_38_INDEX_41 = 0x29;
    public static final int STYLEABLE_4_INDEX_7 = 0x07;
    public static final int STYLEABLE_7_INDEX_29 = 0x1d;
    public static final int STYLEABLE_22_INDEX_1 = 0x01;
    public static final int STYLEABLE_32_INDEX_5 = 0x05;
    /**
     * Position 6 of STYLEABLE_36 is 0x01010161. Counting proceeds in rows of five: row 1 covers
     * positions 5 to 9, and 0x01010161 is its second entry.
     */
    public static final int STYLEABLE_36_INDEX_6 = 0x06;
    public static final int STYLEABLE_38_INDEX_42 = 0x2a;
    public static final int STYLEABLE_4_INDEX_8 = 0x08;
    public static final int STYLEABLE_7_INDEX_30 = 0x1e;
    /**
     * STYLEABLE_13 has two entries, so only 0 and 1 are valid for it. A larger position used in a
     * plain Java array read would throw ArrayIndexOutOfBoundsException.
     */
    public static final int STYLEABLE_13_INDEX_0 = 0x00;
    public static final int STYLEABLE_22_INDEX_2 = 0x02;
    public static final int STYLEABLE_32_INDEX_6 = 0x06;
    public static final int STYLEABLE_36_INDEX_7 = 0x07;
    public static final int STYLEABLE_38_INDEX_43 = 0x2b;
    public static final int STYLEABLE_7_INDEX_31 = 0x1f;
    public static final int STYLEABLE_13_INDEX_1 = 0x01;
    public static final int STYLEABLE_22_INDEX_3 = 0x03;
    public static final int STYLEABLE_32_INDEX_7 = 0x07;
    public static final int STYLEABLE_36_INDEX_8 = 0x08;
    public static final int STYLEABLE_38_INDEX_44 = 0x2c;
    /**
     * STYLEABLE_5 holds a single ID, so 0 is the only position it accepts.
     */
    public static final int STYLEABLE_5_INDEX_0 = 0x00;
    public static final int STYLEABLE_7_INDEX_32 = 0x20;
    public static final int STYLEABLE_22_INDEX_4 = 0x04;
    public static final int STYLEABLE_32_INDEX_8 = 0x08;
    public static final int STYLEABLE_36_INDEX_9 = 0x09;
    public static final int STYLEABLE_38_INDEX_45 = 0x2d;
    public static final int STYLEABLE_7_INDEX_33 = 0x21;
    public static final int STYLEABLE_14_INDEX_0 = 0x00;
    public static final int STYLEABLE_22_INDEX_5 = 0x05;
    public static final int STYLEABLE_32_INDEX_9 = 0x09;
    public static final int STYLEABLE_36_INDEX_10 = 0x0a;
    public static final int STYLEABLE_38_INDEX_46 = 0x2e;
    public static final int STYLEABLE_6_INDEX_0 = 0x00;
    public static final int STYLEABLE_7_INDEX_34 = 0x22;
    public static final int STYLEABLE_14_INDEX_1 = 0x01;
    public static final int STYLEABLE_22_INDEX_6 = 0x06;
    /**
     * 0x0c is 12, which in STYLEABLE_36 is 0x7f040195, the first entry after the IDs that begin
     * 0x0101. That follows from the ascending order of the array.
     */
    public static final int STYLEABLE_36_INDEX_12 = 0x0c;
    public static final int STYLEABLE_38_INDEX_47 = 0x2f;
    public static final int STYLEABLE_6_INDEX_1 = 0x01;
    public static final int STYLEABLE_7_INDEX_35 = 0x23;
    public static final int STYLEABLE_22_INDEX_7 = 0x07;
    /**
     * Position 0 of STYLEABLE_33 is 0x0101011f. The same ID is position 0 of STYLEABLE_6, position
     * 4 of STYLEABLE_7 and position 2 of STYLEABLE_38, so each array needs its own constant for
     * it.
     */
    public static final int STYLEABLE_33_INDEX_0 = 0x00;
    public static final int STYLEABLE_36_INDEX_14 = 0x0e;
    public static final int STYLEABLE_38_INDEX_48 = 0x30;
    public static final int STYLEABLE_6_INDEX_2 = 0x02;
    public static final int STYLEABLE_7_INDEX_36 = 0x24;
    public static final int STYLEABLE_15_INDEX_0 = 0x00;
    public static final int STYLEABLE_22_INDEX_8 = 0x08;
    public static final int STYLEABLE_33_INDEX_1 = 0x01;
    public static final int STYLEABLE_38_INDEX_49 = 0x31;
    public static final int STYLEABLE_6_INDEX_3 = 0x03;
    public static final int STYLEABLE_7_INDEX_37 = 0x25;
    public static final int STYLEABLE_22_INDEX_9 = 0x09;
    public static final int STYLEABLE_33_INDEX_2 = 0x02;
    /**
     * STYLEABLE_37 has one entry, 0x7f040398, and this constant is its only valid position.
     */
    public static final int STYLEABLE_37_INDEX_0 = 0x00;
    public static final int STYLEABLE_38_INDEX_50 = 0x32;
    public static final int STYLEABLE_6_INDEX_4 = 0x04;
    /**
     * 0x27 is 39 and selects 0x7f04031e in STYLEABLE_7. That is the last entry of row 7, which
     * covers positions 35 to 39.
     */
    public static final int STYLEABLE_7_INDEX_39 = 0x27;
    public static final int STYLEABLE_16_INDEX_0 = 0x00;
    public static final int STYLEABLE_33_INDEX_3 = 0x03;
    public static final int STYLEABLE_38_INDEX_51 = 0x33;
    public static final int STYLEABLE_6_INDEX_5 = 0x05;
    public static final int STYLEABLE_7_INDEX_40 = 0x28;
    public static final int STYLEABLE_16_INDEX_1 = 0x01;
    public static final int STYLEABLE_23_INDEX_0 = 0x00;
    public static final int STYLEABLE_33_INDEX_4 = 0x04;
    /**
     * Because STYLEABLE_38 is sorted ascending, position 0 holds its smallest ID, 0x0101000e.
     */
    public static final int STYLEABLE_38_INDEX_0 = 0x00;
    public static final int STYLEABLE_38_INDEX_52 = 0x34;
    public static final int STYLEABLE_6_INDEX_6 = 0x06;
    public static final int STYLEABLE_7_INDEX_41 = 0x29;
    public static final int STYLEABLE_23_INDEX_1 = 0x01;
    public static final int STYLEABLE_33_INDEX_5 = 0x05;
    public static final int STYLEABLE_38_INDEX_1 = 0x01;
    public static final int STYLEABLE_38_INDEX_53 = 0x35;
    public static final int STYLEABLE_6_INDEX_7 = 0x07;
    public static final int STYLEABLE_17_INDEX_0 = 0x00;
    public static final int STYLEABLE_33_INDEX_6 = 0x06;
    public static final int STYLEABLE_38_INDEX_2 = 0x02;
    public static final int STYLEABLE_38_INDEX_54 = 0x36;
    public static final int STYLEABLE_6_INDEX_8 = 0x08;
    public static final int STYLEABLE_8_INDEX_0 = 0x00;
    public static final int STYLEABLE_17_INDEX_1 = 0x01;
    /**
     * STYLEABLE_23 and STYLEABLE_24 hold the same two IDs in the same order. Positions 0 and 1
     * therefore give equal values from either array, although the two are separate array objects.
     */
    public static final int STYLEABLE_24_INDEX_0 = 0x00;
    public static final int STYLEABLE_33_INDEX_7 = 0x07;
    public static final int STYLEABLE_38_INDEX_3 = 0x03;
    /**
     * 0x39 is 57. In row 11 of STYLEABLE_38 (positions 55 to 59), position 57 is 0x7f040339.
     */
    public static final int STYLEABLE_38_INDEX_57 = 0x39;
    public static final int STYLEABLE_6_INDEX_9 = 0x09;
    public static final int STYLEABLE_8_INDEX_1 = 0x01;
    public static final int STYLEABLE_17_INDEX_2 = 0x02;
    public static final int STYLEABLE_24_INDEX_1 = 0x01;
    public static final int STYLEABLE_38_INDEX_4 = 0x04;
    public static final int STYLEABLE_38_INDEX_58 = 0x3a;
    public static final int STYLEABLE_6_INDEX_10 = 0x0a;
    public static final int STYLEABLE_8_INDEX_2 = 0x02;
    /**
     * STYLEABLE_34 holds three IDs. Position 0 is 0x01010002, the smallest, in line with the
     * ascending order.
     */
    public static final int STYLEABLE_34_INDEX_0 = 0x00;
    public static final int STYLEABLE_38_INDEX_5 = 0x05;
    public static final int STYLEABLE_38_INDEX_59 = 0x3b;
    public static final int STYLEABLE_6_INDEX_11 = 0x0b;
    public static final int STYLEABLE_8_INDEX_3 = 0x03;
    public static final int STYLEABLE_18_INDEX_0 = 0x00;
    public static final int STYLEABLE_25_INDEX_0 = 0x00;
    public static final int STYLEABLE_34_INDEX_1 = 0x01;
    public static final int STYLEABLE_38_INDEX_6 = 0x06;
    public static final int STYLEABLE_38_INDEX_60 = 0x3c;
    public static final int STYLEABLE_6_INDEX_12 = 0x0c;
    public static final int STYLEABLE_8_INDEX_4 = 0x04;
    public static final int STYLEABLE_25_INDEX_1 = 0x01;
    public static final int STYLEABLE_34_INDEX_2 = 0x02;
    public static final int STYLEABLE_38_INDEX_7 = 0x07;
    public static final int STYLEABLE_38_INDEX_61 = 0x3d;
    public static final int STYLEABLE_6_INDEX_13 = 0x0d;
    public static final int STYLEABLE_8_INDEX_5 = 0x05;
    public static final int STYLEABLE_19_INDEX_0 = 0x00;
    public static final int STYLEABLE_38_INDEX_8 = 0x08;
    public static final int STYLEABLE_38_INDEX_62 = 0x3e;
    public static final int STYLEABLE_6_INDEX_14 = 0x0e;
    public static final int STYLEABLE_8_INDEX_6 = 0x06;
    public static final int STYLEABLE_19_INDEX_1 = 0x01;
    public static final int STYLEABLE_26_INDEX_0 = 0x00;
    /**
     * STYLEABLE_35 has 26 entries, and this group declares a constant for each of its positions 0
     * through 25. That is the last one at 0x19.
     */
    public static final int STYLEABLE_35_INDEX_0 = 0x00;
    public static final int STYLEABLE_38_INDEX_9 = 0x09;
    public static final int STYLEABLE_38_INDEX_63 = 0x3f;
    public static final int STYLEABLE_6_INDEX_15 = 0x0f;
    public static final int STYLEABLE_19_INDEX_2 = 0x02;
    public static final int STYLEABLE_26_INDEX_1 = 0x01;
    public static final int STYLEABLE_35_INDEX_1 = 0x01;
    public static final int STYLEABLE_38_INDEX_10 = 0x0a;
    /**
     * 0x40 is 64, the final position of STYLEABLE_38, which holds 0x7f040352. Position 65 would
     * fall outside the array.
     */
    public static final int STYLEABLE_38_INDEX_64 = 0x40;
    public static final int STYLEABLE_6_INDEX_16 = 0x10;
    public static final int STYLEABLE_9_INDEX_0 = 0x00;
    public static final int STYLEABLE_19_INDEX_3 = 0x03;
    public static final int STYLEABLE_26_INDEX_2 = 0x02;
    public static final int STYLEABLE_35_INDEX_2 = 0x02;
    public static final int STYLEABLE_38_INDEX_11 = 0x0b;
    public static final int STYLEABLE_9_INDEX_1 = 0x01;
    public static final int STYLEABLE_19_INDEX_4 = 0x04;
    public static final int STYLEABLE_35_INDEX_3 = 0x03;
    public static final int STYLEABLE_38_INDEX_12 = 0x0c;
    /**
     * Position 0 of STYLEABLE_39 is 0x01010034, which is also position 0 of STYLEABLE_7 and of
     * STYLEABLE_27.
     */
    public static final int STYLEABLE_39_INDEX_0 = 0x00;
    public static final int STYLEABLE_7_INDEX_0 = 0x00;
    public static final int STYLEABLE_9_INDEX_2 = 0x02;
    public static final int STYLEABLE_19_INDEX_5 = 0x05;
    public static final int STYLEABLE_27_INDEX_0 = 0x00;
    public static final int STYLEABLE_35_INDEX_4 = 0x04;
    public static final int STYLEABLE_38_INDEX_13 = 0x0d;
    public static final int STYLEABLE_39_INDEX_1 = 0x01;
    public static final int STYLEABLE_7_INDEX_1 = 0x01;
    public static final int STYLEABLE_19_INDEX_6 = 0x06;
    public static final int STYLEABLE_27_INDEX_1 = 0x01;
    public static final int STYLEABLE_35_INDEX_5 = 0x05;
    public static final int STYLEABLE_38_INDEX_14 = 0x0e;
    public static final int STYLEABLE_39_INDEX_2 = 0x02;
    public static final int STYLEABLE_7_INDEX_2 = 0x02;
    public static final int STYLEABLE_10_INDEX_0 = 0x00;
    public static final int STYLEABLE_19_INDEX_7 = 0x07;
    public static final int STYLEABLE_27_INDEX_2 = 0x02;
    public static final int STYLEABLE_35_INDEX_6 = 0x06;
    public static final int STYLEABLE_38_INDEX_15 = 0x0f;
    /**
     * Position 0 of STYLEABLE_1 is 0x010100d4, the same ID as position 0 of STYLEABLE_19. Here the
     * positions happen to match, unlike most shared IDs.
     */
    public static final int STYLEABLE_1_INDEX_0 = 0x00;
    public static final int STYLEABLE_7_INDEX_3 = 0x03;
    public static final int STYLEABLE_10_INDEX_1 = 0x01;
    public static final int STYLEABLE_19_INDEX_8 = 0x08;
    public static final int STYLEABLE_35_INDEX_7 = 0x07;
    public static final int STYLEABLE_38_INDEX_16 = 0x10;
    public static final int STYLEABLE_1_INDEX_1 = 0x01;
    public static final int STYLEABLE_7_INDEX_4 = 0x04;
    public static final int STYLEABLE_19_INDEX_9 = 0x09;
    public static final int STYLEABLE_28_INDEX_0 = 0x00;
    public static final int STYLEABLE_35_INDEX_8 = 0x08;
    public static final int STYLEABLE_38_INDEX_17 = 0x11;
    public static final int STYLEABLE_1_INDEX_2 = 0x02;
    public static final int STYLEABLE_7_INDEX_5 = 0x05;
    public static final int STYLEABLE_11_INDEX_0 = 0x00;
    public static final int STYLEABLE_19_INDEX_10 = 0x0a;
    public static final int STYLEABLE_28_INDEX_1 = 0x01;
    public static final int STYLEABLE_35_INDEX_9 = 0x09;
    public static final int STYLEABLE_38_INDEX_18 = 0x12;
    public static final int STYLEABLE_1_INDEX_3 = 0x03;
    public static final int STYLEABLE_7_INDEX_6 = 0x06;
    public static final int STYLEABLE_11_INDEX_1 = 0x01;
    public static final int STYLEABLE_19_INDEX_11 = 0x0b;
    public static final int STYLEABLE_28_INDEX_2 = 0x02;
    public static final int STYLEABLE_35_INDEX_10 = 0x0a;
    public static final int STYLEABLE_38_INDEX_19 = 0x13;
    public static final int STYLEABLE_1_INDEX_4 = 0x04;
    public static final int STYLEABLE_7_INDEX_7 = 0x07;
    public static final int STYLEABLE_11_INDEX_2 = 0x02;
    public static final int STYLEABLE_19_INDEX_12 = 0x0c;
    public static final int STYLEABLE_35_INDEX_11 = 0x0b;
    public static final int STYLEABLE_38_INDEX_20 = 0x14;
    public static final int STYLEABLE_1_INDEX_5 = 0x05;
    public static final int STYLEABLE_7_INDEX_8 = 0x08;
    public static final int STYLEABLE_19_INDEX_13 = 0x0d;
    public static final int STYLEABLE_29_INDEX_0 = 0x00;
    public static final int STYLEABLE_35_INDEX_12 = 0x0c;
    public static final int STYLEABLE_38_INDEX_21 = 0x15;
    public static final int STYLEABLE_1_INDEX_6 = 0x06;
    public static final int STYLEABLE_7_INDEX_9 = 0x09;
    /**
     * STYLEABLE_12 begins with 0x7f0400d6, so this constant selects that ID.
     */
    public static final int STYLEABLE_12_INDEX_0 = 0x00;
    public static final int STYLEABLE_19_INDEX_14 = 0x0e;
    public static final int STYLEABLE_29_INDEX_1 = 0x01;
    public static final int STYLEABLE_35_INDEX_13 = 0x0d;
    public static final int STYLEABLE_38_INDEX_22 = 0x16;
    public static final int STYLEABLE_1_INDEX_7 = 0x07;
    public static final int STYLEABLE_7_INDEX_10 = 0x0a;
    public static final int STYLEABLE_12_INDEX_1 = 0x01;
    public static final int STYLEABLE_19_INDEX_15 = 0x0f;
    public static final int STYLEABLE_29_INDEX_2 = 0x02;
    public static final int STYLEABLE_35_INDEX_14 = 0x0e;
    public static final int STYLEABLE_38_INDEX_23 = 0x17;
    public static final int STYLEABLE_7_INDEX_11 = 0x0b;
    public static final int STYLEABLE_12_INDEX_2 = 0x02;
    public static final int STYLEABLE_19_INDEX_16 = 0x10;
    public static final int STYLEABLE_29_INDEX_3 = 0x03;
    public static final int STYLEABLE_35_INDEX_15 = 0x0f;
    public static final int STYLEABLE_38_INDEX_24 = 0x18;
    public static final int STYLEABLE_2_INDEX_0 = 0x00;
    public static final int STYLEABLE_7_INDEX_12 = 0x0c;
    public static final int STYLEABLE_12_INDEX_3 = 0x03;
    /**
     * In STYLEABLE_19, position 19 (0x13) is 0x7f040347 and position 20 (0x14) is its last entry,
     * 0x7f040348.
     */
    public static final int STYLEABLE_19_INDEX_19 = 0x13;
    public static final int STYLEABLE_29_INDEX_4 = 0x04;
    public static final int STYLEABLE_35_INDEX_16 = 0x10;
    public static final int STYLEABLE_38_INDEX_25 = 0x19;
    public static final int STYLEABLE_2_INDEX_1 = 0x01;
    public static final int STYLEABLE_7_INDEX_13 = 0x0d;
    public static final int STYLEABLE_12_INDEX_4 = 0x04;
    public static final int STYLEABLE_19_INDEX_20 = 0x14;
    public static final int STYLEABLE_29_INDEX_5 = 0x05;
    public static final int STYLEABLE_35_INDEX_17 = 0x11;
    public static final int STYLEABLE_38_INDEX_26 = 0x1a;
    public static final int STYLEABLE_7_INDEX_14 = 0x0e;
    public static final int STYLEABLE_12_INDEX_5 = 0x05;
    public static final int STYLEABLE_29_INDEX_6 = 0x06;
    public static final int STYLEABLE_35_INDEX_18 = 0x12;
    public static final int STYLEABLE_38_INDEX_27 = 0x1b;
    /**
     * STYLEABLE_3 has seven entries, covered here by positions 0 through 6. Position 0 is
     * 0x7f040045.
     */
    public static final int STYLEABLE_3_INDEX_0 = 0x00;
    public static final int STYLEABLE_7_INDEX_15 = 0x0f;
    public static final int STYLEABLE_12_INDEX_6 = 0x06;
    public static final int STYLEABLE_20_INDEX_0 = 0x00;
    public static final int STYLEABLE_29_INDEX_7 = 0x07;
    public static final int STYLEABLE_35_INDEX_19 = 0x13;
    public static final int STYLEABLE_38_INDEX_28 = 0x1c;
    public static final int STYLEABLE_3_INDEX_1 = 0x01;
    public static final int STYLEABLE_7_INDEX_16 = 0x10;
    public static final int STYLEABLE_12_INDEX_7 = 0x07;
    public static final int STYLEABLE_20_INDEX_1 = 0x01;
    public static final int STYLEABLE_29_INDEX_8 = 0x08;
    public static final int STYLEABLE_35_INDEX_20 = 0x14;
    public static final int STYLEABLE_38_INDEX_29 = 0x1d;
    public static final int STYLEABLE_3_INDEX_2 = 0x02;
    public static final int STYLEABLE_7_INDEX_17 = 0x11;
    public static final int STYLEABLE_12_INDEX_8 = 0x08;
    public static final int STYLEABLE_20_INDEX_2 = 0x02;
    public static final int STYLEABLE_29_INDEX_9 = 0x09;
    public static final int STYLEABLE_35_INDEX_21 = 0x15;
    public static final int STYLEABLE_38_INDEX_30 = 0x1e;
    public static final int STYLEABLE_3_INDEX_3 = 0x03;
    public static final int STYLEABLE_7_INDEX_18 = 0x12;
    public static final int STYLEABLE_12_INDEX_9 = 0x09;
    public static final int STYLEABLE_29_INDEX_10 = 0x0a;
    public static final int STYLEABLE_35_INDEX_22 = 0x16;
    public static final int STYLEABLE_38_INDEX_31 = 0x1f;
    public static final int STYLEABLE_3_INDEX_4 = 0x04;
    public static final int STYLEABLE_7_INDEX_19 = 0x13;
    public static final int STYLEABLE_12_INDEX_10 = 0x0a;
    /**
     * Position 1 of STYLEABLE_21 is 0x7f04012a, the first entry after 0x0101020d.
     */
    public static final int STYLEABLE_21_INDEX_1 = 0x01;
    public static final int STYLEABLE_35_INDEX_23 = 0x17;
    public static final int STYLEABLE_38_INDEX_32 = 0x20;
    public static final int STYLEABLE_3_INDEX_5 = 0x05;
    public static final int STYLEABLE_7_INDEX_20 = 0x14;
    public static final int STYLEABLE_12_INDEX_11 = 0x0b;
    public static final int STYLEABLE_21_INDEX_2 = 0x02;
    public static final int STYLEABLE_30_INDEX_0 = 0x00;
    public static final int STYLEABLE_35_INDEX_24 = 0x18;
    public static final int STYLEABLE_38_INDEX_33 = 0x21;
    public static final int STYLEABLE_3_INDEX_6 = 0x06;
    public static final int STYLEABLE_7_INDEX_21 = 0x15;
    public static final int STYLEABLE_12_INDEX_12 = 0x0c;
    public static final int STYLEABLE_21_INDEX_3 = 0x03;
    public static final int STYLEABLE_35_INDEX_25 = 0x19;
    public static final int STYLEABLE_38_INDEX_34 = 0x22;
    public static final int STYLEABLE_7_INDEX_22 = 0x16;
    public static final int STYLEABLE_12_INDEX_13 = 0x0d;
    public static final int STYLEABLE_21_INDEX_4 = 0x04;
    /**
     * STYLEABLE_31 is a single-entry array, and position 0 selects 0x7f04005e.
     */
    public static final int STYLEABLE_31_INDEX_0 = 0x00;
    public static final int STYLEABLE_38_INDEX_35 = 0x23;
    /**
     * STYLEABLE_4 holds nine IDs, so its positions end at 8, which is 0x7f0403d7. Position 1 here
     * is 0x7f0401ae.
     */
    public static final int STYLEABLE_4_INDEX_1 = 0x01;
    public static final int STYLEABLE_7_INDEX_23 = 0x17;
    public static final int STYLEABLE_12_INDEX_14 = 0x0e;
    public static final int STYLEABLE_21_INDEX_6 = 0x06;
    /**
     * STYLEABLE_36 starts at 0x01010095, which also appears at position 1 of STYLEABLE_7.
     */
    public static final int STYLEABLE_36_INDEX_0 = 0x00;
    public static final int STYLEABLE_38_INDEX_36 = 0x24;
    public static final int STYLEABLE_4_INDEX_2 = 0x02;
    public static final int STYLEABLE_7_INDEX_24 = 0x18;
    public static final int STYLEABLE_12_INDEX_15 = 0x0f;
    public static final int STYLEABLE_21_INDEX_7 = 0x07;
    public static final int STYLEABLE_32_INDEX_0 = 0x00;
    public static final int STYLEABLE_36_INDEX_1 = 0x01;
    public static final int STYLEABLE_38_INDEX_37 = 0x25;
    public static final int STYLEABLE_4_INDEX_3 = 0x03;
    public static final int STYLEABLE_7_INDEX_25 = 0x19;
    public static final int STYLEABLE_12_INDEX_16 = 0x10;
    public static final int STYLEABLE_21_INDEX_8 = 0x08;
    public static final int STYLEABLE_32_INDEX_1 = 0x01;
    public static final int STYLEABLE_36_INDEX_2 = 0x02;
    public static final int STYLEABLE_38_INDEX_38 = 0x26;
    public static final int STYLEABLE_4_INDEX_4 = 0x04;
    public static final int STYLEABLE_7_INDEX_26 = 0x1a;
    public static final int STYLEABLE_12_INDEX_17 = 0x11;
    public static final int STYLEABLE_21_INDEX_9 = 0x09;
    public static final int STYLEABLE_32_INDEX_2 = 0x02;
    public static final int STYLEABLE_36_INDEX_3 = 0x03;
    public static final int STYLEABLE_38_INDEX_39 = 0x27;
    public static final int STYLEABLE_4_INDEX_5 = 0x05;
    public static final int STYLEABLE_7_INDEX_27 = 0x1b;
    public static final int STYLEABLE_12_INDEX_18 = 0x12;
    public static final int STYLEABLE_32_INDEX_3 = 0x03;
    public static final int STYLEABLE_36_INDEX_4 = 0x04;
    /**
     * 0x28 is 40, which selects 0x7f0401b3 at the start of row 8 of STYLEABLE_38. Any new position
     * constant must carry the true position of its ID, counted from 0.
     */
    public static final int STYLEABLE_38_INDEX_40 = 0x28;

    // Attribute ID arrays.
    public static final int STYLEABLE_1[] =
    {
        0x010100d4, 0x0101048f, 0x01010540, 0x7f040151, 0x7f040167,
        0x7f040244, 0x7f040245, 0x7f040345
    };
    /**
     * Writing the brackets after the name gives the same int[] type as putting them after int.
     * STYLEABLE_2 holds two IDs.
     */
    public static final int STYLEABLE_2[] =
    {
        0x7f040241, 0x7f040242
    };
    /**
     * Seven IDs, at positions 0 through 6. Inserting a new ID in sorted order would shift every
     * later position by one, along with the constants that name them.
     */
    public static final int STYLEABLE_3[] =
    {
        0x7f040045, 0x7f040050, 0x7f040052, 0x7f0401b9, 0x7f04027a,
        0x7f0402b6, 0x7f0403e8
    };
    /**
     * Nine IDs. 0x01010139 is the only one below 0x7f040000, so it sorts first at position 0.
     */
    public static final int STYLEABLE_4[] =
    {
        0x01010139, 0x7f0401ae, 0x7f0401ce, 0x7f040285, 0x7f04031a,
        0x7f04031c, 0x7f0403d2, 0x7f0403d5, 0x7f0403d7
    };
    /**
     * A one-element array, whose only position is 0.
     */
    public static final int STYLEABLE_5[] =
    {
        0x7f0401da
    };
    /**
     * Eighteen IDs. The pair 0x7f040314 and 0x7f040317 sits at positions 16 and 17, and the same
     * pair also appears in STYLEABLE_7, STYLEABLE_19, STYLEABLE_25 and STYLEABLE_38 at other
     * positions.
     */
    public static final int STYLEABLE_6[] =
    {
        0x0101011f, 0x01010440, 0x7f04004e, 0x7f040059, 0x7f04005a,
        0x7f04005b, 0x7f04005c, 0x7f04005d, 0x7f04005f, 0x7f040060,
        0x7f040061, 0x7f0401a4, 0x7f0402c2, 0x7f0402c4, 0x7f0402c5,
        0x7f0402c8, 0x7f040314, 0x7f040317
    };
    /**
     * Forty-two IDs laid out five per row, so the entry at row r, column c is position 5r+c. For
     * example, 0x7f040314 is at row 7, column 2, which gives 37.
     */
    public static final int STYLEABLE_7[] =
    {
        0x01010034, 0x01010095, 0x01010098, 0x010100ab, 0x0101011f,
        0x0101014f, 0x010101e5, 0x7f04009a, 0x7f04009b, 0x7f04009e,
        0x7f04009f, 0x7f0400a1, 0x7f0400a2, 0x7f0400a3, 0x7f0400a5,
        0x7f0400a6, 0x7f0400a7, 0x7f0400a8, 0x7f0400a9, 0x7f0400aa,
        0x7f0400ab, 0x7f0400b0, 0x7f0400b1, 0x7f0400b2, 0x7f0400b4,
        0x7f0400cb, 0x7f0400cc, 0x7f0400cd, 0x7f0400ce, 0x7f0400cf,
        0x7f0400d0, 0x7f0400d1, 0x7f04015d, 0x7f0401b0, 0x7f0401bc,
        0x7f0401c0, 0x7f040301, 0x7f040314, 0x7f040317, 0x7f04031e,
        0x7f040396, 0x7f04039f
    };
    /**
     * Seven IDs. 0x7f040311 at position 4 and 0x7f040325 at position 6 are positions 1 and 2 of
     * STYLEABLE_20.
     */
    public static final int STYLEABLE_8[] =
    {
        0x7f040099, 0x7f0400ac, 0x7f0400ad, 0x7f0400ae, 0x7f040311,
        0x7f040324, 0x7f040325
    };
    /**
     * Three IDs in ascending order, at positions 0 to 2.
     */
    public static final int STYLEABLE_9[] =
    {
        0x7f0401cf, 0x7f0401d1, 0x7f0401d2
    };
    /**
     * Two IDs, so the valid positions are 0 and 1.
     */
    public static final int STYLEABLE_10[] =
    {
        0x7f0400c7, 0x7f0400ca
    };
    /**
     * Three IDs. 0x7f040272 at position 1 is also the only entry of STYLEABLE_30.
     */
    public static final int STYLEABLE_11[] =
    {
        0x7f0400c8, 0x7f040272, 0x7f040312
    };
    /**
     * Twenty IDs in four full rows, so the last position is 19.
     */
    public static final int STYLEABLE_12[] =
    {
        0x7f0400d6, 0x7f0400d7, 0x7f040105, 0x7f040169, 0x7f04016a,
        0x7f04016b, 0x7f04016c, 0x7f04016d, 0x7f04016e, 0x7f04016f,
        0x7f040172, 0x7f0401a0, 0x7f04027d, 0x7f040308, 0x7f04030a,
        0x7f040346, 0x7f0403ba, 0x7f0403bc, 0x7f0403bd, 0x7f0403c7
    };
    /**
     * Two IDs, at positions 0 and 1.
     */
    public static final int STYLEABLE_13[] =
    {
        0x7f040203, 0x7f040204
    };
    /**
     * Two IDs. Its first, 0x7f040057, is also the single entry of STYLEABLE_15.
     */
    public static final int STYLEABLE_14[] =
    {
        0x7f040057, 0x7f040058
    };
    /**
     * One ID, equal to position 0 of STYLEABLE_14.
     */
    public static final int STYLEABLE_15[] =
    {
        0x7f040057
    };
    /**
     * Two IDs, at positions 0 and 1.
     */
    public static final int STYLEABLE_16[] =
    {
        0x7f0401e8, 0x7f040248
    };
    /**
     * Three IDs, with the two below 0x7f040000 sorted ahead of 0x7f0401a1.
     */
    public static final int STYLEABLE_17[] =
    {
        0x01010109, 0x01010200, 0x7f0401a1
    };
    /**
     * A single ID, at position 0.
     */
    public static final int STYLEABLE_18[] =
    {
        0x01010220
    };
    /**
     * Twenty-one IDs, four full rows plus one. Positions 1 to 4 match positions 0 to 3 of
     * STYLEABLE_22.
     */
    public static final int STYLEABLE_19[] =
    {
        0x010100d4, 0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba,
        0x010101e5, 0x7f04004e, 0x7f04004f, 0x7f04010e, 0x7f040151,
        0x7f0401bb, 0x7f0401bd, 0x7f0401be, 0x7f0401bf, 0x7f0401c1,
        0x7f0401c2, 0x7f040301, 0x7f040314, 0x7f040317, 0x7f040347,
        0x7f040348
    };
    /**
     * Three IDs. Its last two also appear in STYLEABLE_8.
     */
    public static final int STYLEABLE_20[] =
    {
        0x7f040098, 0x7f040311, 0x7f040325
    };
    /**
     * Ten IDs in two rows, at positions 0 to 9.
     */
    public static final int STYLEABLE_21[] =
    {
        0x0101020d, 0x7f04012a, 0x7f04012b, 0x7f04012c, 0x7f04012d,
        0x7f0402b5, 0x7f0402f3, 0x7f040401, 0x7f040402, 0x7f040403
    };
    /**
     * Ten IDs. Its last, 0x7f0401ee at position 9, is position 8 in STYLEABLE_29.
     */
    public static final int STYLEABLE_22[] =
    {
        0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x7f0401d8,
        0x7f0401e1, 0x7f0401e2, 0x7f0401e9, 0x7f0401ea, 0x7f0401ee
    };
    /**
     * Same two IDs as STYLEABLE_24.
     */
    public static final int STYLEABLE_23[] =
    {
        0x7f040082, 0x7f0403e6
    };
    /**
     * Same two IDs as STYLEABLE_23, as a distinct array.
     */
    public static final int STYLEABLE_24[] =
    {
        0x7f040082, 0x7f0403e6
    };
    /**
     * Two IDs, the same pair that appears in STYLEABLE_6, STYLEABLE_7, STYLEABLE_19 and
     * STYLEABLE_38.
     */
    public static final int STYLEABLE_25[] =
    {
        0x7f040314, 0x7f040317
    };
    /**
     * Three IDs. Its last two equal positions 1 and 2 of STYLEABLE_27.
     */
    public static final int STYLEABLE_26[] =
    {
        0x010104b6, 0x0101057f, 0x7f040247
    };
    /**
     * Three IDs. It shares its first with STYLEABLE_7 and STYLEABLE_39, and its last two with
     * STYLEABLE_26.
     */
    public static final int STYLEABLE_27[] =
    {
        0x01010034, 0x0101057f, 0x7f040247
    };
    /**
     * Three IDs, at positions 0 to 2.
     */
    public static final int STYLEABLE_28[] =
    {
        0x7f0402af, 0x7f04034c, 0x7f0403bb
    };
    /**
     * Eleven IDs, so the last position is 10, holding 0x7f040281.
     */
    public static final int STYLEABLE_29[] =
    {
        0x7f04004e, 0x7f040151, 0x7f0401d7, 0x7f0401dc, 0x7f0401dd,
        0x7f0401e0, 0x7f0401ec, 0x7f0401ed, 0x7f0401ee, 0x7f0401fa,
        0x7f040281
    };
    /**
     * One ID, equal to position 1 of STYLEABLE_11.
     */
    public static final int STYLEABLE_30[] =
    {
        0x7f040272
    };
    /**
     * One ID, at position 0.
     */
    public static final int STYLEABLE_31[] =
    {
        0x7f04005e
    };
    /**
     * Ten IDs in two rows, at positions 0 to 9.
     */
    public static final int STYLEABLE_32[] =
    {
        0x7f040109, 0x7f04010a, 0x7f04010b, 0x7f04010c, 0x7f04010d,
        0x7f04010f, 0x7f040110, 0x7f040111, 0x7f040112, 0x7f040113
    };
    /**
     * Eight IDs. Its first, 0x0101011f, is also first in STYLEABLE_6.
     */
    public static final int STYLEABLE_33[] =
    {
        0x0101011f, 0x7f040025, 0x7f040032, 0x7f04004a, 0x7f04004e,
        0x7f04004f, 0x7f040151, 0x7f040278
    };
    /**
     * Three IDs, all below 0x7f040000.
     */
    public static final int STYLEABLE_34[] =
    {
        0x01010002, 0x010100f2, 0x0101014f
    };
    /**
     * Twenty-six IDs, five full rows plus one, which is why positions run to 25.
     */
    public static final int STYLEABLE_35[] =
    {
        0x7f040359, 0x7f04035a, 0x7f04035b, 0x7f04035c, 0x7f04035d,
        0x7f04035e, 0x7f04035f, 0x7f040360, 0x7f040361, 0x7f040362,
        0x7f040363, 0x7f040364, 0x7f040365, 0x7f040366, 0x7f040367,
        0x7f040368, 0x7f040369, 0x7f04036a, 0x7f04036b, 0x7f04036c,
        0x7f04036d, 0x7f04036e, 0x7f04036f, 0x7f040371, 0x7f040372,
        0x7f040373
    };
    /**
     * Sixteen IDs. The twelve below 0x7f040000 fill positions 0 to 11.
     */
    public static final int STYLEABLE_36[] =
    {
        0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x0101009a,
        0x0101009b, 0x01010161, 0x01010162, 0x01010163, 0x01010164,
        0x010103ac, 0x01010585, 0x7f040195, 0x7f04019e, 0x7f040378,
        0x7f04039a
    };
    /**
     * One ID, at position 0.
     */
    public static final int STYLEABLE_37[] =
    {
        0x7f040398
    };
    /**
     * Sixty-five IDs in thirteen full rows. Row r starts at position 5r, so row 12 covers
     * positions 60 to 64.
     */
    public static final int STYLEABLE_38[] =
    {
        0x0101000e, 0x0101009a, 0x0101011f, 0x0101013f, 0x01010150,
        0x7f04006b, 0x7f04006c, 0x7f04006d, 0x7f04006e, 0x7f04006f,
        0x7f040070, 0x7f040071, 0x7f040072, 0x7f040073, 0x7f040074,
        0x7f040075, 0x7f040116, 0x7f040117, 0x7f040118, 0x7f040119,
        0x7f04011a, 0x7f04011b, 0x7f040155, 0x7f040156, 0x7f040157,
        0x7f040158, 0x7f040159, 0x7f04015a, 0x7f04015f, 0x7f040160,
        0x7f040161, 0x7f040162, 0x7f040163, 0x7f040164, 0x7f040165,
        0x7f040168, 0x7f0401aa, 0x7f0401ab, 0x7f0401ac, 0x7f0401ad,
        0x7f0401b3, 0x7f0401b4, 0x7f0401b5, 0x7f0401b6, 0x7f0402cd,
        0x7f0402ce, 0x7f0402cf, 0x7f0402d0, 0x7f0402d1, 0x7f0402da,
        0x7f0402db, 0x7f0402dc, 0x7f0402e4, 0x7f0402e5, 0x7f0402e6,
        0x7f040314, 0x7f040317, 0x7f040339, 0x7f04033a, 0x7f04033b,
        0x7f04033c, 0x7f04033d, 0x7f040350, 0x7f040351, 0x7f040352
    };
    /**
     * Three IDs. 0x7f04015b and 0x7f04015c fill positions 1 and 2.
     */
    public static final int STYLEABLE_39[] =
    {
        0x01010034, 0x7f04015b, 0x7f04015c
    };
}
