/*
 * Renders a user's pill, menstruation and symptom records into PDF files and PNG images.
 * drawCalendar walks month by month from start to end. For each month, drawMonth and drawCell
 * paint a Monday-first grid and a legend into the left third of one shared bitmap, and
 * drawComment, drawDay and measureDay lay out annotated days in the middle and right thirds. Each
 * filled bitmap becomes a rotated landscape PDF page and a PNG file, and is then wiped for reuse;
 * days that overflow get extra pages with no grid. drawMenstruationCalendar instead has a WeekView
 * draw one year onto a portrait bitmap and saves it as a one-page PDF. Both public methods set the
 * static mScale first, and every private drawing method reads it.
 */
package bayer.pillreminder.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import androidx.core.content.ContextCompat;

import bayer.pillreminder.base.android.ScreenUtils;
import bayer.pillreminder.common.MenstruationState;
import bayer.pillreminder.common.SymptomType;
import bayer.pillreminder.common.pill.PillState;
import bayer.pillreminder.database.CalendarDao;
import bayer.pillreminder.database.PRCalendarDate;
import bayer.pillreminder.dialog.MessageDialog;
import bayer.pillreminder.utils.LocaleHelper;

import com.bayer.ph.qlairaApp.R;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.util.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Holds only static members. The layout fields below are shared by every call, so mScale and
 * mCalendarStartY must be set by a public entry point before any private drawing method runs.
 */
public class MenstruationUtils {
    /**
     * Left edge of the grid, legend and header text, in bitmap pixels; it is not multiplied by
     * mScale.
     */
    private static int mCalendarStartX = 20;
    /**
     * Top edge of the grid row 0. drawCalendar overwrites it to centre the six grid rows
     * vertically, so the initial 150 is replaced before drawMonth reads it.
     */
    private static int mCalendarStartY = 150;
    /**
     * Gap between grid cells before scaling; drawCalendar multiplies it by mScale to get
     * cellPadding.
     */
    private static int mPadding = 15;
    /**
     * Unscaled landscape page width; the bitmap, columns and cell sizes are all derived from it
     * times mScale.
     */
    private static int mPageWidth = 2339;
    /**
     * Unscaled landscape page height; drawMenstruationCalendar swaps it with mPageWidth to get a
     * portrait bitmap.
     */
    private static int mPageHeight = 1654;
    /**
     * Scale factor read from R.fraction.scale; it stays 0 until an entry point loads it, and a
     * value of 0.4 or less selects A5 paper.
     */
    private static float mScale = 0f;
    /**
     * Horizontal shift applied to the symptoms legend icon in drawMonth when
     * ScreenUtils.checkIsLocaleDE is true and the non-PT layout is used.
     */
    private static int offset_DE_AT_CH = 40;


