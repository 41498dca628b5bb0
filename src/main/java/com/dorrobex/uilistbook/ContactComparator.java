/*
 * Comparator for BaseBookModule.sortData; its two static switches apply to every sort in the
 * process.
 */
package com.dorrobex.uilistbook;

import java.util.Comparator;

/**
 * Orders contacts by phonetic, or by their own data order while isSort is false.
 */
public class ContactComparator implements Comparator<Contact> {
    /** 0: A to Z, with "#" after Z; 1: Z to A. */
    public static int sort = 0;
    /** false: the data's own order, by index. */
    public static boolean isSort = true;

    @Override
    public int compare(Contact a, Contact b) {
        if (!isSort) {
            // Index order is load order, since each index is the item's cache position.
            return Integer.compare(a.getIndex(), b.getIndex());
        }
        int result = key(a).compareTo(key(b));
        // Negating the whole result also moves the "#" group, which ascends last, to the front for
        // Z to A.
        return sort == 1 ? -result : result;
    }

    private static String key(Contact contact) {
        // "#" sorts before the letters; a char above them puts its group last.
        return contact.getPhonetic().replace('#', '\uffff');
    }
}
