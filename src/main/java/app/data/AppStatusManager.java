/*
 * Keeps app state in the default SharedPreferences: a subscription check, a per-day date mark, the
 * stored theme, and a check of a stored number against the installed version code.
 * showInterstitial counts its calls in a static counter shared by every instance. Its d callback
 * offers a subscription dialog. Its f callback calls saveTodayDate, which makes isSubscribed
 * return true for the rest of that calendar day.
 */
package app.data;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.preference.PreferenceManager;

import b.c.b.a.g.a.xn2;

import com.belnozo.nevramevzuatttk.AbonelikIslemleri;
import com.belnozo.nevramevzuatttk.R;

import java.util.Date;

public class AppStatusManager {
    /**
     * Static, so the count is shared by every AppStatusManager and survives new instances. The
     * first call leaves it at 1 and returns; the second reaches 2, resets it to 0 and goes on.
     */
    public static int interstitialCounter = 0;
    private Context context;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Opened once in the constructor; every read and write in this class goes through it.
     */
    private SharedPreferences prefs;

    public AppStatusManager(Context context) {
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void showInterstitial(final Context context) {
        // an interstitial is loaded only on every second call
        interstitialCounter++;
        if (interstitialCounter<2) {
            return;
        }
        interstitialCounter = 0;
        final b.c.b.a.a.k interstitialAd = new b.c.b.a.a.k(context);
        interstitialAd.c(context.getResources().getString(R.string.InterstitialID));
        interstitialAd.b(new b.c.b.a.a.c_2() {
            // Saves today's date when the ad callback runs, so the day counts as subscribed.
            public void f() {
                saveTodayDate();
            }

            // Runs e() only when the object in interstitialAd.a has a non-null e whose v0()
            // returns true. A null e or a RemoteException leaves loaded false, so e() is skipped
            // after the message is logged.
            public void g() {
                xn2 adManager = interstitialAd.a;
                boolean loaded = false;
                try {
                    if (adManager.e != null) {
                        loaded = adManager.e.v0();
                    }
                } catch (RemoteException ex) {
                    b.c.b.a.d.p.d_2.g2("#007 Could not call remote method.", ex);
                }
                if (loaded) {
                    interstitialAd.e();
                }
            }

            public void b() {
            }

            public void d(b.c.b.a.a.l errorCode) {
                // Builds a non-cancelable Holo light dialog asking whether the user wants to
                // subscribe. Evet opens AbonelikIslemleri with FLAG_ACTIVITY_CLEAR_TOP; Hayır only
                // cancels the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
                builder.setMessage("Abone olarak uygulamay\u0131 Reklams\u0131z ve Tam S\u00fcr\u00fcm kullanmak ister misiniz ?").setCancelable(false).setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent abonelik = new Intent(context, AbonelikIslemleri.class);
                        abonelik.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(abonelik);
                        dialog.dismiss();
                    }
                }).setNegativeButton("Hay\u0131r", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.setTitle("Abone Olun");
                // This second setTitle replaces the first, so the dialog shows the app name.
                alert.setTitle(context.getResources().getString(R.string.app_name));
                alert.setIcon(R.drawable.nevramevzuatlogo);
                alert.show();
            }
        });
        interstitialAd.a(new b.c.b.a.a.e.a_2().b());
    }

    /**
     * Formats the current local date as day.month.year, with day and month padded to two digits.
     * The Date getters give a zero-based month and a year counted from 1900, hence the +1 and
     * +1900. For example, getDate() 5 and getMonth() 2 yield "05.03." followed by the four-digit
     * year.
     */
    public String getTodayString() {
        Date today = new Date(System.currentTimeMillis());
        String day = String.valueOf(today.getDate());
        String month = String.valueOf(today.getMonth() + 1);
        String year = String.valueOf(today.getYear() + 1900);
        if (day.length() < 2) {
            day = "0" + day;
        }
        if (month.length() < 2) {
            month = "0" + month;
        }
        return day + "." + month + "." + year;
    }

    /**
     * True when the stored TikDatettk string contains today's formatted date; otherwise true only
     * when IsSubTtk holds 1. The default text "TikDatettk" never contains a dotted date, so a
     * missing key falls through to the flag.
     */
    public boolean isSubscribed() {
        String todayDateString = getTodayString();
        boolean isSubscribed = prefs.getInt("IsSubTtk", 0) == 1;
        if (prefs.getString("TikDatettk", "TikDatettk").contains(todayDateString)) {
            return true;
        }
        return isSubscribed;
    }

    /**
     * Compares the number stored under guncellemettk (default "0") with the installed versionCode.
     * A stored value that is not an integer makes parseInt throw. If the package lookup fails,
     * versionCode becomes 0, which matches the default.
     */
    public boolean isUpToDate() {
        int versionCode;
        int updateControlCode = Integer.parseInt(prefs.getString("guncellemettk", "0"));
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionCode = 0;
        }
        if (updateControlCode == versionCode) {
            return true;
        }
        return false;
    }

    /**
     * Overwrites TikDatettk with today's string; commit() writes synchronously, so isSubscribed
     * sees the mark at once.
     */
    public void saveTodayDate() {
        String today = getTodayString();
        prefsEditor = prefs.edit();
        prefsEditor.putString("TikDatettk", today);
        prefsEditor.commit();
    }

    /**
     * The theme number is stored as a string under NevraTheme.
     */
    public void saveTheme(int theme) {
        prefsEditor = prefs.edit();
        prefsEditor.putString("NevraTheme", String.valueOf(theme));
        prefsEditor.commit();
    }

    /**
     * Only the value 1 counts as the default theme; the stored preference is not read here.
     */
    public boolean isDefaultTheme(int theme) {
        return theme == 1;
    }
}
