/*
 * Resolves an attachment's file name, makes sure a copy exists in the app's private files
 * directory, and hands it to an external viewer through a content URI. onCreate takes the name
 * from the pDosyaAdi extra or, when that is empty, looks it up in the Ekler table by pMevzuatID
 * and pEkID. It then copies the bundled asset of the same name into the files directory if needed.
 * When that copy is still empty, it starts DownloadTask, whose onPostExecute either opens the
 * result or calls showDownloadError. On each success path the activity finishes right after
 * starting the viewer.
 */
package com.belnozo.nevramevzuatttk;

import a.b.k.h;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import b.c.b.a.d.p.d_2;
import app.data.AppStatusManager;
import app.data.DatabaseHelper;
import app.ui.BackNavigationListener;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

public class BelgeGoster extends h {

    public Context context;
    public SQLiteDatabase database;
    public DatabaseHelper dbHelper;
    /**
     * Stays empty if neither the extra nor the Ekler lookup supplies a name.
     */
    public String fileName = "";
    /**
     * Rebuilt in onPostExecute from fileName, because the download writes through openFileOutput
     * and not through this reference.
     */
    public File localFile = null;

    // EĞER ÜYE İSE //
    public AppStatusManager adManager;
    // EĞER ÜYE İSE //

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gereklibilgiler);
        context = this;

        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left);

        s(toolbar);
        p().o("Belgeler");
        p().m(true);
        d_2.W(this, R.color.grey_900);

        toolbar.setNavigationOnClickListener(new BackNavigationListener(this));

        Bundle extras = getIntent().getExtras();
        String mevzuatID = extras.getString("pMevzuatID");
        String ekID = extras.getString("pEkID");
        String dosyaAdi = extras.getString("pDosyaAdi");

        // EĞER ÜYE İSE //
        adManager = new AppStatusManager(getBaseContext());
        // Only non-subscribers see the interstitial; the document flow below runs either way.
        if (!adManager.isSubscribed())
            adManager.showInterstitial(BelgeGoster.this);
        // EĞER ÜYE İSE //


        if (dosyaAdi.length() == 0) {
            // An empty pDosyaAdi means the caller passed only IDs, as EkBelgeler does, so the name
            // must come from the database.
            dbHelper = new DatabaseHelper(this);
            dbHelper.createDatabase();
            database = dbHelper.getReadableDatabase();
            database.setLocale(new Locale("tr"));

            String selectQuery = "SELECT * FROM Ekler WHERE MevzuatID=? AND EkID=?";
            Cursor c = database.rawQuery(selectQuery, new String[]{String.valueOf(mevzuatID), String.valueOf(ekID)});

            // The loop keeps the DosyaAdi of the last matching row; with no match fileName stays
            // empty.
            if (c.getCount() > 0 && c.moveToFirst()) {
                do {
                    fileName = c.getString(c.getColumnIndex("DosyaAdi")).trim();
                } while (c.moveToNext());
            }
            c.close();
            database.close();
        } else
            fileName = dosyaAdi;

        // Android N and later take this branch; the older branch writes its copy through
        // openFileOutput with MODE_WORLD_READABLE instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            if (localFile == null)
                localFile = new File(getFilesDir(), fileName);

            // Copy the bundled asset into internal storage if it is not there yet
            if (!localFile.exists()) {
                InputStream inp = null;
                OutputStream out = null;
                try {
                    // If no asset has this name, open throws before the output stream is created,
                    // so no file is made and the length check below sees 0.
                    inp = getAssets().open(fileName);

                    out = new FileOutputStream(localFile);
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = inp.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Both streams are closed even when open or the copy fails; closeQuietly skips
                    // whichever one is still null.
                    closeQuietly(inp);
                    closeQuietly(out);
                }
            }

            // Nothing usable locally: download the document instead
            if (localFile.length() == 0) {
                // The download URL is the appFolder string resource with the file name appended.
                final String appUrl = getBaseContext().getResources().getString(R.string.appFolder) + fileName;
                new DownloadTask().execute(appUrl, fileName);
            } else {
                // The authority passed is the package name, so a FileProvider must be declared
                // under that authority; the read-grant flag lets the viewer app read the URI.
                Uri uri = FileProvider.getUriForFile(this, getPackageName(), localFile);

                Intent openIntent = new Intent(Intent.ACTION_VIEW);
                openIntent.setData(uri);
                openIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(openIntent);

                finish();
            }

        } else {
            localFile = new File(getFilesDir(), fileName);

            AssetManager assetManager = getAssets();

            // Unlike the N branch, this tests length and not existence, so an existing but empty
            // file is refilled from the asset.
            if (localFile.length() == 0) {
                InputStream in;
                OutputStream out;
                try {
                    in = assetManager.open(fileName);
                    out = openFileOutput(localFile.getName(), MODE_WORLD_READABLE);

                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    in.close();
                    out.flush();
                    out.close();

                } catch (Exception ex) {
                    Log.e("tag", ex.getMessage());
                }
            }

            if (localFile.length() == 0) {
                final String appUrl = getBaseContext().getResources().getString(R.string.appFolder) + fileName;
                new DownloadTask().execute(appUrl, fileName);
                localFile = new File(getFilesDir(), fileName);
            } else {

                Uri uri = FileProvider.getUriForFile(this, getPackageName(), localFile);

                Intent openIntent = new Intent(Intent.ACTION_VIEW);
                openIntent.setData(uri);
                openIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(openIntent);

                finish();
            }
        }
    }

    /**
     * Closes a stream and swallows any IOException, so cleanup in finally and catch blocks cannot
     * throw.
     */
    public final void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * Downloads arg0[0] and stores it under the name arg0[1]; error is read in onPostExecute to
     * choose between opening the file and reporting failure.
     */
    public class DownloadTask extends AsyncTask<String, String, String> {

        /**
         * Written on the background thread in doInBackground and read on the UI thread in
         * onPostExecute. A value of 0 means the copy loop completed, and 1 means an exception was
         * caught.
         */
        public int error = 0;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... arg0) {
            InputStream input = null;
            OutputStream output = null;
            try {

                // arg0[0] is the full URL and arg0[1] the bare file name, as passed from onCreate.
                String filename = arg0[1];
                URL url = new URL(arg0[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                connection.getContentLength();

                input = new BufferedInputStream(url.openStream());
                // Only the name of this File is used: openFileOutput writes into the app's files
                // directory, which is where onPostExecute and deleteFile look.
                File file = new File(getBaseContext().getApplicationContext().getCacheDir(), filename);
                output = getBaseContext().getApplicationContext()
                        .openFileOutput(file.getName(), MODE_PRIVATE);

                byte[] data = new byte[1024];

                int count = 0;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();

                error = 0;
                return null;

            } catch (Exception e) {
                error = 1;
                Log.e("Error: ", String.valueOf(e.getMessage()));
                // A file that was begun holds only part of the document, so it is removed.
                closeQuietly(input);
                if (output != null) {
                    closeQuietly(output);
                    deleteFile(new File(arg0[1]).getName());
                }
            }

            return null;
        }

        @Override
        public void onProgressUpdate(String... progress) {
        }

        @Override
        public void onPostExecute(String unused) {

            if (error == 0) {

                // The length is checked again because a completed stream can still have written
                // zero bytes; in that case no viewer starts and the activity stays open.
                localFile = new File(getFilesDir(), fileName);

                if (localFile.length() != 0) {
                    Uri uri = FileProvider.getUriForFile(getBaseContext(), getPackageName(), localFile);

                    Intent openIntent = new Intent(Intent.ACTION_VIEW);
                    openIntent.setData(uri);
                    openIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(openIntent);

                    finish();

                }

            } else if (error == 1) {
                showDownloadError(BelgeGoster.this);
            }
        }
    }

    /**
     * Static, so it takes the activity explicitly; it shows the long toast and then closes that
     * activity.
     */
    public static void showDownloadError(final BelgeGoster activity) {
        Toast toast = Toast.makeText(activity, "Belge indirilemedi, internet bağlantınızı kontrol ediniz.", Toast.LENGTH_LONG);
        toast.show();
        activity.finish();
    }
}
