/*
 * Defines a set of integer error codes as public static final constants, nested inside a holder
 * class. Each constant's name is "Code" followed by its own value, so the name alone gives the
 * number. Nothing here computes, maps or describes the codes.
 */
package io.agora.rtc.internal;

/**
 * Holds only the nested ErrorCode class and adds no fields or methods of its own.
 */
public class RtcConstants
{
    /**
     * Every constant is a compile-time constant, so the Java compiler copies its literal into each
     * class that reads it. Changing a value here takes effect there only after those classes are
     * recompiled. No two constants share a value.
     */
    public static class ErrorCode
    {
        /**
         * Codes from 13001 to 13020. A new code should be named the same way, so that its name
         * still reads as its value.
         */
        public final static int Code13001 = 13001;
        public final static int Code13006 = 13006;
        public final static int Code13007 = 13007;
        public final static int Code13008 = 13008;
        public final static int Code13010 = 13010;
        public final static int Code13013 = 13013;
        public final static int Code13014 = 13014;
        public final static int Code13015 = 13015;
        public final static int Code13016 = 13016;
        public final static int Code13017 = 13017;
        public final static int Code13018 = 13018;
        public final static int Code13019 = 13019;
        public final static int Code13020 = 13020;

        /**
         * Codes from 14000 to 14033. From Code14013 on, they are declared interleaved with codes
         * in the 100, 1000 and 1100 ranges. Declaration order carries no meaning, since callers
         * see only the values.
         */
        public final static int Code14000 = 14000;
        public final static int Code14001 = 14001;
        public final static int Code14002 = 14002;
        public final static int Code14003 = 14003;
        public final static int Code14004 = 14004;
        public final static int Code14005 = 14005;
        public final static int Code14007 = 14007;
        public final static int Code14008 = 14008;
        public final static int Code14009 = 14009;
        public final static int Code14010 = 14010;
        public final static int Code14011 = 14011;
        public final static int Code14012 = 14012;
        public final static int Code14013 = 14013;
        /**
         * Code100 to Code102 are the smallest values here, declared among the 14000-range entries.
         */
        public final static int Code100   = 100;
        public final static int Code14014 = 14014;
        public final static int Code101   = 101;
        public final static int Code14015 = 14015;




        public final static int Code102 = 102;

        public final static int Code14016 = 14016;
        /**
         * Codes 1002 to 1007 alternate line by line with 14016 to 14021.
         */
        public final static int Code1002  = 1002;
        public final static int Code14019 = 14019;
        public final static int Code1005  = 1005;
        public final static int Code14020 = 14020;
        public final static int Code1006  = 1006;
        public final static int Code14021 = 14021;
        public final static int Code1007  = 1007;

        public final static int Code14022 = 14022;
        public final static int Code14023 = 14023;

        /**
         * The 1100-range codes run from 1101 to 1119. They are first paired with 14024 to 14033,
         * then listed on their own from 1107.
         */
        public final static int Code1101 = 1101;
        public final static int Code14024 = 14024;

        public final static int Code14028 = 14028;
        public final static int Code14029 = 14029;


        public final static int Code1102 = 1102;
        public final static int Code14030 = 14030;


        public final static int Code1104 = 1104;
        public final static int Code14031 = 14031;

        public final static int Code1105 = 1105;
        public final static int Code14032 = 14032;

        public final static int Code1106 = 1106;
        public final static int Code14033 = 14033;


        public final static int Code1107 = 1107;
        public final static int Code1108 = 1108;
        public final static int Code1109 = 1109;
        public final static int Code1110 = 1110;
        public final static int Code1111 = 1111;
        public final static int Code1112 = 1112;
        public final static int Code1113 = 1113;
        public final static int Code1114 = 1114;
        public final static int Code1115 = 1115;
        public final static int Code1116 = 1116;
        public final static int Code1117 = 1117;
        public final static int Code1118 = 1118;

        public final static int Code1119 = 1119;

        /**
         * The only code between 1119 and 13001, declared last rather than in numeric order.
         */
        public final static int Code10001 = 10001;
    }
}
