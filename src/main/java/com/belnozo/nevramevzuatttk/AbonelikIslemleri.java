/*
 * Runs the subscription screen: it creates the billing helper, shows the yearly price, starts
 * purchases, checks a purchase result's signature and restores owned subscriptions. Whether the
 * user is subscribed is saved as 1 or 0 under "IsSubTtk" in the default shared preferences, and
 * updateSubscriptionView swaps between the subscribe panels and the member panel. Results come
 * back through the helper's callback methods built in onCreate and through onActivityResult.
 * onDestroy unbinds the helper's service connection.
 */
package com.belnozo.nevramevzuatttk;

import a.b.k.h;
import a.b.k.k;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.data.TextHelper;
import app.ui.BackNavigationListener;

import b.b.a.a.a.c_2;
import b.b.a.a.a.e;
import b.b.a.a.a.g;
import b.c.b.a.d.p.d_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import org.json.JSONObject;

public class AbonelikIslemleri extends h {

	/**
	 * Handed to the helper's constructor in onCreate.
	 */
	public String publicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	public c_2 iabHelper;

	public boolean billingReady;
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;

	public void dismissProgress() {

	}

	/**
	 * Stores issub under "IsSubTtk"; commit writes synchronously. Requires prefs, which onCreate
	 * assigns.
	 */
	public void setSubscriptionFlag(int issub) {

		prefsEditor = prefs.edit();
		prefsEditor.putInt("IsSubTtk", issub);
		prefsEditor.commit();

	}

	public void onButDetailClicked(View v) {
		g detailrdets=iabHelper.i("nm_ttk_abonelik");
		if(detailrdets!=null)
			detailrdets.toString();
		dismissProgress();
	}


