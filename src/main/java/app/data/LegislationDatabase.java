/*
 * Opens the legislation database file and a second database from DatabaseHelper, both with Turkish
 * locale, and holds a background task that downloads a URL into a file in app storage. The
 * constructor opens LegislationDbHelper's file directly and stores it in helper.database before
 * asking the helper for a writable handle. DatabaseHelper.createDatabase runs before its readable
 * handle is taken.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

public class LegislationDatabase {
	DatabaseHelper versionHelper;
	SQLiteDatabase writableDb;
	SQLiteDatabase readableDb;
	private Context context;
	String dbName;
	LegislationDbHelper helper;
	
	public LegislationDatabase(Context myContext, String dbName) {
		this.context = myContext;
        	this.dbName = dbName;
		helper = new LegislationDbHelper(myContext, dbName + ".db3");
		// The path comes from the helper's static dbPath and dbName fields and is opened without
		// localized collators.
		helper.database = SQLiteDatabase.openDatabase(LegislationDbHelper.dbPath + LegislationDbHelper.dbName, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		writableDb = helper.getWritableDatabase();
		// The Turkish locale sets how text collates and compares on this connection.
		writableDb.setLocale(new Locale("tr"));
       
        	versionHelper = new DatabaseHelper(myContext);
		versionHelper.createDatabase();
        	readableDb = versionHelper.getReadableDatabase();
        	readableDb.setLocale(new Locale("tr"));
        }

	private class FileDownloadTask extends AsyncTask {
        	private FileDownloadTask() {
        	}

        	protected void onPreExecute() {
            		super.onPreExecute();
        	}

        	/**
        	 * The params array itself must be a String[], with the URL at index 0 and the file
        	 * name at index 1, because the cast runs before the try block.
        	 */
        	protected Object doInBackground(Object[] objects) {
        		String[] save = (String[]) objects;
        		InputStream input = null;
        		OutputStream output = null;
            		try {
               			String fileName= save[1];
				URL url = new URL(save[0]);
                		URLConnection connection = url.openConnection();
                		connection.connect();
                		connection.getContentLength();

                		input = new BufferedInputStream(url.openStream());
                		File file = new File(LegislationDatabase.this.context.getApplicationContext().getCacheDir(), fileName);
                		// Only the file name is used, so the file lands in app files storage, not
                		// the cache directory; MODE_PRIVATE overwrites.
                		output = LegislationDatabase.this.context.getApplicationContext().openFileOutput(file.getName(), Context.MODE_PRIVATE);
                		// Copies in 1024-byte chunks until read returns -1; each write uses count,
                		// so a short last read adds no stale bytes.
                		byte[] data = new byte[1024];
                		int count;
                    		while ((count = input.read(data)) != -1) {
                    			output.write(data, 0, count);
                    		}
                    		output.flush();
                    		output.close();
                    		input.close();
                		} catch (Exception ex) {
                    			// Any failure is logged; a file that was begun is removed, as it holds
                    			// only part of the download.
                    			Log.e("Error: ", String.valueOf(ex.getMessage()));
                    			closeQuietly(input);
                    			if (output != null) {
                    				closeQuietly(output);
                    				// Deletes by the bare file name, the same name openFileOutput
                    				// was given.
                    				LegislationDatabase.this.context.getApplicationContext().deleteFile(new File(save[1]).getName());
                    			}
                		}
                		// Always yields null, and onPostExecute does nothing with it.
                		return null;
            		}

            	/**
            	 * Closes a stream if it is not null; an IOException while closing is only printed,
            	 * so cleanup goes on.
            	 */
            	private void closeQuietly(Closeable stream) {
            		try {
            			if (stream != null) {
            				stream.close();
            			}
            		} catch (IOException ioe) {
            			ioe.printStackTrace();
            		}
            	}

            	protected void onProgressUpdate(Object[] strings) {
            	}

            	protected void onPostExecute(Object result) {
            	}
        	}
    }