    /**
     * Returns the number of PDF pages written: one per month plus each overflow page of
     * annotations. The PDF goes to the app's external files folder, and each page is also saved as
     * calendar_N.png. Any failure closes the document and is rethrown as a RuntimeException.
     */
    public static int drawCalendar(final Context context, CalendarDao dao, Date start, Date end) {
        // Loaded before any sizing, because all later widths, text sizes and the A4/A5 choice
        // depend on mScale.
        mScale = context.getResources().getFraction(R.fraction.scale, 1, 1);
        PDDocument document = new PDDocument();


        // A single bitmap is reused for every page. It is cleared to white after each page is
        // exported, so nothing from an earlier month or overflow page leaks into the next.
        Bitmap bmp = Bitmap.createBitmap((int) (mPageWidth * mScale), (int) (mPageHeight * mScale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        Drawable icon_yellow = ContextCompat.getDrawable(context, R.drawable.icon_circle);
        int cellPadding = (int) (mPadding * mScale);
        // With mScale 0.5 the page is 1169.5 px wide, so cellWidth is 44 and cellPadding is 7. The
        // seven columns then take 20 + 7*44 + 6*7 = 370 px, which stays inside the left third at
        // about 390 px.
        int cellWidth = (int) ((mPageWidth * mScale) / 26f);


        // Ratio between a grid cell and the circle drawable. drawMonth and drawCell use it to size
        // the legend icons and the small overlay icons.
        float iconScale = (float) cellWidth / (float) icon_yellow.getIntrinsicWidth();
        // The integer division of height by width happens first, so cellHeight is a whole multiple
        // of cellWidth; a square circle drawable gives cellHeight equal to cellWidth.
        int cellHeight = icon_yellow.getIntrinsicHeight() / icon_yellow.getIntrinsicWidth() * cellWidth;


        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        // One entry per calendar month touched by the range, each set to the first of its month,
        // as drawMonth expects.
        List<Calendar> months = new ArrayList<>();
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTime(start);
        // Only DAY_OF_MONTH, HOUR_OF_DAY and MINUTE are reset, so seconds and milliseconds from
        // start are kept.
        calendarStart.set(Calendar.DAY_OF_MONTH, 1);
        calendarStart.set(Calendar.HOUR_OF_DAY, 0);
        calendarStart.set(Calendar.MINUTE, 0);

        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTime(end);

        // A month is added while its first day is still before end. For example, a range from the
        // 15th of one month to the 10th of the month after next yields three months. If end lies
        // before the first of start's month, the list is empty, no page is added and 0 is
        // returned.
        while (calendarStart.getTimeInMillis() < calendarEnd.getTimeInMillis()) {
            months.add((Calendar) calendarStart.clone());
            calendarStart.add(Calendar.MONTH, 1);
        }

        // Centres the six-row grid vertically. With mScale 0.5, cellHeight 44 and padding 7, this
        // gives 413.5 - 132 - 21 = 260. The six rows span 6*44 + 5*7 = 299 px, so their middle
        // lands near 410.
        mCalendarStartY = (int) (mPageHeight * mScale / 2f - (cellHeight * 3) - (cellPadding * 3));

        List<PRCalendarDate> data;

        PDRectangle standardSize = PDRectangle.A4;

        // Small scales use A5 paper, and all others use A4. The bitmap is stretched to fill
        // whichever page is chosen.
        boolean isA5 = false;
        if (mScale <= 0.4) {
            standardSize = PDRectangle.A5;
            isA5 = true;
        }

        int page = 0;
        PDImageXObject ximage = null;

        // Copies of the exact start and end, used to clamp the first and last month's query to the
        // requested days.
        Calendar rangeStart = Calendar.getInstance();
        rangeStart.setTime(start);
        Calendar rangeEnd = Calendar.getInstance();
        rangeEnd.setTime(end);
        for (int i = 0; i < months.size(); i++) {
            // Built from the current instant, so the time of day is now and only the year, month
            // and day come from the month entry.
            Calendar currentCalendarStart = Calendar.getInstance();
            currentCalendarStart.set(Calendar.MONTH, months.get(i).get(Calendar.MONTH));
            currentCalendarStart.set(Calendar.YEAR, months.get(i).get(Calendar.YEAR));
            currentCalendarStart.set(Calendar.DAY_OF_MONTH, 1);

            Calendar currentCalendarEnd = Calendar.getInstance();
            currentCalendarEnd.set(Calendar.MONTH, months.get(i).get(Calendar.MONTH));
            currentCalendarEnd.set(Calendar.YEAR, months.get(i).get(Calendar.YEAR));
            // Last day of the month, taken from getActualMaximum, so leap-year February and 30-day
            // months are handled.
            currentCalendarEnd.set(Calendar.DAY_OF_MONTH, months.get(i).getActualMaximum(Calendar.DAY_OF_MONTH));


            Date newStart = currentCalendarStart.getTime();
            // Clamping means the annotation columns list only days inside the range. drawMonth
            // queries the whole month separately, so the grid still marks every day of a partial
            // month.
            if (currentCalendarStart.before(rangeStart)) {
                newStart = start;
            }
            Date newEnd = currentCalendarEnd.getTime();
            if (currentCalendarEnd.after(rangeEnd)) {
                newEnd = end;
            }
            data = dao.doQueryForRange(newStart, newEnd);

            paint.setColor(Color.BLACK);
            // The two vertical lines split the page into thirds: the grid sits on the left, and
            // the annotation columns sit in the middle and on the right.
            canvas.drawLine((mPageWidth * mScale) / 3f, 0 * mScale, (mPageWidth * mScale) / 3f, mPageHeight * mScale, paint);
            canvas.drawLine((mPageWidth * mScale) / 3f * 2f, 0 * mScale, (mPageWidth * mScale) / 3f * 2f, mPageHeight * mScale, paint);
            drawMonth(months.get(i), canvas, context, dao, cellWidth, cellHeight, cellPadding, iconScale);
            // The result is -1 when every annotated day fit on this page, -2 when there were none,
            // or otherwise the index of the first day still to draw.
            int result = drawComment(data, context, canvas, 0);

            try {


                PDPage examplePage;
                if (isA5) {
                    examplePage = new PDPage(standardSize);
                    // The portrait page is given a 90 degree rotation so that viewers show it in
                    // landscape, matching the wide bitmap.
                    examplePage.setRotation(90);
                } else {
                    examplePage = new PDPage(standardSize);
                    examplePage.setRotation(90);
                }
                document.addPage(examplePage);
                PDPageContentStream contents = new PDPageContentStream(document, examplePage);
                page++;

                // The bitmap is encoded into the document here, after drawMonth and drawComment
                // have both finished drawing on it.
                ximage = LosslessFactory.createFromImage(document, bmp);
                // This matrix maps (x, y) to (W - y, x), where W is the media box width. An image
                // drawn H wide and W high therefore fills the portrait media box turned sideways;
                // for example, the point (0, 0) lands at (W, 0).
                Matrix matrix = new Matrix(0, 1, -1, 0, examplePage.getMediaBox().getWidth(), 0);
                contents.transform(matrix);
                contents.drawImage(ximage, 0, 0, standardSize.getHeight(), standardSize.getWidth());

                // The content stream must be closed before the document is saved, or the page
                // content is incomplete.
                contents.close();

                File folder = new File(context.getExternalFilesDir("bayer.reminder").getAbsolutePath());

                if (!folder.exists()) {
                    try {
                        folder.mkdirs();
                    } catch (Exception e) {
                        Log.e(MenstruationUtils.class.getSimpleName(), e.getLocalizedMessage() != null ? e
                                .getLocalizedMessage() : "Error creating temporary pdf storage folder.");
                    }
                }
                // page was already incremented, so the first month page is written as
                // calendar_0.png and the numbering stays continuous with the overflow pages below.
                FileOutputStream out = new FileOutputStream(context.getExternalFilesDir("bayer.reminder").getAbsolutePath() + "/calendar_" + (page - 1) + ".png");
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();

                // The canvas is wiped and the separators are redrawn so that the next page starts
                // blank. Overflow pages reuse this state without calling drawMonth, so their left
                // third stays empty.
                canvas.drawColor(Color.WHITE);
                paint.setColor(Color.BLACK);
                canvas.drawLine((mPageWidth * mScale) / 3f, 0 * mScale, (mPageWidth * mScale) / 3f, mPageHeight * mScale, paint);
                canvas.drawLine((mPageWidth * mScale) / 3f * 2f, 0 * mScale, (mPageWidth * mScale) / 3f * 2f, mPageHeight * mScale, paint);

                // Frees the Bitmap returned by getImage once the page stream is closed, so large
                // page images do not pile up across many months.
                if (ximage != null) {
                    Bitmap img = ximage.getImage();
                    if (img != null && !img.isRecycled())
                        img.recycle();
                }
            } catch (Exception e) {
                // On failure the document is closed first, then the error is rethrown wrapped as a
                // RuntimeException; the loop does not go on to later months.
                try {
                    document.close();
                } catch (Exception ec) {
                    Log.e(SendDataCalendarFragment.class.getSimpleName(), ec.getLocalizedMessage());
                }
                System.gc();
                throw new RuntimeException(e);
            }

            // Annotations that did not fit on the month page continue on extra pages
            while (result != -1 && result != -2 && result < data.size()) {
                // This continues from the first entry that did not fit. drawComment always draws
                // the first qualifying entry of a column, so each call advances, and the loop ends
                // with -1 or -2.
                result = drawComment(data, context, canvas, result);
                // -2 means nothing was drawn, so no empty extra page is created.
                if (result == -2) {
                    break;
                }
                try {
                    final PDPage lastPage;
                    if (isA5) {
                        lastPage = new PDPage(standardSize);
                        lastPage.setRotation(90);
                    } else {
                        lastPage = new PDPage(standardSize);
                        lastPage.setRotation(90);
                    }
                    document.addPage(lastPage);
                    PDPageContentStream contents = new PDPageContentStream(document, lastPage);

                    ximage = LosslessFactory.createFromImage(document, bmp);
                    Matrix matrix = new Matrix(0, 1, -1, 0, lastPage.getMediaBox().getWidth(), 0);
                    contents.transform(matrix);
                    contents.drawImage(ximage, 0, 0, standardSize.getHeight(), standardSize.getWidth());

                    contents.close();

                    // The overflow PNG uses the current page value before incrementing it, so its
                    // index continues straight on from the month page.
                    FileOutputStream out = new FileOutputStream(context.getExternalFilesDir("bayer.reminder").getAbsolutePath() + "/calendar_" + page + ".png");
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    // When drawComment returned -1, this page is still exported with the final
                    // entries, and then the loop condition ends the loop.
                    page++;

                    canvas.drawColor(Color.WHITE);
                    paint.setColor(Color.BLACK);
                    canvas.drawLine((mPageWidth * mScale) / 3f, 0 * mScale, (mPageWidth * mScale) / 3f, mPageHeight * mScale, paint);
                    canvas.drawLine((mPageWidth * mScale) / 3f * 2f, 0 * mScale, (mPageWidth * mScale) / 3f * 2f, mPageHeight * mScale, paint);

                    if (ximage != null) {
                        Bitmap img = ximage.getImage();
                        if (img != null && !img.isRecycled())
                            img.recycle();
                    }
                } catch (Exception e) {
                    try {
                        document.close();
                    } catch (Exception ec) {

                    }
                    System.gc();
                    throw new RuntimeException(e);
                }
            }
        }

        try {

            String root = context.getExternalFilesDir(null).getAbsolutePath();

            // The file name holds start and end as day, abbreviated month and year, spelled in the
            // device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("dd_MMM_yyyy", LocaleHelper.getDeviceLocale(context));


            String newFile = "/" + context.getString(R.string.diary_send_data) + "_" + sdf.format(start) + "_" + sdf.format(end) + ".pdf";


            // The PDF is written into the same folder that received the PNG files, under a name
            // built from the diary_send_data string.
            document.save(root + "/bayer.reminder" + newFile);
            document.close();

            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
            // The bitmap is recycled only after the document is saved, since every page had
            // already been encoded from it.
            return page;

        } catch (Exception e) {
            // On any save error the document is closed and the bitmap released before the
            // exception is rethrown.
            try {
                document.close();
            } catch (Exception ec) {

            }
            if (!bmp.isRecycled()) {
                bmp.recycle();
            }
            throw new RuntimeException(e);
        }
    }

    /**
     * Draws the header lines, the month title, a six-by-seven Monday-first grid and the legend for
     * one month. The calendar argument must be on the first day of its month, because the weekday
     * of that date sets the leading blank cells.
     */
    private static void drawMonth(Calendar calendar, Canvas canvas, Context context, CalendarDao dao, int mCellWidth, int mCellHeight, int mCellPadding, float iconScale) {

        //Paint text
        Paint p = new Paint();
        p.setColor(Color.BLACK);
        p.setTextSize(25f * mScale);
        p.setStrokeWidth(20f);
        p.setFlags(Paint.ANTI_ALIAS_FLAG);

        // The header lines sit at fixed unscaled y positions of 20 and 40.
        canvas.drawText(context.getString(R.string.pill_reminder_plus), 0, context.getString(R.string.pill_reminder_plus).length(), mCalendarStartX, 20f, p);
        canvas.drawText(context.getString(R.string.anns_pill), 0, context.getString(R.string.anns_pill).length(), mCalendarStartX, 40f, p);


        p.setTextSize(40f * mScale);
        SimpleDateFormat textFormat = new SimpleDateFormat("MMMM yyyy", LocaleHelper.getDeviceLocale(context));

        String text = textFormat.format(calendar.getTime());

        Rect bounds = new Rect();

        p.getTextBounds(text, 0, text.length(), bounds);
        // The title is centred over the left third (page width / 6) and placed one text height
        // above the grid top.
        canvas.drawText(text, 0, text.length(), (int) ((float) mPageWidth * mScale / 6f - bounds.width() / 2), (float) mCalendarStartY - bounds.height(), p);

        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);//1 to 7 (Sunday)
        // Calendar starts with monday
        dayOfWeek = (dayOfWeek + 5) % 7 + 1;
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // One slot per grid cell across six rows and seven columns. The highest index used is 36,
        // for a 31-day month starting on Sunday.
        PRCalendarDate[] textsToDraw = new PRCalendarDate[42];

        List<PRCalendarDate> fromDB = dao.doQueryForMonth(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));

        for (int l = 0; l < fromDB.size(); l++) {
            Calendar day = Calendar.getInstance();
            day.setTime(fromDB.get(l).getDate());
            // The slot is the number of leading blanks plus the date minus one. A month starting
            // Wednesday has dayOfWeek 3, so the 10th goes to slot 2 + 9 = 11, which is row 1,
            // column 4. If two records share a date, the later one wins.
            textsToDraw[(dayOfWeek - 1) + day.get(Calendar.DATE) - 1] = fromDB.get(l);
        }

        //Grid drawing
        for (int currentRow = 0; currentRow < 6; currentRow++) {
            // Row 0 starts after the leading blank cells; later rows start at column 0.
            for (int currentCell = (currentRow == 0 ? dayOfWeek - 1 : 0); currentCell < 7; currentCell++) {
                int tempCell = (7 * currentRow) + currentCell;
                // The inverse of the slot formula above: slot 11 with dayOfWeek 3 gives 11 - 3 + 2
                // = 10.
                int day = tempCell - dayOfWeek + 2;
                // continue rather than break, so every remaining cell past the month's last day is
                // skipped too.
                if (day > daysInMonth) {
                    continue;
                }

                // The right edge minus the left edge works out to exactly mCellWidth, and the same
                // holds for height. Each step moves by cell size plus padding.
                drawCell(context, textsToDraw[tempCell], mCalendarStartX + ((mCellWidth + mCellPadding) * currentCell), mCalendarStartY + ((mCellHeight + mCellPadding) * currentRow),
                        mCalendarStartX + ((mCellWidth * (currentCell + 1)) + (currentCell * mCellPadding)), mCalendarStartY + (mCellHeight * (currentRow + 1)) + (currentRow * mCellPadding), canvas, day, iconScale);
            }
        }

        //Legend
        p.setTextSize(24f * mScale);
        Rect textBounds = new Rect();
        // Only the first 12 characters are measured. textLength then acts as a fixed column step
        // for the second legend column, whatever the actual label lengths are.
        p.getTextBounds(context.getString(R.string.menstruation_details), 0, Math.min(context.getString(R.string.menstruation_details).length(), 12), textBounds);
        float textLength = (float) textBounds.width();
        float textHeight = (float) textBounds.height();
        // Extra horizontal room between legend columns: 70 px when checkIsLocaleDE is true,
        // otherwise 20 px.
        int offsetAddedByLanguageDependantText = ScreenUtils.checkIsLocaleDE(context) ? 70 : 20;

        Drawable icon_pill = ContextCompat.getDrawable(context, R.drawable.icon_circle_small);
        int left = mCalendarStartX;
        // The legend rows are measured up from the page bottom. The icon spans from four to three
        // scaled icon heights above the bottom, lifted by 80 px. Row two adds 50 px and row three
        // adds 100 px.
        int top = (int) ((mPageHeight * mScale) - (icon_pill.getIntrinsicHeight() * iconScale * 4)) - 80;
        int right = (int) (mCalendarStartX + (icon_pill.getIntrinsicWidth() * iconScale));
        int bottom = (int) ((mPageHeight * mScale) - (icon_pill.getIntrinsicHeight() * iconScale * 3)) - 80;
        if (ScreenUtils.checkIsLocaleDE(context)) {
            left -= 2;
            right -= 2;
        }
        icon_pill.setBounds(left, top, right, bottom);
        icon_pill.draw(canvas);

        if (ScreenUtils.checkIsLocaleDE(context)) {
            canvas.drawText(context.getString(R.string.pill_taken_1), right + 6f, (top + bottom) / 2 + textHeight / 2f, p);
            canvas.drawText(context.getString(R.string.pill_taken_2), right + 6f, (top + bottom) / 2 + textHeight / 2f + 12f, p);
        } else {
            canvas.drawText(context.getString(R.string.pill_taken), right + 6f, (top + bottom) / 2 + textHeight / 2f, p);
        }

        icon_pill = ContextCompat.getDrawable(context, R.drawable.icon_circle_red_small);

        // The second column starts after one icon width, the measured text step and the locale
        // offset.
        left = (int) (mCalendarStartX + (icon_pill.getIntrinsicWidth() * iconScale) + textLength + offsetAddedByLanguageDependantText);
        top = (int) ((mPageHeight * mScale) - (icon_pill.getIntrinsicHeight() * iconScale * 4)) - 80;
        right = (int) (mCalendarStartX + (2 * icon_pill.getIntrinsicWidth() * iconScale) + textLength + offsetAddedByLanguageDependantText);
        bottom = (int) ((mPageHeight * mScale) - (icon_pill.getIntrinsicHeight() * iconScale * 3)) - 80;
        if (ScreenUtils.checkIsLocaleDE(context)) {
            left -= 4;
            right -= 4;
        }
        icon_pill.setBounds(left, top, right, bottom);
        icon_pill.draw(canvas);
        canvas.drawText(context.getString(R.string.forgot_pill), right + 6f, (top + bottom) / 2 + textHeight / 2f, p);


        Drawable icon_menstruation = ContextCompat.getDrawable(context, R.drawable.icon_menstruation_small);
        left = mCalendarStartX;
        top = (int) ((mPageHeight * mScale) - (icon_menstruation.getIntrinsicHeight() * iconScale * 4)) + 50 - 80;
        right = (int) (mCalendarStartX + (icon_menstruation.getIntrinsicWidth() * iconScale));
        bottom = (int) ((mPageHeight * mScale) - (icon_menstruation.getIntrinsicHeight() * iconScale * 3)) + 50 - 80;
        if (ScreenUtils.checkIsLocaleDE(context)) {
            left -= 2;
            right -= 2;
        }
        icon_menstruation.setBounds(left, top, right, bottom);
        icon_menstruation.draw(canvas);

        canvas.drawText(context.getString(R.string.menstruation_details), right + 6f, (top + bottom) / 2 + textHeight / 2f, p);

        Drawable icon_sex = ContextCompat.getDrawable(context, R.drawable.icon_heart_small);

        if (ScreenUtils.checkIsLocalePT(context) && ScreenUtils.isPortugalCountryInLocale(context)) {
            // When both checkIsLocalePT and isPortugalCountryInLocale hold, this icon sits at 1.5
            // column steps in row two instead of at one step.
            left = (int) (mCalendarStartX + ((icon_sex.getIntrinsicWidth() * iconScale) + textLength + offsetAddedByLanguageDependantText + 6f) * 3f / 2f);
            top = (int) ((mPageHeight * mScale) - (icon_sex.getIntrinsicHeight() * iconScale * 4)) + 50 - 80;
            right = (int) (mCalendarStartX + (3 * ((icon_sex.getIntrinsicWidth() * iconScale) + textLength + offsetAddedByLanguageDependantText + 6f)) / 2 + (icon_sex.getIntrinsicWidth() * iconScale));
            bottom = (int) ((mPageHeight * mScale) - (icon_sex.getIntrinsicHeight() * iconScale * 3)) + 50 - 80;
        } else {
            left = (int) (mCalendarStartX + (icon_sex.getIntrinsicWidth() * iconScale) + textLength + offsetAddedByLanguageDependantText);
            top = (int) ((mPageHeight * mScale) - (icon_sex.getIntrinsicHeight() * iconScale * 4)) + 50 - 80;
            right = (int) (mCalendarStartX + (2 * icon_sex.getIntrinsicWidth() * iconScale) + textLength + offsetAddedByLanguageDependantText);
            bottom = (int) ((mPageHeight * mScale) - (icon_sex.getIntrinsicHeight() * iconScale * 3)) + 50 - 80;
        }

        if (ScreenUtils.checkIsLocaleDE(context)) {
            left -= 4;
            right -= 4;
        }

        icon_sex.setBounds(left, top, right, bottom);
        icon_sex.draw(canvas);

        if (ScreenUtils.checkIsLocaleDE(context)) {
            canvas.drawText(context.getString(R.string.sex_calendar_1), right + 6f, (top + bottom) / 2 + textHeight / 2f, p);
            canvas.drawText(context.getString(R.string.sex_calendar_2), right + 6f, (top + bottom) / 2 + textHeight / 2f + 12f, p);
        } else {
            canvas.drawText(context.getString(R.string.sex_calendar), right + 6f, (top + bottom) / 2 + textHeight / 2f, p);
        }


        Drawable icon_symptoms_bayer = ContextCompat.getDrawable(context, R.drawable.icon_pencil_small);

        // In that PT case, the symptoms icon moves to row three at 1.5 steps. Otherwise it stays
        // in row two at two column steps, and the DE shift applies.
        if (ScreenUtils.checkIsLocalePT(context) && ScreenUtils.isPortugalCountryInLocale(context)) {
            left = (int) (mCalendarStartX + ((icon_symptoms_bayer.getIntrinsicWidth() * iconScale) + textLength + offsetAddedByLanguageDependantText + 6f) * 3f / 2f);
            top = (int) ((mPageHeight * mScale) - (icon_symptoms_bayer.getIntrinsicHeight() * iconScale * 4)) + 100 - 80;
            right = (int) (mCalendarStartX + (3 * ((icon_symptoms_bayer.getIntrinsicWidth() * iconScale) + textLength + offsetAddedByLanguageDependantText + 6f)) / 2 + (icon_symptoms_bayer.getIntrinsicWidth() * iconScale));
            bottom = (int) ((mPageHeight * mScale) - (icon_symptoms_bayer.getIntrinsicHeight() * iconScale * 3)) + 100 - 80;
        } else {
            left = (int) (mCalendarStartX + ((icon_symptoms_bayer.getIntrinsicWidth() * iconScale) + textLength + offsetAddedByLanguageDependantText + 6f) * 2f);
            top = (int) ((mPageHeight * mScale) - (icon_symptoms_bayer.getIntrinsicHeight() * iconScale * 4)) + 50 - 80;
            right = (int) (mCalendarStartX + (icon_symptoms_bayer.getIntrinsicWidth() * iconScale) + ((icon_symptoms_bayer.getIntrinsicWidth() * iconScale) + textLength + offsetAddedByLanguageDependantText + 6f) * 2f);
            bottom = (int) ((mPageHeight * mScale) - (icon_symptoms_bayer.getIntrinsicHeight() * iconScale * 3)) + 50 - 80;
            if (ScreenUtils.checkIsLocaleDE(context)) {
                left -= offset_DE_AT_CH;
                right -= offset_DE_AT_CH;
            }
        }


        icon_symptoms_bayer.setBounds(left, top, right, bottom);
        icon_symptoms_bayer.draw(canvas);

        // For FR, the symptoms label is split over two lines.
        if (ScreenUtils.checkIsLocaleFR(context)) {
            canvas.drawText(context.getString(R.string.entry_symptoms_1), right + 6f, (top + bottom) / 2 + textHeight / 2f, p);
            canvas.drawText(context.getString(R.string.entry_symptoms_2), right + 6f, (top + bottom) / 2 + textHeight / 2f + 12f, p);
        } else {
            canvas.drawText(context.getString(R.string.entry_symptoms), right + 6f, (top + bottom) / 2 + textHeight / 2f, p);
        }

        Drawable icon_doctor = ContextCompat.getDrawable(context, R.drawable.icon_doctor);

        // The doctor entry takes the first column of row three; in the PT case it shares that row
        // with the symptoms icon.
        left = mCalendarStartX;
        top = (int) ((mPageHeight * mScale) - (icon_doctor.getIntrinsicHeight() * iconScale * 4)) + 100 - 80;
        right = (int) (mCalendarStartX + (icon_doctor.getIntrinsicWidth() * iconScale));
        bottom = (int) ((mPageHeight * mScale) - (icon_doctor.getIntrinsicHeight() * iconScale * 3)) + 100 - 80;
        if (ScreenUtils.checkIsLocaleDE(context)) {
            left -= 2;
            right -= 2;
        }
        icon_doctor.setBounds(left, top, right, bottom);
        icon_doctor.draw(canvas);
        canvas.drawText(context.getString(R.string.doctor_appointment), right + 6f, (top + bottom) / 2 + textHeight / 2f, p);

    }

