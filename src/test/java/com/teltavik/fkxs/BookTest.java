/*
 * Robolectric tests of the book details screen against the book data the test server returns:
 * opening by id, link or list, paging between books, shelf, reading, download, share, comments,
 * catalog, tags, back navigation and theme. The helpers encode the order the screen needs: open
 * waits until the book name is filled, since data arrives asynchronously; click sleeps past the
 * debounce and then runs queued main-thread work; next consumes the intent a screen started and
 * builds that screen so its own flow can be checked. Settings written with ShareUitls and records
 * stored with ObjectBoxUtils carry into later steps of the same test.
 */
package com.teltavik.fkxs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltavik.fkxs.eventbus.CommentRefresh;
import com.teltavik.fkxs.model.Book;
import com.teltavik.fkxs.model.BookIdsBean;
import com.teltavik.fkxs.ui.activity.BaseOptionActivity;
import com.teltavik.fkxs.ui.activity.BookCatalogMarkActivity;
import com.teltavik.fkxs.ui.activity.BookInfoActivity;
import com.teltavik.fkxs.ui.activity.CommentActivity;
import com.teltavik.fkxs.ui.activity.MainActivity;
import com.teltavik.fkxs.ui.activity.ReadActivity;
import com.teltavik.fkxs.ui.activity.VideoVipRechargeActivity;
import com.teltavik.fkxs.ui.view.AutoTextView;
import com.teltavik.fkxs.ui.view.LineBreakLayout;
import com.teltavik.fkxs.ui.view.viewpager.ViewPager;
import com.teltavik.fkxs.utils.ObjectBoxUtils;
import com.teltavik.fkxs.utils.ShareUitls;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BookTest extends ServerCase {

    /**
     * Intent for the details screen carrying the book_id extra the screen reads for direct opens.
     */
    private static Intent book(long id) {
        return new Intent(RuntimeEnvironment.getApplication(), BookInfoActivity.class).putExtra("book_id", id);
    }

    private BookInfoActivity open(Intent intent) {
        return loaded(Robolectric.buildActivity(BookInfoActivity.class, intent).setup()).get();
    }

    /**
     * Returns the same controller so a test can carry on with its lifecycle after the load.
     */
    private ActivityController<BookInfoActivity> loaded(ActivityController<BookInfoActivity> c) {
        waitFor(() -> text(c.get(), R.id.fragment_book_info_book_name).length() > 0);
        return c;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks a view as a user would, after ButterKnife's and the screen's debounce have passed. */
    private void click(Activity a, int id) throws Exception {
        Thread.sleep(410);
        a.findViewById(id).performClick();
        // Running queued main-thread work lets click handlers that post their effects finish
        // before the asserts.
        idle();
    }

    /** Starts the screen that the activity asked for, checking its class. */
    private <T extends Activity> T next(Activity a, Class<T> cls) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        // Fails if the screen started another class; if it started nothing, the null intent throws
        // here.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    @Config(qualifiers = "w160dp")
    public void detailsOfABookFromItsIdOrALink() throws Exception {
        // A stored record with is_collect and is_read set drives the Added and Continue reading
        // labels.
        Book kept = new Book();
        kept.book_id = 1;
        kept.is_collect = 1;
        kept.is_read = 1;
        ObjectBoxUtils.addData(kept, Book.class);
        BookInfoActivity a = open(book(1));
        assertEquals("Added", text(a, R.id.activity_Book_info_add_shelf_tv));
        assertEquals("Continue reading", text(a, R.id.activity_Book_info_start_read));
        ((NestedScrollView) a.findViewById(R.id.activity_book_info_scrollview)).scrollTo(0, 100000);
        // Scrolled far down, the toolbar shows the book title.
        assertEquals(View.VISIBLE, a.findViewById(R.id.activity_book_info_toolbar_title).getVisibility());
        assertEquals("The Lighthouse Without a Sea", text(a, R.id.activity_book_info_toolbar_title));
        assertEquals("The Lighthouse Without a Sea", text(a, R.id.fragment_book_info_book_name));
        assertEquals("Mara Quill", text(a, R.id.fragment_book_info_author));
        // The view count appears shortened as 12.5K while the add count appears in full.
        assertEquals("12.5K", text(a, R.id.fragment_book_info_book_views));
        assertEquals("3021", text(a, R.id.fragment_book_info_book_adds));
        assertEquals(3, ((LineBreakLayout) a.findViewById(R.id.fragment_book_info_book_tag_layout)).getChildCount());
        AutoTextView desc = a.findViewById(R.id.fragment_book_info_description);
        // After layout the description is cut to 3 lines; clicking its layout lifts the limit to
        // Integer.MAX_VALUE.
        idle();
        assertEquals(3, desc.getMaxLines());
        a.findViewById(R.id.fragment_book_info_description_layout).performClick();
        idle();
        assertEquals(Integer.MAX_VALUE, desc.getMaxLines());

        // A view intent with a book link carrying book_id 2 opens that book as the id extra does.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("fkxs://book?book_id=2"));
        assertEquals("Iron Orchard", text(open(link), R.id.fragment_book_info_book_name));

        // Review mode (check_status 1) hides the comment section.
        ShareUitls.putInt(a, "check_status", 1);
        assertEquals(View.GONE, open(book(2)).findViewById(R.id.fragment_book_info_book_comment).getVisibility());

        // Re-created by the system, the screen loads its book again.
        assertEquals("Iron Orchard", text(loaded(Robolectric.buildActivity(BookInfoActivity.class, book(2)).setup().recreate()).get(), R.id.fragment_book_info_book_name));

        // A reply that arrives after the screen has closed is dropped.
        CountDownLatch late = new CountDownLatch(1);
        // The server holds this reply until the latch is released, so the screen is destroyed
        // while the request is in flight.
        server.route("/book/info", p -> {
            late.await();
            return JsonParser.parseString("{\"book\":{\"book_id\":3,\"name\":\"Late\"},\"comment\":[{\"nickname\":\"A\",\"content\":\"Hi\"}]}");
        });
        Robolectric.buildActivity(BookInfoActivity.class, book(3)).setup().pause().stop().destroy();
        // Releasing the latch, sleeping and draining main-thread work lets the late reply arrive;
        // the test passes if handling it after destroy throws nothing.
        late.countDown();
        Thread.sleep(300);
        idle();
    }

    @Test
    public void listOfBooksPagesTogetherAndLoadsPage2() {
        ArrayList<BookIdsBean> ids = new ArrayList<>();
        for (long i = 1; i <= 10; i++) ids.add(new BookIdsBean(i));
        // With is_list and recommend_id the screen can fetch further ids; here the list of 10
        // grows to 12.
        BookInfoActivity a = open(book(1).putExtra("is_need_load", true).putExtra("is_list", true)
                .putExtra("recommend_id", 1).putParcelableArrayListExtra("book_ids", ids));
        ViewPager top = a.findViewById(R.id.activity_book_info_top_viewpager), bottom = a.findViewById(R.id.activity_book_info_bottom_viewpager);
        assertEquals(10, bottom.getAdapter().getCount());
        // From page 8, a fake drag of 0.7 page widths to the left settles on page 9, the last but
        // one.
        top.setCurrentItem(8, false);
        top.beginFakeDrag();
        top.fakeDragBy(-(top.getWidth() + top.getPageMargin()) * 0.7f);
        top.endFakeDrag();
        // One frame of the settle runs after the request went out, before its reply.
        SystemClock.sleep(16);
        // One computeScroll call advances the settle by a frame; when the adapter is set again,
        // both pagers must still show page 9.
        top.computeScroll();
        waitFor(() -> bottom.getAdapter().getCount() == 12);
        assertEquals(9, bottom.getCurrentItem());
        assertEquals(9, top.getCurrentItem());
        assertEquals(12, top.getAdapter().getCount());

        // A list given only in the intent opens on the tapped book.
        BookInfoActivity b = open(book(4).putExtra("is_need_load", true).putParcelableArrayListExtra("book_ids", ids));
        assertEquals(3, ((ViewPager) b.findViewById(R.id.activity_book_info_top_viewpager)).getCurrentItem());
        assertEquals(3, ((ViewPager) b.findViewById(R.id.activity_book_info_bottom_viewpager)).getCurrentItem());
        // Covers scrolled far away leave their pager.
        ViewPager covers = b.findViewById(R.id.activity_book_info_top_viewpager);
        covers.setCurrentItem(8, false);
        // Only three pages stay attached: the selected one and one on each side, the pager's
        // default offscreen limit of one.
        assertEquals(3, covers.getChildCount());
    }

    @Test
    public void addToShelf() throws Exception {
        // Logged in so the shelf add reaches this user's server record.
        JsonObject user = login();
        BookInfoActivity a = open(book(1));
        click(a, R.id.activity_Book_info_add_shelf_layout);
        assertEquals("Added", text(a, R.id.activity_Book_info_add_shelf_tv));
        // The local record is marked collected at once, while the server's shelf list is awaited
        // as [1].
        assertEquals(1, ObjectBoxUtils.getBook(1).is_collect);
        waitFor(() -> String.valueOf(user.get("shelf")).equals("[1]"));
    }

    @Test
    public void readThenContinueAtTheChapterReached() throws Exception {
        // Kept as a controller so the screen can be stopped and resumed after reading, which
        // refreshes the button label.
        ActivityController<BookInfoActivity> c = loaded(Robolectric.buildActivity(BookInfoActivity.class, book(1)).setup());
        BookInfoActivity a = c.get();
        assertEquals("Start reading", text(a, R.id.activity_Book_info_start_read));
        click(a, R.id.activity_Book_info_start_read_layout);
        ReadActivity r = next(a, ReadActivity.class);
        waitFor(() -> text(r, R.id.activity_read_content).contains("The lamp turned"));
        // Moving to the next chapter records it as the reading position for the book.
        r.findViewById(R.id.activity_read_next).performClick();
        waitFor(() -> text(r, R.id.activity_read_content).contains("Salt crunched"));
        // Going through stop, restart and resume makes the details screen show the reading just
        // done.
        c.pause().stop().restart().start().resume();
        assertEquals("Continue reading", text(a, R.id.activity_Book_info_start_read));
        click(a, R.id.activity_Book_info_start_read_layout);
        ReadActivity r2 = next(a, ReadActivity.class);
        waitFor(() -> text(r2, R.id.activity_read_content).contains("Salt crunched"));
        // Opened from the reader, the button just goes back there.
        BookInfoActivity fromReader = open(book(1).putExtra("From", "ReadActivity"));
        click(fromReader, R.id.activity_Book_info_start_read_layout);
        assertTrue(fromReader.isFinishing());
        assertNull(shadowOf(fromReader).getNextStartedActivity());
    }

    @Test
    public void downloadAnOption() throws Exception {
        BookInfoActivity a = open(book(1));
        click(a, R.id.activity_book_info_toolbar_down_layout);
        // The options dialog is added asynchronously, so the test waits for its tag, then runs
        // pending work so its view exists.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("BookDownDialogFragment") != null);
        idle();
        ViewGroup options = (ViewGroup) ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("BookDownDialogFragment")).getView();
        // Child 2 is the whole-book option; clicking it writes chapters under book/1 in the app
        // files directory, and the test waits for the last, 103.txt.
        assertEquals("All 3 chapters", ((TextView) options.getChildAt(2)).getText().toString());
        options.getChildAt(2).performClick();
        File last = new File(a.getFilesDir(), "book/1/103.txt");
        waitFor(last::exists);
        assertTrue(new String(Files.readAllBytes(last.toPath())).contains("librarian"));
    }

    @Test
    public void share() throws Exception {
        BookInfoActivity a = open(book(1));
        click(a, R.id.activity_book_info_toolbar_share_layout);
        // Sharing goes through a chooser wrapping a plain send intent whose text is the book link.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("fkxs://book?book_id=1", send.getStringExtra(Intent.EXTRA_TEXT));

        // With no book, share does nothing; with one missing from its list, it shares the book shown.
        BookInfoActivity none = Robolectric.buildActivity(BookInfoActivity.class, new Intent()).setup().get();
        click(none, R.id.activity_book_info_toolbar_share_layout);
        assertNull(shadowOf(none).getNextStartedActivity());
        ArrayList<BookIdsBean> ids = new ArrayList<>();
        ids.add(new BookIdsBean(1));
        BookInfoActivity missing = open(book(7).putExtra("is_need_load", true).putParcelableArrayListExtra("book_ids", ids));
        click(missing, R.id.activity_book_info_toolbar_share_layout);
        send = shadowOf(missing).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("fkxs://book?book_id=1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void postACommentAndListThem() throws Exception {
        BookInfoActivity a = open(book(1));
        RecyclerView comments = a.findViewById(R.id.fragment_book_info_content_comment_recyclerview);
        // The book details arrive with two comments.
        assertEquals(2, comments.getAdapter().getItemCount());
        click(a, R.id.fragment_book_info_content_write_comment_layout);
        idle();
        // The input dialog is found by its fragment tag; its view holds the edit box and the send
        // button.
        View dialog = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("bookInfoInputCommentDialogFragment")).getView();
        ((EditText) dialog.findViewById(R.id.dialog_book_comment_edit)).setText("Lovely");
        dialog.findViewById(R.id.dialog_book_comment_send).performClick();
        // Sending posts the comment and the list grows to three, the new one first, shown as
        // nickname and text.
        waitFor(() -> comments.getAdapter().getItemCount() == 3);
        idle();
        assertEquals("Guest: Lovely", ((TextView) comments.getChildAt(0)).getText().toString());
        click(a, R.id.fragment_book_info_book_comment_more_layout);
        // The full comment screen loads its own list, which also holds all three.
        CommentActivity list = next(a, CommentActivity.class);
        RecyclerView all = list.findViewById(R.id.activity_book_list_recycler);
        waitFor(() -> all.getAdapter().getItemCount() == 3);
    }

    @Test
    public void catalogTagAndVip() throws Exception {
        BookInfoActivity a = open(book(1));
        click(a, R.id.fragment_book_info_book_category_layout);
        BookCatalogMarkActivity catalog = next(a, BookCatalogMarkActivity.class);
        ListView chapters = catalog.findViewById(R.id.activity_book_catalog_list);
        waitFor(() -> chapters.getAdapter() != null);
        // The catalog lists three chapters; tapping index 1 opens the reader with a book whose
        // current chapter is 102.
        assertEquals(3, chapters.getAdapter().getCount());
        chapters.performItemClick(null, 1, 0);
        Intent read = shadowOf(catalog).getNextStartedActivity();
        assertEquals(102, ((Book) read.getSerializableExtra("book")).current_chapter_id);

        RecyclerView tags = a.findViewById(R.id.fragment_book_info_book_tags_layout);
        // The first tag opens a list screen titled with that tag.
        tags.getChildAt(0).performClick();
        BaseOptionActivity tagged = next(a, BaseOptionActivity.class);
        waitFor(() -> text(tagged, R.id.public_sns_topbar_title).equals("Fantasy"));

        click(a, R.id.fragment_book_info_open_vip_layout);
        assertEquals(VideoVipRechargeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backStartsMainUnlessItRunsOrCheckStatus() throws Exception {
        BookInfoActivity a = Robolectric.buildActivity(BookInfoActivity.class, book(1)).setup().get();
        click(a, R.id.activity_book_info_toolbar_back_layout);
        // With no main screen running here, back starts it and finishes the details screen.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        // In review mode the back key only finishes and starts nothing.
        ShareUitls.putInt(a, "check_status", 1);
        BookInfoActivity b = Robolectric.buildActivity(BookInfoActivity.class, book(1)).setup().get();
        b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(shadowOf(b).getNextStartedActivity());
        assertTrue(b.isFinishing());
    }

    @Test
    public void commentRefreshReloadsAndThemeRecolours() {
        BookInfoActivity a = open(book(1));
        TextView name = a.findViewById(R.id.fragment_book_info_book_name);
        // Clearing the name makes a reload visible: the event with 2 as its second value leaves it
        // empty, the one with 1 fills it again.
        name.setText("");
        EventBus.getDefault().post(new CommentRefresh(0, 2));
        idle();
        assertEquals("", name.getText().toString());
        EventBus.getDefault().post(new CommentRefresh(0, 1));
        waitFor(() -> name.getText().length() > 0);

        // With dark_mode on, onThemeChanged repaints the root layout background with the colour
        // checked below.
        ShareUitls.putBoolean(a, "dark_mode", true);
        a.onThemeChanged();
        assertEquals(0xFF1C1C1C, ((ColorDrawable) a.findViewById(R.id.activity_book_info_layout).getBackground()).getColor());
    }
}
