/*
 * Shows a preview of the user's exported calendar data and lets her email the matching PDF files.
 * onCreateView reads the view type and date range from the arguments, builds a loading screen,
 * then calls loadInBackground. That method renders a year bitmap, a list of diary page image
 * names, or both, on worker threads. When the chain completes it reveals the main layout and
 * enables the send button. sendEmail rebuilds the PDF file paths from the same mTypeView,
 * mStartDate and mEndDate and shares them through FileProvider URIs.
 */
package bayer.pillreminder.calendar;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bayer.pillreminder.application.BaseApplication;
import bayer.pillreminder.base.BaseFragment;
import bayer.pillreminder.common.Const;
import bayer.pillreminder.database.CalendarDao;
import bayer.pillreminder.tracking.TrackUtils;
import bayer.pillreminder.utils.LocaleHelper;
import bayer.pillreminder.view.TouchImageView;

import com.bayer.ph.qlairaApp.R;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class PreviewFragment extends BaseFragment {

    private static final String TAG_NAME = PreviewFragment.class.getSimpleName();

    /**
     * Used only as the request code for the storage permission request in onCreateView.
     */
    private static final int REQUEST_WRITE_STORAGE = 112;

    /**
     * Shown while loadInBackground runs; mMainLayout stays invisible until the loading chain
     * completes.
     */
    private RelativeLayout mLoadingLayout;
    private LinearLayout mMainLayout;

    private TouchImageView mImgDemo;

    @Inject
    protected CalendarDao mCalendarDao;

    @Inject
    protected SharedPreferences mSharedPreferences;

    private ViewPager mViewPager;
    private CustomViewPagerAdapter mAdapter;

    private View mTab;

    private TextView mBtnCalendar;
    private TextView mBtnMenstruation;

    private TextView mSendData;
    private LinearLayout mBackSendData;
    private TextView mTitle;

    //type view: 0 if the menstruation tab is visible, 1 if the calendar tab is visible, 2 if both
    private int mTypeView;

    //start and end dates range in which the calendar displays the periods and notes
    private Date mStartDate;
    private Date mEndDate;

    /**
     * Holds the loading chain so onDestroy can dispose it and stop callbacks from touching views
     * after the fragment is gone.
     */
    private Disposable mLoadingSubscription;
    /**
     * Set only in the menstruation-only branch of loadInBackground; in the combined branch the
     * bitmap goes to mImgDemo without being kept here, so onDestroy recycles only the single-mode
     * bitmap.
     */
    private Bitmap mBmp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The permission request is asynchronous, so the layout is built and loading starts
        // whatever the user answers.
        boolean hasWriteStorage = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!hasWriteStorage) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_WRITE_STORAGE);
        }
        View view = inflater.inflate(R.layout.fragment_preview_data, null);
        // Injection must happen before loadInBackground, which hands mCalendarDao to the diary
        // drawing.
        BaseApplication.getComponent(getActivity()).inject(this);

        Calendar cal = Calendar.getInstance();

        // Missing "start" or "end" keys fall back to the current time; with no arguments at all
        // the range becomes one month back from now up to now.
        Bundle b = getArguments();
        if (b != null) {
            mTypeView = b.getInt("TypeView", Const.VIEW_BOTH);

            cal.setTimeInMillis(b.getLong("start", System.currentTimeMillis()));
            mStartDate = cal.getTime();

            cal.setTimeInMillis(b.getLong("end", System.currentTimeMillis()));
            mEndDate = cal.getTime();
        } else {
            mEndDate = cal.getTime();
            cal.add(Calendar.MONTH, -1);
            mStartDate = cal.getTime();
        }

        mTab = view.findViewById(R.id.tab);

        mBackSendData = view.findViewById(R.id.back_send_data_calendar);
        mTitle = view.findViewById(R.id.send_data_calendar_title);
        mSendData = view.findViewById(R.id.btn_send);

        mLoadingLayout = view.findViewById(R.id.layout_loading);
        mMainLayout = view.findViewById(R.id.mainLayout);

        // The send button stays disabled until doOnComplete in loadInBackground enables it, so no
        // share can start before drawing has finished.
        mLoadingLayout.setVisibility(View.VISIBLE);
        mMainLayout.setVisibility(View.INVISIBLE);
        mSendData.setEnabled(false);

        mBackSendData.setOnClickListener(view1 -> getActivity().onBackPressed());
        mSendData.setOnClickListener(view1 -> sendEmail());

        mImgDemo = view.findViewById(R.id.imgDemo);
        mViewPager = view.findViewById(R.id.vp);

        mBtnCalendar = view.findViewById(R.id.tab_calendar);
        mBtnMenstruation = view.findViewById(R.id.tab_menstruation);

        // In a single mode the tab strip is hidden and the title names the one export: diary for
        // VIEW_DIARY, menstruation details otherwise.
        if (mTypeView != Const.VIEW_BOTH) {
            View tab = view.findViewById(R.id.tab);
            tab.setVisibility(View.GONE);
            if (mTypeView == Const.VIEW_DIARY)
                mTitle.setText(getContext().getString(R.string.diary));
            else mTitle.setText(getContext().getString(R.string.menstruation_details));
        }

        // The selected tab is drawn in blue_tab and the unselected one in white; both click
        // handlers below swap these colours.
        mBtnCalendar.setSelected(true);
        mBtnMenstruation.setSelected(false);
        mBtnMenstruation.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        mBtnCalendar.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_tab));

        // The calendar tab shows the pager of diary page images and hides the single year image.
        mBtnCalendar.setOnClickListener(v -> {
            mBtnCalendar.setSelected(true);
            mBtnMenstruation.setSelected(false);
            mBtnMenstruation.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            mBtnCalendar.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_tab));
            mViewPager.setVisibility(View.VISIBLE);
            mImgDemo.setVisibility(View.GONE);
        });

        // The menstruation tab shows the year image and hides the pager.
        mBtnMenstruation.setOnClickListener(v -> {
            mBtnCalendar.setSelected(false);
            mBtnMenstruation.setSelected(true);
            mBtnCalendar.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            mBtnMenstruation.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_tab));
            mViewPager.setVisibility(View.GONE);
            mImgDemo.setVisibility(View.VISIBLE);
        });

        mAdapter = new CustomViewPagerAdapter();
        mViewPager.setAdapter(mAdapter);

        // Picks the panel that is visible at first: menstruation-only mode shows the image, every
        // other mode shows the pager.
        if (mTypeView == Const.VIEW_MENSTRUATION) {
            mBtnCalendar.setSelected(false);
            mBtnMenstruation.setSelected(true);
            mViewPager.setVisibility(View.GONE);
            mImgDemo.setVisibility(View.VISIBLE);
        } else {
            mBtnCalendar.setSelected(true);
            mBtnMenstruation.setSelected(false);
            mViewPager.setVisibility(View.VISIBLE);
            mImgDemo.setVisibility(View.GONE);
        }

        // consume touches so they don't reach the views underneath
        view.setOnTouchListener((v, event) ->
                true
        );

        loadInBackground();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen name sent to tracking depends only on whether the view is diary-only.
        TrackUtils.pushOpenScreenEvent(getContext(), (mTypeView == Const.VIEW_DIARY) ? "Calendar - export diary" : "Bleeding calendar");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoadingSubscription != null && !mLoadingSubscription.isDisposed()) {
            mLoadingSubscription.dispose();
        }
        // The bitmap is recycled and cleared only once, and only if it has not already been
        // recycled.
        if (mBmp != null && !mBmp.isRecycled()) {
            mBmp.recycle();
            mBmp = null;
        }
    }

    /**
     * Builds a multi-attachment PDF share. The files are located by name only, and this method
     * does not check that they exist.
     */
    private void sendEmail() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        emailIntent.setType("application/pdf");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getContext().getString(R.string.send_data));

        // An empty stored address leaves the recipient unset, so the user fills it in inside the
        // mail app.
        String doctorEmail = mSharedPreferences.getString(getResources().getString(R.string.doctor_email_pref), "");
        if (!doctorEmail.isEmpty()) {
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{doctorEmail});
        }

        ArrayList<Uri> uris = new ArrayList<Uri>();

        // The diary file name joins the diary_send_data string with the start and end dates in
        // dd_MMM_yyyy form, with underscores between the parts. The month abbreviation follows the
        // device locale, so the name changes with the language.
        if (mTypeView == Const.VIEW_DIARY || mTypeView == Const.VIEW_BOTH) {
            Locale deviceLocale = LocaleHelper.getDeviceLocale(getContext());
            DateFormat dateFormatter = new SimpleDateFormat("dd_MMM_yyyy", deviceLocale);
            File calFile = new File(getContext().getExternalFilesDir("bayer.reminder").getAbsolutePath()
                    + "/" + getContext().getString(R.string.diary_send_data)
                    + "_" + dateFormatter.format(mStartDate) + "_" +
                    dateFormatter.format(mEndDate) + ".pdf");
            // A content URI, together with FLAG_GRANT_READ_URI_PERMISSION below, lets the chosen
            // app read a file in app-specific external storage.
            Uri calUri = FileProvider.getUriForFile(getContext(), "com.bayer.ph.qlairaApp.provider", calFile);
            uris.add(calUri);
        }

        // The menstruation file is keyed only by the year of mEndDate, so every range that ends in
        // the same year points at the same file.
        if (mTypeView == Const.VIEW_MENSTRUATION || mTypeView == Const.VIEW_BOTH) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(mEndDate);
            File menFile = new File(getContext().getExternalFilesDir("bayer.reminder").getAbsolutePath()
                    + "/" + getContext().getString(R.string.menstruation_details)
                    + "_" + cal.get(Calendar.YEAR) + ".pdf");
            Uri menUri = FileProvider.getUriForFile(getContext(), "com.bayer.ph.qlairaApp.provider", menFile);
            uris.add(menUri);
        }

        // setFlags replaces every flag on the intent, so the read grant is the only flag set.
        emailIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        startActivity(Intent.createChooser(emailIntent, getContext().getString(R.string.send_data)));

    }

    /**
     * Both streams start from a single true value. A filter that rejects it for the current mode
     * leaves that stream empty, so it completes without emitting.
     */
    private void loadInBackground() {
        Observable<Boolean> source = Observable.just(true);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout is inflated here on the main thread, and its WeekView is then handed to the
        // drawing code that runs on a worker thread.
        View view = inflater.inflate(R.layout.menstruation_cal_year, null);

        WeekView mWeekView = view.findViewById(R.id.weekView);
        Observable<Bitmap> observableMenstruation = source.filter(trigger -> (mTypeView == Const.VIEW_MENSTRUATION || mTypeView == Const.VIEW_BOTH))
                .map(v -> {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(mEndDate);
                    return cal;
                })
                .map(cal -> {
                    // Draws the whole year containing mEndDate, whatever the start date is.
                    return MenstruationUtils.drawMenstruationCalendar(getContext(), mWeekView, cal.get(Calendar.YEAR));
                })
                .onErrorResumeNext(throwable -> {
                    // If drawing fails, nothing is emitted and the stream still completes.
                    Log.e(TAG_NAME, throwable.toString());
                    return Observable.<Bitmap>empty();
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        Observable<List<String>> observableCalendar = source.filter(trigger -> (mTypeView == Const.VIEW_DIARY || mTypeView == Const.VIEW_BOTH))
                .map(result -> {
                    Log.d(TAG_NAME, "Value emitted: " + result);
                    int size = 0;
                    // A drawing failure is logged, and size stays 0. The stream then emits an
                    // empty page list instead of failing, so loading still completes.
                    try {
                        size = MenstruationUtils.drawCalendar(getActivity(), mCalendarDao, mStartDate, mEndDate);
                    } catch (Exception e) {
                        if (e.getLocalizedMessage() != null) {
                            Log.e(TAG_NAME, e.getLocalizedMessage());
                        } else {
                            Log.e(TAG_NAME, "Error creating diary pdf");
                        }
                    }
                    List<String> pages = new ArrayList<>();
                    // Page names are numbered from zero; for example, a size of 3 gives
                    // calendar_0.png, calendar_1.png and calendar_2.png.
                    for (int i = 0; i < size; i++) {
                        pages.add("calendar_" + i + ".png");
                    }
                    return pages;
                })
                .doOnNext(v -> {
                    // Picasso caches images by location. Invalidating each page file makes the
                    // pager load the freshly drawn images instead of stale copies stored under the
                    // same path.
                    String path = getContext().getExternalFilesDir(null).getAbsolutePath();
                    for (int i = 0; i < v.size(); i++) {
                        File file = new File(path + "/bayer.reminder/calendar_" + i + ".png");
                        Picasso.get().invalidate(file);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        Observable finishLoad = null;
        switch (mTypeView){
            case Const.VIEW_MENSTRUATION:
                mTab.setVisibility(View.GONE);
                finishLoad = observableMenstruation
                        .doOnNext(bitmap -> {
                            mBmp = bitmap;
                            mImgDemo.setImageBitmap(bitmap);
                        });
                break;
            case Const.VIEW_DIARY:
                mTab.setVisibility(View.GONE);
                finishLoad = observableCalendar
                        .doOnNext(list -> {
                            mAdapter.setData(list);
                        });
                break;
            default:
                // zip emits only when both streams emit. If the year drawing fails and falls back
                // to empty, no pair is formed: neither the image nor the pages are set, yet the
                // chain still completes.
                finishLoad = Observable.zip(observableMenstruation, observableCalendar, (bitmap, list) -> {
                    mImgDemo.setImageBitmap(bitmap);
                    mAdapter.setData(list);
                    return true;
                });
                break;
        }

        // Completion reveals the content and enables sending. An error is only logged, so the
        // loading screen stays up and sending stays disabled.
        mLoadingSubscription = finishLoad
                .doOnComplete(() -> {
                    mMainLayout.setVisibility(View.VISIBLE);
                    mLoadingLayout.setVisibility(View.GONE);
                    mSendData.setEnabled(true);
                })
                .doOnError(throwable -> {
                    Log.e(TAG_NAME, throwable.toString());
                })
                .subscribe();
    }


    /**
     * Shows one zoomable page per diary image name, loading each file from app-specific external
     * storage with Picasso.
     */
    private class CustomViewPagerAdapter extends PagerAdapter {
        /**
         * Tracks the pages that currently exist; instantiateItem adds them and destroyItem removes
         * them.
         */
        private List<View> mListView = new ArrayList<>();
        private List<String> mData;

        public CustomViewPagerAdapter() {
        }

        /**
         * Replacing the list and notifying makes the ViewPager ask getCount again and rebuild its
         * pages.
         */
        public void setData(List<String> data) {
            mData = data;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Before the first setData there is no list, so the pager shows no pages.
            if (mData == null)
                return 0;

            return mData.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(R.layout.image_viewer_item, null);
            TouchImageView imgView = view.findViewById(R.id.imgView);
            String path = getContext().getExternalFilesDir(null).getAbsolutePath();
            // The stored name is resolved under the bayer.reminder folder of the external files
            // directory, the same place the cache invalidation in loadInBackground points at.
            Uri imageUri = Uri.fromFile(new File(path + "/bayer.reminder/" + mData.get(position)));
            Picasso.get().load(imageUri).into(imgView);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(params);
            mListView.add(view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
            try {
                mListView.remove(view);
            } catch (Exception e) {
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view == object;
        }
    }
}
