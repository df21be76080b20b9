package com.jallelix.app.gfagzb.Normal;

import android.os.Bundle;

import com.jallelix.app.gfagzb.helperclass.ServiceHandler;

/**
 * The school's reply page for one assignment, for the child, class and session it came from.
 */
public class AssignSubActivity extends ViewDocActivity {

    @Override
    protected String pageUrl() {
        Bundle bundle = getIntent().getExtras();
        // ASSIGNID goes straight after the base URL, so URL_STU_ASSIGN_SUB must end ready to take
        // it. For example, ids 11, 501, 7 and 2026 give "11&stuid=501&classid=7&sessionid=2026".
        return ServiceHandler.URL_STU_ASSIGN_SUB + bundle.getString("ASSIGNID")
                + "&stuid=" + bundle.getString("STUID")
                + "&classid=" + bundle.getString("CLASSID")
                + "&sessionid=" + bundle.getString("SESSIONID");
    }
}
