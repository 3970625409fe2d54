/*
 * Holds fixed int tables and named positions into them. There is no logic here beyond building the
 * arrays once when the class is initialized. Each ATTRS_n array is an ordered list of int ids.
 * Each ATTRS_n_INDEX_k constant equals k and names position k of the array with the same n, so a
 * caller reads an entry as ATTRS_n[ATTRS_n_INDEX_k]; for example ATTRS_26_INDEX_8 is 8 and
 * ATTRS_26[8] is 2130968752. Every index constant shown is below the length of its own array. No
 * method touches the fields, so no call order is required.
 */
package app.res;

/**
 * Every member is static, so no instance is needed to read a constant or a table. The index
 * constants come first, interleaved rather than grouped by array, and the arrays follow in order
 * ATTRS_1 to ATTRS_130. Find a constant by its full name, not by its place in the list. The int
 * index fields are compile-time constants, so javac copies their values into the classes that use
 * them. Changing one therefore takes effect in a caller only after that caller is recompiled.
 */
public final class ResourceIds {
    /**
     * ATTRS_26 has 42 entries, positions 0 to 41. Constants for positions 0 through 37 and for 39,
     * 40 and 41 are spread through this list; no constant names position 38. At position 8,
     * ATTRS_26[ATTRS_26_INDEX_8] yields 2130968752, which comes right after 2130968751 at position
     * 7.
     */
    public static final int ATTRS_26_INDEX_8 = 8;

    /**
     * ATTRS_72 holds 12 entries. Constants exist for positions 0 to 6, 10 and 11, but not for 7, 8
     * or 9; here ATTRS_72[3] is 2130968753. The first number in a name picks the array and the
     * second the position. So ATTRS_72_INDEX_3 and ATTRS_19_INDEX_3 both equal 3 but point into
     * different arrays and cannot replace each other.
     */
    public static final int ATTRS_72_INDEX_3 = 3;

    /**
     * ATTRS_91 has 23 entries, and its constants cover positions 0 to 20. None names 21 or 22,
     * whose values 2130969530 and 2130969533 also occur in several other arrays. Here ATTRS_91[5]
     * is 2130969123; positions 5 to 19 hold a rising run of ids between 2130969123 and 2130969146.
     */
    public static final int ATTRS_91_INDEX_5 = 5;

    /**
     * ATTRS_108 has exactly 8 entries, so position 7 is its last and ATTRS_108[7] is 2130969297.
     * Constants 0 through 7 name every position of this array. An index of 8 would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int ATTRS_108_INDEX_7 = 7;

    /**
     * ATTRS_120 has 65 entries, positions 0 to 64. Its constants cover 0 to 54 and 57 to 64,
     * skipping 55 and 56. Here ATTRS_120[51] is 2130969429; positions 49, 50 and 51 hold the
     * consecutive values 2130969427, 2130969428 and 2130969429.
     */
    public static final int ATTRS_120_INDEX_51 = 51;

    public static final int ATTRS_26_INDEX_9 = 9;

    public static final int ATTRS_72_INDEX_4 = 4;

    public static final int ATTRS_91_INDEX_6 = 6;

    /**
     * Values in ATTRS_120 rise with position, so a lower index always gives a smaller id:
     * ATTRS_120[0] is 16842766 and ATTRS_120[64] is 2130969616. That ordering makes a binary
     * search over the array valid. It does not let an index be computed from an id, because the
     * steps between neighbours vary.
     */
    public static final int ATTRS_120_INDEX_0 = 0;

    public static final int ATTRS_120_INDEX_52 = 52;

    public static final int ATTRS_26_INDEX_10 = 10;

    public static final int ATTRS_72_INDEX_5 = 5;

    public static final int ATTRS_91_INDEX_7 = 7;

    public static final int ATTRS_120_INDEX_1 = 1;

    public static final int ATTRS_120_INDEX_53 = 53;

    /**
     * ATTRS_19 has 7 entries, and constants name each position from 0 to 6. ATTRS_19[0] is
     * 2130968657 and ATTRS_19[6] is 2130969845.
     */
    public static final int ATTRS_19_INDEX_0 = 0;

    public static final int ATTRS_26_INDEX_11 = 11;

    public static final int ATTRS_72_INDEX_6 = 6;

    public static final int ATTRS_91_INDEX_8 = 8;

    /**
     * ATTRS_120[2] is 16843039. The same value is position 2 of ATTRS_91, position 0 of ATTRS_23
     * and ATTRS_108, and position 4 of ATTRS_26. Equal ids sit at different positions in different
     * arrays, so an index is only meaningful with the array its name carries.
     */
    public static final int ATTRS_120_INDEX_2 = 2;

    public static final int ATTRS_120_INDEX_54 = 54;

    public static final int ATTRS_19_INDEX_1 = 1;

    public static final int ATTRS_26_INDEX_12 = 12;

    /**
     * ATTRS_72[10] is 2130969605 and ATTRS_72[11] is 2130969606. Because no constant names
     * positions 7 to 9, code that walks ATTRS_72 only through its named constants never reads
     * 2130969530, 2130969533 or 2130969599.
     */
    public static final int ATTRS_72_INDEX_10 = 10;

    public static final int ATTRS_91_INDEX_9 = 9;

    public static final int ATTRS_120_INDEX_3 = 3;

    /**
     * Positions 55 and 56 of ATTRS_120 have no name, so the named indexes jump from 54 to 57 here.
     * ATTRS_120[57] is 2130969590, the start of the run 2130969590 to 2130969594 at positions 57
     * to 61.
     */
    public static final int ATTRS_120_INDEX_57 = 57;

    public static final int ATTRS_19_INDEX_2 = 2;

    public static final int ATTRS_26_INDEX_13 = 13;

    /**
     * ATTRS_68 has 21 entries. Its constants name positions 0 to 16, 19 and 20, leaving 17 and 18
     * (which hold 2130969530 and 2130969533) without a name. ATTRS_68[0] is 16842964, the same
     * value found at position 0 of ATTRS_11 and ATTRS_91.
     */
    public static final int ATTRS_68_INDEX_0 = 0;

    public static final int ATTRS_72_INDEX_11 = 11;

    public static final int ATTRS_91_INDEX_10 = 10;

    public static final int ATTRS_120_INDEX_4 = 4;

    public static final int ATTRS_120_INDEX_58 = 58;

    public static final int ATTRS_19_INDEX_3 = 3;

    public static final int ATTRS_26_INDEX_14 = 14;

    public static final int ATTRS_68_INDEX_1 = 1;

    public static final int ATTRS_91_INDEX_11 = 11;

    public static final int ATTRS_120_INDEX_5 = 5;

    public static final int ATTRS_120_INDEX_59 = 59;

    public static final int ATTRS_19_INDEX_4 = 4;

    public static final int ATTRS_26_INDEX_15 = 15;

    public static final int ATTRS_68_INDEX_2 = 2;

