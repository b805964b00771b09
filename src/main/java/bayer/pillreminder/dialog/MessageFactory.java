/*
 * Builds the Message objects that the app's dialogs display. Each static method starts from an
 * empty Message and sets a header from a string resource. It may then set content, either as one
 * CharSequence or as an ordered list of text parts, and it attaches ItemButton labels in display
 * order. The methods share no state and only read resources through the given Context, so they can
 * be called in any order. Several of them pick their header or texts by branching on an argument
 * such as a day count or a title.
 */
package bayer.pillreminder.dialog;

import android.content.Context;

import bayer.pillreminder.common.pill.PillState;
import bayer.pillreminder.utils.HtmlUtils;

import com.bayer.ph.qlairaApp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Every button list is built in a fixed order. MessageViewModel.ItemViewModel reports a click as
 * the item's index in its list, so swapping two add calls here changes which index each choice
 * produces wherever these buttons are bound by position.
 */
public class MessageFactory {

    /**
     * A header-only question with no content and three buttons in the order stop, continue pause,
     * cancel.
     */
    public static Message makeStopPause(Context context) {
        ArrayList<ItemButton> mItemButtonList;
        Message message = new Message();
        message.setHeader(context.getString(R.string.dialog_stop_pill_header));

        mItemButtonList = new ArrayList<>();
        mItemButtonList.add(new ItemButton(context.getString(R.string.yes_stop_pill)));
        mItemButtonList.add(new ItemButton(context.getString(R.string.no_go_on_pill_pause)));
        mItemButtonList.add(new ItemButton(context.getString(R.string.cancel)));

        message.setItemButtons(mItemButtonList);

        return message;
    }

    public static Message makeLastPill(Context context) {
        ArrayList<ItemButton> mItemButtonList;
        Message message = new Message();
        message.setHeader(context.getString(R.string.dialog_last_pill_header));
        // getText keeps any styling spans defined in the resource, while getString would return
        // plain text.
        message.setContent(context.getText(R.string.dialog_last_pill_content));

        mItemButtonList = new ArrayList<>();
        mItemButtonList.add(new ItemButton(context.getString(R.string.ok)));
        mItemButtonList.add(new ItemButton(context.getString(R.string.i_want_start_new)));

        message.setItemButtons(mItemButtonList);

        return message;
    }

    /**
     * Unlike most content here, this text is read with getString, so any styling in the resource
     * is dropped. It has two buttons, rate_btn_pos first and rate_btn_nut second.
     */
    public static Message rateUs(Context context) {
        ArrayList<ItemButton> mItemButtonList;
        Message message = new Message();
        message.setHeader(context.getString(R.string.rate_us));
        message.setContent(context.getString(R.string.rate_app_message));

        mItemButtonList = new ArrayList<>();
        mItemButtonList.add(new ItemButton(context.getString(R.string.rate_btn_pos)));
        mItemButtonList.add(new ItemButton(context.getString(R.string.rate_btn_nut)));

        message.setItemButtons(mItemButtonList);

        return message;
    }

    /**
     * Yes, no and cancel buttons in that order, under styled content read with getText.
     */
    public static Message makeRunningLate(Context context) {
        ArrayList<ItemButton> mItemButtonList;
        Message message = new Message();
        message.setHeader(context.getString(R.string.dialog_late_header));
        message.setContent(context.getText(R.string.dialog_late_content));

        mItemButtonList = new ArrayList<>();
        mItemButtonList.add(new ItemButton(context.getString(R.string.yes_i_took_on_time)));
        mItemButtonList.add(new ItemButton(context.getString(R.string.no_i_did_not_take_on_time)));
        mItemButtonList.add(new ItemButton(context.getString(R.string.cancel)));

        message.setItemButtons(mItemButtonList);

        return message;
    }