    /**
     * Lays out entries that have an annotation or a symptom in two columns, the middle and right
     * thirds of the page, starting at index pivot. y is the vertical cursor, starting at 50.
     * Returns the index of the first entry that did not fit, -1 when all remaining entries fit,
     * and -2 when nothing was drawn. -2 also covers a list with no qualifying entries.
     */
    private static int drawComment(List<PRCalendarDate> data, Context context, Canvas canvas, int pivot) {
        // The vertical cursor restarts at 50 for each column, and column 1 means the middle third.
        int y = 50;
        int column = 1;
        for (int i = pivot; i < data.size(); i++) {
            // Only days with a non-empty annotation or a symptom other than NONE use space; other
            // entries are skipped.
            if ((data.get(i).getAnnotation() != null && !data.get(i).getAnnotation().equals("")) || data.get(i).getSymptom() != null && data.get(i).getSymptom() != SymptomType.NONE) {
                // The y > 50 test lets the first entry of a column be drawn even if it is taller
                // than the page, which keeps each call moving forward.
                if (y > 50 && measureDay(context, data.get(i)) + y > (int) (mPageHeight * mScale)) {
                    // jump to other column
                    if (column == 1) {
                        column++;
                        // The loop steps back so the entry that did not fit is tried again at the
                        // top of column 2.
                        i--;
                        y = 50;
                    } else if (column == 2) {
                        return i;
                    }
                } else {
                    // The x position is one third times the column, plus 10, so column 1 and
                    // column 2 start at the middle and right thirds. y moves to the bottom of the
                    // drawn entry plus a 15 px gap.
                    y = drawDay(context, data.get(i), (int) (mPageWidth * mScale / 3f) * column + 10, y, canvas) + 15;
                }
            }
        }
        if (y == 50 && column == 1) {
            return -2;
        }
        return -1;
    }

