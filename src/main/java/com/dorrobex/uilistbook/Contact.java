/*
 * Holds one list row as parsed from a script item, plus the fields the module derives after
 * parsing: index, phonetic and the default right width. Gson maps it by field name, so renaming a
 * field changes the item key it reads.
 */
package com.dorrobex.uilistbook;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.uzmap.pkg.uzkit.UZUtility;

import org.json.JSONArray;

/**
 * One row of the list. The fields carry the names of the script's item keys, so Gson reads an item
 * into it and writes it back; a key the item lacks stays null and is left out again.
 */
public class Contact {
    String imgPath;
    String title;
    String subTitle;
    String label;
    String subLable;
    String group;
    String date;
    String rightImagePath;
    String rightSelectImagePath;
    /** dp, as given. */
    Integer rightWidth;
    /** px, used when rightWidth is not given. */
    transient int defaultRightWidth;
    /** The item's position in DataCache.data when it was loaded. */
    int index;
    /** The title in upper-case pinyin; "#" first when it starts with no letter. */
    String phonetic;
    /**
     * Held as a Gson tree rather than org.json, so Gson writes it out with the other fields.
     */
    JsonArray rightBtns;

    public String getImgPath() {
        return imgPath;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getLabel() {
        return label;
    }

    public String getSubLable() {
        return subLable;
    }

    public String getGroup() {
        return group;
    }

    public String getDate() {
        return date;
    }

    public String getRightImagePath() {
        return rightImagePath;
    }

    public String getRightSelectImagePath() {
        return rightSelectImagePath;
    }

    public int getRightWidth() {
        // For example, rightWidth 40 is converted as 40 dp to px, while with no rightWidth the
        // already-px defaultRightWidth is returned unchanged.
        return rightWidth == null ? defaultRightWidth : UZUtility.dipToPix(rightWidth);
    }

    public int getIndex() {
        return index;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public void setRightBtns(JSONArray btns) {
        // null leaves the row without buttons; otherwise the org.json array is reparsed from its
        // text into a Gson array.
        rightBtns = btns == null ? null : JsonParser.parseString(btns.toString()).getAsJsonArray();
    }
}
