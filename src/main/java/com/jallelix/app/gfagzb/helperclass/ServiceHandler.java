/*
 * Constants shared across the app: a contact number, a version label, request timeouts and the
 * web-service addresses. Every endpoint URL is built once, when the class loads, from BASE_URL.
 * BASE_URL comes from the gfagzb.base_url system property, or from a default when that property is
 * unset. Most endpoints call the same script and differ only in the t query parameter.
 */
package com.jallelix.app.gfagzb.helperclass;

public class ServiceHandler {

    public static final String CONTACT_NUMBER = "5550001234";

    public static final String APP_VERSION = "V1.1";

    /**
     * 6000 * 10 = 60000, which is one minute when read as milliseconds; both timeouts share this
     * value.
     */
    public static final long SERVICE_TIME_OUT_LONG   = (6000 * 10);//1 min
    public static final long SERVICE_TIME_OUT        = (6000 * 10);//1 min

    //Base url
    private static final String BASE_URL = System.getProperty("gfagzb.base_url", "https://www.portal.example/school/");

    /**
     * These strings are concatenated once at class initialisation, so setting the base_url
     * property later doesn't change them.
     */
    public static final String URL_LOGIN = BASE_URL+"parents/wsv1/smsapplive.php?t=login";
    public static final String URL_UPDATE_GCM_ID = BASE_URL +"parents/wsv1/smsapplive.php?t=savefcm";
    public static final String URL_ATTENDANCE = BASE_URL +"parents/wsv1/smsapplive.php?t=getattend";
    public static final String URL_HOME_WORK = BASE_URL +"parents/wsv1/smsapplive.php?t=gethomework";
    public static final String URL_CIRCULAR = BASE_URL +"parents/wsv1/smsapplive.php?t=getcircular";
    public static final String URL_FEE_STATUS = BASE_URL +"parents/wsv1/smsapplive.php?t=getfeestatus";
    public static final String ASSIGMENT_INFO = BASE_URL +"parents/wsv1/smsapplive.php?t=getassign";
    public static final String NOTICE_INFO = BASE_URL +"parents/wsv1/smsapplive.php?t=getnotice";
    public static final String SPORT_INFO = BASE_URL +"parents/wsv1/smsapplive.php?t=getsport";
    public static final String MOCK_PAPER = BASE_URL +"parents/wsv1/smsapplive.php?t=getmock";

    public static final String RESULT_NOTICE = BASE_URL +"parents/wsv1/smsapplive.php?t=getresultnotice";
    public static final String EXAM_NOTICE = BASE_URL +"parents/wsv1/smsapplive.php?t=getexamnotice";
    public static final String RESULT_ON_APP = BASE_URL +"parents/wsv1/smsapplive.php?t=getexamdUT";
    public static final String CHANGE_PASS = BASE_URL +"parents/wsv1/smsapplive.php?t=changepass";
    public static final String STUDENT_INFO = BASE_URL +"parents/wsv1/smsapplive.php?t=getchild";
    /**
     * Ends in "aid=", so callers must append an id before using it.
     */
    public static final String URL_STU_ASSIGN_SUB = BASE_URL+"parents/assignments_stu_reply.php?aid=";
    /**
     * Unlike the entries around it, this points to a folder rather than a t= service call.
     */
    public static final String URL_TEA_PANEL = BASE_URL+"teachers/";
    public static final String FORGOT_PASS = BASE_URL+"parents/wsv1/smsapplive.php?t=getpass";
    public static final String ACTIVE_USER = BASE_URL+"parents/wsv1/smsapplive.php?t=getuserstat";

    public static final String URL_PLAY_STORE = "https://play.google.com/store/apps/details?id=com.jallelix.app.gfagzb&hl=en";
    public static final String URL_ABOUT = "https://www.school-site.example/";
    public static final String MINT_KEY = "YOUR_MINT_KEY";

}
