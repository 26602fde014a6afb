/*
 * Stores the logged-in user and the last chosen circle, division and subdivision in one private
 * SharedPreferences file. A single Editor, made in the constructor, is reused by every method, and
 * each method commits its writes before returning.
 */
package com.oblevik.background_work;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    Context context;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    public PreferenceManager(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(
                "", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.commit();
        editor.apply();
    }
    public void setUserDetail(String username,String userid){
        editor.putString("userName",username);
        editor.putString("userId",userid);
        editor.putBoolean("isLoggedIn",true);

        editor.commit();
        editor.apply();
    }
    /**
     * Editor.clear is applied before the puts on commit, whatever the call order, so the file ends
     * up emptied except for isLoggedIn=false.
     */
    public void logOut(){
        editor.putBoolean("isLoggedIn",false);
        editor.clear();
        editor.commit();
        editor.apply();
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    //divReport circle div subdiv
    public void divReport(String circle_name,String div_name,String subdiv_name){
        editor.putString("circleName",circle_name);
        editor.putString("divName",div_name);
        editor.putString("subDivName",subdiv_name);
        editor.commit();
        editor.apply();
    }

    /**
     * This uses the key circle_name, distinct from circleName written by divReport, so the two
     * circle values are stored separately.
     */
    public void feederReport(String circle_name){
        editor.putString("circle_name",circle_name);
        editor.commit();
        editor.apply();
    }


}
