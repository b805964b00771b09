/*
 * Backs the overlay's data-bound controls for today's calendar record: menstruation strength,
 * symptoms, sex and the annotation. Each getter reads today's record fresh from the CalendarDao.
 * Each click listener toggles the view, rewrites the matching field in today's record, saves it
 * with doCreateOrUpdate and sends the database-change broadcast. MenstruationItem keeps the three
 * strength buttons exclusive, while mSymptomItem holds the symptom state that the isSymptom
 * getters seed when the layout binds.
 */
package bayer.pillreminder.overlay;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.databinding.BaseObservable;

import javax.inject.Inject;

import bayer.pillreminder.application.BaseApplication;
import bayer.pillreminder.base.databinding.bindingadapter.BindingView;
import bayer.pillreminder.common.BroadcastUtils;
import bayer.pillreminder.common.MenstruationState;
import bayer.pillreminder.common.SymptomType;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.database.CalendarDao;
import bayer.pillreminder.database.PRCalendarDate;

public class OverlayViewModel extends BaseObservable {
    /**
     * Set in the constructor through the application component, not by the module that creates
     * this object.
     */
    @Inject
    protected SharedPreferences mSharedPreferences;
    @Inject
    protected BlisterManager mBlisterManager;

    private CalendarDao mCalendarDao;
    /**
     * Shared by the three strength listeners. It only knows the views registered by the create
     * listeners or passed in by clicks.
     */
    private MenstruationItem mMenstruationItem;
    private SymptomItem mSymptomItem;
    private Context mContext;

    /**
     * Injection runs last, after the context is stored, because the component is looked up from
     * that context.
     */
    public OverlayViewModel(CalendarDao calendarDao, Context context) {
        mCalendarDao = calendarDao;
        mMenstruationItem = new MenstruationItem();
        mSymptomItem = new SymptomItem();
        mContext = context;
        BaseApplication.getComponent(mContext).inject(this);
    }

    /**
     * Each of the three create listeners registers its view with mMenstruationItem, so a later
     * click on any one button can reset the others.
     */
    public BindingView.OnCreateListener onLightCreate() {
        return (view) -> {
            mMenstruationItem.addView(view);
        };
    }

    public BindingView.OnCreateListener onNormalCreate() {
        return (view) -> {
            mMenstruationItem.addView(view);
        };
    }

    public BindingView.OnCreateListener onSevereCreate() {
        return (view) -> {
            mMenstruationItem.addView(view);
        };
    }

    /**
     * Toggle rule shared by the three strength listeners. A click on an inactive button activates
     * it alone and stores LIGHT. A click on the active one deactivates the group and stores NONE,
     * not null. Example: NORMAL is active and the user taps LIGHT -> NORMAL turns off, LIGHT turns
     * on, the record is saved as LIGHT, then the broadcast goes out using the clicked view's
     * context.
     */
    public View.OnClickListener onLightClick() {
        return (view) -> {
            if (!view.isActivated()) {
                mMenstruationItem.setActivated(view);
                PRCalendarDate calendarDate = mCalendarDao.doQueryForToday();
                calendarDate.setMenstruationState(MenstruationState.LIGHT);
                mCalendarDao.doCreateOrUpdate(calendarDate);
            } else {
                mMenstruationItem.setDeactivated(view);
                PRCalendarDate calendarDate = mCalendarDao.doQueryForToday();
                calendarDate.setMenstruationState(MenstruationState.NONE);
                mCalendarDao.doCreateOrUpdate(calendarDate);
            }
            sendBroadcastDatabaseChange(view.getContext());
        };
    }

    /**
     * Same toggle as onLightClick, with NORMAL as the stored state.
     */
    public View.OnClickListener onNormalClick() {
        return (view) -> {
            if (!view.isActivated()) {
                mMenstruationItem.setActivated(view);
                PRCalendarDate calendarDate = mCalendarDao.doQueryForToday();
                calendarDate.setMenstruationState(MenstruationState.NORMAL);
                mCalendarDao.doCreateOrUpdate(calendarDate);
            } else {
                mMenstruationItem.setDeactivated(view);
                PRCalendarDate calendarDate = mCalendarDao.doQueryForToday();
                calendarDate.setMenstruationState(MenstruationState.NONE);
                mCalendarDao.doCreateOrUpdate(calendarDate);
            }
            sendBroadcastDatabaseChange(view.getContext());
        };
    }

    /**
     * Same toggle as onLightClick, with SEVERE as the stored state.
     */
    public View.OnClickListener onSevereClick() {
        return (view) -> {
            if (!view.isActivated()) {
                mMenstruationItem.setActivated(view);
                PRCalendarDate calendarDate = mCalendarDao.doQueryForToday();
                calendarDate.setMenstruationState(MenstruationState.SEVERE);
                mCalendarDao.doCreateOrUpdate(calendarDate);
            } else {
                mMenstruationItem.setDeactivated(view);
                PRCalendarDate calendarDate = mCalendarDao.doQueryForToday();
                calendarDate.setMenstruationState(MenstruationState.NONE);
                mCalendarDao.doCreateOrUpdate(calendarDate);
            }
            sendBroadcastDatabaseChange(view.getContext());
        };
    }

    /**
     * After the toggle, the record's symptom is overwritten with whatever mSymptomItem reports, so
     * the saved value depends on mSymptomItem's whole state. The isSymptom getters seed that state
     * from the stored value, not just from the tapped button.
     */
    public View.OnClickListener onHeadacheClick() {
        return (view) -> {
            mSymptomItem.toggleActivated(view, SymptomType.HEADACHE);
            PRCalendarDate calendarDate = mCalendarDao.doQueryForToday();
            calendarDate.setSymptom(mSymptomItem.getSymptomType());

            mCalendarDao.doCreateOrUpdate(calendarDate);

            sendBroadcastDatabaseChange(view.getContext());
        };
    }

