package com.ixsaria.hronecloud.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixsaria.hronecloud.MainActivity;
import com.ixsaria.hronecloud.model.MenuDetailsModel;

import java.util.ArrayList;

/**
 * Process-wide state shared by screens, the scheduling service and the token-refresh receiver.
 * Created on first use and never reset; the callers set and clear the fields themselves.
 */
public class HroneCloudSingleTon {

    private static HroneCloudSingleTon instance;

    // Refresh flags. A screen sets one after a change so the next screen reloads instead of
    // reusing its cached list.
    public boolean isToRefreshList;
    public boolean isToRefreshMenuList;
    public boolean isToRefreshExpenseList;
    public boolean isToRefreshLeaveCount;
    public boolean isToRefreshReportDetais;

    // Selection flags passed between screens.
    public boolean isCameApprvalComment;
    public boolean isLocaExpenseSlected;
    public boolean isExpenseSelected;
    public boolean isToselectTravelExpense;
    public boolean isAttendaceCorrectionSeleted;
    public int tabSelectionPos;

    /**
     * Menu rights with pending counts (request 29). Null until fetched.
     */
    public ArrayList<MenuDetailsModel> requestMenuData;

    // The daily alarm, kept so sign-out and exit can cancel it.
    public AlarmManager manager;
    public PendingIntent pendingIntent;

    public View.OnClickListener listenerForBirthday;
    public Context contextForBirthday;
    public long increasedLocalValue;
    public int tokenRefreshCoutError;
    public Fragment fragmentSingleTon;
    public Fragment fragmentAppravalDetais;
    public MainActivity mainActivity;

    private HroneCloudSingleTon() {
    }

    public static synchronized HroneCloudSingleTon getInstance() {
        if (instance == null) {
            instance = new HroneCloudSingleTon();
        }
        return instance;
    }
}