    /**
     * Paints one grid cell. The pill state picks the circle colour, the day number is centred, and
     * optional heart, pencil and menstruation icons are added. A null record gets the gray circle
     * and the number only.
     */
    private static void drawCell(Context context, PRCalendarDate textToDraw, int left, int top, int right, int bottom, Canvas canvas, int day, float iconScale) {
        Drawable icon_circle = ContextCompat.getDrawable(context, R.drawable.icon_circle_gray);

        // FORGOT maps to red, TAKEN to the plain circle and EMPTY to yellow; any other state keeps
        // gray.
        if (textToDraw != null && textToDraw.getPillState() == PillState.PILL_STATE_NORMAL_FORGOT) {
            icon_circle = ContextCompat.getDrawable(context, R.drawable.icon_circle_red);
        } else if (textToDraw != null && textToDraw.getPillState() == PillState.PILL_STATE_NORMAL_TAKEN) {
            icon_circle = ContextCompat.getDrawable(context, R.drawable.icon_circle);
        } else if (textToDraw != null && textToDraw.getPillState() == PillState.PILL_STATE_EMPTY) {
            icon_circle = ContextCompat.getDrawable(context, R.drawable.icon_circle_yellow);
        }

        icon_circle.setBounds(left, top, right, bottom);
        icon_circle.draw(canvas);

        Paint p = new Paint();
        p.setColor(Color.BLACK);
        p.setTextSize(25f * mScale);
        p.setStrokeWidth(20f);
        p.setFlags(Paint.ANTI_ALIAS_FLAG);

        Rect bounds = new Rect();

        p.getTextBounds(String.valueOf(day), 0, String.valueOf(day).length(), bounds);
        // The digits are centred: x is the cell middle minus half the text width, and the baseline
        // is the cell middle plus half the text height.
        canvas.drawText(String.valueOf(day), 0, String.valueOf(day).length(), ((left + right) / 2) - bounds.width() / 2, ((bottom + top) / 2) + bounds.height() / 2, p);

        Drawable icon_sex = ContextCompat.getDrawable(context, R.drawable.icon_heart_small);

        // The heart and pencil both use the heart drawable's scaled size. The heart goes in the
        // top-left corner and the pencil in the top-right.
        int smallWidth = (int) (icon_sex.getIntrinsicWidth() * iconScale);
        int smallHeight = (int) (icon_sex.getIntrinsicHeight() * iconScale);

        if (textToDraw != null) {
            if (textToDraw.isHaveSex()) {
                icon_sex.setBounds(left, top, left + smallWidth, top + smallHeight);
                icon_sex.draw(canvas);
            }
            if (textToDraw.getSymptom() != null && textToDraw.getSymptom() != SymptomType.NONE) {
                Drawable icon_symptoms_bayer = ContextCompat.getDrawable(context, R.drawable.icon_pencil_small);
                icon_symptoms_bayer.setBounds(right - smallWidth, top, right, top + smallHeight);
                icon_symptoms_bayer.draw(canvas);
            }
            if (textToDraw.getMenstruationState() != null && textToDraw.getMenstruationState() != MenstruationState.NONE) {


                Drawable menstruationDrawable = null;
                // LIGHT, NORMAL and SEVERE map to the one, two and three variants; any other state
                // draws no icon.
                if (textToDraw.getMenstruationState() == MenstruationState.LIGHT) {
                    menstruationDrawable = ContextCompat.getDrawable(context, R.drawable.icon_menstruation_calendar_one);
                } else if (textToDraw.getMenstruationState() == MenstruationState.NORMAL) {
                    menstruationDrawable = ContextCompat.getDrawable(context, R.drawable.icon_menstruation_calendar_two);
                } else if (textToDraw.getMenstruationState() == MenstruationState.SEVERE) {
                    menstruationDrawable = ContextCompat.getDrawable(context, R.drawable.icon_menstruation_calendar_three);
                }
                if (menstruationDrawable != null) {
                    // The icon is centred horizontally and starts two thirds of the digit height
                    // below the cell centre, so it sits under the day number.
                    menstruationDrawable.setBounds((((left + right) / 2) - (int) (menstruationDrawable.getIntrinsicWidth() * iconScale / 2f)), ((bounds.height() * 2) / 3) + ((bottom + top) / 2),
                            ((((left + right) / 2)) + (int) (menstruationDrawable.getIntrinsicWidth() * iconScale / 2f)), ((bounds.height() * 2) / 3 + ((bottom + top) / 2)) + (int) (menstruationDrawable.getIntrinsicHeight() * iconScale));
                    menstruationDrawable.draw(canvas);
                }
            }

        }

    }


