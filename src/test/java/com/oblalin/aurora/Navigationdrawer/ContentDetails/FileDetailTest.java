/*
 * Checks the file detail screen of DetailActivity_All, opened with the same extras a feed file row
 * sends. favourited() walks the backend store's "files" array to the one fixed file id and reports
 * whether the signed-in user id is in its favoritedBy array; it returns false if the file is
 * missing. One test waits for the title, expects the file to start as a favourite, and expects a
 * tap on the star to remove it from that array. The other stops the backend before opening and
 * expects the server error text in the title view.
 */
package com.oblalin.aurora.Navigationdrawer.ContentDetails;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.oblalin.aurora.Hosting;
import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All;
import com.oblalin.aurora.R;
import com.oblalin.aurora.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** File detail in DetailActivity_All, opened as a feed file row opens it; the star toggles the favourite. */
@RunWith(RobolectricTestRunner.class)
public class FileDetailTest {

    /**
     * A field initialiser, and JUnit makes one instance per test method, so each test gets its own
     * backend.
     */
    private final BackendServer backend = Hosting.startBackend();

    @After
    public void stop() {
        backend.stop();
    }

    private boolean favourited() {
        for (JsonElement file : backend.store().getAsJsonArray("files")) {
            if (file.getAsJsonObject().get("id").getAsString().equals("069000000000001AAA")) {
                return file.getAsJsonObject().getAsJsonArray("favoritedBy").contains(new JsonPrimitive("005000000000001AAA"));
            }
        }
        return false;
    }

    /** The file detail, as a feed file row opens it. */
    private static DetailActivity_All openFile() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity_All.class)
                .putExtra("contentType", "FileDetail").putExtra("fileid", "069000000000001AAA").putExtra("rootDirectory", "")
                .putExtra("context", "intranet").putExtra("externalfileid", "069000000000001AAA").putExtra("location", "");
        return Robolectric.buildActivity(DetailActivity_All.class, intent).setup().get();
    }

    @Test
    public void theFileIsShownAndItsStarUnfavouritesIt() throws Exception {
        Hosting.signIn(backend);
        DetailActivity_All detail = openFile();
        TextView title = detail.findViewById(R.id.fileTitle);
        // The title arrives asynchronously, so idleUntil keeps checking until it matches or gives
        // up and returns false.
        assertTrue(Hosting.idleUntil(() -> "Expense claim form".equals(title.getText().toString())));
        assertTrue(favourited());
        detail.findViewById(R.id.fileFavourite).performClick();
        assertTrue(Hosting.idleUntil(() -> !favourited()));
    }

    @Test
    public void aFileThatCannotBeLoadedSaysSo() throws Exception {
        Hosting.signIn(backend);
        // With the backend stopped before the screen opens, the file request fails, which is the
        // case this test covers.
        backend.stop();
        DetailActivity_All detail = openFile();
        TextView title = detail.findViewById(R.id.fileTitle);
        assertTrue(Hosting.idleUntil(() -> detail.getString(R.string.server_error_msg).equals(title.getText().toString())));
    }
}