    /**
     * Same flow as onHeadacheClick, for ABDOMEN.
     */
    public View.OnClickListener onAbdomenClick() {
        return (view) -> {
            mSymptomItem.toggleActivated(view, SymptomType.ABDOMEN);
            PRCalendarDate calendarDate = mCalendarDao.doQueryForToday();
            calendarDate.setSymptom(mSymptomItem.getSymptomType());

            mCalendarDao.doCreateOrUpdate(calendarDate);

            sendBroadcastDatabaseChange(view.getContext());
        };
    }

    /**
     * Same flow as onHeadacheClick, for SKIN.
     */
    public View.OnClickListener onSkinClick() {
        return (view) -> {
            mSymptomItem.toggleActivated(view, SymptomType.SKIN);
            PRCalendarDate calendarDate = mCalendarDao.doQueryForToday();
            calendarDate.setSymptom(mSymptomItem.getSymptomType());

            mCalendarDao.doCreateOrUpdate(calendarDate);

            sendBroadcastDatabaseChange(view.getContext());
        };
    }

    /**
     * Unlike the strength buttons, this button is not grouped. The view's current activated flag
     * decides the stored value, so the view and the record match only if the view started from
     * isHaveSex.
     */
    public View.OnClickListener onSexClick() {
        return (view) -> {
            PRCalendarDate calendarDate = mCalendarDao.doQueryForToday();
            if (view.isActivated()) {
                view.setActivated(false);
                calendarDate.setHaveSex(false);
            } else {
                view.setActivated(true);
                calendarDate.setHaveSex(true);
            }
            mCalendarDao.doCreateOrUpdate(calendarDate);

            sendBroadcastDatabaseChange(view.getContext());
        };
    }

    /**
     * Reads the stored annotation on every call; nothing in this class writes it.
     */
    public String getTextAnnotation() {
        return mCalendarDao.doQueryForToday().getAnnotation();
    }

    /**
     * A missing state counts as light, so a day with no entry shows the light button as selected.
     * Example: null -> true, LIGHT -> true, NONE -> false.
     */
    public boolean isMenstruationLight() {
        PRCalendarDate calendarDate = mCalendarDao.doQueryForToday();
        if (calendarDate.getMenstruationState() == MenstruationState.LIGHT || calendarDate.getMenstruationState() == null) {
            return true;
        }
        return false;
    }

    /**
     * Only an exact match counts; null and NONE both give false.
     */
    public boolean isMenstruationNormal() {
        return mCalendarDao.doQueryForToday().getMenstruationState() == MenstruationState.NORMAL;
    }

    public boolean isMenstruationSevere() {
        return mCalendarDao.doQueryForToday().getMenstruationState() == MenstruationState.SEVERE;
    }

    /**
     * Besides returning the answer, it adds HEADACHE to mSymptomItem whenever any stored value
     * containing it is found, so later toggles start from the saved symptoms. The getter therefore
     * changes state each time the binding reads it. Example: stored HEADACHE_SKIN -> returns true
     * and HEADACHE is added.
     */
    public boolean isSymptomHeadache() {
        PRCalendarDate calendarDate = mCalendarDao.doQueryForToday();
        boolean isHeadache = calendarDate.getSymptom() == SymptomType.HEADACHE ||
                calendarDate.getSymptom() == SymptomType.HEADACHE_ABDOMEN ||
                calendarDate.getSymptom() == SymptomType.HEADACHE_SKIN ||
                calendarDate.getSymptom() == SymptomType.HEADACHE_ABDOMEN_SKIN;
        if (isHeadache) {
            mSymptomItem.addSymptomType(SymptomType.HEADACHE);
        }
        return isHeadache;
    }

    /**
     * Same pattern for ABDOMEN, matching ABDOMEN, ABDOMEN_SKIN, HEADACHE_ABDOMEN and
     * HEADACHE_ABDOMEN_SKIN.
     */
    public boolean isSymptomAbdomen() {
        PRCalendarDate calendarDate = mCalendarDao.doQueryForToday();
        boolean isAbdomen = calendarDate.getSymptom() == SymptomType.ABDOMEN ||
                calendarDate.getSymptom() == SymptomType.ABDOMEN_SKIN ||
                calendarDate.getSymptom() == SymptomType.HEADACHE_ABDOMEN ||
                calendarDate.getSymptom() == SymptomType.HEADACHE_ABDOMEN_SKIN;
        if (isAbdomen) {
            mSymptomItem.addSymptomType(SymptomType.ABDOMEN);
        }
        return isAbdomen;
    }

    /**
     * Same pattern for SKIN, across the four stored values that include it.
     */
    public boolean isSymptomSkin() {
        PRCalendarDate calendarDate = mCalendarDao.doQueryForToday();

        boolean isSkin = calendarDate.getSymptom() == SymptomType.SKIN ||
                calendarDate.getSymptom() == SymptomType.ABDOMEN_SKIN ||
                calendarDate.getSymptom() == SymptomType.HEADACHE_SKIN ||
                calendarDate.getSymptom() == SymptomType.HEADACHE_ABDOMEN_SKIN;
        if (isSkin) {
            mSymptomItem.addSymptomType(SymptomType.SKIN);
        }
        return isSkin;
    }

    public boolean isHaveSex() {
        return mCalendarDao.doQueryForToday().isHaveSex();
    }

    /**
     * Every write in this class ends here with one fixed action string, the same one
     * OverlayFragment sends.
     */
    private void sendBroadcastDatabaseChange(Context context) {
        BroadcastUtils.sendBroadCast(context, "bayer.pillreminder.DATABASE_CHANGED_DACH");
    }
}