    public static final int ATTRS_91_INDEX_12 = 12;

    public static final int ATTRS_120_INDEX_6 = 6;

    public static final int ATTRS_120_INDEX_60 = 60;

    public static final int ATTRS_19_INDEX_5 = 5;

    public static final int ATTRS_26_INDEX_16 = 16;

    public static final int ATTRS_68_INDEX_3 = 3;

    public static final int ATTRS_91_INDEX_13 = 13;

    public static final int ATTRS_120_INDEX_7 = 7;

    public static final int ATTRS_120_INDEX_61 = 61;

    public static final int ATTRS_19_INDEX_6 = 6;

    public static final int ATTRS_26_INDEX_17 = 17;

    public static final int ATTRS_68_INDEX_4 = 4;

    /**
     * ATTRS_75 has only two entries, 2130969530 and 2130969533, and both are named. The same pair
     * sits at positions 37 and 38 of ATTRS_26, 7 and 8 of ATTRS_72, 17 and 18 of ATTRS_68, and 55
     * and 56 of ATTRS_120. Looking up one id therefore needs a different index in each array.
     */
    public static final int ATTRS_75_INDEX_0 = 0;

    public static final int ATTRS_91_INDEX_14 = 14;

    public static final int ATTRS_120_INDEX_8 = 8;

    public static final int ATTRS_120_INDEX_62 = 62;

    public static final int ATTRS_26_INDEX_18 = 18;

    public static final int ATTRS_68_INDEX_5 = 5;

    public static final int ATTRS_75_INDEX_1 = 1;

    public static final int ATTRS_91_INDEX_15 = 15;

    /**
     * ATTRS_117 has 26 entries, and constants name each position from 0 to 25. Its values rise by
     * one, from 2130969630 at position 0 to 2130969652 at position 22, then skip 2130969653. So
     * position 23 holds 2130969654 and position 25 holds 2130969656, and subtracting the first
     * value from an id gives the wrong index past position 22.
     */
    public static final int ATTRS_117_INDEX_0 = 0;

    public static final int ATTRS_120_INDEX_9 = 9;

    public static final int ATTRS_120_INDEX_63 = 63;

    /**
     * ATTRS_20 has 9 entries, and constants name only positions 1 to 8. Position 0, value
     * 16843065, has no name. Here ATTRS_20[1] is 2130969071, and the last entry, ATTRS_20[8], is
     * 2130969768.
     */
    public static final int ATTRS_20_INDEX_1 = 1;

    public static final int ATTRS_26_INDEX_19 = 19;

    public static final int ATTRS_68_INDEX_6 = 6;

    public static final int ATTRS_91_INDEX_16 = 16;

    public static final int ATTRS_117_INDEX_1 = 1;

    public static final int ATTRS_120_INDEX_10 = 10;

    public static final int ATTRS_120_INDEX_64 = 64;

    public static final int ATTRS_20_INDEX_2 = 2;

    public static final int ATTRS_26_INDEX_20 = 20;

    /**
     * ATTRS_45 has 17 entries. Its constants cover positions 0 to 12 and then 15 and 16, so 13 and
     * 14 are unnamed. ATTRS_45[0] is 16842766, the same value as ATTRS_120[0].
     */
    public static final int ATTRS_45_INDEX_0 = 0;

    public static final int ATTRS_68_INDEX_7 = 7;

    /**
     * ATTRS_76 is {16843958, 16844159, 2130969247} and ATTRS_77 is {16842804, 16844159,
     * 2130969247}. They agree at positions 1 and 2 and differ only at 0. Reading ATTRS_77 with an
     * ATTRS_76 index therefore gives the same id at 1 or 2 but a different one at 0.
     */
    public static final int ATTRS_76_INDEX_0 = 0;

    public static final int ATTRS_91_INDEX_17 = 17;

    public static final int ATTRS_117_INDEX_2 = 2;

    public static final int ATTRS_120_INDEX_11 = 11;

    public static final int ATTRS_20_INDEX_3 = 3;

    public static final int ATTRS_26_INDEX_21 = 21;

    public static final int ATTRS_45_INDEX_1 = 1;

    public static final int ATTRS_68_INDEX_8 = 8;

    public static final int ATTRS_76_INDEX_1 = 1;

    public static final int ATTRS_91_INDEX_18 = 18;

    public static final int ATTRS_117_INDEX_3 = 3;

    public static final int ATTRS_120_INDEX_12 = 12;

    /**
     * ATTRS_121 holds three entries, all named. Its position 0 is 16842804, which is also position
     * 0 of ATTRS_16, ATTRS_17, ATTRS_26, ATTRS_77 and ATTRS_123; positions 1 and 2 are 2130968975
     * and 2130968976.
     */
    public static final int ATTRS_121_INDEX_0 = 0;

    public static final int ATTRS_20_INDEX_4 = 4;

    public static final int ATTRS_26_INDEX_22 = 22;

    public static final int ATTRS_45_INDEX_2 = 2;

    public static final int ATTRS_68_INDEX_9 = 9;

    public static final int ATTRS_76_INDEX_2 = 2;

    public static final int ATTRS_91_INDEX_19 = 19;

    public static final int ATTRS_117_INDEX_4 = 4;

    public static final int ATTRS_120_INDEX_13 = 13;

    public static final int ATTRS_121_INDEX_1 = 1;

    public static final int ATTRS_20_INDEX_5 = 5;

    public static final int ATTRS_26_INDEX_23 = 23;

    public static final int ATTRS_45_INDEX_3 = 3;

    /**
     * ATTRS_68[10] is 2130969088, followed at positions 11 to 13 by 2130969090, 2130969091 and
     * 2130969092. The missing 2130969089 is why position no longer tracks the id from here on.
     */
    public static final int ATTRS_68_INDEX_10 = 10;

    public static final int ATTRS_91_INDEX_20 = 20;

    public static final int ATTRS_117_INDEX_5 = 5;

    public static final int ATTRS_120_INDEX_14 = 14;

    public static final int ATTRS_121_INDEX_2 = 2;

    public static final int ATTRS_20_INDEX_6 = 6;

    public static final int ATTRS_26_INDEX_24 = 24;

    public static final int ATTRS_45_INDEX_4 = 4;

    public static final int ATTRS_68_INDEX_11 = 11;

    /**
     * ATTRS_77 is fully named by positions 0, 1 and 2. ATTRS_77[0] is 16842804, the only one of
     * its three values that ATTRS_76 lacks.
     */
    public static final int ATTRS_77_INDEX_0 = 0;

    public static final int ATTRS_117_INDEX_6 = 6;

    public static final int ATTRS_120_INDEX_15 = 15;

    public static final int ATTRS_20_INDEX_7 = 7;

    public static final int ATTRS_26_INDEX_25 = 25;

    public static final int ATTRS_45_INDEX_5 = 5;

    public static final int ATTRS_68_INDEX_12 = 12;

