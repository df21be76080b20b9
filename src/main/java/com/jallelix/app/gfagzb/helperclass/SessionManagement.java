package com.jallelix.app.gfagzb.helperclass;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManagement {

    // Context
    public Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Sharedpref file name
    private static final String PREF_NAME = "sessgfagzb";
    /**
     * pref and editor are static, so each new instance replaces them for every other instance;
     * this works only because all instances open the same file.
     */
    public static SharedPreferences pref;
    public static SharedPreferences.Editor editor;

    // All Shared Preferences Keys
    private static final String IS_LOGIN = "id";

    // User data
    private static final String USER_ID = "user_id";
    private static final String USER_PHOTO = "user_photo";
    private static final String USER_MOBILE = "contact";
    private static final String FATHER_NAME = "user_name";
    private static final String MOTHER_NAME = "mother_name";
    private static final String USER_EMAIL = "email_Id";
    private static final String USER_ADDRESS = "address";
    private static final String USER_OCCUPATION = "user_occ";
    private static final String FCMID = "fcmid";
    private static final String CHILD_COUNT = "childcount";
    // Constructor
    public SessionManagement(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }


    public void saveFCMId(String id){
        editor.putString(FCMID, id);
        // commit changes
        editor.commit();
    }

    public String getFCMId(){
        // "0" means no token has been saved yet.
        return pref.getString(FCMID, "0");
    }

    /**
     * Create login session
     * */
    public void saveLoginData(String userId,String fatherName,String motherName, String occupation,String userPhoto,String mailId, String mobileNo,String address){
        // Storing login value as TRUE
        editor.putString(IS_LOGIN, "1");

        // Storing user data in pref
        editor.putString(USER_ID, userId);
        editor.putString(FATHER_NAME, fatherName);
        editor.putString(MOTHER_NAME, motherName);
        editor.putString(USER_OCCUPATION, occupation);
        editor.putString(USER_PHOTO, userPhoto);
        editor.putString(USER_EMAIL, mailId);
        editor.putString(USER_MOBILE,mobileNo);
        editor.putString(USER_ADDRESS, address);
        // commit changes
        editor.commit();
    }

    /**
     * Get stored session data
     * */
    public String getUserId(){
        return pref.getString(USER_ID, "0");
    }


    /**
     * Returns the stored login flag ("1" when logged in, "0" otherwise)
     * */
    public String isLogin(){
        // Callers must compare with "1"; this returns a String, not a boolean.
        return pref.getString(IS_LOGIN, "0");
    }

    public void saveChildCount(int childCount) {
        // Storing child count in pref
        editor.putInt(CHILD_COUNT, childCount);

        // commit changes
        editor.commit();
    }
    public int getChildCount(){
        // Returns 0 when no count was ever saved.
        return pref.getInt(CHILD_COUNT, 0);
    }
    public String getFatherName(){
        return pref.getString(FATHER_NAME, "");
    }

    /**
     * Clear session details
     * */
    public void logoutUser(){
        // Clearing all data from Shared Preferences
        editor.putString(IS_LOGIN, "0");
        editor.putString(USER_ID, "0");

        // clear() runs when the edit is committed, so it wipes every key, including the two just
        // written and the FCM id; afterwards isLogin() and getUserId() still read "0" through
        // their defaults.
        editor.clear().commit();
        editor.commit();
    }



}