	public void onButUyeOlClicked1(View v) {
		iabHelper.r(this, "nm_tmk_abonelik");

		Log.d("TurkTicaretKanunu", "Launching purchase flow for infinite gas subscription.");
	}
	/**
	 * Checks the subs inventory for four product ids in a fixed order, refreshing it with j()
	 * before each lookup; the first id found sets the flag to 1, e.g. owning only
	 * "nm_ttk_abonelik3tl" fails two checks and succeeds on the third.
	 */
	public void onButRestoreClicked(View view) {
		iabHelper.n();
		b.b.a.a.a.b_2 inventory=iabHelper.f;
		inventory.j();
		if (inventory.b_4.containsKey("nm_ttk_abonelik7")) {
			setSubscriptionFlag(1);
			String.format("%s is%s subscribed", "nm_ttk_abonelik7", "YES");
		} else {
			inventory=iabHelper.f;
			inventory.j();
			if (inventory.b_4.containsKey("nm_ttk_abonelik5tl")) {
				setSubscriptionFlag(1);
				String.format("%s is%s subscribed", "nm_ttk_abonelik5tl", "YES");
			} else {
				inventory=iabHelper.f;
				inventory.j();
				if (inventory.b_4.containsKey("nm_ttk_abonelik3tl")) {
					setSubscriptionFlag(1);
					String.format("%s is%s subscribed", "nm_ttk_abonelik3tl", "YES");
				}else{
					inventory=iabHelper.f;
					inventory.j();
					if (inventory.b_4.containsKey("nm_ttk_abonelik")) {
						setSubscriptionFlag(1);
						String.format("%s is%s subscribed", "nm_ttk_abonelik", "YES");
					}else{
						// No id matched: the flag is cleared, a dialog says no subscription was
						// found, and the return skips the final dismissProgress call.
						setSubscriptionFlag(0);
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
						alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
						alertDialogBuilder.setIcon(R.drawable.nevramevzuatlogo);
						alertDialogBuilder.setMessage("Abonelik Bulunamadı !");
						alertDialogBuilder.setNeutralButton("OK", null);
						AlertDialog alertDialog = alertDialogBuilder.create();
						alertDialog.show();
						return;
					}

				}

			}

		}
		dismissProgress();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		boolean handled = false;
		// Only request code 32459 is handled here; any other code, or a null data intent, falls
		// through to the superclass.
		if (requestCode == 32459) {
			if (data == null) {
				Log.e("iabv3", "handleActivityResult: data is null!");
			} else {
				// A missing RESPONSE_CODE reads as 0, so together with resultCode -1 (RESULT_OK)
				// the purchase path is taken.
				int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
				Log.d("iabv3", String.format("resultCode = %d, responseCode = %d", resultCode, responseCode));
				if (resultCode == -1 && responseCode == 0) {
					String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
					String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
					try {
						// A null or malformed purchase string or a missing productId throws here
						// and is reported to p with code 110.
						JSONObject purchase = new JSONObject(purchaseData);
						String productId = purchase.getString("productId");
						boolean verified = false;
						// Any exception during the check leaves verified false, so it is handled
						// like a signature mismatch with code 102.
						try {
							// a purchase is accepted only when its signature matches the public key
							if (!TextUtils.isEmpty(iabHelper.d) && k.i.a1(productId, iabHelper.d, purchaseData, dataSignature)) {
								verified = true;
							}
						} catch (Exception ex) {
						}
						if (verified) {
							// The type is subs if the stored last-purchase string starts with
							// "subs" or the JSON has autoRenewing; subs purchases go to inventory
							// f, others to e, and updateSubscriptionView reads details only from
							// f.
							String lastPurchase = iabHelper.c(iabHelper.b() + ".purchase.last.v2_6", null);
							String purchaseType = (!TextUtils.isEmpty(lastPurchase) && lastPurchase.startsWith("subs")) || purchase.has("autoRenewing") ? "subs" : "inapp";
							(purchaseType.equals("subs") ? iabHelper.f : iabHelper.e).i(productId, purchaseData, dataSignature);
							if (iabHelper.g != null) {
								iabHelper.g.d(productId, new b.b.a.a.a.h(new e(purchaseData, dataSignature)));
							}
						} else {
							Log.e("iabv3", "Public key signature doesn't match!");
							iabHelper.p(102, null);
						}
					} catch (Exception ex) {
						Log.e("iabv3", "Error in handleActivityResult", ex);
						iabHelper.p(110, ex);
					}
					// Runs after both the verified and the rejected branch, but not when the
					// result was not OK.
					iabHelper.q(null);
				} else {
					iabHelper.p(responseCode, null);
				}
				handled = true;
			}
		}
		if (!handled) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * prefs is assigned before the helper is created, so any callback that sets the subscription
	 * flag finds it ready.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uyelik);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_chevron_left);
		s(toolbar);
		p().o("Abonelik İşlemleri");
		p().m(true);
		d_2.W(this, R.color.grey_900);
		toolbar.setNavigationOnClickListener(new BackNavigationListener(this));
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		((TextView)findViewById(R.id.textView32)).setMovementMethod(LinkMovementMethod.getInstance());
		((TextView)findViewById(R.id.textView32)).setText( Html.fromHtml("<a href=https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=tr>Yenilenme iptali ve Ücret İadesi hakkında yardım için tıklayın</a>"));
		((TextView)findViewById(R.id.txtAbonelikler)).setMovementMethod(LinkMovementMethod.getInstance());
		((TextView)findViewById(R.id.txtAbonelikler)).setText( Html.fromHtml("<a href=https://play.google.com/store/account/subscriptions>Aboneliklerinizi Görüntüleyin</a>"));

		if (!c_2.j(this)) {
			dismissProgress();
		}


		iabHelper = new c_2(AbonelikIslemleri.this, publicKey,
				new c_2.c_3() {

					// Refreshes the view for each owned product id; with several owned ids, the
					// last one's start date stays on screen.
					public void a() {
						dismissProgress();
						ArrayList<String> subsql = (ArrayList<String>) iabHelper.m();
						for (String sku : subsql) {
							if(iabHelper.l(sku)){
								Log.d("TurkTicaretKanunu", "Owned Subscription: " + sku);
								updateSubscriptionView(AbonelikIslemleri.this, sku);
							}
						}
					}

					public void c() {
						dismissProgress();
						billingReady = true;
						// The label reads "1 Yıl  (" plus fields g and f of the details and ")",
						// or a fixed prompt when no details come back.
						g nm_ttk_abonelik = iabHelper.i("nm_ttk_abonelik");
						((TextView) findViewById(R.id.lblFiyat)).setText(nm_ttk_abonelik != null ? TextHelper.appendAndBuild(TextHelper.newBuilder("1 Yıl  (").append(nm_ttk_abonelik.g).append(" "), nm_ttk_abonelik.f, ")") : "Yıllık Abone Olun");
						// When n() returns true, owned ids update the view, and if none is owned
						// the stored flag is reset to 0.
						if (iabHelper.n()) {
							dismissProgress();
							boolean isSubscribered=false;
							ArrayList<String> subsql = (ArrayList<String>) iabHelper.m();
							for (String sku : subsql) {
								if(iabHelper.l(sku)){
									isSubscribered=true;
									Log.d("TurkTicaretKanunu", "Owned Subscription: " + sku);
									updateSubscriptionView(AbonelikIslemleri.this, sku);
								}
							}
							if(!isSubscribered) {
								setSubscriptionFlag(0);
							}
						}

					}

					// Shows the error code in a toast and resets the view with "", which brings
					// back the subscribe panels.
					public void b(int error, Throwable throwable) {
						Toast.makeText(AbonelikIslemleri.this, "İnternet Bağlantınızı kontrol ediniz. (Error Code) :" + error, Toast.LENGTH_LONG).show();
						updateSubscriptionView(AbonelikIslemleri.this, "");
					}

					public void d(String productId, b.b.a.a.a.h details) {
						dismissProgress();
						updateSubscriptionView(AbonelikIslemleri.this, productId);
					}

				});


		final LinearLayout lnrsay1 = (LinearLayout) findViewById(R.id.ly_Hatirla);

		LinearLayout button33 = (LinearLayout) findViewById(R.id.lyAboneOl);
		// Tapping the lyAboneOl panel starts the helper's purchase flow for "nm_ttk_abonelik".
		button33.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				iabHelper.r(AbonelikIslemleri.this, "nm_ttk_abonelik");
			}
		});

	}

	public void onDestroy() {
		// Unbinds only when k() is true and connection i exists; an unbind failure is logged, and
		// b_4 is cleared in both cases.
		if (iabHelper != null && iabHelper.k()) {
			if (iabHelper.i != null) {
				try {
					iabHelper.a.unbindService(iabHelper.i);
				} catch (Exception e) {
					Log.e("iabv3", "Error in release", e);
				}
				iabHelper.b_4 = null;
			}
		}
		super.onDestroy();
	}

	public void onResume() {
		super.onResume();

	}
	/**
	 * Passing "" shows the subscribe and reminder panels; any other id marks the user subscribed
	 * and shows the member panel with its start date.
	 */
	public static void updateSubscriptionView(AbonelikIslemleri islemleri, String productId){
		LinearLayout lyhatirla = (LinearLayout) islemleri.findViewById(R.id.ly_Hatirla);
		LinearLayout lyAboneOl = (LinearLayout) islemleri.findViewById(R.id.lyAboneOl);
		LinearLayout lyUyeyim = (LinearLayout) islemleri.findViewById(R.id.ly_uyeyim);
		if (productId=="") {
			lyAboneOl.setVisibility(View.VISIBLE);
			lyhatirla.setVisibility(View.VISIBLE);
			lyUyeyim.setVisibility(View.GONE);
		} else {
			islemleri.setSubscriptionFlag(1);
			lyAboneOl.setVisibility(View.GONE);
			lyhatirla.setVisibility(View.GONE);
			lyUyeyim.setVisibility(View.VISIBLE);
			// Details come from the subs inventory f, the one onActivityResult fills for subs
			// purchases.
			b.b.a.a.a.h hVar = islemleri.iabHelper.h(productId,islemleri.iabHelper.f);

			SimpleDateFormat format = new SimpleDateFormat("dd-MMMM-yyyy");
			// UTC keeps the shown start date from shifting with the device's time zone; the month
			// name follows the default locale.
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			((TextView) islemleri.findViewById(R.id.lbl_AbonelikBaslangici)).setText(format.format(hVar.e));
		}
	}
}
