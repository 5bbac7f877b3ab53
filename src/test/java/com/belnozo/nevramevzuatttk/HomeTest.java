/*
 * Checks the ways out of the AnaSayfaYeni start screen and the way back to it under Robolectric.
 * clickAndGetStarted clicks a view and takes the next recorded start, so each call uses up one
 * started intent in order.
 */
package com.belnozo.nevramevzuatttk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Intent clickAndGetStarted(AnaSayfaYeni home, int buttonId) {
        home.findViewById(buttonId).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void eachWayInStartsItsScreen() {
        AnaSayfaYeni home = Robolectric.setupActivity(AnaSayfaYeni.class);

        Intent lawList = clickAndGetStarted(home, R.id.btnKanun);
        assertEquals(kanun_listeDetay.class.getName(), lawList.getComponent().getClassName());
        // The law button opens kanun_listeDetay for "1" with an empty pBul, the same extras the
        // other tests give that screen for an unfiltered list.
        assertEquals("1", lawList.getStringExtra("pMevzuatID"));
        assertEquals("", lawList.getStringExtra("pBul"));
        assertEquals(Ilgili_Mevzuat.class.getName(), clickAndGetStarted(home, R.id.btnIlgiliMevzuat).getComponent().getClassName());
        assertEquals(Guncellemeler.class.getName(), clickAndGetStarted(home, R.id.btnGuncellemeler).getComponent().getClassName());
        assertEquals(AbonelikIslemleri.class.getName(), clickAndGetStarted(home, R.id.btnAbonelik).getComponent().getClassName());
    }

    @Test
    public void doneMenuOfTheListComesBackHome() {
        Intent start = new Intent().putExtra("pMevzuatID", "1").putExtra("pBul", "");
        kanun_listeDetay list = Robolectric.buildActivity(kanun_listeDetay.class, start).setup().get();

        list.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));

        Intent home = shadowOf(list).getNextStartedActivity();
        assertEquals(AnaSayfaYeni.class.getName(), home.getComponent().getClassName());
        // Masking with FLAG_ACTIVITY_CLEAR_TOP tests that flag alone, so other flags set on the
        // intent do not fail the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