    public static final int ATTRS_77_INDEX_1 = 1;

    public static final int ATTRS_117_INDEX_7 = 7;

    public static final int ATTRS_120_INDEX_16 = 16;

    public static final int ATTRS_20_INDEX_8 = 8;

    public static final int ATTRS_26_INDEX_26 = 26;

    public static final int ATTRS_45_INDEX_6 = 6;

    public static final int ATTRS_68_INDEX_13 = 13;

    public static final int ATTRS_77_INDEX_2 = 2;

    public static final int ATTRS_117_INDEX_8 = 8;

    public static final int ATTRS_120_INDEX_17 = 17;

    public static final int ATTRS_26_INDEX_27 = 27;

    public static final int ATTRS_45_INDEX_7 = 7;

    public static final int ATTRS_68_INDEX_14 = 14;

    public static final int ATTRS_117_INDEX_9 = 9;

    public static final int ATTRS_120_INDEX_18 = 18;

    public static final int ATTRS_26_INDEX_28 = 28;

    public static final int ATTRS_45_INDEX_8 = 8;

    public static final int ATTRS_68_INDEX_15 = 15;

    public static final int ATTRS_117_INDEX_10 = 10;

    public static final int ATTRS_120_INDEX_19 = 19;

    /**
     * ATTRS_22 has one entry, 2130969126, so 0 is its only valid index; any other int would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int ATTRS_22_INDEX_0 = 0;

    public static final int ATTRS_26_INDEX_29 = 29;

    public static final int ATTRS_45_INDEX_9 = 9;

    public static final int ATTRS_68_INDEX_16 = 16;

    /**
     * ATTRS_79 holds 2130969375, 2130969610 and 2130969736, named in that order by positions 0, 1
     * and 2.
     */
    public static final int ATTRS_79_INDEX_0 = 0;

    public static final int ATTRS_117_INDEX_11 = 11;

    public static final int ATTRS_120_INDEX_20 = 20;

    public static final int ATTRS_26_INDEX_30 = 30;

    public static final int ATTRS_45_INDEX_10 = 10;

    /**
     * The ATTRS_68 indexes jump from 16 to 19 because positions 17 and 18 are unnamed.
     * ATTRS_68[19] is 2130969605 and ATTRS_68[20] is 2130969606, the same pair that ends ATTRS_72
     * at positions 10 and 11 and ATTRS_105 at positions 9 and 10.
     */
    public static final int ATTRS_68_INDEX_19 = 19;

    public static final int ATTRS_79_INDEX_1 = 1;

    /**
     * ATTRS_97 is the single value 2130969290, which is also ATTRS_30[1]. Index 0 is its only
     * valid position.
     */
    public static final int ATTRS_97_INDEX_0 = 0;

    public static final int ATTRS_117_INDEX_12 = 12;

    public static final int ATTRS_120_INDEX_21 = 21;

    /**
     * ATTRS_23 has 18 entries, and its constants name positions 0 to 16. The last entry,
     * 2130969533 at position 17, has no name, while ATTRS_23[16] is 2130969530.
     */
    public static final int ATTRS_23_INDEX_0 = 0;

    public static final int ATTRS_26_INDEX_31 = 31;

    public static final int ATTRS_45_INDEX_11 = 11;

    public static final int ATTRS_68_INDEX_20 = 20;

    public static final int ATTRS_79_INDEX_2 = 2;

    public static final int ATTRS_117_INDEX_13 = 13;

    public static final int ATTRS_120_INDEX_22 = 22;

    public static final int ATTRS_23_INDEX_1 = 1;

    public static final int ATTRS_26_INDEX_32 = 32;

    public static final int ATTRS_45_INDEX_12 = 12;

    public static final int ATTRS_117_INDEX_14 = 14;

    public static final int ATTRS_120_INDEX_23 = 23;

    public static final int ATTRS_23_INDEX_2 = 2;

    public static final int ATTRS_26_INDEX_33 = 33;

    /**
     * After 12, the ATTRS_45 constants resume at 15. ATTRS_45[15] is 2130969545, and ATTRS_45[16]
     * is 2130969837, its last and largest entry.
     */
    public static final int ATTRS_45_INDEX_15 = 15;

    /**
     * ATTRS_69 is {2130968749, 2130969527, 2130969564}. Its last two values also appear in
     * ATTRS_27, at positions 4 and 6, with 2130969562 between them at 5. The shared ids therefore
     * sit at positions 1 and 2 here but at 4 and 6 there.
     */
    public static final int ATTRS_69_INDEX_0 = 0;

    public static final int ATTRS_117_INDEX_15 = 15;

    public static final int ATTRS_120_INDEX_24 = 24;

    public static final int ATTRS_23_INDEX_3 = 3;

    public static final int ATTRS_26_INDEX_34 = 34;

    public static final int ATTRS_45_INDEX_16 = 16;

    public static final int ATTRS_69_INDEX_1 = 1;

    public static final int ATTRS_117_INDEX_16 = 16;

    public static final int ATTRS_120_INDEX_25 = 25;

    public static final int ATTRS_23_INDEX_4 = 4;

    public static final int ATTRS_26_INDEX_35 = 35;

    public static final int ATTRS_69_INDEX_2 = 2;

    /**
     * ATTRS_101 is the single value 2130969119, so index 0 is its only valid position.
     */
    public static final int ATTRS_101_INDEX_0 = 0;

    public static final int ATTRS_117_INDEX_17 = 17;

    public static final int ATTRS_120_INDEX_26 = 26;

    public static final int ATTRS_23_INDEX_5 = 5;

    public static final int ATTRS_26_INDEX_36 = 36;

    public static final int ATTRS_117_INDEX_18 = 18;

    public static final int ATTRS_120_INDEX_27 = 27;

    public static final int ATTRS_23_INDEX_6 = 6;

    public static final int ATTRS_26_INDEX_37 = 37;

    /**
     * ATTRS_47 holds 2130969140 at position 0 and 2130969248 at position 1, and both are named.
     */
    public static final int ATTRS_47_INDEX_0 = 0;

    /**
     * ATTRS_70 has 10 entries. Constants name positions 1 to 4 and 6 to 9, leaving 0 (16843277)
     * and 5 (2130969382) unnamed. ATTRS_70[1] is 2130968900, first of the four consecutive values
     * 2130968900 to 2130968903.
     */
    public static final int ATTRS_70_INDEX_1 = 1;

    public static final int ATTRS_117_INDEX_19 = 19;

    public static final int ATTRS_120_INDEX_28 = 28;

    public static final int ATTRS_23_INDEX_7 = 7;

    public static final int ATTRS_26_INDEX_39 = 39;

    public static final int ATTRS_47_INDEX_1 = 1;

    public static final int ATTRS_70_INDEX_2 = 2;

    public static final int ATTRS_117_INDEX_20 = 20;

    public static final int ATTRS_120_INDEX_29 = 29;