    /**
     * A fixed header with three buttons: took on time at index 0, did not take on time at index 1,
     * cancel at index 2.
     */
    public static Message makeRechoosePill(Context context, PillState newState) {
        ArrayList<ItemButton> mItemButtonList;
        Message message = new Message();
        message.setHeader(context.getString(R.string.dialog_rechoose_header));

        mItemButtonList = new ArrayList<>();
        mItemButtonList.add(new ItemButton(context.getString(R.string.i_took_on_time)));
        mItemButtonList.add(new ItemButton(context.getString(R.string.i_did_not_take_on_time)));
        mItemButtonList.add(new ItemButton(context.getString(R.string.cancel)));

        message.setItemButtons(mItemButtonList);

        return message;
    }

    /**
     * A single-button warning with styled content and one OK button.
     */
    public static Message makeWarning(Context context) {
        ArrayList<ItemButton> mItemButtonList;
        Message message = new Message();

        message.setHeader("");
        message.setContent(context.getText(R.string.dialog_forgot_warning_content));

        mItemButtonList = new ArrayList<>();
        mItemButtonList.add(new ItemButton(context.getString(R.string.ok)));

        message.setItemButtons(mItemButtonList);

        return message;
    }

    /**
     * getString with a format argument places daysTitle into the title resource's placeholder. The
     * content is one CharSequence that HtmlUtils.fromHtml builds from the raw resource string, and
     * only an OK button is offered.
     */
    public static Message makeMissedMultiplePills(Context context, String daysTitle) {
        Message message = new Message();

        String title = context.getResources().getString(R.string.dialog_unprotected_phase_title_more, daysTitle);
        message.setHeader(title);
        CharSequence text = HtmlUtils.fromHtml(context.getResources().getString(R.string.dialog_protection_reminder_message_1_more_pills));
        message.setContent(text);

        ArrayList<ItemButton> buttonList = new ArrayList<>();
        buttonList.add(new ItemButton(context.getResources().getString(R.string.dialog_ok)));
        message.setItemButtons(buttonList);

        return message;
    }

    /**
     * Two-part content with yes and no buttons. Only the first part depends on daysTitle; the
     * second part is always the same.
     */
    public static Message makeMissedPill(Context context, String daysTitle) {
        Message message = new Message();
        List<CharSequence> texts = new ArrayList<>();
        String title = context.getResources().getString(R.string.dialog_late_pill_title, daysTitle);
        message.setHeader(title);

        // The choice is a plain substring test. A daysTitle containing "25" or "27" anywhere
        // selects the still-protected text, and any other title selects the standard first
        // message. daysTitle must be non-null here, since contains is called on it.
        if(!daysTitle.contains("25") && !daysTitle.contains("27")) {
            texts.add(context.getResources().getText(R.string.dialog_late_pill_message_1));
        } else {
            texts.add(context.getResources().getText(R.string.dialog_late_pill_message_1_still_protected));
        }

        texts.add(context.getResources().getText(R.string.dialog_late_pill_message_2));
        message.setContent(texts);

        List<ItemButton> buttonList = new ArrayList<>();
        buttonList.add(new ItemButton(context.getResources().getString(R.string.dialog_yes)));
        buttonList.add(new ItemButton(context.getResources().getString(R.string.dialog_no)));
        message.setItemButtons(buttonList);

        return message;
    }

    /**
     * Fixed two-part placebo content with the day title in the header and yes and no buttons.
     */
    public static Message makeMissedPlacebo(Context context, String daysTitle) {
        Message message = new Message();
        List<CharSequence> texts = new ArrayList<>();

        String title = context.getResources().getString(R.string.dialog_late_placebo_title, daysTitle);
        message.setHeader(title);
        texts.add(context.getResources().getText(R.string.dialog_late_placebo_message_1));
        texts.add(context.getResources().getText(R.string.dialog_late_placebo_message_2));
        message.setContent(texts);

        List<ItemButton> buttonList = new ArrayList<>();
        buttonList.add(new ItemButton(context.getResources().getString(R.string.dialog_yes)));
        buttonList.add(new ItemButton(context.getResources().getString(R.string.dialog_no)));
        message.setItemButtons(buttonList);

        return message;
    }

