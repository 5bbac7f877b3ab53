/*
 * Covers the screens over the MevzuatTurleri, Fihrist, Guncellemeler and Ictihatlar rows from
 * Fixtures. Ilgili_Mevzuat types lead to Ilgili_MevzuatDetay titles, which open kanun_listeDetay
 * or, for a title with a file name, BelgeGoster. Guncellemeler rows lead to AramaSonucuListesi or
 * ictihatlar. Two tests pass an adapter a row made for another item, or the placeholder of an
 * empty list, to check that a reused view shows only its new item.
 */
package com.belnozo.nevramevzuatttk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import app.data.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RelatedAndUpdatesTest {

    @Before
    public void setUp() {
        Fixtures.load();
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.list);
    }

    @Test
    public void typesOpenTitlesThatOpenTheListOrTheDocument() {
        Ilgili_Mevzuat types = Robolectric.setupActivity(Ilgili_Mevzuat.class);
        assertEquals(2, types.items.size());
        Fixtures.row(list(types), 0).performClick();
        Intent typeIntent = Fixtures.started(types, Ilgili_MevzuatDetay.class);
        assertEquals("1", typeIntent.getStringExtra("pMevzuatTuru"));

        Ilgili_MevzuatDetay titles = Robolectric.buildActivity(Ilgili_MevzuatDetay.class, typeIntent).setup().get();
        // All three Fihrist rows are of type 1, and the third, with file name genelge.pdf, opens
        // the document instead of a list.
        assertEquals(3, titles.items.size());
        Fixtures.row(list(titles), 0).performClick();
        Intent lawList = Fixtures.started(titles, kanun_listeDetay.class);
        assertEquals("1", lawList.getStringExtra("pMevzuatID"));
        assertEquals("", lawList.getStringExtra("pBul"));
        Fixtures.row(list(titles), 2).performClick();
        assertEquals("genelge.pdf", Fixtures.started(titles, BelgeGoster.class).getStringExtra("pDosyaAdi"));
    }

    @Test
    public void aRecycledTitleRowShowsOnlyWhatItsItemHas() {
        Ilgili_MevzuatDetay titles = Robolectric.buildActivity(Ilgili_MevzuatDetay.class,
                new Intent().putExtra("pMevzuatTuru", "1")).setup().get();
        View row = Fixtures.row(list(titles), 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.txtGuncellenmeTarihi).getVisibility());
        // Reusing item 0's row for item 1 must hide the update date view that item 0 showed.
        list(titles).getAdapter().getView(1, row, list(titles));
        assertEquals(View.GONE, row.findViewById(R.id.txtGuncellenmeTarihi).getVisibility());

        // Type 9 has no titles, so row 0 is an invisible placeholder, and reused for a real item
        // it must turn visible again.
        Ilgili_MevzuatDetay none = Robolectric.buildActivity(Ilgili_MevzuatDetay.class,
                new Intent().putExtra("pMevzuatTuru", "9")).setup().get();
        View placeholder = Fixtures.row(list(none), 0);
        assertEquals(View.INVISIBLE, placeholder.getVisibility());
        assertEquals(View.VISIBLE, list(titles).getAdapter().getView(0, placeholder, list(titles)).getVisibility());
    }

    @Test
    public void anUpdateWithLegislationOpensItsArticles() {
        Guncellemeler updates = Robolectric.setupActivity(Guncellemeler.class);
        // The list runs 7, 6, 5, so update 5, the one tied to legislation, is item 2.
        assertEquals("5", updates.items.get(2).updateNumber);
        Fixtures.row(list(updates), 2).performClick();
        Intent search = Fixtures.started(updates, AramaSonucuListesi.class);
        assertEquals("5", search.getStringExtra("pGuncellemeNo"));

        AramaSonucuListesi results = Robolectric.buildActivity(AramaSonucuListesi.class, search).setup().get();
        // Rows 11 and 21 carry update 5. The second belongs to law 2, so its body is cut to 200
        // characters plus "...".
        assertEquals(2, results.items.size());
        assertEquals(Fixtures.LONG_TEXT.substring(0, 200) + "...", results.items.get(1).desc);
        Fixtures.row(list(results), 1).performClick();
        assertEquals("21", Fixtures.started(results, kanun_maddesi.class).getStringExtra("pID"));
    }

    @Test
    public void searchResultsMatchTheWordInTitlesOfTheGivenLaw() {
        // Titles only, not bodies, are searched for "kapsam" within law 1, which leaves only the
        // heading of row 12.
        Intent search = new Intent().putExtra("pBul", "kapsam").putExtra("pBasliktaAra", "1").putExtra("pDetaydaAra", "0")
                .putExtra("pMevzuatTuru", "1").putExtra("pMevzuatID", "1").putExtra("pGuncellemeNo", "");
        AramaSonucuListesi results = Robolectric.buildActivity(AramaSonucuListesi.class, search).setup().get();
        assertEquals(1, results.items.size());
        assertEquals("12", results.items.get(0).id);
    }

    @Test
    public void anUpdateWithRulingsOnlyOpensItsRulings() {
        Guncellemeler updates = Robolectric.setupActivity(Guncellemeler.class);
        Fixtures.row(list(updates), 1).performClick();
        Intent rulings = Fixtures.started(updates, ictihatlar.class);

        ictihatlar shown = Robolectric.buildActivity(ictihatlar.class, rulings).setup().get();
        // Update 6 has rulings only, and of the two Ictihatlar rows just the one tied to update 6
        // is shown.
        assertEquals(1, shown.items.size());
        assertTrue(shown.items.get(0).toString().startsWith("Yarg\u0131tay 11. HD"));
    }

    @Test
    public void aRecycledUpdateRowShowsAndOpensOnlyWhatItsItemHas() {
        Guncellemeler updates = Robolectric.setupActivity(Guncellemeler.class);
        View row = Fixtures.row(list(updates), 2);
        // Item 0 is update 7, and clicking must start nothing even through a row first made for
        // update 5.
        list(updates).getAdapter().getView(0, row, list(updates)).performClick();
        assertNull(shadowOf(updates).getNextStartedActivity());

        // Emptying the table gives a new screen with only a placeholder row, which the first
        // screen's adapter must make visible again when it reuses that row.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL("DELETE FROM Guncellemeler");
        View placeholder = Fixtures.row(list(Robolectric.setupActivity(Guncellemeler.class)), 0);
        assertEquals(View.INVISIBLE, placeholder.getVisibility());
        assertEquals(View.VISIBLE, list(updates).getAdapter().getView(2, placeholder, list(updates)).getVisibility());
    }
}
