/*
 * Gives a logged-in parent the menu for one child: the child, class and session ids come from the
 * starting intent and are copied into the intent of whichever tile is tapped, so each screen
 * opened here sees the same three ids. Logout clears the session and starts the login screen in a
 * new task. The toolbar's up arrow closes this screen.
 */
package com.jallelix.app.gfagzb.Normal;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.jallelix.app.gfagzb.R;
import com.jallelix.app.gfagzb.helperclass.SessionManagement;

public class DashboardActivity extends AppCompatActivity {

    private SessionManagement sessionManagement;
    /**
     * These stay empty when there are no extras; if there are extras but one key is missing,
     * Bundle.getString gives null and that null is passed on to the tiles.
     */
    private String stuId = "", classId = "", sessionId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Tints the up arrow black; the arrow exists only once the line before turns on the up
        // button, so these two lines must stay in this order.
        toolbar.getNavigationIcon().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        sessionManagement = new SessionManagement(getApplicationContext());

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            stuId = bundle.getString("STUID");
            classId = bundle.getString("CLASSID");
            sessionId = bundle.getString("SESSIONID");
        }

        openOnClick(R.id.dash_attendance, AttendanceDetailsActivity.class);
        openOnClick(R.id.dash_assignment, AssigmentActivity.class);
        openOnClick(R.id.dash_circular, CircularActivity.class);
        openOnClick(R.id.dash_home_work, HomeWorkActivity.class);
        openOnClick(R.id.dash_exam_notice, ExamNoticeActivity.class);
        openOnClick(R.id.dash_mock_paper, MockPaperActivity.class);
        openOnClick(R.id.dash_change_password, ChangePasswordActivity.class);

        findViewById(R.id.dash_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the saved session before leaving for the login screen.
                sessionManagement.logoutUser();
                Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK removes the dashboard and every screen under it, so
                // Back from the login screen cannot return to the child's pages.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    // Each screen reads the extras it needs from the same set: the child, its class and session,
    // and FOR, the attendance status asked for.
    private void openOnClick(int tileId, final Class<?> screen) {
        findViewById(tileId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, screen);
                intent.putExtra("STUID", stuId);
                intent.putExtra("CLASSID", classId);
                intent.putExtra("SESSIONID", sessionId);
                // FOR is sent as "1" on every tile, not only the attendance one.
                intent.putExtra("FOR", "1");
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }
}