    /**
     * Draws one annotated day at (left, top), where top is the baseline of the large day number.
     * It returns the y just below the entry. measureDay must compute the same height, or
     * drawComment will misjudge how much fits.
     */
    private static int drawDay(Context context, PRCalendarDate entry, int left, int top, Canvas c) {
        Calendar data = Calendar.getInstance();
        data.setTime(entry.getDate());
        String txt = String.valueOf(data.get(Calendar.DAY_OF_MONTH));
        String year = String.valueOf(data.get(Calendar.YEAR));
        String monthAndYear = data.getDisplayName(Calendar.MONTH, Calendar.LONG, LocaleHelper.getDeviceLocale(context)) + " " + year;
        String dayName = data.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, LocaleHelper.getDeviceLocale(context));

        Paint p = new Paint();
        p.setTextSize(80f * mScale);
        p.setFlags(Paint.ANTI_ALIAS_FLAG);

        Rect bounds = new Rect();
        p.getTextBounds(txt, 0, txt.length(), bounds);
        c.drawText(txt, 0, txt.length(), left, top, p);
        p.setTextSize(32f * mScale);
        // The day name is raised by half the number's height, and the month and year sit on the
        // number's baseline, so the two small lines stand beside the big digits.
        c.drawText(dayName, 0, dayName.length(), left + bounds.width() + 15, top - bounds.height() / 2, p);
        p.setStrokeWidth(10f * mScale);
        c.drawText(monthAndYear, 0, monthAndYear.length(), left + bounds.width() + 15, top, p);

