/*
 * Backs the module's list calls with the contact list and its views. initData reads the options
 * and items, initContactsViews inflates the layout and wires the adapter, row clicks and letter
 * index, and insertView places the layout in the window. Each item is stored in DataCache and
 * turned into a Contact with a pinyin key, and the list is re-sorted after every load. As a
 * result, list positions change while each Contact keeps its cache index. Row clicks and
 * round-button clicks are reported as events on mModuleContext's callback, which stays open.
 * initData has to run before initContactsViews, because the adapter and the letter bar take
 * mItemStyle.
 */
package com.dorrobex.uilistbook;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.uilistbook.Utils.ModuleUtil;
import com.dorrobex.uilistbook.view.LetterIndexView;
import com.dorrobex.uilistbook.zrclistview.ZrcListView;
import com.google.gson.Gson;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The list's state and views, and the helpers behind UIListContacts' script methods.
 */
public class BaseBookModule extends UZModule implements ContactsListAdapter.RoundButtonListener {
    /** Resolves image paths for ItemStyle; each new module replaces it. */
    public static UZModule uzModule;
    /** Made once: Gson keeps the Contact adapter it builds, and the format never changes. */
    private static final Gson GSON = new Gson();
    /**
     * Upper case, no tones and ü written as v, so a Chinese character's reading is made only of
     * the letters A to Z.
     */
    private static final HanyuPinyinOutputFormat PINYIN = new HanyuPinyinOutputFormat();