    /**
     * Three fixed text parts and two buttons, option A at index 0 and option B at index 1.
     */
    public static Message makeMissedPillChooseOption1824(Context context, String daysTitle) {
        Message message = new Message();
        List<CharSequence> texts = new ArrayList<>();

        String title = context.getResources().getString(R.string.dialog_a_b_option_title, daysTitle);
        message.setHeader(title);
        texts.add(context.getResources().getText(R.string.dialog_a_b_option_message_1));
        texts.add(context.getResources().getText(R.string.dialog_a_b_option_message_2));
        texts.add(context.getResources().getText(R.string.dialog_a_b_option_message_3));
        message.setContent(texts);

        List<ItemButton> buttonList = new ArrayList<>();
        buttonList.add(new ItemButton(context.getResources().getString(R.string.dialog_option_a)));
        buttonList.add(new ItemButton(context.getResources().getString(R.string.dialog_option_b)));
        message.setItemButtons(buttonList);

        return message;
    }

    /**
     * Three fixed text parts with yes and no buttons, yes first.
     */
    public static Message makeTakePillHadSexAndProtect(Context context, String daysTitle) {
        Message message = new Message();
        List<CharSequence> texts = new ArrayList<>();

        String title = context.getResources().getString(R.string.dialog_had_sex_question_title, daysTitle);
        message.setHeader(title);
        texts.add(context.getResources().getText(R.string.dialog_had_sex_question_message_1));
        texts.add(context.getResources().getText(R.string.dialog_had_sex_question_message_2));
        texts.add(context.getResources().getText(R.string.dialog_had_sex_question_message_3));
        message.setContent(texts);

        List<ItemButton> buttonList = new ArrayList<>();
        buttonList.add(new ItemButton(context.getResources().getString(R.string.dialog_yes)));
        buttonList.add(new ItemButton(context.getResources().getString(R.string.dialog_no)));
        message.setItemButtons(buttonList);

        return message;
    }

    /**
     * Two fixed text parts with a single OK button.
     */
    public static Message makePregnancyChance(Context context, String daysTitle) {
        Message message = new Message();
        List<CharSequence> texts = new ArrayList<>();

        String title = context.getResources().getString(R.string.dialog_pregnancy_risk_title, daysTitle);
        message.setHeader(title);
        texts.add(context.getResources().getText(R.string.dialog_pregnancy_risk_message_1));
        texts.add(context.getResources().getText(R.string.dialog_pregnancy_risk_message_2));
        message.setContent(texts);

        List<ItemButton> buttonList = new ArrayList<>();
        buttonList.add(new ItemButton(context.getResources().getString(R.string.dialog_ok)));
        message.setItemButtons(buttonList);

        return message;
    }

    /**
     * Two fixed text parts with a single OK button, under a header formatted with daysTitle.
     */
    public static Message makeTakePillNoSexAndProtect(Context context, String daysTitle) {
        Message message = new Message();
        List<CharSequence> texts = new ArrayList<>();

        String title = context.getResources().getString(R.string.dialog_no_sex_title, daysTitle);
        message.setHeader(title);
        texts.add(context.getResources().getText(R.string.dialog_no_sex_message_1));
        texts.add(context.getResources().getText(R.string.dialog_no_sex_message_2));
        message.setContent(texts);

        List<ItemButton> buttonList = new ArrayList<>();
        buttonList.add(new ItemButton(context.getResources().getString(R.string.dialog_ok)));
        message.setItemButtons(buttonList);

        return message;
    }

