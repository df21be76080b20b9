package com.jallelix.app.gfagzb.teachers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.jallelix.app.gfagzb.Normal.LoginActivity;
import com.jallelix.app.gfagzb.R;
import com.jallelix.app.gfagzb.TestSupport;
import com.jallelix.app.gfagzb.helperclass.ServiceHandler;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeacherDashboardActivityTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Test
    public void teacherLinkOnTheLoginScreenOpensTheTeacherPanel() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.cl_ll_teacher).performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(TeacherDashboardActivity.class.getName(), started.getComponent().getClassName());

        TeacherDashboardActivity panel = Robolectric.buildActivity(TeacherDashboardActivity.class, started).setup().get();
        assertEquals(ServiceHandler.URL_TEA_PANEL, shadowOf((WebView) panel.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
