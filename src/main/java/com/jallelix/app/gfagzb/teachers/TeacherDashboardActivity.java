package com.jallelix.app.gfagzb.teachers;

import com.jallelix.app.gfagzb.Normal.ViewDocActivity;
import com.jallelix.app.gfagzb.helperclass.ServiceHandler;

/**
 * The school's teacher panel, a web site of its own.
 */
public class TeacherDashboardActivity extends ViewDocActivity {

    @Override
    protected String pageUrl() {
        // A fixed address; no extras are read, so any intent opens the same panel.
        return ServiceHandler.URL_TEA_PANEL;
    }
}
