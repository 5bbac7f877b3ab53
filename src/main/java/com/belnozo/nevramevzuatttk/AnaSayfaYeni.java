/*
 * Home screen activity: it sets up the toolbar with the app name, then binds four buttons, each
 * starting its screen with an intent prepared here.
 */
package com.belnozo.nevramevzuatttk;

import a.b.k.h;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import b.c.b.a.d.p.d_2;

/**
 * Home screen: the main law's article list, related legislation, updates and the subscription.
 */
public class AnaSayfaYeni extends h {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ana_sayfa);
        Toolbar toolbar = findViewById(R.id.toolbar);
        s(toolbar);
        p().o(getResources().getString(R.string.app_name));
        d_2.W(this, R.color.grey_900);

        // pMevzuatID "1" with an empty search word opens the flat article list of legislation 1.
        Intent lawList = new Intent(this, kanun_listeDetay.class);
        lawList.putExtra("pMevzuatID", "1");
        lawList.putExtra("pBul", "");
        openOnClick(R.id.btnKanun, lawList);
        openOnClick(R.id.btnIlgiliMevzuat, new Intent(this, Ilgili_Mevzuat.class));
        openOnClick(R.id.btnGuncellemeler, new Intent(this, Guncellemeler.class));
        openOnClick(R.id.btnAbonelik, new Intent(this, AbonelikIslemleri.class));
    }

    private void openOnClick(int buttonId, final Intent intent) {
        // The same Intent object is started on every click, so its extras are fixed when the
        // screen is created.
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(intent);
            }
        });
    }
}
