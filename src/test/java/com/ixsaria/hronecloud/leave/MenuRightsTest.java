package com.ixsaria.hronecloud.leave;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixsaria.hronecloud.AppDriver;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.fragment.approval.ApprovalSelectionFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * C9: the Requests and Approvals tabs show the cards of the menu rights (29). Arjun Shah (E002)
 * may request leave and attendance but approves nothing; the manager's counts are checked in
 * ApprovalTest.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuRightsTest {
    private AppDriver app;
    private Screens screens;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        screens = new Screens(app);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void cardsFollowTheMenuRights() {
        screens.openTab("E002", "Secret@123", R.id.layout_bottom_request);
        for (int card : new int[]{R.id.frament_request_selection_layout_leave, R.id.layout_apply_leave_shorcut,
                R.id.frament_request_selection_layout_attendence, R.id.layout_attendance}) {
            assertTrue(screens.view(card).isShown());
        }

        app.click(R.id.layout_bottom_approve);
        screens.waitForScreen(ApprovalSelectionFragment.class);
        screens.settle();
        assertFalse(screens.view(R.id.frament_approved_selection_layout_leave).isShown());
        assertFalse(screens.view(R.id.frament_approve_selection_layout_attendence).isShown());
    }
}