    public static final int ATTRS_23_INDEX_8 = 8;

    public static final int ATTRS_26_INDEX_40 = 40;

    public static final int ATTRS_70_INDEX_3 = 3;

    /**
     * ATTRS_104 has 10 entries, and constants name each one. Its values run from 2130968866 to
     * 2130968870 at positions 0 to 4, then skip 2130968871, so ATTRS_104[5] is 2130968872 and
     * ATTRS_104[9] is 2130968876.
     */
    public static final int ATTRS_104_INDEX_0 = 0;

    public static final int ATTRS_117_INDEX_21 = 21;

    public static final int ATTRS_120_INDEX_30 = 30;

    public static final int ATTRS_23_INDEX_9 = 9;

    public static final int ATTRS_26_INDEX_41 = 41;

    public static final int ATTRS_70_INDEX_4 = 4;

    public static final int ATTRS_104_INDEX_1 = 1;

    public static final int ATTRS_117_INDEX_22 = 22;

    public static final int ATTRS_120_INDEX_31 = 31;

    public static final int ATTRS_23_INDEX_10 = 10;

    /**
     * The ATTRS_70 indexes skip 5 here: ATTRS_70[6] is 2130969476, and positions 7 to 9 hold
     * 2130969876, 2130969877 and 2130969878.
     */
    public static final int ATTRS_70_INDEX_6 = 6;

    public static final int ATTRS_104_INDEX_2 = 2;

    public static final int ATTRS_117_INDEX_23 = 23;

    public static final int ATTRS_120_INDEX_32 = 32;

    public static final int ATTRS_23_INDEX_11 = 11;

    /**
     * ATTRS_27 has 7 entries, and constants name each position 0 to 6. ATTRS_27[0] is 2130968750
     * and ATTRS_27[6] is 2130969564.
     */
    public static final int ATTRS_27_INDEX_0 = 0;

    /**
     * ATTRS_50 is {16843017, 16843264, 2130969053}, and each of its three positions is named.
     */
    public static final int ATTRS_50_INDEX_0 = 0;

    public static final int ATTRS_70_INDEX_7 = 7;

    /**
     * ATTRS_89 has 11 entries, and constants name each position from 0 to 10. ATTRS_89[0] is
     * 2130968666, a value that also sits at ATTRS_23[2], ATTRS_45[1], ATTRS_68[6] and
     * ATTRS_108[4].
     */
    public static final int ATTRS_89_INDEX_0 = 0;

    public static final int ATTRS_104_INDEX_3 = 3;

    public static final int ATTRS_117_INDEX_24 = 24;

    public static final int ATTRS_120_INDEX_33 = 33;

    public static final int ATTRS_23_INDEX_12 = 12;

    public static final int ATTRS_27_INDEX_1 = 1;

    public static final int ATTRS_50_INDEX_1 = 1;

    public static final int ATTRS_70_INDEX_8 = 8;

    public static final int ATTRS_89_INDEX_1 = 1;

    public static final int ATTRS_104_INDEX_4 = 4;

    public static final int ATTRS_117_INDEX_25 = 25;

    public static final int ATTRS_120_INDEX_34 = 34;

    public static final int ATTRS_23_INDEX_13 = 13;

    public static final int ATTRS_27_INDEX_2 = 2;

    public static final int ATTRS_50_INDEX_2 = 2;

    public static final int ATTRS_70_INDEX_9 = 9;

    public static final int ATTRS_89_INDEX_2 = 2;

    public static final int ATTRS_104_INDEX_5 = 5;

    public static final int ATTRS_120_INDEX_35 = 35;

    /**
     * ATTRS_11 has 8 entries, and constants name each position 0 to 7. ATTRS_11[0] is 16842964,
     * and ATTRS_11[3] is 2130968960, a value that is also ATTRS_91[3] and ATTRS_89[1].
     */
    public static final int ATTRS_11_INDEX_0 = 0;

    public static final int ATTRS_23_INDEX_14 = 14;

    public static final int ATTRS_27_INDEX_3 = 3;

    public static final int ATTRS_89_INDEX_3 = 3;

    public static final int ATTRS_104_INDEX_6 = 6;

    /**
     * ATTRS_118 has 16 entries. Its constants name positions 0 to 10, 12 and 14, leaving 11, 13
     * and 15 unnamed. ATTRS_118[0] is 16842901.
     */
    public static final int ATTRS_118_INDEX_0 = 0;

    public static final int ATTRS_120_INDEX_36 = 36;

    public static final int ATTRS_11_INDEX_1 = 1;

    public static final int ATTRS_23_INDEX_15 = 15;

    public static final int ATTRS_27_INDEX_4 = 4;

    /**
     * ATTRS_71 has 10 entries, and constants name each position 0 to 9. Its first four values,
     * 16843191 to 16843194, are the same as positions 1 to 4 of ATTRS_68, shifted down by one
     * place.
     */
    public static final int ATTRS_71_INDEX_0 = 0;

    public static final int ATTRS_89_INDEX_4 = 4;

    public static final int ATTRS_104_INDEX_7 = 7;

    public static final int ATTRS_118_INDEX_1 = 1;

    public static final int ATTRS_120_INDEX_37 = 37;

    public static final int ATTRS_11_INDEX_2 = 2;

    public static final int ATTRS_23_INDEX_16 = 16;

    public static final int ATTRS_27_INDEX_5 = 5;

    public static final int ATTRS_71_INDEX_1 = 1;

    public static final int ATTRS_89_INDEX_5 = 5;

    public static final int ATTRS_104_INDEX_8 = 8;

    public static final int ATTRS_118_INDEX_2 = 2;

    public static final int ATTRS_120_INDEX_38 = 38;

    public static final int ATTRS_11_INDEX_3 = 3;

    public static final int ATTRS_27_INDEX_6 = 6;

    public static final int ATTRS_71_INDEX_2 = 2;

    public static final int ATTRS_89_INDEX_6 = 6;

    public static final int ATTRS_104_INDEX_9 = 9;

    public static final int ATTRS_118_INDEX_3 = 3;

    public static final int ATTRS_120_INDEX_39 = 39;

    public static final int ATTRS_11_INDEX_4 = 4;

    public static final int ATTRS_71_INDEX_3 = 3;

    public static final int ATTRS_89_INDEX_7 = 7;

    public static final int ATTRS_118_INDEX_4 = 4;

    public static final int ATTRS_120_INDEX_40 = 40;

    public static final int ATTRS_11_INDEX_5 = 5;

    /**
     * Position 3 is the only named position of ATTRS_25, which has 13 entries. ATTRS_25[3] is
     * 2130968726; the values on either side are 2130968725 at 2 and 2130968727 at 4.
     */
    public static final int ATTRS_25_INDEX_3 = 3;

    public static final int ATTRS_71_INDEX_4 = 4;

    public static final int ATTRS_89_INDEX_8 = 8;

    public static final int ATTRS_118_INDEX_5 = 5;