    /**
     * The first part reuses dialog_late_pill_message_1, the same text that makeMissedPill shows
     * for titles without "25" or "27". The second part formats the day count into its resource
     * with String.format and then passes it through HtmlUtils.fromHtml.
     */
    public static Message makeTakePillAndProtect(Context context, String daysTitle) {
        Message message = new Message();
        List<CharSequence> texts = new ArrayList<>();

        String title = context.getResources().getString(R.string.dialog_missed_pill_title, daysTitle);
        message.setHeader(title);
        texts.add(context.getResources().getText(R.string.dialog_late_pill_message_1));
        // Always shows 9 days
        texts.add(HtmlUtils.fromHtml(String.format(context.getResources().getString(R.string.dialog_continue_and_protect_x_days_message), "9")));
        message.setContent(texts);

        List<ItemButton> buttonList = new ArrayList<>();
        buttonList.add(new ItemButton(context.getResources().getString(R.string.dialog_ok)));
        message.setItemButtons(buttonList);

        return message;
    }

    /**
     * Any positive nextProtectedDays selects the not-protected first text, and zero or a negative
     * value selects the standard one. For example, 3 gives the not-protected text and 0 gives the
     * standard text. The second part is the same in both cases.
     */
    public static Message makeNoMissedPill(Context context, String title, int nextProtectedDays) {
        Message message = new Message();
        List<CharSequence> texts = new ArrayList<>();

        String messageTitle = context.getResources().getString(R.string.dialog_less_than_12_late_title, title);
        message.setHeader(messageTitle);

        if(nextProtectedDays > 0) {
            texts.add(context.getResources().getText(R.string.dialog_less_than_12_late_not_protected_message_1));
        } else {
            texts.add(context.getResources().getText(R.string.dialog_less_than_12_late_message_1));
        }

        texts.add(context.getResources().getText(R.string.dialog_less_than_12_late_message_2));
        message.setContent(texts);

        List<ItemButton> buttonList = new ArrayList<>();
        buttonList.add(new ItemButton(context.getResources().getString(R.string.dialog_ok)));
        message.setItemButtons(buttonList);

        return message;
    }

    /**
     * The first part is always the one-pill reminder; the header and the second part depend on
     * unprotectedDays. A value of 0 gives the title_one header and the zero text. A value of 1
     * gives the title_more header with "2" and the one text. A value of 3 gives the title_more
     * header with "4" and the _2_more text formatted with "3". Any other value, negatives
     * included, takes the last branch, so -1 gives header "0" and body "-1".
     */
    public static Message makeMissedPillNotProtectedXDays(Context context, int unprotectedDays) {
        Message message = new Message();
        List<CharSequence> texts = new ArrayList<>();
        texts.add(context.getResources().getText(R.string.dialog_protection_reminder_message_1_one_pill));

        if(unprotectedDays == 0) {
            message.setHeader(context.getResources().getString(R.string.dialog_unprotected_phase_title_one));
            texts.add(context.getResources().getText(R.string.dialog_protection_reminder_message_2_zero));
        } else if(unprotectedDays == 1){
            // The header shows one more than unprotectedDays, while the _2_more body in the last
            // branch shows unprotectedDays itself.
            String title = context.getResources().getString(R.string.dialog_unprotected_phase_title_more, String.valueOf(unprotectedDays + 1));
            message.setHeader(title);
            texts.add(context.getResources().getText(R.string.dialog_protection_reminder_message_2_one));
        } else {
            String title = context.getResources().getString(R.string.dialog_unprotected_phase_title_more, String.valueOf(unprotectedDays + 1));
            message.setHeader(title);
            // Only this branch builds its text with String.format and HtmlUtils.fromHtml; the
            // other two branches add resource text read with getText.
            String message2 = String.format(context.getResources().getString(R.string.dialog_protection_reminder_message_2_more), String.valueOf(unprotectedDays));
            CharSequence text = HtmlUtils.fromHtml(message2);
            texts.add(text);
        }

        message.setContent(texts);

        List<ItemButton> buttonList = new ArrayList<>();
        buttonList.add(new ItemButton(context.getResources().getString(R.string.dialog_ok)));
        message.setItemButtons(buttonList);

        return message;
    }

