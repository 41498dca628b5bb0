/*
 * Holds process-wide static state: the override color, size and field choice that
 * ContactsListAdapter applies to one text field, and a JSON array of records with append, reset,
 * replace and delete by index.
 */
package com.dorrobex.uilistbook;

import android.graphics.Color;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataCache {
    public static int changeStyle = -1;
    public static int changeColor = Color.BLACK;
    public static int changeSize = 14;
    public static JSONArray data = new JSONArray();
    public static UZModuleContext cacheContext = null;
    public static void appendData(JSONObject obj){
        if(obj != null){
            data.put(obj);
        }
    }
    public static void reData(){
        data = new JSONArray();
    }
    /**
     * Replaces the entry at index by removing it and rebuilding the array with obj placed in that
     * slot. With length 3 and index 2, two entries remain, the loop never reaches i == 2, and the
     * final check appends obj. An index at or past the end changes nothing.
     */
    public static void update(JSONObject obj, int index){
        if(index<data.length()){
            data.remove(index);
            JSONArray temp = data;
            data = new JSONArray();
            for (int i=0;i<temp.length();i++){
                if (i==index){
                    data.put(obj);
                }
                try {
                    data.put(temp.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (index==temp.length()){
                data.put(obj);
            }
        }
    }

    public static void delete(int index){
        if(index<data.length()){
            data.remove(index);
        }
    }
}
