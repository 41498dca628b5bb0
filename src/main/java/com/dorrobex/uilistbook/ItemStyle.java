/*
 * Collects the colors, sizes and images that the contact list uses for its rows, section headers,
 * check buttons, letter index and swipe buttons, taking them from the parameters of one module
 * call. Each field starts with a default, and lengths are turned into pixels with
 * UZUtility.dipToPix. Text sizes and the label corner value stay plain numbers. The constructor
 * overwrites a field only when its enclosing JSON object is present: "styles", then "checkBoxBtn"
 * and "item" inside it. It then loads the images listed in the top-level "rightButtonInfo" array.
 */
package com.dorrobex.uilistbook;

import android.graphics.Bitmap;
import android.util.Log;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemStyle {

    /**
     * Left and right insets of the line drawn under each row. The constructor replaces both
     * whenever "styles" exists, falling back to 15 and 20 when the keys are missing.
     */
    public int itemDivideLineLeftMargin = UZUtility.dipToPix(15);

    public int itemDivideLineRightMargin = UZUtility.dipToPix(20);

    public String itemDivideLineColor = "#EEEEEE";
    /**
     * Kept as a double because it is read with optDouble from "borderHigh". It is not converted
     * with dipToPix, unlike the margins.
     */
    public double itemDivideLineLineWidth = 1;

    public String itemBgColor = "#FFFFFF";
    public String itemActiveBgColor = "#F5F5F5";
    public int itemHeight = UZUtility.dipToPix(113);
    public int itemImageWidth = UZUtility.dipToPix(90);
    public int itemImageHeight = UZUtility.dipToPix(50);
    public int itemImgCorner = UZUtility.dipToPix(20);
    /**
     * Stays null unless an "item" object is given. In that case it holds whatever
     * UZUtility.getLocalImage returns for the resolved "placeholderImg" path.
     */
    public Bitmap defaultImg = null;

    public int headerHeight = UZUtility.dipToPix(20);
    public String headerBg = "#fff";
    /**
     * Holds the raw "bg" string. Unlike the check button images, it is not passed through
     * makeRealPath here.
     */
    public String headerBgPath;
    /**
     * Text sizes in this class are plain numbers with no dipToPix conversion, so 16 stays 16.
     */
    public int headerTextSize = 16;
    public String headerTextColor = "#000000";

    public int itemTitleMarginTop = UZUtility.dipToPix(0);
    public int itemTitleSize = 16;
    public String itemTitleColor = "#000";
    public int itemTitleWidth = UZUtility.dipToPix(150);

    public int itemSubTitleMarginTop = UZUtility.dipToPix(8);
    public int itemSubTitleSize = 14;
    public String itemSubTitleColor = "#999999";
    public int itemSubTitleWidth = UZUtility.dipToPix(150);

    public int labelMarginTop =  UZUtility.dipToPix(0);
    public int labelSize = 11;
    public String labelColor = "#97A0DC";
    public int labelWidth = UZUtility.dipToPix(150);
    public int labelBorderWide = UZUtility.dipToPix(1);
    public String labelBorderColor = "#000000";
    /**
     * Plain number with no pixel conversion, unlike labelBorderWide just above.
     */
    public int labelBorderCorners = 1;

    public int subLabelMarginTop = UZUtility.dipToPix(8);
    public int subLabelSize = 12;
    public String subLabelColor = "#999999";
    public int subLabelWidth = UZUtility.dipToPix(150);

    public int groupMarginTop = UZUtility.dipToPix(8);
    public int groupSize = 12;
    public String groupColor = "#999999";

    public int dateMarginTop = UZUtility.dipToPix(8);
    public int dateSize = 12;
    public String dateColor = "#999999";

    /**
     * The field default is 15. When an "item" object exists without "imgMarginLeft", the
     * constructor's fallback of 10 is used instead.
     */
    public int itemImgMarginLeft = UZUtility.dipToPix(15);
    public int itemImgMarginRight = UZUtility.dipToPix(10);
    public int itemImgTitleSize = 14;
    public String itemImgTitleColor = "#F00";

    /**
     * Taken from "styles.isHideGroupHeader". It stays false when "styles" is absent.
     */
    public boolean isHideGroupHeader = false;

    //选择按钮
    public int checkBtnMarginRight = UZUtility.dipToPix(10);
    public int checkBtnSize = UZUtility.dipToPix(20);
    /**
     * Both paths stay null unless "styles.checkBoxBtn" exists, and then they are resolved through
     * makeRealPath.
     */
    public String checkBtnNormalImg;
    public String checkBtnSelectedImg;

    // 排序滚动条
    public int alphabetSize = UZUtility.dipToPix(10);
    public String alphabetColor = "#999999";
    public String sectionIndexBgColor = "#FFFFFF";
    public String sectionIndexTrackingBgColor = "#FFFFFF";

    /**
     * Filled in the order of "rightButtonInfo". Images that fail to load are left out, so position
     * i here need not match entry i of that array.
     */
    public List<Bitmap> rightRoundBitmaps = new ArrayList<>();
    public boolean showScrollBar = false;

    /**
     * Read from "styles.marginLeft", not from the "item" object that holds the other index bar
     * settings.
     */
    public int listIndexLeftMargin = UZUtility.dipToPix(15); //字母到左边的距离
    public int indexItemTop = UZUtility.dipToPix(52);
    public int indexItemBottom = UZUtility.dipToPix(52);

    /**
     * "showScrollBar" and "rightButtonInfo" are read from the top-level parameters, so they apply
     * even when "styles" is missing. All other settings need "styles".
     */
    public ItemStyle(UZModuleContext moduleContext) {

        // 显示导航索引条
        showScrollBar = moduleContext.optBoolean("showScrollBar", false);

        // With no "styles" object, every field below keeps its declared default.
        JSONObject jStyle = moduleContext.optJSONObject("styles");
        if (jStyle != null) {
            JSONObject check = jStyle.optJSONObject("checkBoxBtn");
            if (check != null) {
                // Values are given in dp and converted. For example, {"marginRight": 12} goes
                // through dipToPix(12), and a missing key goes through dipToPix(10).
                checkBtnMarginRight = UZUtility.dipToPix(check.optInt("marginRight", 10));

                checkBtnSize = UZUtility.dipToPix(check.optInt("size", 20));

                checkBtnNormalImg = moduleContext.makeRealPath(check.optString("normalImg"));

                checkBtnSelectedImg = moduleContext.makeRealPath(check.optString("selectedImg"));
            }
            // "styles" is present at this point, so a missing key resets the value to false.
            isHideGroupHeader = jStyle.optBoolean("isHideGroupHeader", false);

            // item的下划线
            itemDivideLineLeftMargin = UZUtility.dipToPix(jStyle.optInt("borderLeftMargin", 15));
            itemDivideLineRightMargin = UZUtility.dipToPix(jStyle.optInt("borderRightMargin", 20));
            itemDivideLineColor = jStyle.optString("borderColor", "#EEEEEE");
            itemDivideLineLineWidth = jStyle.optDouble("borderHigh", 1);

            //导航条
            listIndexLeftMargin = UZUtility.dipToPix(jStyle.optInt("marginLeft", 15));
            // This one object feeds the index bar, the rows and the group headers. Its "bgColor"
            // key sets sectionIndexBgColor, sectionIndexTrackingBgColor, itemBgColor and headerBg
            // alike.
            JSONObject item = jStyle.optJSONObject("item");
            if (item != null) {
                indexItemTop = UZUtility.dipToPix(item.optInt("indexItemTop", 52));
                indexItemBottom = UZUtility.dipToPix(item.optInt("indexItemBottom", 52));
                alphabetSize = UZUtility.dipToPix(item.optInt("indexItemSize", 10));
                sectionIndexBgColor = item.optString("bgColor", "#FFFFFF");
                sectionIndexTrackingBgColor = item.optString("bgColor", "#FFFFFF");

                //item
                itemBgColor =  item.optString("bgColor", "#FFFFFF");
                itemActiveBgColor = item.optString("activeBgColor", "#F5F5F5");
                itemHeight = UZUtility.dipToPix(item.optInt("height", 113));
                // optInt without a fallback logs 0 when "height" is absent.
                Log.i("asher",          item.optInt("height")+"-----");
                // 图像
                itemImgMarginLeft = UZUtility.dipToPix(item.optInt("imgMarginLeft", 10));
                itemImgMarginRight = UZUtility.dipToPix(item.optInt("imgMarginRight", 10));
                itemImgTitleSize = item.optInt("imgTitleSize", 14);
                itemImgTitleColor = item.optString("imgTitleColor", "#f00");

                itemImageWidth = UZUtility.dipToPix(item.optInt("imgWidth", 90));
                itemImageHeight = UZUtility.dipToPix(item.optInt("imgHeight", 50));
                itemImgCorner = UZUtility.dipToPix(item.optInt("imgCorner", 20));
                // optString returns an empty string for a missing key. The loader runs every time
                // "item" exists, so defaultImg takes its result even when no placeholder was
                // given.
                String defImg = item.optString("placeholderImg");
                defaultImg = UZUtility.getLocalImage(moduleContext.makeRealPath(defImg));

                // 头部
                headerTextSize = item.optInt("indexSize", 16);
                headerTextColor = item.optString("indexColor", "#000000");

                headerBg = item.optString("bgColor", "#FFFFFF");
                headerHeight = UZUtility.dipToPix(item.optInt("height", 20));
                headerBgPath = item.optString("bg");

                itemTitleSize = item.optInt("titleSize", 16);
                itemTitleColor = item.optString("titleColor", "#000000");
                itemTitleMarginTop = UZUtility.dipToPix(item.optInt("titleMarginTop", 0));
                itemTitleWidth = UZUtility.dipToPix(item.optInt("titleWidth", 150));

                itemSubTitleSize = item.optInt("subTitleSize", 14);
                itemSubTitleColor = item.optString("subTitleColor", "#999999");
                itemSubTitleMarginTop = UZUtility.dipToPix(item.optInt("subTitleLineSpace", 8));
                itemSubTitleWidth = UZUtility.dipToPix(item.optInt("subTitleWidth", 150));

                labelSize = item.optInt("labelSize", 11);
                labelColor = item.optString("labelColor", "#97A0DC");
                labelMarginTop = UZUtility.dipToPix(item.optInt("titleMarginTop", 0));
                labelWidth = UZUtility.dipToPix(item.optInt("laberWidth", 150));
                labelBorderWide = UZUtility.dipToPix(item.optInt("labelBorderWide", 1));
                labelBorderColor = item.optString("labelBorderColor", "#000000");
                labelBorderCorners = item.optInt("labelBorderCorners", 1);

                subLabelSize = item.optInt("subLabelSize", 12);
                subLabelColor = item.optString("subLabelColor", "#999999");
                subLabelMarginTop = UZUtility.dipToPix(item.optInt("subLabelLineSpace", 8));
                subLabelWidth = UZUtility.dipToPix(item.optInt("laberWidth", 150));

                groupSize = item.optInt("gropSize", 12);
                groupColor = item.optString("gropColor", "#999999");
                groupMarginTop = UZUtility.dipToPix(item.optInt("gropLineSpace", 8));

                dateSize = item.optInt("timeSize", 12);
                dateColor = item.optString("timeColor", "#999999");
                dateMarginTop = UZUtility.dipToPix(item.optInt("timeLineSpace", 8));
            }

        }
        // Each entry is expected to be an object whose "image" path points to a local image file.
        JSONArray jRounds = moduleContext.optJSONArray("rightButtonInfo");
        if (jRounds != null){
            for (int i = 0; i < jRounds.length(); i ++){
                try {
                    JSONObject round = (JSONObject) jRounds.get(i);
                    // Resolves the path through the static UIListContacts.uzModule rather than
                    // moduleContext. The UIListContacts constructor sets that field, so the module
                    // must have been created before this runs.
                    String path = UIListContacts.uzModule.makeRealPath(round.optString("image"));
                    Bitmap bitmap = UZUtility.getLocalImage(path);
                    // A null bitmap is dropped instead of being stored, so the list keeps only
                    // images that loaded.
                    if (bitmap != null){
                        rightRoundBitmaps.add(bitmap);
                    }
                } catch (JSONException e) {
                    // A bad entry is only logged, and the loop goes on with the next index.
                    e.printStackTrace();
                }
            }

        }
    }

}