    /**
     * Uses the same branching and numbers as makeMissedPillNotProtectedXDays. Only the first part
     * differs: it uses the more-pills reminder read with getText, while makeMissedMultiplePills
     * passes that same resource through HtmlUtils.fromHtml.
     */
    public static Message makeMissedMultiplePillsNotProtectedXDays(Context context, int unprotectedDays) {
        Message message = new Message();
        List<CharSequence> texts = new ArrayList<>();
        texts.add(context.getResources().getText(R.string.dialog_protection_reminder_message_1_more_pills));

        if(unprotectedDays == 0) {
            message.setHeader(context.getResources().getString(R.string.dialog_unprotected_phase_title_one));
            texts.add(context.getResources().getText(R.string.dialog_protection_reminder_message_2_zero));
        } else if(unprotectedDays == 1){
            String title = context.getResources().getString(R.string.dialog_unprotected_phase_title_more, String.valueOf(unprotectedDays + 1));
            message.setHeader(title);
            texts.add(context.getResources().getText(R.string.dialog_protection_reminder_message_2_one));
        } else {
            String title = context.getResources().getString(R.string.dialog_unprotected_phase_title_more, String.valueOf(unprotectedDays + 1));
            message.setHeader(title);
            String message2 = String.format(context.getResources().getString(R.string.dialog_protection_reminder_message_2_more), String.valueOf(unprotectedDays));
            CharSequence text = HtmlUtils.fromHtml(message2);
            texts.add(text);
        }

        message.setContent(texts);

        List<ItemButton> buttonList = new ArrayList<>();
        buttonList.add(new ItemButton(context.getResources().getString(R.string.dialog_ok)));
        message.setItemButtons(buttonList);

        return message;
    }

    /**
     * Two fixed text parts follow the formatted header, and the third part depends on
     * nextProtectedDays.
     */
    public static Message makeNoProtectionNeeded(Context context, String title, int nextProtectedDays) {
        Message message = new Message();
        List<CharSequence> texts = new ArrayList<>();

        String messageTitle = context.getResources().getString(R.string.dialog_missed_pill_still_protected_title, title);
        message.setHeader(messageTitle);
        texts.add(context.getResources().getText(R.string.dialog_missed_pill_still_protected_message_1));
        texts.add(context.getResources().getText(R.string.dialog_missed_pill_still_protected_message_2));

        // Any positive value adds the continue-and-protect text, formatted through getString's
        // format arguments rather than String.format as in makeTakePillAndProtect. Zero or a
        // negative value adds the third still-protected text instead.
        if(nextProtectedDays > 0) {
            // Always shows 9 days
            texts.add(HtmlUtils.fromHtml(context.getResources().getString(R.string.dialog_continue_and_protect_x_days_message, "9")));
        } else {
            texts.add(context.getResources().getText(R.string.dialog_missed_pill_still_protected_message_3));
        }

        message.setContent(texts);

        List<ItemButton> buttonList = new ArrayList<>();
        buttonList.add(new ItemButton(context.getResources().getString(R.string.dialog_ok)));
        message.setItemButtons(buttonList);

        return message;
    }

    /**
     * Three fixed text parts under a header formatted with the given title, plus one OK button.
     */
    public static Message makeMissedPillNoProtectionHint(Context context, String title) {
        Message message = new Message();
        List<CharSequence> texts = new ArrayList<>();

        String messageTitle = context.getResources().getString(R.string.dialog_missed_placebo_title, title);
        message.setHeader(messageTitle);

        texts.add(context.getResources().getText(R.string.dialog_missed_placebo_message_1));
        texts.add(context.getResources().getText(R.string.dialog_missed_placebo_message_2));
        texts.add(context.getResources().getText(R.string.dialog_missed_placebo_message_3));

        message.setContent(texts);

        List<ItemButton> buttonList = new ArrayList<>();
        buttonList.add(new ItemButton(context.getResources().getString(R.string.dialog_ok)));
        message.setItemButtons(buttonList);

        return message;
    }

}