    public static final int ATTRS_120_INDEX_41 = 41;

    public static final int ATTRS_11_INDEX_6 = 6;

    /**
     * ATTRS_29 holds 2130968795 and 2130968798, named by positions 0 and 1.
     */
    public static final int ATTRS_29_INDEX_0 = 0;

    public static final int ATTRS_71_INDEX_5 = 5;

    public static final int ATTRS_89_INDEX_9 = 9;

    public static final int ATTRS_118_INDEX_6 = 6;

    public static final int ATTRS_120_INDEX_42 = 42;

    public static final int ATTRS_11_INDEX_7 = 7;

    /**
     * ATTRS_26[0] is 16842804, the smallest value in ATTRS_26. Positions 0 to 6 hold its seven
     * values below 16843300, and the rest start at 2130968751.
     */
    public static final int ATTRS_26_INDEX_0 = 0;

    public static final int ATTRS_29_INDEX_1 = 1;

    public static final int ATTRS_71_INDEX_6 = 6;

    public static final int ATTRS_89_INDEX_10 = 10;

    public static final int ATTRS_118_INDEX_7 = 7;

    public static final int ATTRS_120_INDEX_43 = 43;

    public static final int ATTRS_26_INDEX_1 = 1;

    public static final int ATTRS_71_INDEX_7 = 7;

    public static final int ATTRS_108_INDEX_0 = 0;

    public static final int ATTRS_118_INDEX_8 = 8;

    public static final int ATTRS_120_INDEX_44 = 44;

    public static final int ATTRS_26_INDEX_2 = 2;

    /**
     * ATTRS_30 holds 2130968796, 2130969290 and 2130969528, all named. Position 1 holds the same
     * value as ATTRS_97[0].
     */
    public static final int ATTRS_30_INDEX_0 = 0;

    public static final int ATTRS_71_INDEX_8 = 8;

    public static final int ATTRS_108_INDEX_1 = 1;

    public static final int ATTRS_118_INDEX_9 = 9;

    public static final int ATTRS_120_INDEX_45 = 45;

    /**
     * ATTRS_13 holds 2130969239 and 2130969240, named by positions 0 and 1.
     */
    public static final int ATTRS_13_INDEX_0 = 0;

    public static final int ATTRS_26_INDEX_3 = 3;

    public static final int ATTRS_30_INDEX_1 = 1;

    public static final int ATTRS_71_INDEX_9 = 9;

    public static final int ATTRS_91_INDEX_0 = 0;

    public static final int ATTRS_108_INDEX_2 = 2;

    public static final int ATTRS_118_INDEX_10 = 10;

    public static final int ATTRS_120_INDEX_46 = 46;

    public static final int ATTRS_13_INDEX_1 = 1;

    public static final int ATTRS_26_INDEX_4 = 4;

    public static final int ATTRS_30_INDEX_2 = 2;

    public static final int ATTRS_91_INDEX_1 = 1;

    public static final int ATTRS_108_INDEX_3 = 3;

    /**
     * The ATTRS_118 constants skip 11 here. ATTRS_118[12] is 2130969040, the first of its four
     * values at or above 2130969040, which fill positions 12 to 15.
     */
    public static final int ATTRS_118_INDEX_12 = 12;

    public static final int ATTRS_120_INDEX_47 = 47;

    public static final int ATTRS_26_INDEX_5 = 5;

    public static final int ATTRS_72_INDEX_0 = 0;

    public static final int ATTRS_91_INDEX_2 = 2;

    public static final int ATTRS_108_INDEX_4 = 4;

    /**
     * ATTRS_118[14] is 2130969663. Positions 13 (2130969049) and 15 (2130969698) on either side
     * have no constant.
     */
    public static final int ATTRS_118_INDEX_14 = 14;

    public static final int ATTRS_120_INDEX_48 = 48;

    public static final int ATTRS_26_INDEX_6 = 6;

    /**
     * ATTRS_63 holds 2130969109 and 2130969113, named by positions 0 and 1.
     */
    public static final int ATTRS_63_INDEX_0 = 0;

    public static final int ATTRS_72_INDEX_1 = 1;

    public static final int ATTRS_91_INDEX_3 = 3;

    public static final int ATTRS_108_INDEX_5 = 5;

    public static final int ATTRS_120_INDEX_49 = 49;

    public static final int ATTRS_26_INDEX_7 = 7;

    public static final int ATTRS_63_INDEX_1 = 1;

    public static final int ATTRS_72_INDEX_2 = 2;

    public static final int ATTRS_91_INDEX_4 = 4;

    public static final int ATTRS_108_INDEX_6 = 6;

    /**
     * ATTRS_119 is the single value 2130969696, so 0 is its only valid index.
     */
    public static final int ATTRS_119_INDEX_0 = 0;

    public static final int ATTRS_120_INDEX_50 = 50;

    /**
     * ATTRS_1 holds 29 ids in ascending order, from 2130968656 to 2130969749. No ATTRS_1_INDEX
     * constant exists in this class, so any read of it needs a position from elsewhere.
     */
    public static final int[] ATTRS_1 = new int[] { 2130968656, 2130968664, 2130968665, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130968894, 2130968925, 2130968926, 2130968960, 2130969066, 2130969073, 2130969084, 2130969085, 2130969088, 2130969110, 2130969131, 2130969265, 2130969376, 2130969445, 2130969464, 2130969465, 2130969609, 2130969613, 2130969735, 2130969749 };

    /**
     * ATTRS_2 and ATTRS_3 each hold one value, so 0 is their only valid index. ATTRS_3's value,
     * 16843071, is also ATTRS_25[0] and ATTRS_120[3].
     */
    public static final int[] ATTRS_2 = new int[] { 16842931 };

    public static final int[] ATTRS_3 = new int[] { 16843071 };

