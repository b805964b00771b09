package bayer.pillreminder.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Calendar;
import java.util.Date;

import bayer.pillreminder.common.MenstruationState;
import bayer.pillreminder.common.SymptomType;
import bayer.pillreminder.common.pill.PillState;

/**
 * One calendar day's record. The column names are the ones CalendarDao queries by; "date" holds
 * the day's local midnight (see getStandardDate), and "year", "month" (0-based) and "day" are
 * kept in step with it.
 */
@DatabaseTable
public class PRCalendarDate {
    @DatabaseField(generatedId = true, columnName = "id")
    private Integer id;

    @DatabaseField(columnName = "date")
    private Date date;

    @DatabaseField(columnName = "year")
    private int year;

    @DatabaseField(columnName = "month")
    private int month;

    @DatabaseField(columnName = "day")
    private int day;

    @DatabaseField(columnName = "menstruationState")
    private MenstruationState menstruationState;

    @DatabaseField(columnName = "pillState")
    private PillState pillState;

    @DatabaseField(columnName = "symptom")
    private SymptomType symptom;

    @DatabaseField(columnName = "annotation")
    private String annotation;

    @DatabaseField(columnName = "appointment")
    private String appointment;

    @DatabaseField(columnName = "isDoctor")
    private boolean isDoctor;

    @DatabaseField(columnName = "isFirstDate")
    private boolean isFirstDate;

    @DatabaseField(columnName = "isLastDate")
    private boolean isLastDate;

    @DatabaseField(columnName = "haveSex")
    private boolean haveSex;

    /**
     * Needed by ORMLite; also used for unsaved copies.
     */
    public PRCalendarDate() {
    }

    /**
     * An unsaved record for the given day.
     */
    public PRCalendarDate(Date date) {
        setDate(date);
    }

    /**
     * Returns the local midnight (00:00:00.000) of the day that contains the given time.
     */
    public static Date getStandardDate(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public Date getDate() {
        return date;
    }

    /**
     * Also sets year, month (0-based) and day of month from the date.
     */
    public void setDate(Date date) {
        this.date = date;
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
    }

    public int getDay() {
        return day;
    }

    /**
     * Null when nothing has been recorded for the day; NONE means it was cleared.
     */
    public MenstruationState getMenstruationState() {
        return menstruationState;
    }

    public void setMenstruationState(MenstruationState menstruationState) {
        this.menstruationState = menstruationState;
    }

    public PillState getPillState() {
        return pillState;
    }

    public void setPillState(PillState pillState) {
        this.pillState = pillState;
    }

    public SymptomType getSymptom() {
        return symptom;
    }

    public void setSymptom(SymptomType symptom) {
        this.symptom = symptom;
    }

    public String getAnnotation() {
        return annotation;
    }

    public void setAnnotation(String annotation) {
        this.annotation = annotation;
    }

    public String getAppointment() {
        return appointment;
    }

    public void setAppointment(String appointment) {
        this.appointment = appointment;
    }

    public boolean isDoctor() {
        return isDoctor;
    }

    public void setIsDoctor(boolean isDoctor) {
        this.isDoctor = isDoctor;
    }

    public boolean isFirstDate() {
        return isFirstDate;
    }

    public void setIsFirstDate(boolean isFirstDate) {
        this.isFirstDate = isFirstDate;
    }

    public boolean isLastDate() {
        return isLastDate;
    }

    public void setIsLastDate(boolean isLastDate) {
        this.isLastDate = isLastDate;
    }

    public boolean isHaveSex() {
        return haveSex;
    }

    public void setHaveSex(boolean haveSex) {
        this.haveSex = haveSex;
    }
}
