package bayer.pillreminder.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;

import bayer.pillreminder.application.BaseApplication;
import bayer.pillreminder.common.MenstruationState;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.database.CalendarDao;
import bayer.pillreminder.database.PRCalendarDate;

import com.bayer.ph.qlairaApp.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class WeekView extends View {

    /* ----------------------------------------------
       ------- Start of the view attributes. --------
       ---------------------------------------------- */

    /* ------
       ------- Header Attributes -----
       ------------------------------ */

    /**
     * The year according to which the calendar should be initialized
     */
    private int mYear;

    /**
     * The text size of the month names and the day numbers
     */
    private int mTextSize = 10;
    /**
     * The color of the day number in the left column.
     */
    private int mDayNumberTextColor = Color.BLACK;

    /**
     * Menstruation state per day, indexed by month * 31 + day of month
     */
    private MenstruationState mListState[];

    public void setmAHeight(int mAHeight) {
        this.mAHeight = mAHeight;
    }

    public void setmAWidth(int mAWidth) {
        this.mAWidth = mAWidth;
    }

    /**
     * Height used while the view has no measured height, scaled by the fraction resource
     */
    private int mAHeight;
    /**
     * Width used while the view has no measured width, scaled by the fraction resource
     */
    private int mAWidth;
    /**
     * Icons for the light, normal and severe menstruation states
     */
    private Drawable mLightDrawable;
    private Drawable mNormalDrawable;
    private Drawable mServereDrawable;
    private int mDrawableWidth, mDrawableHight;
    // index of today (month * 31 + day of month); later days show no state
    private int mCurrentIndex;
    /**
     * Text paints of header texts
     */
    private Paint mTimeTextPaint, mHeaderTextPaint;
    /**
     * The height of the month names text in the header.
     */
    private float mHeaderTextHeight;
    /**
     * The height of the day numbers text in the left column.
     */
    private float mTimeTextHeight;
    /**
     * Half of the day number text height, used when sizing the separator lines and clamping the vertical scroll.
     */
    private float mHeaderMarginBottom;
    /**
     * The background color of the header column.
     */
    private int mHeaderColumnBackgroundColor = Color.WHITE;
    /**
     * The first visible day in the calendar.
     */
    private Calendar mFirstVisibleDay;
    /**
     * Width of the header column.
     */
    private float mHeaderColumnWidth;
    /**
     * The internal amount of space at the top and bottom of the header row.
     */
    private int mHeaderRowPadding = 0;
    /**
     * The background color of the header row.
     */
    private int mHeaderRowBackgroundColor = Color.WHITE;
    /**
     * The text color in the header column.
     */
    private int mHeaderColumnTextColor = Color.BLACK;


    /* ------
       ------- Day Attributes -----
       ---------------------------- */

    /**
     * The line separator color
     */
    private int mDaySeparatorColor = Color.rgb(110, 208, 196);

    /**
     * the line separator height
     */
    private int mDaySeparatorHeight = 2;

    /**
     * Width of one month column.
     */
    private float mWidthPerMonth;

    /**
     * Day row's height.
     */
    private int mDayHeight = 50;


    /* ------
       ------- Behaviour Attributes -----
       -------------------------------- */

    /**
     * Gap between month columns.
     */
    private int mColumnGap = 0;

    /**
     * The first day of week
     */
    private int mFirstDayOfWeek = Calendar.MONDAY;


    /**
     * The number of month columns that are visible in a single screen.
     */
    private int mNumberOfVisibleDays =3;

    /**
     * The padding around the day numbers in the left column.
     */
    private int mHeaderColumnPadding = 0;



    /**
     * Last vertical scroll distance.
     */
    private float mDistanceY = 0;

    /**
     * the top-left corner of the visible part of the calendar.
     */
    private PointF mCurrentOrigin = new PointF(0f, 0f);

    /**
     * Current scrolling direction.
     */
    private Direction mCurrentScrollDirection = Direction.NONE;

    /**
     * Current fling direction.
     */
    private Direction mCurrentFlingDirection = Direction.NONE;

    /* ----------------------------------------------
       ------- End of the view attributes. --------
       ---------------------------------------------- */

    /* -----------------------------------------------
       ------- Start of the helper objects. ----------
       --------------------------------------------- */

    /**
     * The view's context.
     */
    private final Context mContext;

    /**
     * The gesture detector listening to the gestures.
     */
    private GestureDetectorCompat mGestureDetector;

    /**
     * The scroller for the listening to fling gestures.
     */
    private OverScroller mScroller;

    /**
     * The scroller that snaps to the nearest month column.
     */
    private Scroller mStickyScroller;


    /**
     * Paint instance for drawing the header background.
     */
    private Paint mHeaderBackgroundPaint;

    /**
     * Paint instance for the vertical separator lines.
     */
    private Paint mDaySeparatorPaint;
    /**
     * Paint instance for the alternating day row backgrounds.
     */
    private Paint mHeaderColumnBackgroundPaint;

    /**
     * Set on every invalidate; while true, goToDate and goToDay defer their request to the next draw.
     */
    private boolean mAreDimensionsInvalid = true;

    /**
     * Handles the scroll and fling gestures.
     */
    private final GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Kill any existing fling/scroll.
            mScroller.forceFinished(true);
            mStickyScroller.forceFinished(true);

            // Returning true for the down event lets the view receive the rest of the gesture.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // The direction is fixed by the first scroll event of a gesture and kept until
            // ACTION_UP or ACTION_CANCEL. A mostly sideways first move makes the whole gesture horizontal.
            if (mCurrentScrollDirection == Direction.NONE) {
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    mCurrentScrollDirection = mCurrentFlingDirection = Direction.HORIZONTAL;
                } else {
                    mCurrentFlingDirection = mCurrentScrollDirection = Direction.VERTICAL;
                }
            }

            // Only the vertical distance is stored, and drawTimeColumnAndAxes applies it to the
            // origin while the direction stays VERTICAL.
            mDistanceY = distanceY;
            invalidate();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // onTouchEvent starts the column snap on ACTION_UP before passing the event to the
            // detector, so a fling cancels that snap here.
            mScroller.forceFinished(true);
            mStickyScroller.forceFinished(true);

            // The fling direction is read here because ACTION_UP has already reset the scroll
            // direction to NONE by the time the detector reports the fling.
            if (mCurrentFlingDirection == Direction.HORIZONTAL) {
                mScroller.fling((int) mCurrentOrigin.x, 0, (int) (velocityX * mXScrollingSpeed), 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
            } else if (mCurrentFlingDirection == Direction.VERTICAL) {
                // Vertical flings are bounded the same way as vertical drags, from 0 up to minus
                // the content overflow. Horizontal flings are unbounded.
                mScroller.fling(0, (int) mCurrentOrigin.y, 0, (int) velocityY, 0, 0, (int) -(mDayHeight * 31 + mHeaderTextHeight + mHeaderRowPadding * 2 - (getHeight() == 0 ? mAHeight : getHeight())), 0);

            }

            // Invalidate to call computeScroll.
            ViewCompat.postInvalidateOnAnimation(WeekView.this);
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress( e);
        }
    };


    /**
     * Multiplier for the horizontal fling velocity
     */
    private float mXScrollingSpeed = 1f;

    /**
     * The date to scroll to
     */
    private Calendar mScrollToDay = null;

    /**
     * The pending vertical scroll position in day rows; negative means none
     */
    private double mScrollToHour = -1;


    /* --------------------------------------------------
       ------- Start of some view related objects. ----------
       ------------------------------------------------- */

    /**
     * The width of the day number text in the left column.
     */
    private float mTimeTextWidth;

    /**
     * Today at midnight.
     */
    private Calendar mToday;
    /**
     * the last visible day in the calendar.
     */
    private Calendar mLastVisibleDay;


    /* --------------------------------------------------
       ------- End of the view objects. ----------
       ------------------------------------------------- */

    @Inject
    protected CalendarDao mCalendarDao;
    @Inject
    protected BlisterManager mBlisterManager;

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public void setmDayHeight(int mDayHeight) {
        this.mDayHeight = mDayHeight;
    }


    public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Hold references.
        mContext = context;

        // Get the attribute values (if any).
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.WeekView, 0, 0);
        try {
            // Attributes are read by their index in the WeekView styleable, so each index must
            // follow that attribute order.
            mFirstDayOfWeek = a.getInteger(8, mFirstDayOfWeek);
            mDayHeight = a.getDimensionPixelSize(14, mDayHeight);
            mTextSize = a.getDimensionPixelSize(19, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize, context.getResources().getDisplayMetrics()));
            mHeaderColumnPadding = a.getDimensionPixelSize(10, mHeaderColumnPadding);
            mColumnGap = a.getDimensionPixelSize(0, mColumnGap);
            mHeaderColumnTextColor = a.getColor(11, mHeaderColumnTextColor);
            mNumberOfVisibleDays = a.getInteger(17, mNumberOfVisibleDays);
            mHeaderRowPadding = a.getDimensionPixelSize(13, mHeaderRowPadding);
            mHeaderRowBackgroundColor = a.getColor(12, mHeaderRowBackgroundColor);
            mDayNumberTextColor=a.getColor(3,mDayNumberTextColor);
            mDaySeparatorColor=a.getColor(15, mDaySeparatorColor);
            mDaySeparatorHeight=a.getDimensionPixelSize(16,mDaySeparatorHeight);
            mHeaderColumnBackgroundColor=a.getColor(9,mHeaderColumnBackgroundColor);
            mXScrollingSpeed = a.getFloat(22, mXScrollingSpeed);
            mLightDrawable=ContextCompat.getDrawable(getContext(), R.drawable.icon_menstruation_calendar_one);
            mNormalDrawable=ContextCompat.getDrawable(getContext(), R.drawable.icon_menstruation_calendar_two);
            mServereDrawable=ContextCompat.getDrawable(getContext(), R.drawable.icon_menstruation_calendar_three);
            // These fallback sizes are used wherever the view has not been measured yet (a width
            // or height of 0).
            mAHeight = (int) (getResources().getFraction(R.fraction.scale ,1 ,1 ) * 2339.0f);
            mAWidth = (int) (getResources().getFraction(R.fraction.scale ,1 ,1 ) * 1600.0f);

        } finally {
            a.recycle();
        }

        init();
    }
    /**
     * Initialize the view.
     */
    private void init() {

        // Injection must come before setYear, which uses mCalendarDao.
        BaseApplication.getComponent(getContext()).inject(this);
        // Scrolling initialization.
        mToday = Calendar.getInstance();
        mToday.set(Calendar.HOUR_OF_DAY, 0);
        mToday.set(Calendar.MINUTE, 0);
        mToday.set(Calendar.SECOND, 0);

        // Computed once, when the view is created. For example, 5 March gives 2 * 31 + 5 = 67.
        mCurrentIndex=mToday.get(Calendar.MONTH)*31+mToday.get(Calendar.DAY_OF_MONTH);

        mGestureDetector = new GestureDetectorCompat(mContext, mGestureListener);
        mScroller = new OverScroller(mContext);
        mStickyScroller = new Scroller(mContext);

        // Measure settings for time column.
        mTimeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mTimeTextPaint.setTextAlign(Paint.Align.RIGHT);
        mTimeTextPaint.setTextSize(mTextSize);
        mTimeTextPaint.setColor(mDayNumberTextColor);
        Rect rect = new Rect();
        // Sized on "31" so that the left column fits every day number.
        mTimeTextPaint.getTextBounds("31", 0, "31".length(), rect);
        mTimeTextWidth = mTimeTextPaint.measureText("31");
        mTimeTextHeight = rect.height();
        mHeaderMarginBottom= mTimeTextHeight/2;

        // Measure settings for header row.
        mHeaderTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mHeaderTextPaint.setColor(mHeaderColumnTextColor);
        mHeaderTextPaint.setTextAlign(Paint.Align.CENTER);
        mHeaderTextPaint.setTextSize(mTextSize);
        mHeaderTextPaint.getTextBounds("31", 0, 2, rect);
        mHeaderTextHeight = rect.height();
        // Month labels are drawn in white. The header column text color set above only lasts until
        // this point.
        mHeaderTextPaint.setColor(Color.WHITE);

        // Prepare header background paint.
        mHeaderBackgroundPaint = new Paint();
        mHeaderBackgroundPaint.setColor(mHeaderRowBackgroundColor);

        // Prepare day separator paint.
        mDaySeparatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mDaySeparatorPaint.setStyle(Paint.Style.STROKE);
        mDaySeparatorPaint.setStrokeWidth(mDaySeparatorHeight);
        mDaySeparatorPaint.setColor(mDaySeparatorColor);

        // Prepare header column background color.
        mHeaderColumnBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mHeaderColumnBackgroundPaint.setColor(mHeaderColumnBackgroundColor);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rows and icons are drawn before drawTimeColumnAndAxes applies the pending vertical
        // scroll, so in each frame they use the offset from before that update, while the day
        // numbers use the updated one.
        drawHeaderRowAndEvents(canvas);
        drawTimeColumnAndAxes(canvas);
        float columnWidth = (mTimeTextWidth+ mHeaderColumnPadding*2);
        float headerWatermarkHeight = mHeaderTextHeight + (mHeaderRowPadding * 2);
        // Drawn last so that the top-left corner covers day numbers that have scrolled up into the
        // header row.
        canvas.drawRect(0, 0, columnWidth, headerWatermarkHeight, mHeaderBackgroundPaint);
    }

    /**
     * Draw the day numbers in the left column
     *
     * @param canvas The canvas to draw upon.
     */
    private void drawTimeColumnAndAxes(Canvas canvas) {

        // if the direction is vertical just scroll the vertical axis
        if (mCurrentScrollDirection == Direction.VERTICAL) {
            // The origin stays between 0 and minus the overflow of header plus 31 rows beyond the
            // view height. For example, rows of 50, a header of 20, no padding and a height of
            // 1000 give -570 to 0.
            if (mCurrentOrigin.y - mDistanceY > 0) {
                mCurrentOrigin.y = 0;
            } else if (mCurrentOrigin.y - mDistanceY < -(mDayHeight * 31 + mHeaderTextHeight + (mHeaderRowPadding * 2) - (getHeight() == 0 ? mAHeight : getHeight()))) {
                mCurrentOrigin.y = -(mDayHeight * 31 + mHeaderTextHeight + (mHeaderRowPadding * 2) - (getHeight() == 0 ? mAHeight : getHeight()));
            } else {
                mCurrentOrigin.y -= mDistanceY;
            }

        }

        // Draw the day numbers.
        for (int i = 1; i <= 31; i++) {

            float dayText= (mHeaderTextHeight + (mHeaderRowPadding * 2)+mCurrentOrigin.y+(mDayHeight)*(i-1));
            // Rows whose top lies below the bottom edge are skipped. Before layout, mAHeight
            // stands in for the view height.
            if (dayText < (getHeight() == 0 ? mAHeight : getHeight()))
                canvas.drawText(String.valueOf(i), mTimeTextWidth+mHeaderColumnPadding, dayText + mTimeTextHeight / 2+getDayHeight()/2, mTimeTextPaint);

        }
    }

    /**
     * Draw the alternating day row backgrounds, the separator lines and menstruation icons
     * of each month column, and the month names in the header row.
     *
     * @param canvas The canvas to draw upon.
     */
    private void drawHeaderRowAndEvents(Canvas canvas) {
        // Draw the background color for the day rows.
        for (int dayNumber = 1; dayNumber <= 31; dayNumber++) {
            float start = (mHeaderTextHeight + (mHeaderRowPadding * 2)+mCurrentOrigin.y+(mDayHeight)*(dayNumber-1));

            if (start < (getHeight() == 0 ? mAHeight : getHeight())) {
                if (dayNumber % 2 == 0) {
                    mHeaderColumnBackgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.calendar_row_dark));
                }else if (dayNumber % 2 == 1) {
                    mHeaderColumnBackgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.calendar_row_light));
                }


                canvas.drawRect(0, start,mAWidth>getWidth()?mAWidth:getWidth() , start + mDayHeight   ,mHeaderColumnBackgroundPaint);

                // Below the last row, the area down to mAHeight is filled with the dark row color.
                if (dayNumber == 31 && start + mDayHeight < mAHeight) {
                    mHeaderColumnBackgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.calendar_row_dark));
                    canvas.drawRect(0, start + mDayHeight, mAWidth>getWidth()?mAWidth:getWidth(), mAHeight, mHeaderColumnBackgroundPaint);
                }
            }


        }


        mHeaderColumnWidth = mTimeTextWidth + (mHeaderColumnPadding * 2);

        // Icons are 20 px narrower than the left column, and all three take the severe icon's
        // aspect ratio. For example, a column of 60 and an 80x100 icon give 40x50.
        mDrawableWidth= (int) mHeaderColumnWidth-20;
        mDrawableHight= (int) ( mServereDrawable
                .getIntrinsicHeight()*((float)mDrawableWidth/(float)mServereDrawable.getIntrinsicWidth()));

        float widthAvailable = (getWidth() == 0 ? mAWidth : getWidth()) - (mHeaderColumnWidth);
        // For example, a width of 1000, a left column of 60, a gap of 10 and 3 columns give (940 -
        // 20) / 3 ≈ 306.7 per column.
        mWidthPerMonth = (widthAvailable - (mColumnGap * (mNumberOfVisibleDays - 1))) / mNumberOfVisibleDays;

        Calendar day = (Calendar) mToday.clone();
        day.add(Calendar.HOUR, 6);

        float start;

        // Pending goToDate and goToDay requests are replayed here, once sizes are known. goToDay
        // calls invalidate and sets the flag again, so the flag is cleared once more after both
        // calls.
        if (mAreDimensionsInvalid) {
            mAreDimensionsInvalid = false;
            if (mScrollToDay != null)
                goToDate(mScrollToDay);

            mAreDimensionsInvalid = false;
            if (mScrollToHour >= 0)
                goToDay(mScrollToHour);

            mScrollToDay = null;
            mScrollToHour = -1;
            mAreDimensionsInvalid = false;
        }

        // Index of the first visible column after horizontal scrolling.
        int leftDaysWithGaps = (int) -Math.ceil(mCurrentOrigin.x / (mWidthPerMonth + mColumnGap));
        // For example, with x = -450 and a column plus gap of 300, ceil(-1.5) = -1 gives index 1,
        // and start = header width - 150, so the first column is half hidden.
        start = mCurrentOrigin.x + (mWidthPerMonth + mColumnGap) * leftDaysWithGaps + mHeaderColumnWidth;

        // prepare the number of line elements [visible day rows + 1] * [month columns + 1] * [4 coordinates for each line], and at least 31 lines
        float[] linesPoint = new float[Math.max(31 * 4, (mNumberOfVisibleDays + 1) * ((int) (((getHeight() == 0 ? mAHeight : getHeight()) - mHeaderTextHeight - (mHeaderRowPadding * 2) - mHeaderMarginBottom) / mDayHeight) + 1) * 4)];
        mFirstVisibleDay = (Calendar) mToday.clone();
        mFirstVisibleDay.add(Calendar.DAY_OF_MONTH, leftDaysWithGaps);


        // Month columns to draw.
        for (int dayNumber = leftDaysWithGaps + 1; dayNumber < mNumberOfVisibleDays + leftDaysWithGaps + 1; dayNumber++) {

            day = (Calendar) mToday.clone();
            mLastVisibleDay = (Calendar) day.clone();
            day.add(Calendar.DATE, dayNumber - 1);
            mLastVisibleDay.add(Calendar.DATE, dayNumber - 2);

            // A column partly scrolled under the left column has its separator pinned to that
            // column's right edge.
            float startMonth = start < mHeaderColumnWidth ? mHeaderColumnWidth : start;

            // Draw the vertical separator line
            int linesPointIndex = 0;

            // Each column restarts at index 0 and writes 31 lines, so linesPoint must hold at
            // least 31 * 4 = 124 floats. Later columns overwrite the same entries, and entries
            // never written stay at zero.
            for (int hour = 0; hour < 31; hour++) {


                // Draw the line.
                float top = mHeaderTextHeight + (mHeaderRowPadding * 2)+mCurrentOrigin.y+(mDayHeight)*(hour);


                linesPoint[(linesPointIndex) * 4 + 0] = startMonth;
                linesPoint[(linesPointIndex) * 4 + 1] = top;
                linesPoint[(linesPointIndex) * 4 + 2] = startMonth;
                linesPoint[(linesPointIndex) * 4 + 3] = top + getDayHeight();

                linesPointIndex++;

                // Column index times 31 plus the 1-based day matches the mListState layout. For
                // example, column 2, row 4 gives 2 * 31 + 4 + 1 = 67, the slot setYear fills for 5
                // March.
                int position =  (dayNumber-1) * 31 + hour +1;

                // States are drawn for past years, and for the current year only up to
                // today (position <= mCurrentIndex). The length check drops columns past the
                // twelfth, because 12 * 31 + 1 = 373 is the array length.
                if (mYear <= Calendar.getInstance().get(Calendar.YEAR)) {
                     if (mListState!=null&&(mYear < Calendar.getInstance().get(Calendar.YEAR) || position<= mCurrentIndex)&&position<mListState.length) {
                       MenstruationState state=  mListState[position];
                       if(state!=null){
                           Drawable drawable = null;
                           switch (state) {
                               case LIGHT:drawable = mLightDrawable;
                                   break;
                               case NORMAL:drawable =mNormalDrawable;
                                   break;
                               case SEVERE:drawable =mServereDrawable;
                                   break;
                           }
                           if(drawable!=null) {
                               int cen_y= (int) (top+ (mDayHeight/2));
                               int cen_x= (int) (startMonth+ (mWidthPerMonth/2));
                               drawable.setBounds(cen_x-mDrawableWidth/2, cen_y-mDrawableHight/2,
                                       cen_x+mDrawableWidth/2, cen_y+mDrawableHight/2);
                               drawable.draw(canvas);
                           }
                       }
                    }
                }


            }
            canvas.drawLines(linesPoint, mDaySeparatorPaint);

            start += mWidthPerMonth + mColumnGap;

        }

        float headerWatermarkHeight = mHeaderTextHeight + (mHeaderRowPadding * 2);
        canvas.drawRect(0, 0, mAWidth>getWidth()?mAWidth:getWidth(), headerWatermarkHeight, mHeaderBackgroundPaint);

        // Draw the header row texts.
        start = mCurrentOrigin.x + (mWidthPerMonth + mColumnGap) * leftDaysWithGaps + mHeaderColumnWidth;
        for (int dayNumber = leftDaysWithGaps + 1; dayNumber < mNumberOfVisibleDays + leftDaysWithGaps + 1; dayNumber++) {

            day = (Calendar) mToday.clone();
            day.add(Calendar.DATE, dayNumber - 1);

            // Pick the month label.
            String dayLabel = mContext.getResources().getString(R.string.jan);


            // The label depends only on the column's offset from the first visible column, from 0
            // to 11.
            if ((dayNumber- leftDaysWithGaps-1) == 0) {
                 dayLabel = mContext.getResources().getString(R.string.jan);
            } else if ((dayNumber- leftDaysWithGaps-1) == 1) {
                 dayLabel = mContext.getResources().getString(R.string.feb);
            }else  if ((dayNumber- leftDaysWithGaps-1) == 2) {
                 dayLabel = mContext.getResources().getString(R.string.mar);
            }else  if ((dayNumber- leftDaysWithGaps-1) == 3) {
                 dayLabel = mContext.getResources().getString(R.string.apr);
            }else  if ((dayNumber- leftDaysWithGaps-1) == 4) {
                 dayLabel = mContext.getResources().getString(R.string.may);
            }else  if ((dayNumber- leftDaysWithGaps-1) == 5) {
                 dayLabel = mContext.getResources().getString(R.string.jun);
            }else  if ((dayNumber- leftDaysWithGaps-1) == 6) {
                 dayLabel = mContext.getResources().getString(R.string.jul);
            }else  if ((dayNumber - leftDaysWithGaps-1) == 7) {
                 dayLabel = mContext.getResources().getString(R.string.aug);
            }else  if ((dayNumber - leftDaysWithGaps - 1) == 8) {
                 dayLabel = mContext.getResources().getString(R.string.sep);
            }else  if ((dayNumber- leftDaysWithGaps-1) == 9) {
                 dayLabel = mContext.getResources().getString(R.string.oct);
            }else  if ((dayNumber - leftDaysWithGaps-1) == 10) {
                 dayLabel = mContext.getResources().getString(R.string.nov);
            }else  if ((dayNumber - leftDaysWithGaps-1) == 11) {
                 dayLabel = mContext.getResources().getString(R.string.dec);
            }


            if (dayLabel == null)
                throw new IllegalStateException("A DateTimeInterpreter must not return null date");

            // Draw the month labels.
            canvas.drawText(dayLabel, start + mWidthPerMonth / 2, mHeaderTextHeight + mHeaderRowPadding, mHeaderTextPaint);
            start += mWidthPerMonth + mColumnGap;
        }


    }

    // Functions related to scrolling.
    @Override
    public void invalidate() {
        super.invalidate();
        // Every invalidate, including those from goToDay, goToDate and refresh, marks dimensions
        // invalid. Scroll requests made before the next draw are therefore deferred to it.
        mAreDimensionsInvalid = true;

    }

    public int getDayHeight() {
        return this.mDayHeight;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mCurrentScrollDirection == Direction.HORIZONTAL) {
                // Snaps to the nearest column boundary. For example, with a column plus gap of 300
                // and x = -420, round(-1.4) = -1 and nearestOrigin = -120, so the scroll moves by
                // +120 to -300.
                float leftDays = Math.round(mCurrentOrigin.x / (mWidthPerMonth + mColumnGap));
                int nearestOrigin = (int) (mCurrentOrigin.x - leftDays * (mWidthPerMonth + mColumnGap));
                mStickyScroller.startScroll((int) mCurrentOrigin.x, 0, -nearestOrigin, 0);
                ViewCompat.postInvalidateOnAnimation(WeekView.this);


            }
            // Only the scroll direction is reset. The fling direction must survive for onFling,
            // which the detector calls after this.
            mCurrentScrollDirection = Direction.NONE;
        }

        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        if (mScroller.computeScrollOffset()) {
            // Vertical flings have start and final X both 0, so they always take the else branch.
            // A horizontal fling is cut short once less than one column width remains, and it
            // snaps one column further in its direction.
            if (Math.abs(mScroller.getFinalX() - mScroller.getCurrX()) < mWidthPerMonth + mColumnGap && Math.abs(mScroller.getFinalX() - mScroller.getStartX()) != 0) {
                mScroller.forceFinished(true);
                float leftDays = Math.round(mCurrentOrigin.x / (mWidthPerMonth + mColumnGap));
                // A final X below the current X means the content is moving left, so the target
                // column index drops by one.
                if (mScroller.getFinalX() < mScroller.getCurrX())
                    leftDays--;
                else
                    leftDays++;


                int nearestOrigin = (int) (mCurrentOrigin.x - leftDays * (mWidthPerMonth + mColumnGap));
                mStickyScroller.startScroll((int) mCurrentOrigin.x, 0, -nearestOrigin, 0);
                ViewCompat.postInvalidateOnAnimation(WeekView.this);
            } else {
                if (mCurrentFlingDirection == Direction.VERTICAL) {
                    mCurrentOrigin.y = mScroller.getCurrY();
                }
                ViewCompat.postInvalidateOnAnimation(WeekView.this);
            }
        }
        if (mStickyScroller.computeScrollOffset()) {
            ViewCompat.postInvalidateOnAnimation(WeekView.this);
        }
    }

    /**
     * Show a specific day on the week view.
     *
     * @param date   The date to show.
     */
    public void goToDate(final Calendar date) {
        mScroller.forceFinished(true);

        // The caller's Calendar is changed in place, and that same object is kept when the request
        // is deferred.
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);

        if (mAreDimensionsInvalid) {
            mScrollToDay = date;
            return;
        }

        final Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);


        invalidate();
    }

    /**
     * Vertically scroll to a specific day row in the view.
     *
     * @param hour The row position which is required to scroll to
     */
    public void goToDay( double hour) {
        int verticalOffset = (int) (mDayHeight * hour);
        // A negative row goes to the top. Any value above 24 jumps straight to the full 31 rows,
        // while values from 0 to 24 scale by the row height.
        if (hour < 0)
            verticalOffset = 0;
        else if (hour > 24)
            verticalOffset = mDayHeight * 31;

        // The raw value is stored, so a negative request made while deferred is dropped, because
        // the draw only replays values >= 0.
        if (mAreDimensionsInvalid) {
            mScrollToHour = hour;
            return;
        }

        // Caps the offset at 31 rows plus header and half a text height, minus the view height.
        // For example, rows of 50, a header of 20, no padding, a margin of 6 and a height of 1000
        // give 1550 + 20 + 6 - 1000 = 576.
        verticalOffset = verticalOffset > (mDayHeight * 31 - (getHeight() == 0 ? mAHeight : getHeight()) + mHeaderTextHeight + (mHeaderRowPadding * 2)) + mHeaderMarginBottom ? (int) (mDayHeight * 31 - (getHeight() == 0 ? mAHeight : getHeight()) + mHeaderTextHeight + (mHeaderRowPadding * 2) + mHeaderMarginBottom) : verticalOffset;
        mCurrentOrigin.y = -verticalOffset;
        invalidate();
    }

    // Functions related to setting and getting the properties.


    public void setYear(int year) {
        this.mYear = year;
        // Only years up to the current one are queried. For a later year, or a null result, the
        // previous states are kept.
        if(mYear<= Calendar.getInstance().get(Calendar.YEAR)) {

           List<PRCalendarDate> daoResult = mCalendarDao.doQueryForYear(mYear);
            if(daoResult==null) return;
            // one slot per month * 31 + day of month, which is 1-based
            this.mListState=new MenstruationState[12 * 31 + 1];
            for(int i=0;i<daoResult.size();i++){
                Date date = daoResult.get(i).getDate();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int index=  calendar.get(Calendar.MONTH)*31+calendar.get(Calendar.DAY_OF_MONTH);
                if(index<mListState.length){
                    // If several entries fall on the same day, the later one in the list wins. The
                    // day is taken in the default time zone.
                    mListState[index] = daoResult.get(i).getMenstruationState();
                }
            }
        }
    }



    private enum Direction {
        NONE, HORIZONTAL, VERTICAL
    }



    public void refresh() {
        // Reloads the states for the same year, then redraws.
        setYear(mYear);
        invalidate();
    }
}