        StaticLayout layout = null;


        if (entry.getAnnotation() != null && !entry.getAnnotation().equals("")) {
            String formated = entry.getAnnotation();
            p.setTextSize(28f * mScale);


            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(30f * mScale);
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

            // The annotation wraps to a third of the page minus 15 px. It starts 10 px in, one
            // digit height below the baseline.
            layout = getStaticLayout(formated, textPaint, (int) (mPageWidth * mScale / 3f) - 15, Layout.Alignment.ALIGN_NORMAL);
            c.save();
            c.translate(left + 10, top + bounds.height());
            layout.draw(c);
            c.restore();
        }

        Drawable iconHeadache = ContextCompat.getDrawable(context, R.drawable.icon_symptoms_headache_details_normal);
        Drawable iconAbdomen = ContextCompat.getDrawable(context, R.drawable.icon_symptoms_abdomen_details_normal);
        Drawable iconSkin = ContextCompat.getDrawable(context, R.drawable.icon_symtom_skin_details_normal);

        // The first symptom icon is right-aligned, 1.5 icon widths in from the column's right
        // edge, just below the annotation. These icons scale by mScale, not by iconScale.
        int l = (int) (left + (mPageWidth * mScale / 3f - (iconHeadache.getIntrinsicWidth() * mScale * 3f / 2)));
        int r = (int) (l + iconHeadache.getIntrinsicWidth() * mScale);
        int t = top + bounds.height() + (layout == null ? 0 : layout.getHeight());
        int b = (int) (t + iconHeadache.getIntrinsicHeight() * mScale);

        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.GRAY);
        circlePaint.setStrokeWidth(1);
        circlePaint.setStyle(Paint.Style.STROKE);

        // Symptom bit flags, drawn right to left: 1 headache, 2 abdomen, 4 skin
        if (entry.getSymptom() != null) {
            if ((entry.getSymptom().getValue() & 1) == 1) {
                iconHeadache.setBounds(l, t, r, b);
                iconHeadache.draw(c);

                c.drawCircle((l + r) / 2, (t + b) / 2, (r - l) / 2, circlePaint);
                // Each drawn icon moves the next slot left by one icon width plus 10 px.
                l = (int) (l - (iconHeadache.getIntrinsicWidth() * mScale + 10));
                r = (int) (r - (iconHeadache.getIntrinsicWidth() * mScale + 10));
            }
            if ((entry.getSymptom().getValue() & 2) == 2) {
                iconAbdomen.setBounds(l, t, r, b);
                iconAbdomen.draw(c);
                c.drawCircle((l + r) / 2, (t + b) / 2, (r - l) / 2, circlePaint);
                // The abdomen step also uses the headache width, so all three slots are the same
                // size.
                l = (int) (l - (iconHeadache.getIntrinsicWidth() * mScale + 10));
                r = (int) (r - (iconHeadache.getIntrinsicWidth() * mScale + 10));
            }
            if ((entry.getSymptom().getValue() & 4) == 4) {
                iconSkin.setBounds(l, t, r, b);
                iconSkin.draw(c);
                c.drawCircle((l + r) / 2, (t + b) / 2, (r - l) / 2, circlePaint);
            }
        }

        // Separator line below the entry
        p.setStrokeWidth(1);
        p.setColor(Color.GRAY);
        // The separator line sits 10 px below the symptom icon row, whether or not any icon was
        // drawn.
        c.drawLine(left + 10, top + bounds.height() + (layout == null ? 0 : layout.getHeight()) + iconHeadache.getIntrinsicHeight() * mScale + 10f,
                left + mPageWidth * mScale / 3f - 20f,
                top + bounds.height() + (layout == null ? 0 : layout.getHeight()) + iconHeadache.getIntrinsicHeight() * mScale + 10f, p);
        // The returned bottom is the separator y plus one more digit height of spacing.
        return (int) (top + bounds.height() + (layout == null ? 0 : layout.getHeight()) + iconHeadache.getIntrinsicHeight() * mScale + 10f + bounds.height());
    }

    /**
     * Computes the same height as drawDay without drawing: twice the digit height, plus the
     * annotation layout height, plus the icon height, plus 10. It measures "20" in place of the
     * real day, so it agrees with drawDay as long as the digits have matching heights.
     */
    private static int measureDay(Context context, PRCalendarDate entry) {
        Paint p = new Paint();
        p.setTextSize(80f * mScale);
        p.setFlags(Paint.ANTI_ALIAS_FLAG);

        Rect bounds = new Rect();
        p.getTextBounds("20", 0, 2, bounds);

        StaticLayout layout = null;

        if (entry.getAnnotation() != null && !entry.getAnnotation().equals("")) {
            String formated = entry.getAnnotation();
            p.setTextSize(28f * mScale);


            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(30f * mScale);
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

            // Uses the same text size and wrap width as drawDay, so line breaks and layout height
            // come out the same.
            layout = getStaticLayout(formated, textPaint, (int) (mPageWidth * mScale / 3f) - 15, Layout.Alignment.ALIGN_NORMAL);
        }

        Drawable iconHeadache = ContextCompat.getDrawable(context, R.drawable.icon_symptoms_headache_details_normal);

        return (int) (bounds.height() + (layout != null ? layout.getHeight() : 0) + iconHeadache.getIntrinsicHeight() * mScale + 10f + bounds.height());
    }

    /**
     * Wraps text to the given width with normal line spacing and no extra font padding, so
     * getHeight reflects the wrapped lines alone.
     */
    private static StaticLayout getStaticLayout(String text, TextPaint textPaint, int width, Layout.Alignment alignment) {
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width)
                .setAlignment(alignment)
                .setLineSpacing(1.f, 1.f)
                .setIncludePad(false)
                .build();
        return layout;
    }

    /**
     * Sizes a WeekView for one year on a portrait page by swapping the page width and height. It
     * draws the view into a new bitmap and saves it as a one-page PDF named after the
     * menstruation_details string and the year. It returns the bitmap without recycling it. With
     * mScale 0.5 the bitmap is 827 by 1169 px and each day row is 35 px high.
     */
    public static Bitmap drawMenstruationCalendar(Context context, WeekView view, int year) {
        mScale = view.getContext().getResources().getFraction(R.fraction.scale, 1, 1);
        view.setmDayHeight((int) ((mPageWidth * mScale) / 33f));
        view.setYear(year);
        view.setmAWidth((int) (mPageHeight * mScale));
        view.setmAHeight((int) (mPageWidth * mScale));
        // The view is refreshed after its size and year are set, so draw renders the new
        // configuration.
        view.refresh();
        Bitmap myBitmap = Bitmap.createBitmap((int) (mPageHeight * mScale), (int) (mPageWidth * mScale), Bitmap.Config.ARGB_8888);
        Canvas b = new Canvas(myBitmap);
        b.setDensity(2);
        view.draw(b);
        PDDocument document = new PDDocument();
        PDPageContentStream contents;
        try {
            PDRectangle standardSize = PDRectangle.A4;
            if (mScale <= 0.4) {
                standardSize = PDRectangle.A5;
            }

            // No rotation or matrix is used here, because the bitmap is already portrait.
            PDPage lastPage = new PDPage(standardSize);
            document.addPage(lastPage);
            contents = new PDPageContentStream(document, lastPage);
            PDImageXObject ximage = LosslessFactory.createFromImage(document, myBitmap);
            // The image is stretched to the full page width and height of the chosen A4 or A5
            // size.
            contents.drawImage(ximage, 0, 0, standardSize.getWidth(), standardSize.getHeight());
            contents.close();

            String root = context.getExternalFilesDir(null).getAbsolutePath();
            File myDir = new File(root + "/bayer.reminder");
            if (!myDir.exists())
                myDir.mkdir();
            // Saving follows the closing of the content stream; the document is closed only after
            // its image bitmap is released.
            document.save(root + "/bayer.reminder/" + view.getContext().getString(R.string.menstruation_details) + "_" + year + ".pdf");
            if (ximage != null) {
                try {
                    Bitmap img = ximage.getImage();
                    if (img != null && !img.isRecycled())
                        img.recycle();
                } catch (Exception e) {
                    Log.e(MessageDialog.TAG_NAME, e.getMessage());
                }
            }
            document.close();
            return myBitmap;
        } catch (Exception e) {
            // Failures close the document and are rethrown as a RuntimeException; the bitmap is
            // not returned in that case.
            try {
                document.close();
            } catch (Exception ec) {
                Log.e(MessageDialog.TAG_NAME, ec.getMessage());
            }
            throw new RuntimeException(e);
        }
    }
}
