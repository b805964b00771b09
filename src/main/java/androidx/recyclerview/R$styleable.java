/*
 * Styleable attribute data for the recycler view: the RecyclerView array lists twelve attribute
 * ids, and each named int constant is a position in that array.
 */
package androidx.recyclerview;

public final class R$styleable {
        public static final int RecyclerView_android_clipToPadding = 1;
        public static final int RecyclerView_android_descendantFocusability = 2;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 3;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static final int RecyclerView_layoutManager = 8;
        public static final int RecyclerView_reverseLayout = 9;
        public static final int RecyclerView_spanCount = 10;
        public static final int RecyclerView_stackFromEnd = 11;
        /**
         * Order matters: each index constant above points at one slot here, so
         * RecyclerView_spanCount = 10 selects the eleventh element, and reordering the array would
         * misread attributes.
         */
        public static final int[] RecyclerView = {16842948, 16842987, 16842993, 2130968837, 2130968838, 2130968839, 2130968840, 2130968841, 2130968925, 2130969065, 2130969090, 2130969096};
    }
