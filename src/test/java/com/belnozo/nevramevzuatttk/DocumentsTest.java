/*
 * Drives the attachment list and the BelgeGoster screen under Robolectric against a local HTTP
 * server. setUp loads Fixtures and binds the server to the port of the R.string.appFolder address,
 * so the screen's downloads reach it. ek1.pdf is served in full, kesik.pdf breaks off mid-body,
 * and any other path gets 404. open starts BelgeGoster and pumps the main looper until the screen
 * finishes, then assertViewed checks that the file was handed on in a view intent with a content
 * URI.
 */
package com.belnozo.nevramevzuatttk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    private static final byte[] DOCUMENT = "%PDF-1.4 belge".getBytes(StandardCharsets.UTF_8);
    private HttpServer server;

    @Before
    public void setUp() throws IOException {
        Fixtures.load();
        Uri appFolder = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.appFolder));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", appFolder.getPort()), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            boolean known = path.equals("/ek1.pdf");
            boolean cut = path.equals("/kesik.pdf");
            // For com.sun.net.httpserver a length of 0 means a chunked body of unknown size, which
            // lets kesik.pdf break off without a length mismatch; -1 means the 404 carries no
            // body.
            exchange.sendResponseHeaders(known || cut ? 200 : 404, known ? DOCUMENT.length : cut ? 0 : -1);
            if (known || cut) {
                OutputStream body = exchange.getResponseBody();
                body.write(DOCUMENT);
                body.flush();
                if (cut) {
                    // Throwing before close keeps the chunked body from ending cleanly, so the
                    // client sees the stream break after some bytes.
                    throw new IOException("connection dropped");
                }
                body.close();
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static BelgeGoster open(String ekId, String fileName) throws InterruptedException {
        Intent intent = new Intent().putExtra("pMevzuatID", "1").putExtra("pEkID", ekId).putExtra("pDosyaAdi", fileName);
        BelgeGoster shown = Robolectric.buildActivity(BelgeGoster.class, intent).setup().get();
        // At most 100 rounds of 50 ms, about five seconds, give background work time to finish,
        // and idling the looper runs whatever it posts back to the main thread.
        for (int i = 0; i < 100 && !shown.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shown.isFinishing());
        return shown;
    }

    private static void assertViewed(BelgeGoster shown, String fileName) {
        Intent view = shadowOf(shown).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://com.belnozo.nevramevzuatttk/belgeler/" + fileName, view.getData().toString());
    }

    @Test
    public void attachmentsListUnderTheLawAndOpenTheChosenOne() {
        EkBelgeler attachments = Robolectric.buildActivity(EkBelgeler.class, new Intent().putExtra("pMevzuatID", "1")).setup().get();
        assertEquals("Ek Belgeler\n[6102] T\u00fcrk Ticaret Kanunu",
                ((TextView) attachments.findViewById(R.id.txt_BelgeHeader)).getText().toString());
        ListView list = attachments.findViewById(R.id.listview);
        // Clicking the first row must start BelgeGoster for attachment 1, the only Ekler row in
        // Fixtures.
        list.performItemClick(Fixtures.row(list, 0), 0, 0);
        Intent document = shadowOf(attachments).getNextStartedActivity();
        assertEquals(BelgeGoster.class.getName(), document.getComponent().getClassName());
        assertEquals("1", document.getStringExtra("pEkID"));
    }

    /** One test, since the provider keeps the files folder of the first test that asks it. */
    @Test
    public void aDocumentInTheFilesFolderOpensAndAMissingOneIsDownloadedFirst() throws Exception {
        // The local file holds text unlike the served body, so reading it back shows the screen
        // opened it without downloading over it.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ek1.pdf");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write("yerel".getBytes(StandardCharsets.UTF_8));
        }
        assertViewed(open("1", ""), "ek1.pdf");
        assertEquals("yerel", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        // With the file gone, the same request must fetch ek1.pdf from the server and leave its
        // bytes in the files folder.
        assertTrue(file.delete());
        assertViewed(open("1", ""), "ek1.pdf");
        assertEquals("%PDF-1.4 belge", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aFailedDownloadIsToldClosesAndLeavesNoFile() throws Exception {
        // yok.pdf gets a 404 and must raise the given toast. kesik.pdf breaks mid-body, and no
        // partial file may stay behind.
        open("0", "yok.pdf");
        assertEquals("Belge indirilemedi, internet ba\u011flant\u0131n\u0131z\u0131 kontrol ediniz.", ShadowToast.getTextOfLatestToast());

        open("0", "kesik.pdf");
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "kesik.pdf").exists());
    }
}
