/*
 * Drives the whole app under Robolectric from the splash screen onward, using the drawer, lists,
 * search, sounds, bookmarks and back key as a user would. It checks titles, started intents,
 * toasts, dialogs, interstitial counts and released players. JUnit builds a new instance for each
 * test, so every test starts from a fresh MainActivity.
 */
package com.peldedex.learnjapanese;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.peldedex.learnjapanese.activities.GrammarDetailActivity;
import com.peldedex.learnjapanese.activities.ListAlphabetActivity;
import com.peldedex.learnjapanese.activities.ListItemActivity;
import com.peldedex.learnjapanese.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final MainActivity main = StartApp.startMain();
    private final DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
    private final ArrayList<DataSource> played = new ArrayList<>();

    public AppTest() {
        // Every media source the shadow player is asked about is recorded in order. add always
        // returns true, so each source gets a 100 ms clip with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> played.add(source) ? new ShadowMediaPlayer.MediaInfo(100, 0) : null);
        // Asset file descriptors become strings of the form "asset at <offset>", so a kana sound
        // can be matched by the start offset of its asset.
        DataSource.setFileDescriptorTransform((descriptor, offset) -> "asset at " + offset);
    }

    // Robolectric draws no frames, so the drawer's slide is moved on as a drawn frame does.
    private void frames() {
        // Three steps of 400 ms advance the main looper by 1.2 s in all.
        for (int frame = 0; frame < 3; frame++) {
            idleMainLooper(400, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    private void back() {
        main.onBackPressed();
        frames();
    }

    private void choose(int itemId) {
        // The drawer is opened without animation so the menu action finds it open, and frames then
        // lets it close.
        drawer.openDrawer(Gravity.START, false);
        idleMainLooper();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        frames();
    }

    // Taps a row of the main screen's list and starts the activity that it asks for.
    private <T extends Activity> T tap(int position, Class<T> type) {
        ListView list = main.findViewById(android.R.id.list);
        // getChildAt counts only rows that are laid out, so this works only for rows that are
        // visible.
        list.performItemClick(list.getChildAt(position), position, position);
        // getNextStartedActivity also removes the intent, so each call sees only the next one
        // started.
        return Robolectric.buildActivity(type, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private View row(Activity activity, int position) {
        // Idling first lets pending updates, such as the notifyDataSetChanged from a filter, bind
        // before the holder is looked up. A row that is not laid out gives null.
        idleMainLooper();
        return ((RecyclerView) activity.findViewById(R.id.lvWords)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private String opened() {
        return shadowOf(main).getNextStartedActivity().getDataString();
    }

    private DataSource raw(int id) {
        // Builds a source by resource id, in the form the recorded source of a played raw sound is
        // compared against.
        return DataSource.toDataSource(main, Uri.parse("android.resource://com.peldedex.learnjapanese/" + id));
    }

    // The last sound ends; the next step must release its player.
    private void endsThenReleases(Object screen, Runnable next) {
        // One second outlasts the 100 ms clip, so the last sound has completed.
        idleMainLooper(1, TimeUnit.SECONDS);
        // The player is read before next runs, because that step replaces the field with a new
        // player.
        MediaPlayer ended = ReflectionHelpers.getField(screen, "player");
        next.run();
        // END is the state a released MediaPlayer enters.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ended).getState());
    }

    private int interstitials() {
        // Log lines under the InterstitialAd tag are counted as ads shown.
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    @Test
    public void drawerShowsEachScreenAndLinks() {
        String[] titles = {"Bookmarks", "Grammar", "Settings", "Speaking"};
        int[] items = {R.id.nav_bookmark, R.id.nav_grammar, R.id.nav_setting, R.id.nav_drug};
        for (int i = 0; i < items.length; i++) {
            choose(items[i]);
            assertEquals(titles[i], main.getTitle());
            assertFalse(drawer.isDrawerOpen(Gravity.START));
        }
        choose(R.id.drawer_rate_us);
        assertEquals("market://details?id=com.peldedex.learnjapanese", opened());
        assertEquals("Thank you for your review!", ShadowToast.getTextOfLatestToast());
        choose(R.id.drawer_feedback);
        assertEquals("mailto:feedback@example.com", opened());
        assertEquals(View.VISIBLE, main.findViewById(R.id.frame_adview).getVisibility());
    }

    @Test
    public void backClosesTheDrawerThenPromptsThenWantsTwoPressesWithin2s() {
        drawer.openDrawer(Gravity.START, false);
        back();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // The first back only closed the open drawer, and this second one brings up the rating
        // dialog.
        back();
        // Exit finishes the activity, and isFinishing is reset so the test can go on with the same
        // activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        frames();
        assertTrue(main.isFinishing());
        shadowOf(main).resetIsFinishing();
        back();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frames();
        assertEquals("market://details?id=com.peldedex.learnjapanese", opened());
        // After the dialog has been answered twice, the next back gives the press-again toast
        // instead.
        back();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // back() already advanced 1.2 s, so with 1 s more the next press comes 2.2 s after the
        // toast, past the 2 s window, and does not finish. The direct press after it comes 1.2 s
        // later and does finish.
        idleMainLooper(1, TimeUnit.SECONDS);
        back();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // Runs a second MainActivity through pause, stop and destroy so that those callbacks run.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
    }

    @Test
    public void wordListSearchesAnyFieldPlaysTheTappedWordAndUpSlidesOut() {
        ListItemActivity words = tap(1, ListItemActivity.class);
        assertEquals("Greetings", words.getSupportActionBar().getTitle());
        words.findViewById(R.id.search).performClick();
        EditText search = words.findViewById(androidx.appcompat.R.id.search_src_text);
        search.setText("さよ");
        assertEquals("sayounara", text(row(words, 0), R.id.tvRomaji));
        // Case is ignored, and this search leaves the word whose sound is arigatou_f in row 0.
        search.setText("THANK");
        row(words, 0).performClick();
        assertEquals(raw(R.raw.arigatou_f), played.get(0));
        // Tapping the row again must release the player that has finished.
        endsThenReleases(words, () -> row(words, 0).performClick());
        search.setText("");
        // An empty query brings back all three words of the category.
        assertEquals(3, ((RecyclerView) words.findViewById(R.id.lvWords)).getAdapter().getItemCount());
        shadowOf(words).clickMenuItem(android.R.id.home);
        assertEquals(R.anim.anim_slide_out_right, shadowOf(words).getPendingTransitionExitAnimationResourceId());
        assertEquals(0, interstitials());
        // Leaving the category in row 3 counts one interstitial, while leaving row 1 counted none.
        tap(3, ListItemActivity.class).onBackPressed();
        assertEquals(1, interstitials());
    }

    @Test
    public void kanaGridPlaysTheTappedKanaAndUpGoesBack() throws Exception {
        ListAlphabetActivity grid = tap(0, ListAlphabetActivity.class);
        assertEquals("Alphabet", grid.getSupportActionBar().getTitle());
        assertEquals(3, ((GridLayoutManager) ((RecyclerView) grid.findViewById(R.id.lvWords)).getLayoutManager()).getSpanCount());
        row(grid, 1).performClick();
        // The sound of row 1 is the asset alphabet/i.wav, matched through its start offset by the
        // transform set in the constructor.
        assertEquals(DataSource.toDataSource("asset at " + grid.getAssets().openFd("alphabet/i.wav").getStartOffset()), played.get(0));
        endsThenReleases(grid, () -> row(grid, 2).performClick());
        shadowOf(grid).clickMenuItem(android.R.id.home);
        assertTrue(grid.isFinishing());
    }

    @Test
    public void grammarPageShowsFormattedContentAndLeavingPage1ShowsAnInterstitial() {
        choose(R.id.nav_grammar);
        // Row 1 sends item_pos 2, and leaving that page shows no ad; leaving the page from row 0
        // shows one.
        GrammarDetailActivity page = tap(1, GrammarDetailActivity.class);
        View screen = page.getWindow().getDecorView();
        assertEquals("The particle の", text(screen, R.id.tvTitle));
        assertEquals("の (no) links two nouns.\nわたしの ほん\nmy book", text(screen, R.id.tvContent));
        page.onBackPressed();
        assertEquals(0, interstitials());
        tap(0, GrammarDetailActivity.class).onBackPressed();
        assertEquals(1, interstitials());
    }

    @Test
    public void starredWordsAreListedUnderBookmarksUntilUnstarred() {
        // Stars the third word in the category of row 1 and the first word in the category of row
        // 2.
        row(tap(1, ListItemActivity.class), 2).findViewById(R.id.cbBookmark).performClick();
        row(tap(2, ListItemActivity.class), 0).findViewById(R.id.cbBookmark).performClick();
        choose(R.id.nav_bookmark);
        // Bookmarks are ordered by word id, and the second one here plays ichi_f.
        row(main, 1).performClick();
        assertEquals(raw(R.raw.ichi_f), played.get(0));
        row(main, 0).findViewById(R.id.cbBookmark).performClick();
        // Reopening Bookmarks destroys the old fragment, which must release its player, and the
        // unstarred word is then gone, leaving one.
        endsThenReleases(main.getSupportFragmentManager().getFragments().get(0), () -> choose(R.id.nav_bookmark));
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.lvWords)).getAdapter().getItemCount());
    }

    @Test
    public void chosenLanguageTitlesTheCategories() {
        choose(R.id.nav_setting);
        // The click saves "fr" at once, so the Speaking list built next shows French titles.
        main.findViewById(R.id.rbFrench).performClick();
        choose(R.id.nav_drug);
        assertEquals("Salutations", ((ListView) main.findViewById(android.R.id.list)).getItemAtPosition(1));
        assertEquals("Salutations", tap(1, ListItemActivity.class).getSupportActionBar().getTitle());
    }
}
