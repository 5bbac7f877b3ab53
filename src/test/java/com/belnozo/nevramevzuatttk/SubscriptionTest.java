/*
 * Robolectric tests for the subscription screen, the app status manager and interstitial ads, run
 * with no store or ad service reachable. Each screen test opens the activity, lets the main looper
 * run the callbacks it posted, then checks which layouts are visible, the shown texts, toasts or
 * dialogs, and the "IsSubTtk" flag in default preferences. The billing processor's caches and
 * handler are reached through the screen's iabHelper field to put the screen in a subscribed
 * state.
 */
package com.belnozo.nevramevzuatttk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.data.AppStatusManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    /**
     * Default preferences of the test application; the tests read and write the "IsSubTtk" flag
     * and "guncellemettk" here.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The counter is static, so it is reset before each test so that the every-second count in
        // the interstitial test starts from zero.
        AppStatusManager.interstitialCounter = 0;
    }

    private AbonelikIslemleri openSubscription() {
        AbonelikIslemleri screen = Robolectric.setupActivity(AbonelikIslemleri.class);
        // The billing processor's constructor posts its ready callback c() to the main looper, so
        // idling delivers it before any check runs.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void opensUnsubscribedWithTheFallbackPriceAndClearsTheFlag() {
        // The flag starts at 1 so the test can show that opening the screen sets it back to 0 when
        // the processor lists no owned purchases.
        prefs.edit().putInt("IsSubTtk", 1).commit();
        AbonelikIslemleri screen = openSubscription();
        assertEquals("Y\u0131ll\u0131k Abone Olun", ((TextView) screen.findViewById(R.id.lblFiyat)).getText().toString());
        assertEquals(View.VISIBLE, visibility(screen, R.id.lyAboneOl));
        assertEquals(View.GONE, visibility(screen, R.id.ly_uyeyim));
        assertEquals(0, prefs.getInt("IsSubTtk", -1));
    }

    @Test
    public void subscribingIsReportedAsNotCompleted() {
        AbonelikIslemleri screen = openSubscription();
        // The processor's r() saves the attempt's payload and reports BILLING_UNAVAILABLE to the
        // handler, which leads to the toast checked below.
        screen.findViewById(R.id.lyAboneOl).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("\u0130nternet Ba\u011flant\u0131n\u0131z\u0131 kontrol ediniz."));
        assertEquals(View.GONE, visibility(screen, R.id.ly_uyeyim));
    }

    @Test
    public void restoreFindsNothing() {
        AbonelikIslemleri screen = openSubscription();
        ((ViewGroup) screen.findViewById(R.id.ly_Hatirla)).getChildAt(0).performClick();
        assertEquals("Abonelik Bulunamad\u0131 !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, prefs.getInt("IsSubTtk", -1));
    }

    @Test
    public void aPurchaseWhoseSignatureDoesNotVerifyIsRefused() {
        AbonelikIslemleri screen = openSubscription();
        // The signature is valid base64, but it does not verify against the key, so the signature
        // check returns false.
        Intent data = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"nm_ttk_abonelik\",\"purchaseTime\":0,\"autoRenewing\":true}")
                .putExtra("INAPP_DATA_SIGNATURE", "c2lnbmF0dXJl");
        screen.onActivityResult(32459, Activity.RESULT_OK, data);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(":102"));
        // A refused purchase must not reach the owned cache, so l() still reports the product as
        // not owned.
        assertFalse(screen.iabHelper.l("nm_ttk_abonelik"));
        assertEquals(View.GONE, visibility(screen, R.id.ly_uyeyim));
    }

    @Test
    public void anOwnedSubscriptionShowsItsStartDate() {
        AbonelikIslemleri screen = openSubscription();
        long purchaseTime = 1700000000000L;
        // Puts the purchase straight into the owned cache f and then calls the ready callback, so
        // the screen reloads and finds it; the transaction details read purchaseTime 1700000000000
        // from this JSON.
        screen.iabHelper.f.i("nm_ttk_abonelik", "{\"productId\":\"nm_ttk_abonelik\",\"purchaseTime\":" + purchaseTime + "}", "");
        screen.iabHelper.g.c();

        assertEquals(View.VISIBLE, visibility(screen, R.id.ly_uyeyim));
        assertEquals(View.GONE, visibility(screen, R.id.lyAboneOl));
        // The expected text uses the same pattern in UTC, so it is one fixed date string whatever
        // the test machine's zone.
        SimpleDateFormat format = new SimpleDateFormat("dd-MMMM-yyyy");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals(format.format(new Date(purchaseTime)), ((TextView) screen.findViewById(R.id.lbl_AbonelikBaslangici)).getText().toString());
        assertEquals(1, prefs.getInt("IsSubTtk", -1));
    }

    @Test
    public void subscribedByTheFlagOrForTheDayOfAnAdClick() {
        AppStatusManager manager = new AppStatusManager(RuntimeEnvironment.getApplication());
        // Fresh preferences hold neither the flag nor a saved date, so the manager starts
        // unsubscribed.
        assertFalse(manager.isSubscribed());
        manager.saveTodayDate();
        assertTrue(manager.isSubscribed());
        assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(new Date()), manager.getTodayString());

        // Clearing drops the saved date, so the second manager is subscribed by the flag alone.
        prefs.edit().clear().putInt("IsSubTtk", 1).commit();
        assertTrue(new AppStatusManager(RuntimeEnvironment.getApplication()).isSubscribed());
    }

    @Test
    public void upToDateOnlyWhenTheStoredCodeIsTheVersion() {
        AppStatusManager manager = new AppStatusManager(RuntimeEnvironment.getApplication());
        assertFalse(manager.isUpToDate());
        prefs.edit().putString("guncellemettk", "1").commit();
        assertTrue(manager.isUpToDate());
    }

    @Test
    public void everySecondInterstitialLoadsAndItsFailureOffersTheSubscription() {
        AnaSayfaYeni home = Robolectric.setupActivity(AnaSayfaYeni.class);
        AppStatusManager manager = new AppStatusManager(home);
        // The first call loads nothing, so no dialog appears; the second loads an ad whose failure
        // is posted to the main looper, and that failure opens the offer.
        manager.showInterstitial(home);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        manager.showInterstitial(home);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AbonelikIslemleri.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
