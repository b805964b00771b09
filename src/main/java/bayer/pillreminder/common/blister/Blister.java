/*
 * Models one blister as an ordered list of Pill slots built from a BlisterType. The constructor
 * fills BLISTER_SIZE slots with normal pills first, then placebos, then empty slots; for
 * PR_BLISTER_TYPE_84_7 it fills BLISTER_SIZE_84_7 normal slots instead. refillBlister later
 * rewrites that list in place, turning placebo and empty slots into normal ones and padding it
 * back up to BLISTER_SIZE, with getNumOfNomrmalPill and getNumOfPlacebo giving the per-type
 * counts. The pill list and start date are handed out as the live objects, so callers that change
 * them change this blister.
 */
package bayer.pillreminder.common.blister;

import bayer.pillreminder.base.collection.CollectionUtils;
import bayer.pillreminder.common.pill.Pill;
import bayer.pillreminder.common.pill.PillState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Blister implements Serializable {

    /**
     * Slot count for every type except PR_BLISTER_TYPE_84_7, and the end index that refillBlister
     * pads the list up to.
     */
    public static final Integer BLISTER_SIZE = 28;
    /**
     * Slot count for PR_BLISTER_TYPE_84_7, all of them normal; getNumOfNomrmalPill also returns it
     * for that type.
     */
    public static final Integer BLISTER_SIZE_84_7 = 91;
    private List<Pill> mPills;
    /**
     * Held as given, not copied, so setStartDate also changes the Date object the caller passed to
     * the constructor.
     */
    private Date mStartDate;
    private BlisterType mBlisterType;

    /**
     * Starts false and only changes through setIsRemoveFromStock; nothing else in this class reads
     * it.
     */
    private boolean isRemoveFromStock;

    public Blister(Date startDate, BlisterType blisterType) {
        mStartDate = startDate;
        mBlisterType = blisterType;
        mPills = new ArrayList<Pill>();
        isRemoveFromStock = false;
        createBlister();
    }

    /**
     * start creat blister
     */
    private void createBlister() {
        // Every BlisterType constant has a case here, so the list is always filled once the
        // constructor returns. Placebo types get BLISTER_SIZE minus the normal count, e.g. 28 - 21
        // = 7 placebos.
        switch (mBlisterType) {
            case PR_BLISTER_TYPE_21:
                createBlister(21, 0);
                break;
            case PR_BLISTER_TYPE_22:
                createBlister(22, 0);
                break;
            case PR_BLISTER_TYPE_24:
                createBlister(24, 0);
                break;
            case PR_BLISTER_TYPE_26:
                createBlister(26, 0);
                break;
            case PR_BLISTER_TYPE_28:
                createBlister(28, 0);
                break;
            case PR_BLISTER_TYPE_21_AND_PLACEBO:
                createBlister(21, BLISTER_SIZE - 21);
                break;
            case PR_BLISTER_TYPE_22_AND_PLACEBO:
                createBlister(22, BLISTER_SIZE - 22);
                break;
            case PR_BLISTER_TYPE_24_AND_PLACEBO:
                createBlister(24, BLISTER_SIZE - 24);
                break;
            case PR_BLISTER_TYPE_26_AND_PLACEBO:
                createBlister(26, BLISTER_SIZE - 26);
                break;
            case PR_BLISTER_TYPE_84_7:
                createBlister847();
                break;
        }
    }

    /**
     * Appends BLISTER_SIZE pills, recounting the normal and placebo pills already added on each
     * pass so normals come first, then placebos, then EMPTY; it relies on mPills being empty on
     * entry, as the constructor leaves it. For (22, 0) this gives 22 NORMAL and 6 EMPTY; for (22,
     * 6) it gives 22 NORMAL and 6 PLACEBO.
     */
    private void createBlister(int normal, int placebo) {
        for (int i = 0; i < BLISTER_SIZE; i++) {
            List<Pill> normalPills = CollectionUtils.filter(mPills,
                    new Pill.FilterByState(PillState.PILL_STATE_NORMAL));
            List<Pill> placeboPills = CollectionUtils.filter(mPills,
                    new Pill.FilterByState(PillState.PILL_STATE_PLACEBO));
            if (normalPills.size() < normal) {  // fill normal pill first
                mPills.add(new Pill(PillState.PILL_STATE_NORMAL));
            } else if (placeboPills.size() < placebo) {
                mPills.add(new Pill(PillState.PILL_STATE_PLACEBO));
            } else {
                mPills.add(new Pill(PillState.PILL_STATE_EMPTY));
            }
        }
    }

    private void createBlister847() {
        for (int j = 0; j < BLISTER_SIZE_84_7; j++) {
            mPills.add(new Pill(PillState.PILL_STATE_NORMAL));
        }
    }


    /**
     * 把安慰剂和空位转换为正常药片
     * numOfTaken 之前的位置标记为已服用
     */
    public void refillBlister(int numOfRefill, int numOfTaken) {
        // Each slot keeps its taken, forgot or undefined status while switching from placebo to
        // normal. numOfTaken is a slot index bound: slots below it that are created or filled from
        // EMPTY become NORMAL_TAKEN. normalPillEnd comes from the blister type, which never
        // changes here.
        int normalPillEnd;
        int placeboPillEnd;

        normalPillEnd = getNumOfNomrmalPill();
        placeboPillEnd = getNumOfPlacebo();


        // The list already reaches the normal range, so only the last numOfRefill normal slots are
        // rewritten, e.g. normalPillEnd 24 and numOfRefill 5 touch indices 19 to 23; Math.max
        // keeps the start at 0 when numOfRefill exceeds normalPillEnd.
        if (mPills.size() >= normalPillEnd) {
            for (int i = Math.max(0, normalPillEnd - numOfRefill); i <
                    normalPillEnd; i++) {

                if (mPills.get(i).getPillState() == PillState.PILL_STATE_PLACEBO_TAKEN) {
                    mPills.get(i).setPillState(PillState.PILL_STATE_NORMAL_TAKEN);
                } else if (mPills.get(i).getPillState() == PillState.PILL_STATE_PLACEBO_FORGOT) {
                    mPills.get(i).setPillState(PillState.PILL_STATE_NORMAL_FORGOT);
                } else if (mPills.get(i).getPillState() == PillState.PILL_STATE_PLACEBO_UNDEFINED) {
                    mPills.get(i).setPillState(PillState.PILL_STATE_NORMAL_UNDEFINED);
                } else if (mPills.get(i).getPillState() == PillState.PILL_STATE_PLACEBO) {
                    mPills.get(i).setPillState(PillState.PILL_STATE_NORMAL);
                } else if (mPills.get(i).getPillState() == PillState.PILL_STATE_EMPTY) {
                    if (i < numOfTaken) {
                        mPills.get(i).setPillState(PillState.PILL_STATE_NORMAL_TAKEN);
                    } else if (i < normalPillEnd) {
                        mPills.get(i).setPillState(PillState.PILL_STATE_NORMAL);
                    }
                }
            }

        }


        else {


            // 处理之前填充过的pill 包括安慰剂在内
            int normalPillStart;

            // The list is shorter than the normal range. The start is the size minus the slots
            // that lie past the normal range, e.g. size 20 and normalPillEnd 24 give 20 - 4 = 16,
            // so indices 16 to 19 are converted.
            normalPillStart = Math.max(0, mPills.size() - (BLISTER_SIZE - normalPillEnd));

            /* 先填补之前的状况
             * 之前位置都不为Empty.
             */
            for (int i = normalPillStart; i < mPills.size(); i++) {
                if (mPills.get(i).getPillState() == PillState.PILL_STATE_PLACEBO_TAKEN) {
                    mPills.get(i).setPillState(PillState.PILL_STATE_NORMAL_TAKEN);
                } else if (mPills.get(i).getPillState() == PillState.PILL_STATE_PLACEBO_FORGOT) {
                    mPills.get(i).setPillState(PillState.PILL_STATE_NORMAL_FORGOT);
                } else if (mPills.get(i).getPillState() == PillState.PILL_STATE_PLACEBO_UNDEFINED) {
                    mPills.get(i).setPillState(PillState.PILL_STATE_NORMAL_UNDEFINED);
                } else if (mPills.get(i).getPillState() == PillState.PILL_STATE_PLACEBO) {
                    mPills.get(i).setPillState(PillState.PILL_STATE_NORMAL);
                } else if (mPills.get(i).getPillState() == PillState.PILL_STATE_EMPTY) {
                    mPills.get(i).setPillState(PillState.PILL_STATE_NORMAL_UNDEFINED);
                    if (i < numOfTaken) {
                        mPills.get(i).setPillState(PillState.PILL_STATE_NORMAL_TAKEN);
                    } else if (i < normalPillEnd) {
                        mPills.get(i).setPillState(PillState.PILL_STATE_NORMAL);
                    }
                }
            }

            /**
             * 新增进来的pill 类型是在此
             */

            for (int i = mPills.size(); i < normalPillEnd; i++) {
                // Appends the missing normal slots up to normalPillEnd, e.g. indices 20 to 23 in
                // the example above, marking those below numOfTaken as taken.
                if (i < numOfTaken) {
                    mPills.add(new Pill(PillState.PILL_STATE_NORMAL_TAKEN));
                } else {
                    mPills.add(new Pill(PillState.PILL_STATE_NORMAL));
                }
            }
        }


        // Pads from the end of the normal range to BLISTER_SIZE with placebo slots, or with EMPTY
        // when the type has no placebo. For PR_BLISTER_TYPE_21_AND_PLACEBO with 21 slots and
        // numOfTaken 23, indices 21 and 22 become PLACEBO_TAKEN and 23 to 27 become PLACEBO. A
        // list already at 28 or more slots gets nothing added.
        for (int i = Math.max(mPills.size(), normalPillEnd); i < BLISTER_SIZE; i++) {
            if (i < numOfTaken) {

                mPills.add(new Pill((0 == placeboPillEnd) ? PillState.PILL_STATE_EMPTY : PillState.PILL_STATE_PLACEBO_TAKEN));
            } else {
                mPills.add(new Pill((0 == placeboPillEnd) ? PillState.PILL_STATE_EMPTY : PillState.PILL_STATE_PLACEBO));
            }
        }

    }


    public Date getStartDate() {
        return mStartDate;
    }

    public BlisterType getBlisterType() {
        return mBlisterType;
    }

    /**
     * Returns the live list, not a copy; refillBlister and outside edits both act on this same
     * list.
     */
    public List<Pill> getPillList() {
        return mPills;
    }

    public void setStartDate(long timeInMills) {
        mStartDate.setTime(timeInMills);
    }

    /**
     * Normal count per type; PR_BLISTER_TYPE_28 falls to the default of 28, and
     * PR_BLISTER_TYPE_84_7 gives 91.
     */
    public int getNumOfNomrmalPill() {
        int normalPillNum;
        switch (mBlisterType) {
            case PR_BLISTER_TYPE_21:
                normalPillNum = 21;
                break;
            case PR_BLISTER_TYPE_22:
                normalPillNum = 22;
                break;
            case PR_BLISTER_TYPE_24:
                normalPillNum = 24;
                break;
            case PR_BLISTER_TYPE_26:
                normalPillNum = 26;
                break;

            case PR_BLISTER_TYPE_21_AND_PLACEBO:
                normalPillNum = 21;
                break;
            case PR_BLISTER_TYPE_22_AND_PLACEBO:
                normalPillNum = 22;
                break;
            case PR_BLISTER_TYPE_24_AND_PLACEBO:
                normalPillNum = 24;
                break;
            case PR_BLISTER_TYPE_26_AND_PLACEBO:
                normalPillNum = 26;
                break;
            case PR_BLISTER_TYPE_84_7:
                normalPillNum = BLISTER_SIZE_84_7;
                break;
            default:
                normalPillNum = 28;
        }

        return normalPillNum;
    }

    /**
     * Counts only NORMAL_FORGOT, so forgotten placebos are not counted as missed pills here.
     */
    public int getNumberOfMissedPill() {
        int count = 0;
        for (int i = 0; i < mPills.size(); i++) {
            if (mPills.get(i).getPillState() == PillState.PILL_STATE_NORMAL_FORGOT) {
                count = count + 1;
            }
        }
        return count;
    }

    /**
     * For the placebo types this is BLISTER_SIZE minus the normal count, e.g. 28 - 22 = 6, and 0
     * for every other type; refillBlister uses 0 to choose EMPTY padding.
     */
    public int getNumOfPlacebo() {
        int placeboPillNum;
        switch (mBlisterType) {

            case PR_BLISTER_TYPE_21_AND_PLACEBO:
                placeboPillNum = 7;
                break;
            case PR_BLISTER_TYPE_22_AND_PLACEBO:
                placeboPillNum = 6;
                break;
            case PR_BLISTER_TYPE_24_AND_PLACEBO:
                placeboPillNum = 4;
                break;
            case PR_BLISTER_TYPE_26_AND_PLACEBO:
                placeboPillNum = 2;
                break;
            default:
                placeboPillNum = 0;
        }
        return placeboPillNum;
    }


    public boolean isRemoveFromStock() {
        return isRemoveFromStock;
    }

    public void setIsRemoveFromStock(boolean removeFromStock) {
        isRemoveFromStock = removeFromStock;
    }
}