    static {
        PINYIN.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        PINYIN.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        PINYIN.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    protected View mContactsLayout;
    protected ZrcListView mContactsListView;
    protected LetterIndexView mLetterIndexView;
    protected ContactsListAdapter mAdapter;
    protected UZModuleContext mModuleContext;
    protected ItemStyle mItemStyle;
    protected JSONArray rightButtons;
    protected String fixedOn;
    protected boolean refresh;
    protected boolean loadMore;
    /** get gives null for an index outside the list, which the callers report as "index error". */
    protected List<Contact> mContactsList = new ArrayList<Contact>() {
        @Override
        public Contact get(int index) {
            return index >= 0 && index < size() ? super.get(index) : null;
        }
    };

    public BaseBookModule(UZWebView webView) {
        super(webView);
    }

    protected void initData(UZModuleContext moduleContext) {
        // fixedOn and rightBtns are read before any item is loaded, since getDataBean gives every
        // Contact the rightButtons array.
        fixedOn = moduleContext.optString("fixedOn");
        rightButtons = moduleContext.optJSONArray("rightBtns");
        // The style is built before fillData because getDataBean copies its checkBtnSize into each
        // Contact.
        mItemStyle = new ItemStyle(moduleContext);
        // Clearing here makes a repeated initData start from an empty list instead of adding to
        // the old rows.
        mContactsList.clear();
        fillData(moduleContext, false);
    }

    protected void initContactsViews(UZModuleContext moduleContext) {
        // Inflated without a parent; insertView attaches it to the window later.
        mContactsLayout = LayoutInflater.from(context()).inflate(UZResourcesIDFinder.getResLayoutID("mo_listbook_contacts"), null);
        mContactsListView = mContactsLayout.findViewById(UZResourcesIDFinder.getResIdID("list_view"));
        mLetterIndexView = mContactsLayout.findViewById(UZResourcesIDFinder.getResIdID("letter_index"));
        TextView centerIndex = mContactsLayout.findViewById(UZResourcesIDFinder.getResIdID("center_index"));
        refresh = false;
        loadMore = false;

        mAdapter = new ContactsListAdapter(mContactsList, context(), mItemStyle, false);
        // Taps on a row's round buttons come back to this module through onRoundClick.
        mAdapter.setRoundListener(this);
        mContactsListView.setAdapter(mAdapter);
        mContactsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // id is the row's position in the adapter; the header and footer have none.
                if (id >= 0) {
                    HashMap<String, Object> ret = new HashMap<>();
                    ret.put("eventType", "clickItem");
                    ret.put("index", (int) id);
                    ModuleUtil.success(mModuleContext, ret, false);
                }
            }
        });
        mLetterIndexView.setStyle(mItemStyle, centerIndex, new LetterIndexView.OnLetterListener() {
            @Override
            public void onLetter(char letter) {
                // A result of -1 means no row has that letter, and the list stays where it is. The
                // header count is added because setSelection counts header views as rows.
                int position = mAdapter.getPositionForSection(letter);
                if (position != -1) {
                    mContactsListView.setSelection(position + mContactsListView.getHeaderViewsCount());
                }
            }
        });
    }

    protected void insertView(UZModuleContext moduleContext) {
        // fixed defaults to true when the call leaves it out.
        insertViewToCurWindow(mContactsLayout, changeLayoutParams(moduleContext), fixedOn, moduleContext.optBoolean("fixed", true));
    }

    /**
     * rect {x, y, w, h} in dp; without w or h the list spans the window that way.
     */
    protected RelativeLayout.LayoutParams changeLayoutParams(UZModuleContext moduleContext) {
        JSONObject rect = moduleContext.optJSONObject("rect");
        if (rect == null) {
            rect = new JSONObject();
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                rect.has("w") ? UZUtility.dipToPix(rect.optInt("w")) : RelativeLayout.LayoutParams.MATCH_PARENT,
                rect.has("h") ? UZUtility.dipToPix(rect.optInt("h")) : RelativeLayout.LayoutParams.MATCH_PARENT);
        // A missing x or y gives 0 from optInt. For example, rect {x:10, w:300} gives a left
        // margin of 10 dp, a top margin of 0, a width of 300 dp and a height of MATCH_PARENT.
        params.leftMargin = UZUtility.dipToPix(rect.optInt("x"));
        params.topMargin = UZUtility.dipToPix(rect.optInt("y"));
        return params;
    }

    /**
     * Lists the call's data; the cache starts afresh with it unless append is set.
     */
    protected void fillData(UZModuleContext moduleContext, boolean append) {
        // Only the cache is reset here; initData is what clears mContactsList.
        if (!append) {
            DataCache.reData();
        }
        // A missing data key gives null, which loadData treats as no items.
        loadData(moduleContext.optJSONArray("data"));
    }

    protected void appendListData(UZModuleContext moduleContext) {
        fillData(moduleContext, true);
    }

    /**
     * Caches each item and lists it, its position in the cache as its index, then sorts the list.
     */
    protected void loadData(JSONArray data) {
        // Entries that are not JSON objects are skipped and take no index.
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            if (item != null) {
                DataCache.appendData(item);
                // The index is the slot just appended. For example, a cache already holding 5
                // items gives the new one index 5, and it keeps that index however sorting moves
                // it.
                mContactsList.add(getDataBean(item, DataCache.data.length() - 1, rightButtons));
            }
        }
        // The sort runs once after the whole batch, so appended items are merged into order with
        // the earlier ones rather than left at the end.
        sortData();
    }

    protected Contact getDataBean(JSONObject item, int index, JSONArray rightBtns) {
        // Gson fills the fields whose names match the item's keys; keys Contact does not declare
        // are dropped.
        Contact contact = GSON.fromJson(item.toString(), Contact.class);
        contact.index = index;
        contact.phonetic = phonetic(contact.title);
        // Image paths are resolved through the module once, at load time.
        contact.imgPath = makeRealPath(contact.imgPath);
        contact.rightImagePath = makeRealPath(contact.rightImagePath);
        contact.rightSelectImagePath = makeRealPath(contact.rightSelectImagePath);
        // This px width is used when the item gives no rightWidth.
        contact.defaultRightWidth = mItemStyle.checkBtnSize;
        contact.setRightBtns(rightBtns);
        return contact;
    }

    /**
     * The title in upper-case pinyin, other characters upper-cased as they are; "#" first when it
     * starts with no letter.
     */
    private static String phonetic(String title) {
        StringBuilder phonetic = new StringBuilder();
        for (char c : (title == null ? "" : title).toCharArray()) {
            String[] pinyin = null;
            try {
                // pinyin4j gives null for a non-Chinese character; for a character with several
                // readings, only the first is used.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, PINYIN);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            phonetic.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(Character.toUpperCase(c)));
        }
        // For example, "张3" becomes "ZHANG3", but "3张" gives "3ZHANG", whose first char '3' is
        // below 'A', so it becomes "#3ZHANG". An empty or null title gives "#".
        if (phonetic.length() == 0 || phonetic.charAt(0) < 'A' || phonetic.charAt(0) > 'Z') {
            phonetic.insert(0, '#');
        }
        return phonetic.toString();
    }

    protected void sortData() {
        // ContactComparator reads its static switches at each compare, so a change to them takes
        // effect on the next sort.
        Collections.sort(mContactsList, new ContactComparator());
    }

    @Override
    public void onRoundClick(int position, int index) {
        HashMap<String, Object> ret = new HashMap<>();
        ret.put("eventType", "clickRightBtn");
        // position is the row index the adapter passes and index the tapped sub-button; they are
        // sent as index and btnIndex, and the callback is kept for later events.
        ret.put("index", position);
        ret.put("btnIndex", index);
        ModuleUtil.success(mModuleContext, ret, false);
    }
}
