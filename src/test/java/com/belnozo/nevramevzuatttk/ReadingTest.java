/*
 * Exercises the reading screens over the Fixtures data: the kanun_listeDetay list of a law's rows,
 * the kanun_liste tree by parent id, the kanun_maddesi page of one row, and the
 * IsaretlediklerimListesi list. Each test builds a screen with Robolectric from intent extras,
 * acts on its views, popups or dialogs, and checks the texts shown or the next intent started. Law
 * 1 bodies are shown whole and law 2 bodies are cut to 200 characters plus "...", the case the
 * tests call other legislation for non-subscribers.
 */
package com.belnozo.nevramevzuatttk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.data.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    @Before
    public void setUp() {
        Fixtures.load();
    }

    /**
     * Extras come as name, value pairs, so their count must be even or the loop reads past the
     * array.
     */
    private static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Reads the popup last shown anywhere in the application, so it is called right after the
     * click that opens the one wanted.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static kanun_listeDetay flatList(String mevzuatId, String word) {
        return start(kanun_listeDetay.class, "pMevzuatID", mevzuatId, "pBul", word);
    }

    @Test
    public void flatListCutsSummariesForNonSubscribersOnOtherLegislationOnly() {
        kanun_listeDetay law1 = flatList("1", "");
        // Three of law 1's rows are listed. The second is titled from row 12's number 2 and suffix
        // "/A".
        assertEquals(3, law1.kanunListe.size());
        assertTrue(law1.kanunListe.get(0).desc.endsWith(Fixtures.LONG_TEXT));
        assertEquals(View.VISIBLE, law1.findViewById(R.id.lyreklam).getVisibility());
        assertEquals("Madde 2/A", ((TextView) Fixtures.row(law1.listView, 1).findViewById(R.id.txtBaslik)).getText().toString());

        kanun_listeDetay law2 = flatList("2", "");
        // Law 2's first body is LONG_TEXT cut to 200 characters plus "...", giving length 203.
        assertEquals(203, law2.kanunListe.get(0).desc.length());
        assertTrue(law2.kanunListe.get(0).desc.endsWith("..."));
    }

    @Test
    public void wordSearchOpensTheFilteredListAndCancelCloses() {
        kanun_listeDetay list = flatList("1", "");
        list.onWindowFocusChanged(true);
        list.findViewById(R.id.ly_mevzuatKelimeAra).performClick();
        PopupWindow popup = latestPopup();
        ((EditText) popup.getContentView().findViewById(R.id.TxtBulunacakKelime)).setText("kapsar");
        popup.getContentView().findViewById(R.id.ButpopKelimeBul).performClick();

        Intent found = Fixtures.started(list, kanun_listeDetay.class);
        assertEquals("kapsar", found.getStringExtra("pBul"));
        // The started intent is fed to a new list to check that "kapsar" leaves only row 12, whose
        // body holds that word.
        kanun_listeDetay filtered = Robolectric.buildActivity(kanun_listeDetay.class, found).setup().get();
        assertEquals(1, filtered.kanunListe.size());
        assertEquals("12", filtered.kanunListe.get(0).id);

        // A second popup is opened so that its cancel button can be checked as well.
        list.findViewById(R.id.ly_mevzuatKelimeAra).performClick();
        popup = latestPopup();
        popup.getContentView().findViewById(R.id.butpopKelimeBulVazgec).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void goToArticleOpensItsPageOrTellsWhyNot() {
        kanun_listeDetay list = flatList("1", "");
        list.findViewById(R.id.ly_maddeye_git).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText number = dialog.findViewById(R.id.TxtMaddeNumarasi);
        View go = dialog.findViewById(R.id.ButMaddeyeGit);

        // An empty number, a number with no article (99) and a found one (2, row 12) are tried in
        // turn. Only the last starts a page and closes the dialog.
        go.performClick();
        assertEquals("Madde numaras\u0131n\u0131 giriniz.", ShadowToast.getTextOfLatestToast());
        number.setText("99");
        go.performClick();
        assertEquals("Madde bulunamad\u0131.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());

        number.setText("2");
        go.performClick();
        assertEquals("12", Fixtures.started(list, kanun_maddesi.class).getStringExtra("pID"));
        assertFalse(dialog.isShowing());

        list.findViewById(R.id.ly_maddeye_git).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.butMaddeyeGitVazgec).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void treeOpensHeadingsLevelByLevelAndArticlesOnTheirPage() {
        // Parent 0 gives law 1's top level, rows 10 and 13. Row 13 has a null body, which the item
        // holds as an empty desc.
        kanun_liste top = start(kanun_liste.class, "pParentID", "0", "pMevzuatID", "1");
        assertEquals("[6102] T\u00fcrk Ticaret Kanunu>\n", top.headerText.getText().toString());
        assertEquals(2, top.items.size());
        assertEquals("", top.items.get(1).desc);
        Fixtures.row(top.listView, 0).performClick();
        Intent next = Fixtures.started(top, kanun_liste.class);
        assertEquals("10", next.getStringExtra("pParentID"));

        kanun_liste level = Robolectric.buildActivity(kanun_liste.class, next).setup().get();
        assertEquals("[6102] T\u00fcrk Ticaret Kanunu>\nB\u0130R\u0130NC\u0130 K\u0130TAP", level.headerText.getText().toString());
        // Row 12, the second child of row 10, is the one Fixtures marks, so it carries isFavorite
        // 1.
        assertEquals(1, level.items.get(1).isFavorite);
        Fixtures.row(level.listView, 0).performClick();
        assertEquals("11", Fixtures.started(level, kanun_maddesi.class).getStringExtra("pID"));

        // The tree's list button starts the flat list and finishes the tree, and the list's tree
        // button starts the top level with parent 0.
        level.findViewById(R.id.ly_kanun_liste).performClick();
        assertEquals("1", Fixtures.started(level, kanun_listeDetay.class).getStringExtra("pMevzuatID"));
        assertTrue(level.isFinishing());
        kanun_listeDetay list = flatList("1", "");
        list.findViewById(R.id.ly_kanun_agac).performClick();
        assertEquals("0", Fixtures.started(list, kanun_liste.class).getStringExtra("pParentID"));
    }

    @Test
    public void anArticleWithoutHeadingOrTitleIsListedInBothViews() {
        // Row 15 has a null heading under parent 0 of law 1. The tree lists it with an empty
        // title, and the flat list ends its desc with the body after two line breaks.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("INSERT INTO detay VALUES (15,1,0,NULL,'Son h\u00fck\u00fcm.',3,'',0,4,NULL)");
        assertEquals("", start(kanun_liste.class, "pParentID", "0", "pMevzuatID", "1").items.get(2).title);
        assertTrue(flatList("1", "").kanunListe.get(3).desc.endsWith("<br><br>Son h\u00fck\u00fcm."));
    }

    private static void swipe(View view, float fromX, float toX) {
        // The three events share one down time, 10 ms apart, and move only along x at y 100, a
        // short horizontal swipe.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void articlePageShowsTheArticleAndSwipesBetweenArticles() {
        kanun_maddesi page = start(kanun_maddesi.class, "pID", "11");
        assertEquals("[6102] T\u00fcrk Ticaret Kanunu", text(page, R.id.txtMevzuatAdi));
        assertEquals("Madde 1", text(page, R.id.txtMaddeNo));
        assertEquals("Ama\u00e7", text(page, R.id.txtMaddeBaslik));
        assertEquals(Fixtures.LONG_TEXT, text(page, R.id.txtMaddeDetay));

        // Swiping from right to left moves on to row 12, and two swipes the other way leave the
        // page on Madde 1 again.
        swipe(page.articleText, 300, 20);
        assertEquals("Madde 2/A", text(page, R.id.txtMaddeNo));
        swipe(page.articleText, 20, 300);
        swipe(page.articleText, 20, 300);
        assertEquals("Madde 1", text(page, R.id.txtMaddeNo));

        // Idling the main looper lets posted work run before fl_adplaceholder is checked to hold
        // one child.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((FrameLayout) page.findViewById(R.id.fl_adplaceholder)).getChildCount());

        // Searching from an article page opens the list of that article's law, 1, filtered by the
        // word.
        page.findViewById(R.id.ly_mevzuatKelimeAra).performClick();
        PopupWindow popup = latestPopup();
        ((EditText) popup.getContentView().findViewById(R.id.TxtBulunacakKelime)).setText("ticari");
        popup.getContentView().findViewById(R.id.ButpopKelimeBul).performClick();
        Intent found = Fixtures.started(page, kanun_listeDetay.class);
        assertEquals("1", found.getStringExtra("pMevzuatID"));
        assertEquals("ticari", found.getStringExtra("pBul"));
    }

    @Test
    public void articlePageCutsOtherLegislationForNonSubscribers() {
        kanun_maddesi page = start(kanun_maddesi.class, "pID", "21");
        // Row 21 belongs to law 2, so its page shows the 200-character cut plus "...".
        assertEquals(Fixtures.LONG_TEXT.substring(0, 200) + "...", text(page, R.id.txtMaddeDetay));
    }

    @Test
    public void markedArticlesListsTheFavouritesOfTheLaw() {
        IsaretlediklerimListesi marked = start(IsaretlediklerimListesi.class, "pMevzuatID", "1");
        // One marked article is listed, and clicking it opens the page of row 12.
        assertEquals(1, marked.items.size());
        Fixtures.row((ListView) marked.findViewById(R.id.list), 0).performClick();
        assertEquals("12", Fixtures.started(marked, kanun_maddesi.class).getStringExtra("pID"));
    }
}
