/*
 * Shares one static map of String keys to lists: setHashMAP replaces it, getHashMap returns it,
 * and it is null before any set.
 */
package com.oblevik.modleclass;

import java.util.ArrayList;
import java.util.HashMap;

public class HashMapData {


  static   HashMap<String, ArrayList<EODB_Full_Data>> hashMap;

  public static void setHashMAP(HashMap<String, ArrayList<EODB_Full_Data>> hashMAP) {
        hashMap = hashMAP;
    }

    public static HashMap<String, ArrayList<EODB_Full_Data>> getHashMap() {
        return hashMap;
    }
}
