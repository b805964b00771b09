/*
 * Draws one cell of a month grid as a compound view. Every constructor inflates
 * custom_item_cell_calendar into this layout and keeps references to the day text, the large
 * circle, the selection circle, and the sex, symptoms, menstruation and doctor icons. Callers
 * style the cell through those getters, switch the selection look with setSelected and
 * setUnSelected, and attach a payload of type T with setValue. The isToday flag is only stored
 * here and is reset to false during init.
 */
package bayer.pillreminder.calendar.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bayer.ph.qlairaApp.R;

/**
 * T is unconstrained. The cell never reads value itself and only carries it for whoever handles
 * the cell.
 */
public class MonthCellView<T> extends RelativeLayout {
    private TextView mDayText;
    private ImageView mCirlceLarge, mIconSex, mIconSymptoms, mCircleSelected, mIconMenstruation, mIconDoctor;
    private boolean isToday;

    public MonthCellView(Context context) {
        super(context);
        init(context);
    }

    public MonthCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MonthCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Stays null until setValue is called.
     */
    T value;

    public boolean isToday() {
        return isToday;
    }

    public void setIsToday(boolean isToday) {
        this.isToday = isToday;
    }

    public ImageView getIconDoctor() {
        return mIconDoctor;
    }

    /**
     * Setters like this only swap the stored reference. The view already in the layout is neither
     * removed nor replaced, so later styling goes to whatever view was passed in.
     */
    public void setIconDoctor(ImageView mIconDoctor) {
        this.mIconDoctor = mIconDoctor;
    }

    public TextView getDayText() {
        return mDayText;
    }

    public ImageView getCirlceLarge() {
        return mCirlceLarge;
    }

    public void setDayText(TextView mDayText) {
        this.mDayText = mDayText;
    }

    public void setCirlceLarge(ImageView mCirlceLarge) {
        this.mCirlceLarge = mCirlceLarge;
    }

    public ImageView getIconSex() {
        return mIconSex;
    }

    public void setIconSex(ImageView mIconSex) {
        this.mIconSex = mIconSex;
    }

    public ImageView getIconSymptoms() {
        return mIconSymptoms;
    }

    public void setIconSymptoms(ImageView mIconSymptoms) {
        this.mIconSymptoms = mIconSymptoms;
    }

    public ImageView getCircleSelected() {
        return mCircleSelected;
    }

    public ImageView getIconMenstruation() {
        return mIconMenstruation;
    }

    public void setIconMenstruation(ImageView mIconMenstruation) {
        this.mIconMenstruation = mIconMenstruation;
    }
    /**
     * Selected and unselected differ only in the circle_selected background and the day text
     * colour. Neither changes the other icons or isToday.
     */
    public void setSelected(){
        mCircleSelected.setBackgroundResource(R.drawable.circle_today);
        mDayText.setTextColor(Color.WHITE);
    }
    public void setUnSelected(){
        mCircleSelected.setBackgroundResource(R.drawable.circle_white);
        mDayText.setTextColor(Color.BLACK);
    }

    /**
     * Inflating with this as the root attaches the layout to the cell and returns the cell itself,
     * so every lookup searches this view's own children. Each call adds another copy of the layout
     * to the cell.
     */
    public void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_item_cell_calendar, this);
        mDayText = (TextView) view.findViewById(R.id.day_calendar);
        mCirlceLarge = (ImageView) view.findViewById(R.id.cirlce_large_cellview);
        mIconSex = (ImageView) view.findViewById(R.id.icon_cellview_sex);
        mIconSymptoms = (ImageView) view.findViewById(R.id.icon_cellview_sypmtoms);
        mIconMenstruation = (ImageView) view.findViewById(R.id.icon_munstruation_calendar);
        mIconDoctor = (ImageView) view.findViewById(R.id.cirlce_doctor_cellview);
        mCircleSelected = (ImageView) view.findViewById(R.id.circle_selected);
        isToday = false;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