    /**
     * ATTRS_4 is empty. Its length is 0, a loop over it runs zero times, and any index read throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] ATTRS_4 = new int[] { };

    public static final int[] ATTRS_5 = new int[] { 2130968656, 2130968664, 2130968806, 2130969066, 2130969613, 2130969749 };

    public static final int[] ATTRS_6 = new int[] { 2130968989, 2130969116 };

    public static final int[] ATTRS_7 = new int[] { 16842994, 2130968718, 2130968719, 2130969254, 2130969255, 2130969371, 2130969549, 2130969561 };

    /**
     * ATTRS_8 and ATTRS_111 list the same six values in the same order but are separate array
     * objects. So == between them is false, while java.util.Arrays.equals returns true.
     */
    public static final int[] ATTRS_8 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };

    public static final int[] ATTRS_9 = new int[] { 16842960, 16843161 };

    public static final int[] ATTRS_10 = new int[] { 16843161, 16843849, 16843850, 16843851 };

    public static final int[] ATTRS_11 = new int[] { 16842964, 16843919, 16844096, 2130968960, 2130968990, 2130969243, 2130969244, 2130969603 };

    public static final int[] ATTRS_12 = new int[] { 2130969597, 2130969598, 2130969600, 2130969601 };

    public static final int[] ATTRS_13 = new int[] { 2130969239, 2130969240 };

    public static final int[] ATTRS_14 = new int[] { 16843033, 2130969586, 2130969733, 2130969734 };

    public static final int[] ATTRS_15 = new int[] { 16843074, 2130969728, 2130969729, 2130969730 };

    public static final int[] ATTRS_16 = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };

    public static final int[] ATTRS_17 = new int[] { 16842804, 2130968649, 2130968650, 2130968651, 2130968652, 2130968653, 2130968940, 2130968941, 2130968943, 2130968944, 2130968946, 2130968947, 2130968948, 2130968949, 2130968963, 2130969016, 2130969040, 2130969049, 2130969159, 2130969247, 2130969663, 2130969698 };

    /**
     * ATTRS_18 starts with two values below 16843000, followed by a long ascending run that begins
     * at 2130968579. No index constant here names any of its positions.
     */
    public static final int[] ATTRS_18 = new int[] { 16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968616, 2130968621, 2130968622, 2130968623, 2130968624, 2130968648, 2130968693, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968721, 2130968722, 2130968748, 2130968757, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968829, 2130968830, 2130968837, 2130968863, 2130968916, 2130968921, 2130968922, 2130968930, 2130968932, 2130968952, 2130968953, 2130968956, 2130968957, 2130968959, 2130969084, 2130969103, 2130969250, 2130969251, 2130969252, 2130969253, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969408, 2130969409, 2130969410, 2130969444, 2130969446, 2130969475, 2130969477, 2130969478, 2130969479, 2130969517, 2130969522, 2130969524, 2130969525, 2130969572, 2130969573, 2130969626, 2130969674, 2130969676, 2130969677, 2130969678, 2130969680, 2130969681, 2130969682, 2130969683, 2130969692, 2130969693, 2130969752, 2130969753, 2130969754, 2130969755, 2130969846, 2130969862, 2130969863, 2130969864, 2130969865, 2130969866, 2130969867, 2130969868, 2130969869, 2130969870, 2130969871 };

    public static final int[] ATTRS_19 = new int[] { 2130968657, 2130968669, 2130968671, 2130969086, 2130969299, 2130969384, 2130969845 };

    public static final int[] ATTRS_20 = new int[] { 16843065, 2130969071, 2130969111, 2130969331, 2130969537, 2130969540, 2130969763, 2130969766, 2130969768 };

    public static final int[] ATTRS_21 = new int[] { 2130968666, 2130968960, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969074, 2130969401, 2130969403, 2130969404 };

    public static final int[] ATTRS_22 = new int[] { 2130969126 };

    public static final int[] ATTRS_23 = new int[] { 16843039, 16843840, 2130968666, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968686, 2130968687, 2130968688, 2130969057, 2130969401, 2130969403, 2130969404, 2130969407, 2130969530, 2130969533 };

    public static final int[] ATTRS_24 = new int[] { 2130968630 };

    public static final int[] ATTRS_25 = new int[] { 16843071, 16843072, 2130968725, 2130968726, 2130968727, 2130968729, 2130968730, 2130968731, 2130968854, 2130968855, 2130968857, 2130968858, 2130968860 };

    /**
     * ATTRS_26 is the array that the ATTRS_26_INDEX constants point into. It has 42 entries: the
     * first seven below 16843300, the rest from 2130968751 up to 2130969705 at position 41.
     */
    public static final int[] ATTRS_26 = new int[] { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968751, 2130968752, 2130968755, 2130968756, 2130968758, 2130968759, 2130968760, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968773, 2130968774, 2130968775, 2130968777, 2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968977, 2130969072, 2130969089, 2130969094, 2130969493, 2130969530, 2130969533, 2130969545, 2130969694, 2130969705 };

    public static final int[] ATTRS_27 = new int[] { 2130968750, 2130968769, 2130968770, 2130968771, 2130969527, 2130969562, 2130969564 };

    public static final int[] ATTRS_28 = new int[] { 2130969112, 2130969114, 2130969115 };

    public static final int[] ATTRS_29 = new int[] { 2130968795, 2130968798 };

    public static final int[] ATTRS_30 = new int[] { 2130968796, 2130969290, 2130969528 };

    public static final int[] ATTRS_31 = new int[] { 2130968810, 2130968811, 2130968861, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130969001, 2130969051, 2130969303, 2130969507, 2130969509, 2130969604, 2130969735, 2130969737, 2130969739, 2130969751 };

    public static final int[] ATTRS_32 = new int[] { 2130969169, 2130969170 };

    public static final int[] ATTRS_33 = new int[] { 16843173, 16843551, 16844359, 2130968631, 2130969154 };

    public static final int[] ATTRS_34 = new int[] { 16843015, 2130968716, 2130968723, 2130968724 };

    /**
     * ATTRS_35, ATTRS_36 and ATTRS_38 share a long run of ids from 2130969171 upward, but they
     * differ in length and in the values around that run. A position that is valid for an id in
     * one of them does not carry over to the others.
     */
    public static final int[] ATTRS_35 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635, 2130968636, 2130968675, 2130968676, 2130968677, 2130968743, 2130968843, 2130968844, 2130968939, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969062, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969218, 2130969219, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969232, 2130969242, 2130969365, 2130969366, 2130969416, 2130969425, 2130969437, 2130969469, 2130969470, 2130969471, 2130969771, 2130969773, 2130969775, 2130969851 };

    public static final int[] ATTRS_36 = new int[] { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968675, 2130968676, 2130968677, 2130968743, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968840, 2130968843, 2130968844, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969062, 2130969162, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969218, 2130969219, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969232, 2130969237, 2130969242 };

    public static final int[] ATTRS_37 = new int[] { 2130968846, 2130969430 };

    /**
     * Compared with ATTRS_35, ATTRS_38 adds 16843189, 16843190, 2130968839 and 2130968914, and it
     * lacks 2130969189 and 2130969212 from the shared run. The same id therefore sits at a
     * different position in each array.
     */
    public static final int[] ATTRS_38 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635, 2130968636, 2130968675, 2130968676, 2130968677, 2130968743, 2130968839, 2130968843, 2130968844, 2130968914, 2130968939, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969062, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969213, 2130969214, 2130969215, 2130969216, 2130969218, 2130969219, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969232, 2130969242, 2130969365, 2130969366, 2130969416, 2130969425, 2130969437, 2130969471, 2130969773, 2130969775 };

    public static final int[] ATTRS_39 = new int[] { 2130969153, 2130969602 };

    public static final int[] ATTRS_40 = new int[] { 16842931, 2130969166, 2130969167, 2130969168, 2130969217, 2130969230, 2130969231 };

    public static final int[] ATTRS_41 = new int[] { 2130968646, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130968895, 2130968896, 2130968897, 2130969327 };

    public static final int[] ATTRS_42 = new int[] { 2130968643, 2130968644, 2130968672, 2130968813, 2130968945, 2130969056, 2130969571, 2130969716 };

    public static final int[] ATTRS_43 = new int[] { 2130968809, 2130968960, 2130968999, 2130969072, 2130969545, 2130969559 };

    public static final int[] ATTRS_44 = new int[] { 2130968678, 2130968679 };

    public static final int[] ATTRS_45 = new int[] { 16842766, 2130968666, 2130968667, 2130968692, 2130968960, 2130968977, 2130969007, 2130969008, 2130969072, 2130969087, 2130969301, 2130969462, 2130969493, 2130969530, 2130969533, 2130969545, 2130969837 };

    public static final int[] ATTRS_46 = new int[] { 2130968678 };

    public static final int[] ATTRS_47 = new int[] { 2130969140, 2130969248 };

    public static final int[] ATTRS_48 = new int[] { 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047 };

    public static final int[] ATTRS_49 = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969039, 2130969048, 2130969049, 2130969050, 2130969812 };

    public static final int[] ATTRS_50 = new int[] { 16843017, 16843264, 2130969053 };

    public static final int[] ATTRS_51 = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

    public static final int[] ATTRS_52 = new int[] { 16843173, 16844052 };

    public static final int[] ATTRS_53 = new int[] { 2130968633, 2130968689, 2130968709, 2130968862, 2130968883, 2130969104, 2130969105, 2130969106, 2130969108, 2130969399, 2130969496, 2130969497, 2130969499, 2130969854 };

    public static final int[] ATTRS_54 = new int[] { 2130969401, 2130969403, 2130969404, 2130969407 };

    public static final int[] ATTRS_55 = new int[] { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968887, 2130969055, 2130969365, 2130969367, 2130969771, 2130969773, 2130969775 };

    public static final int[] ATTRS_56 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968887, 2130969055, 2130969365, 2130969367, 2130969773, 2130969775, 2130969856, 2130969857, 2130969858, 2130969859, 2130969860 };

    public static final int[] ATTRS_57 = new int[] { 2130968887, 2130968939, 2130969055, 2130969151, 2130969367, 2130969416, 2130969418, 2130969419, 2130969420, 2130969421, 2130969565, 2130969773 };

    public static final int[] ATTRS_58 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968887, 2130969055, 2130969365, 2130969367, 2130969773, 2130969775, 2130969855, 2130969856, 2130969857, 2130969858, 2130969859 };

    public static final int[] ATTRS_59 = new int[] { 2130969055, 2130969367, 2130969368, 2130969369, 2130969386, 2130969388, 2130969389, 2130969777, 2130969778, 2130969779, 2130969848, 2130969849, 2130969850 };

    public static final int[] ATTRS_60 = new int[] { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968675, 2130968676, 2130968677, 2130968743, 2130968843, 2130968844, 2130969062, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969218, 2130969219, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969232, 2130969242, 2130969300, 2130969305, 2130969330, 2130969334 };

    public static final int[] ATTRS_61 = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130968926, 2130968931, 2130969324, 2130969544 };

    public static final int[] ATTRS_62 = new int[] { 16842931, 16842996, 16842997, 16843137 };

    public static final int[] ATTRS_63 = new int[] { 2130969109, 2130969113 };

    public static final int[] ATTRS_64 = new int[] { 16843436, 16843437 };

    public static final int[] ATTRS_65 = new int[] { 2130968658, 2130968659, 2130968660, 2130968661 };

    public static final int[] ATTRS_66 = new int[] { 2130969267, 2130969268, 2130969269, 2130969270, 2130969271 };

    public static final int[] ATTRS_67 = new int[] { 16843296 };

    public static final int[] ATTRS_68 = new int[] { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968666, 2130968667, 2130968871, 2130968960, 2130969088, 2130969090, 2130969091, 2130969092, 2130969095, 2130969096, 2130969493, 2130969530, 2130969533, 2130969605, 2130969606 };

    public static final int[] ATTRS_69 = new int[] { 2130968749, 2130969527, 2130969564 };

    /**
     * ATTRS_70 ends with 2130969876, 2130969877 and 2130969878. Like every literal here, these are
     * below Integer.MAX_VALUE (2147483647), so each is a positive int with no overflow or sign
     * change.
     */
    public static final int[] ATTRS_70 = new int[] { 16843277, 2130968900, 2130968901, 2130968902, 2130968903, 2130969382, 2130969476, 2130969876, 2130969877, 2130969878 };

    public static final int[] ATTRS_71 = new int[] { 16843191, 16843192, 16843193, 16843194, 2130969124, 2130969133, 2130969134, 2130969141, 2130969142, 2130969146 };

    /**
     * ATTRS_72 is the target of the ATTRS_72_INDEX constants. Its 12 entries run from 16843237 at
     * 0 to 2130969606 at 11, with the unnamed positions 7 to 9 holding 2130969530, 2130969533 and
     * 2130969599.
     */
    public static final int[] ATTRS_72 = new int[] { 16843237, 2130968728, 2130968751, 2130968753, 2130968754, 2130968755, 2130969493, 2130969530, 2130969533, 2130969599, 2130969605, 2130969606 };

    /**
     * ATTRS_73 and ATTRS_74 both hold {2130968723, 2130969838} as separate arrays. ATTRS_115 holds
     * only the second of those values, 2130969838.
     */
    public static final int[] ATTRS_73 = new int[] { 2130968723, 2130969838 };

    public static final int[] ATTRS_74 = new int[] { 2130968723, 2130969838 };

    /**
     * ATTRS_75 is the target of ATTRS_75_INDEX_0 and ATTRS_75_INDEX_1, which read 2130969530 and
     * 2130969533 respectively.
     */
    public static final int[] ATTRS_75 = new int[] { 2130969530, 2130969533 };

    public static final int[] ATTRS_76 = new int[] { 16843958, 16844159, 2130969247 };

    public static final int[] ATTRS_77 = new int[] { 16842804, 16844159, 2130969247 };

    public static final int[] ATTRS_78 = new int[] { 2130968797, 2130969152 };

    public static final int[] ATTRS_79 = new int[] { 2130969375, 2130969610, 2130969736 };

    public static final int[] ATTRS_80 = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };

    public static final int[] ATTRS_81 = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968632, 2130968847, 2130969095, 2130969096, 2130969385, 2130969538, 2130969757 };

    public static final int[] ATTRS_82 = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969461, 2130969607 };

    public static final int[] ATTRS_83 = new int[] { 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340 };

    public static final int[] ATTRS_84 = new int[] { 2130968635, 2130968636, 2130968939, 2130969364, 2130969366, 2130969416, 2130969469, 2130969470, 2130969471, 2130969773 };

    public static final int[] ATTRS_85 = new int[] { 2130969387, 2130969390 };

    public static final int[] ATTRS_86 = new int[] { 2130968640, 2130968886, 2130969162, 2130969342, 2130969365, 2130969546 };

    public static final int[] ATTRS_87 = new int[] { 2130968905, 2130969163 };

    public static final int[] ATTRS_88 = new int[] { 2130969659, 2130969660, 2130969661 };

    public static final int[] ATTRS_89 = new int[] { 2130968666, 2130968960, 2130969123, 2130969128, 2130969129, 2130969132, 2130969144, 2130969145, 2130969146, 2130969158, 2130969325 };

    public static final int[] ATTRS_90 = new int[] { 2130969065, 2130969326 };

    public static final int[] ATTRS_91 = new int[] { 16842964, 16842973, 16843039, 2130968960, 2130969065, 2130969123, 2130969125, 2130969127, 2130969128, 2130969129, 2130969130, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969143, 2130969146, 2130969325, 2130969530, 2130969533 };

    public static final int[] ATTRS_92 = new int[] { 2130968793, 2130969657 };

    public static final int[] ATTRS_93 = new int[] { 2130968647, 2130968936, 2130968937, 2130968938, 2130969245, 2130969296, 2130969304, 2130969370, 2130969380, 2130969392, 2130969495, 2130969581, 2130969582, 2130969583, 2130969584, 2130969585, 2130969758, 2130969759, 2130969760 };

    public static final int[] ATTRS_94 = new int[] { 16843126, 16843465, 2130969398 };

    public static final int[] ATTRS_95 = new int[] { 2130969596 };

    public static final int[] ATTRS_96 = new int[] { 16842972, 16843551, 2130969205, 2130969365, 2130969851 };

    public static final int[] ATTRS_97 = new int[] { 2130969290 };

    public static final int[] ATTRS_98 = new int[] { 2130969332, 2130969844 };

    public static final int[] ATTRS_99 = new int[] { 2130969400, 2130969406 };

    public static final int[] ATTRS_100 = new int[] { 16842948, 16842987, 16842993, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969164, 2130969492, 2130969570, 2130969587 };

    public static final int[] ATTRS_101 = new int[] { 2130969119 };

    public static final int[] ATTRS_102 = new int[] { 2130968685 };

    public static final int[] ATTRS_103 = new int[] { 16842970, 16843039, 16843296, 16843364, 2130968799, 2130968838, 2130968907, 2130969058, 2130969098, 2130969161, 2130969472, 2130969473, 2130969515, 2130969516, 2130969608, 2130969617, 2130969853 };

    public static final int[] ATTRS_104 = new int[] { 2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130968872, 2130968873, 2130968874, 2130968875, 2130968876 };

    public static final int[] ATTRS_105 = new int[] { 2130968854, 2130968855, 2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130969530, 2130969533, 2130969605, 2130969606 };

    public static final int[] ATTRS_106 = new int[] { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969063, 2130969064, 2130969156, 2130969157, 2130969717, 2130969718, 2130969719, 2130969720, 2130969721, 2130969725, 2130969726, 2130969727, 2130969731, 2130969763, 2130969764, 2130969765, 2130969767 };

    public static final int[] ATTRS_107 = new int[] { 2130969567, 2130969568, 2130969569 };

    public static final int[] ATTRS_108 = new int[] { 16843039, 2130968613, 2130968637, 2130968663, 2130968666, 2130968667, 2130968960, 2130969297 };

    public static final int[] ATTRS_109 = new int[] { 16842930, 16843126, 16843131, 16843362, 2130969445 };

    public static final int[] ATTRS_110 = new int[] { 16842960, 2130968845 };

    public static final int[] ATTRS_111 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };

    public static final int[] ATTRS_112 = new int[] { 16843161 };

    public static final int[] ATTRS_113 = new int[] { 2130968908 };

    public static final int[] ATTRS_114 = new int[] { 16843044, 16843045, 16843074, 2130969548, 2130969580, 2130969622, 2130969623, 2130969627, 2130969722, 2130969723, 2130969724, 2130969762, 2130969769, 2130969770 };

    public static final int[] ATTRS_115 = new int[] { 2130969838 };

    public static final int[] ATTRS_116 = new int[] { 16842754, 16842994, 16843087 };

    /**
     * ATTRS_117 is the target of the ATTRS_117_INDEX constants, which name all 26 of its
     * positions. Because 2130969653 is skipped, the last three entries sit one place lower than a
     * run starting at 2130969630 would predict.
     */
    public static final int[] ATTRS_117 = new int[] { 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969654, 2130969655, 2130969656 };

    public static final int[] ATTRS_118 = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969040, 2130969049, 2130969663, 2130969698 };

    public static final int[] ATTRS_119 = new int[] { 2130969696 };

    /**
     * ATTRS_120 is the target of the ATTRS_120_INDEX constants. Its 65 entries ascend from
     * 16842766 at 0 to 2130969616 at 64, and positions 55 and 56, holding 2130969530 and
     * 2130969533, have no constant.
     */
    public static final int[] ATTRS_120 = new int[] { 16842766, 16842906, 16843039, 16843071, 16843088, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968991, 2130969067, 2130969068, 2130969069, 2130969070, 2130969079, 2130969080, 2130969082, 2130969083, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969427, 2130969428, 2130969429, 2130969458, 2130969459, 2130969460, 2130969530, 2130969533, 2130969590, 2130969591, 2130969592, 2130969593, 2130969594, 2130969614, 2130969615, 2130969616 };

    public static final int[] ATTRS_121 = new int[] { 16842804, 2130968975, 2130968976 };

    public static final int[] ATTRS_122 = new int[] { 16842927, 16843072, 2130968717, 2130968807, 2130968808, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130969265, 2130969266, 2130969298, 2130969325, 2130969373, 2130969374, 2130969445, 2130969609, 2130969611, 2130969612, 2130969735, 2130969740, 2130969741, 2130969742, 2130969743, 2130969744, 2130969745, 2130969747, 2130969748 };

    public static final int[] ATTRS_123 = new int[] { 16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968666 };

    public static final int[] ATTRS_124 = new int[] { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969771 };

    public static final int[] ATTRS_125 = new int[] { 16842960, 2130968654, 2130968841, 2130968842, 2130968955, 2130969163, 2130969362, 2130969416, 2130969588, 2130969772, 2130969774 };

    public static final int[] ATTRS_126 = new int[] { 2130968845, 2130969485, 2130969486, 2130969487, 2130969488 };

    public static final int[] ATTRS_127 = new int[] { 16842752, 16842970, 2130969402, 2130969405, 2130969714 };

    public static final int[] ATTRS_128 = new int[] { 16842964, 2130968666, 2130968667 };

    public static final int[] ATTRS_129 = new int[] { 16842948 };

    /**
     * ATTRS_130 holds 16842960, 16842994 and 16842995; no index constant names its positions.
     */
    public static final int[] ATTRS_130 = new int[] { 16842960, 16842994, 16842995 };
}
