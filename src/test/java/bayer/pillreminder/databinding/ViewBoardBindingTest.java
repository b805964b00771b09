/*
 * Opens the tabs and takes the board model from the home fragment's binding. It then inflates
 * view_board on its own, binds that model and checks that four text views show the model's title,
 * pill day, pill date and hour-minute. It also walks the home view tree to find the board included
 * there and checks that it shows the same texts. assertBoardShows reads children by position, so
 * this test depends on the child order of the layout.
 */
package bayer.pillreminder.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bayer.pillreminder.AppDriver;
import bayer.pillreminder.activity.TabActivity;
import bayer.pillreminder.home.BoardViewModel;
import bayer.pillreminder.home.HomeFragment;

import com.bayer.ph.qlairaApp.R;

/**
 * The board of the running home tab: view_board is bound through the app's mapper, and binding its
 * board model shows the model's texts.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewBoardBindingTest {

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    @Test
    public void boardLayoutShowsTheHomeBoardModel() {
        TabActivity tabs = AppDriver.setUpAndOpenTabs();
        FragmentHomeBinding home = DataBindingUtil.getBinding(HomeFragment.sHomeFragment.requireView());
        BoardViewModel model = home.getBoard();
        // A non-empty title gives the equality checks below something to catch, since an empty
        // model would also match an empty board.
        assertFalse(TextUtils.isEmpty(model.getTitle()));

        ViewBoardBinding board = DataBindingUtil.inflate(tabs.getLayoutInflater(), R.layout.view_board, null, false);
        // Checks that the binding is the Impl class of ViewBoardBinding, so the layout went
        // through the app's binding mapper and not some other subclass.
        assertSame(ViewBoardBindingImpl.class, board.getClass());
        board.setBoard(model);
        // Data binding applies values lazily; executePendingBindings applies them now, so the
        // texts can be read at once.
        board.executePendingBindings();
        assertBoardShows(model, board.getRoot());

        // the board included in the home tab is bound to the same model
        View included = findBoard(home.getRoot());
        assertNotNull(included);
        assertBoardShows(model, included);
    }

    private static void assertBoardShows(BoardViewModel model, View root) {
        // Expected shape: root child 0 is the title, and root child 1 is a row. In that row, child
        // 1 groups the day and date and child 2 holds the hour and minute. Reordering view_board
        // breaks these casts or checks.
        ViewGroup line = (ViewGroup) ((ViewGroup) root).getChildAt(1);
        ViewGroup dayAndDate = (ViewGroup) line.getChildAt(1);
        assertEquals(model.getTitle(), text(((ViewGroup) root).getChildAt(0)));
        assertEquals(model.getPillDay(), text(dayAndDate.getChildAt(0)));
        assertEquals(model.getPillDate(), text(dayAndDate.getChildAt(1)));
        assertEquals(model.getPillHourMinute(), text(line.getChildAt(2)));
    }

    private static String text(View view) {
        // Casts without checking, so a view at that position that is not a TextView fails the test
        // with a ClassCastException.
        return ((TextView) view).getText().toString();
    }

    /**
     * Depth-first search that tests the view before its children and returns the first view, in
     * child order, with a ViewBoardBinding attached, or null if there is none.
     */
    private static View findBoard(View view) {
        if (DataBindingUtil.getBinding(view) instanceof ViewBoardBinding) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findBoard(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
