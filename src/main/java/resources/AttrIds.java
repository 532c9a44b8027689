/*
 * Groups integer resource attribute IDs into seven static arrays, with ordinal integers declared
 * between them. Every field is public, static and non-final, so any code can reassign the fields
 * or change array entries.
 */
package resources;

public final class AttrIds {
    public static int attrOrdinalOne = 1;

    public static int attrOrdinalTwo = 2;

    /**
     * Each array here lists its IDs in ascending numeric order; the first entry of this one also
     * opens seventhAttrs.
     */
    public static int[] firstAttrs = {
        0x10101A5,
        0x101031F,
        0x1010647,
        0x7F04006B,
        0x7F040310
    };

    public static int attrOrdinalThree = 3;

    public static int[] secondAttrs = {
        0x7F04030F,
        0x7F04053D
    };

    public static int attrOrdinalFour = 4;

    public static int[] thirdAttrs = {
        0x10100B3,
        0x7F04031F,
        0x7F040320,
        0x7F040321,
        0x7F040352,
        0x7F04035F,
        0x7F040360
    };

    public static int attrOrdinalFive = 5;

    public static int[] fourthAttrs = {
        0x7F040271,
        0x7F040272,
        0x7F040273,
        0x7F040274,
        0x7F040275,
        0x7F040276,
        0x7F040277
    };

    public static int attrOrdinalSix = 6;

    public static int[] fifthAttrs = {
        0x1010532,
        0x1010533,
        0x101053F,
        0x101056F,
        0x1010570,
        0x7F04026F,
        0x7F040278,
        0x7F040279,
        0x7F04027A,
        0x7F040612
    };

    public static int attrOrdinalZero = 0;

    public static int[] sixthAttrs = {
        0x101019D,
        0x101019E,
        0x10101A1,
        0x10101A2,
        0x10101A3,
        0x10101A4,
        0x1010201,
        0x101020B,
        0x1010510,
        0x1010511,
        0x1010512,
        0x1010513
    };

    public static int[] seventhAttrs = {
        0x10101A5,
        0x1010514
    };

    /**
     * attrNone holds the same 0 as attrOrdinalZero, and attrOrdinalOneAlt the same 1 as
     * attrOrdinalOne, so a value alone cannot tell these fields apart.
     */
    public static int attrNone = 0;

    public static int attrOrdinalOneAlt = 1;

}
