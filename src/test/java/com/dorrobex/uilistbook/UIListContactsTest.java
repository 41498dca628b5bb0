/*
 * Tests the UIListContacts module end to end through the script host. Each test makes module calls
 * by name, then reads the module's own fields (contact list, adapter, list view, layout and letter
 * bar) and the reports its callbacks made. The helpers call, last, titles, row and headers wrap
 * those reads, and call must run before the others because it fetches the module the host made.
 * Other tests move the list with host drags and waits, use a local HTTP server to load images, and
 * call the static DataCache directly.
 */
package com.dorrobex.uilistbook;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.uilistbook.view.LetterIndexView;
import com.sun.net.httpserver.HttpServer;
import com.uzmap.pkg.uzcore.ModuleHost;
import com.w6907699.gdn.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UIListContactsTest {
    /**
     * Five items in mixed order: three Chinese titles, a Latin one, and one starting with a digit,
     * which open puts last under a # header.
     */
    static final String FIVE = "[{\"title\": \"张三\", \"group\": \"g\"}, {\"title\": \"李四\"}, {\"title\": \"Alice\", \"subTitle\": \"s\"},"
            + " {\"title\": \"王五\"}, {\"title\": \"9Lives\"}]";
    final ModuleHost host = new ModuleHost();
    UIListContacts list;

    @Before
    public void start() throws Exception {
        host.start(new File("."));
    }

    /**
     * The host makes the module on its first call by name and keeps it in host.modules, so this
     * reads back the same object after every call.
     */
    void call(String call, String param) throws Exception {
        host.call("UIListContacts." + call, param);
        list = (UIListContacts) host.modules.get("UIListContacts");
    }

    /**
     * The newest report; throws if no report has been made yet.
     */
    String last() {
        return host.webView.reports.get(host.webView.reports.size() - 1);
    }

    /**
     * Titles in list order, each followed by a comma, so the expected strings end in a trailing
     * comma.
     */
    String titles() {
        StringBuilder titles = new StringBuilder();
        for (Contact contact : list.mContactsList) {
            titles.append(contact.getTitle()).append(',');
        }
        return titles.toString();
    }

    /**
     * Builds a fresh row from the adapter with no view to reuse, so it shows the current data and
     * style without scrolling the list.
     */
    View row(int position) {
        return list.mAdapter.getView(position, null, list.mContactsListView);
    }

    /**
     * One entry per row: the text of the row's index header when it is visible, or a dash when it
     * is hidden.
     */
    String headers() {
        StringBuilder headers = new StringBuilder();
        for (int i = 0; i < list.mContactsList.size(); i++) {
            TextView index = row(i).findViewById(R.id.tv_index);
            headers.append(index.getVisibility() == View.VISIBLE ? index.getText() : "-");
        }
        return headers.toString();
    }

    @Test
    public void openListsRowsByPinyinUnderLetterHeaders() throws Exception {
        call("open", "{\"data\": " + FIVE + "}");
        // Sorted by the phonetic key: Li, Wang and Zhang follow Alice, and 9Lives, with no letter,
        // comes last; "ALWZ#" shows that each row starts its own group.
        assertEquals("Alice,李四,王五,张三,9Lives,", titles());
        assertEquals("ALWZ#", headers());
        // open inserts exactly one view into the web view; close removes it again in
        // dataCallsChangeTheList.
        assertEquals(1, host.webView.getChildCount());
        call("getCount", "{}");
        assertTrue(last().endsWith("\"count\":5}"));
        call("getDataByIndex", "{\"index\": 0}");
        // A report reads "NAME ret={...}", so the JSON starts four characters past "ret=".
        JSONObject data = new JSONObject(last().substring(last().indexOf("ret=") + 4)).getJSONObject("data");
        // Row 0 is Alice. Its data keeps its place in the given array (2) and gains an uppercase
        // phonetic key.
        assertEquals("{\"title\":\"Alice\",\"subTitle\":\"s\",\"index\":2,\"phonetic\":\"ALICE\"}", data.toString());
        call("open", "{}");
        // A second open while one is shown is refused with an error.
        assertTrue(last().endsWith("err={\"msg\":\"open already\"}"));
    }

    @Test
    public void callsOutOfTurnOrPastTheListReportErrors() throws Exception {
        // Before open these calls must not throw; setAttr and deleteItem then report "has no
        // open".
        call("setStyle", "{}");
        call("cancelStyle", "{}");
        call("setAttr", "{}");
        assertTrue(last().endsWith("err={\"msg\":\"has no open\"}"));
        call("deleteItem", "{}");
        assertTrue(last().endsWith("err={\"msg\":\"has no open\"}"));
        call("open", "{\"data\": " + FIVE + "}");
        // Index 99 is past the five items, so each call reports "index error" and the list keeps
        // all five.
        for (String call : new String[]{"getDataByIndex", "deleteItem", "updateItem", "setSwipeBtns"}) {
            call(call, "{\"index\": 99, \"data\": {}}");
            assertTrue(call, last().endsWith("err={\"msg\":\"index error\"}"));
        }
        assertEquals(5, list.mContactsList.size());
    }

    @Test
    public void dataCallsChangeTheList() throws Exception {
        call("open", "{\"showScrollBar\": true, \"data\": " + FIVE + "}");
        // reloadData replaces the list and sorts the new items, so Ann comes before Bob.
        call("reloadData", "{\"data\": [{\"title\": \"Bob\"}, {\"title\": \"Ann\"}]}");
        assertEquals("Ann,Bob,", titles());
        call("appendData", "{\"data\": [{\"title\": \"Cid\"}]}");
        assertEquals("Ann,Bob,Cid,", titles());
        // Deletes the shown row 0, which is Ann.
        call("deleteItem", "{\"index\": 0}");
        assertEquals("Bob,Cid,", titles());
        // Replaces Bob at row 0 with Dan, and the list re-sorts to Cid, Dan.
        call("updateItem", "{\"index\": 0, \"data\": {\"title\": \"Dan\"}}");
        assertEquals("Cid,Dan,", titles());
        // The buttons are stored on row 1's data as rightBtns, which getDataByIndex then returns.
        call("setSwipeBtns", "{\"index\": 1, \"btns\": [{\"title\": \"x\"}]}");
        call("getDataByIndex", "{\"index\": 1}");
        assertTrue(last().contains("\"rightBtns\":[{\"title\":\"x\"}]"));
        // sort 1 gives the reverse order, Dan before Cid.
        call("sort", "{\"sort\": 1}");
        assertEquals("Dan,Cid,", titles());
        call("sort", "{\"sort\": 0}");
        // The cache now holds Dan (updated in Bob's place) and Cid: cancelOrder lists them in that order.
        call("cancelOrder", "{\"isSort\": false}");
        assertEquals("Dan,Cid,", titles());
        // Without sorting, no row shows an index header, and the letter bar that showScrollBar
        // made is hidden.
        assertEquals("--", headers());
        assertEquals(View.INVISIBLE, list.mLetterIndexView.getVisibility());

        // The style applies to the group text of the rows. Size 20 comes out as 40 pixels, the
        // same doubling setAttr shows below.
        call("setStyle", "{\"of\": 0, \"styles\": {\"color\": \"#ff0000\", \"size\": 20}}");
        TextView group = row(0).findViewById(R.id.tv_group);
        assertEquals(0xffff0000, group.getCurrentTextColor());
        assertEquals(40f, group.getTextSize(), 0.1);
        // cancelStyle restores the default group colour, 0xff999999.
        call("cancelStyle", "{}");
        assertEquals(0xff999999, ((TextView) row(0).findViewById(R.id.tv_group)).getCurrentTextColor());

        // Rect 10, 20, 100, 200 becomes margins 20 and 40 and a size of 200 by 400.
        call("setAttr", "{\"rect\": {\"x\": 10, \"y\": 20, \"w\": 100, \"h\": 200}}");
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) list.mContactsLayout.getLayoutParams();
        assertEquals("20 40 200 400", params.leftMargin + " " + params.topMargin + " " + params.width + " " + params.height);
        call("hide", "{}");
        assertEquals(View.GONE, list.mContactsLayout.getVisibility());
        call("show", "{}");
        assertEquals(View.VISIBLE, list.mContactsLayout.getVisibility());
        // close drops the layout field and removes the view from the web view.
        call("close", "{}");
        assertNull(list.mContactsLayout);
        assertEquals(0, host.webView.getChildCount());
    }

    @Test
    public void tapOnRowReportsIt() throws Exception {
        call("open", "{\"data\": " + FIVE + "}");
        host.steps("[{\"click\": [300, 200]}]");
        // Row events go to the open callback. (300, 200) lands on the first row, Alice, reported
        // as index 0 in the shown order rather than her place 2 in the input.
        assertEquals("UIListContacts.open ret={\"status\":true,\"index\":0,\"eventType\":\"clickItem\"}", last());
    }

    @Test
    public void cacheKeepsItsLengthOnUpdateAndIgnoresIndexesPastIt() throws Exception {
        // DataCache is static, so it is emptied before use.
        DataCache.reData();
        for (String name : new String[]{"a", "b", "c"}) {
            DataCache.appendData(new JSONObject().put("t", name));
        }
        // update replaces in place: index 2 gets x and index 0 gets y. Index 3, past the three
        // entries, is ignored by both update and delete, leaving y, b, x.
        DataCache.update(new JSONObject().put("t", "x"), 2);
        DataCache.update(new JSONObject().put("t", "y"), 0);
        DataCache.update(new JSONObject().put("t", "z"), 3);
        DataCache.delete(3);
        assertEquals("[{\"t\":\"y\"},{\"t\":\"b\"},{\"t\":\"x\"}]", DataCache.data.toString());
    }

    /**
     * Twenty items, enough that the list scrolls and the letter bar has many groups. The two 王
     * titles sort to rows 12 and 13.
     */
    static final String TWENTY = "[" + String.join(", ", java.util.Arrays.stream(("安娜 白雪 陈晨 丁一 Eva 方圆 高山 何平 金星 孔明 刘备 马超"
            + " 王二 王五 夏天 杨光 张三 赵四 周五 9Lives").split(" ")).map(t -> "{\"title\": \"" + t + "\"}").toArray(String[]::new)) + "]";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private int reports() {
        return host.webView.reports.size();
    }

    @Test
    public void pullPastTheHeaderRefreshes() throws Exception {
        call("open", "{\"data\": " + TWENTY + "}");
        call("setRefreshHeader", "{\"textDown\": \"down\", \"loadingText\": \"wait\"}");
        host.drag(300, 300, 300, 400);
        // Neither open nor setRefreshHeader reports by itself, so 0 means the 100 pixel pull did
        // not start a refresh.
        assertEquals(0, reports());
        host.drag(300, 300, 300, 700);
        assertEquals("UIListContacts.setRefreshHeader ret={\"status\":true}", last());
        // While refreshing, the header, the list's first child, stays 120 pixels high.
        assertEquals(120, list.mContactsListView.getChildAt(0).getHeight());
        // reloadData ends the refresh; after a short idle the header collapses to 0.
        call("reloadData", "{\"data\": " + TWENTY + "}");
        host.idle(20);
        assertEquals(0, list.mContactsListView.getChildAt(0).getHeight());
    }

    @Test
    public void footerInViewLoadsMoreOncePerStart() throws Exception {
        call("open", "{\"data\": " + TWENTY + "}");
        call("setRefreshFooter", "{}");
        // Each drag moves the finger up 1000 pixels toward the end. Twelve bring the footer into
        // view, yet only one load is reported while it is still loading.
        for (int i = 0; i < 12; i++) {
            host.drag(300, 1200, 300, 200);
        }
        assertEquals(1, reports());
        // appendData ends the load, and the wait lets it settle before the footer can load again.
        call("appendData", "{\"data\": [{\"title\": \"Zed\"}]}");
        host.steps("[{\"wait\": 1000}]");
        for (int i = 0; i < 3; i++) {
            host.drag(300, 1200, 300, 200);
        }
        assertEquals("UIListContacts.setRefreshFooter ret={\"status\":true}", last());
        // After three more drags the count is 3, and the newest report is again the footer's.
        assertEquals(3, reports());
        // An empty append and a close while at the end; the wait runs any delayed work, which must
        // not throw once the list is closed.
        call("appendData", "{\"data\": []}");
        call("close", "{}");
        host.steps("[{\"wait\": 1000}]");
    }

    @Test
    public void letterBarJumpsToItsGroup() throws Exception {
        call("open", "{\"showScrollBar\": true, \"data\": " + TWENTY + "}");
        LetterIndexView bar = list.mLetterIndexView;
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // The bar's height, less its top and bottom insets, is split into 27 equal cells.
        float cell = (bar.getHeight() - list.mItemStyle.indexItemTop - list.mItemStyle.indexItemBottom) / 27f;
        float top = at[1] + list.mItemStyle.indexItemTop;
        // Equal start and end points make host.drag a tap, down and up with no moves. The middle
        // of cell 22 puts row 12 at the top.
        host.drag(at[0] + 10, top + cell * 22.5f, at[0] + 10, top + cell * 22.5f);
        assertEquals(12, list.mContactsListView.getFirstVisiblePosition());
        // A tap in the middle of cell 15 leaves row 12 at the top.
        host.drag(at[0] + 10, top + cell * 15.5f, at[0] + 10, top + cell * 15.5f);
        assertEquals(12, list.mContactsListView.getFirstVisiblePosition());
    }

    @Test
    public void httpImageShowsPlaceholderThenLoadsOnceIntoTheCache() throws Exception {
        File placeholder = png(folder.newFile("p.png"), 10);
        CountDownLatch release = new CountDownLatch(1);
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system choose a free port, which is read back below for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.png", exchange -> {
            hits.incrementAndGet();
            try {
                // The handler blocks until release, so the row must show the placeholder while the
                // download is pending.
                release.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ByteArrayOutputStream image = new ByteArrayOutputStream();
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, image);
            exchange.sendResponseHeaders(200, image.size());
            exchange.getResponseBody().write(image.toByteArray());
            exchange.close();
        });
        server.start();
        String item = "{\"title\": \"Web\", \"imgPath\": \"http://127.0.0.1:" + server.getAddress().getPort() + "/a.png\"}";
        call("open", "{\"styles\": {\"item\": {\"placeholderImg\": \"" + placeholder + "\"}}, \"data\": [" + item + "]}");
        // The 10 pixel placeholder is shown while the server is held.
        assertEquals(10, shownWidth());
        release.countDown();
        host.steps("[{\"wait\": 500}]");
        assertEquals(30, shownWidth());
        // A second row with the same URL. hits stays 1, so the image comes from the cache rather
        // than a second fetch.
        call("appendData", "{\"data\": [" + item + "]}");
        host.steps("[{\"wait\": 500}]");
        server.stop(0);
        assertEquals(1, hits.get());
        // Lost sorts before Web, so child 0 is now its row, and the missing file falls back to the
        // 10 pixel placeholder.
        call("appendData", "{\"data\": [{\"title\": \"Lost\", \"imgPath\": \"/no/such.png\"}]}");
        assertEquals(10, shownWidth());
    }

    /**
     * Width of the bitmap in the first visible row's image: 10 for the placeholder and 30 for the
     * downloaded image. Throws if the drawable is not a BitmapDrawable.
     */
    private int shownWidth() {
        ImageView image = list.mContactsListView.getChildAt(0).findViewById(R.id.roundedImageView);
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
    }

    /**
     * Writes a blank size by size PNG and returns the file, so bitmap widths tell the images
     * apart.
     */
    private static File png(File file, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void rightButtonExpandsAndReportsItsSubButton() throws Exception {
        String image = png(folder.newFile("b.png"), 8).getPath();
        call("open", "{\"rightButtonInfo\": [{\"image\": \"" + image + "\"}, {\"image\": \"" + image + "\"}],"
                + " \"data\": [{\"title\": \"A\", \"rightImagePath\": \"" + image + "\"}]}");
        View button = list.mContactsListView.getChildAt(0).findViewById(R.id.iv_right);
        int[] at = new int[2];
        button.getLocationInWindow(at);
        int size = button.getWidth();
        host.drag(at[0] + size / 2, at[1] + size / 2, at[0] + size / 2, at[1] + size / 2);
        // With two rightButtonInfo entries, the tapped button grows to three times its width.
        assertEquals(3 * size, button.getWidth());
        // A tap half a width left of the old left edge lands on sub button 1. It reports btnIndex
        // 1 for row 0, and the button shrinks back to its width.
        host.drag(at[0] - size / 2, at[1] + size / 2, at[0] - size / 2, at[1] + size / 2);
        assertEquals("UIListContacts.open ret={\"status\":true,\"btnIndex\":1,\"index\":0,\"eventType\":\"clickRightBtn\"}", last());
        assertEquals(size, button.getWidth());
    }
}
