/*
 * Builds a full-screen exit confirmation view over the current activity's content and switches it
 * on and off. setExitViewVisibility is the entry point, and on its first call it inflates and
 * wires the view through createExitView. exitViewShown records whether the view was last shown, so
 * hiding it asks AdManager2 to clear its ad overlay only when coming out of a shown state.
 */
package com.fennotor.ads;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.funfactory.jewelcrush.R;

import org.cocos2dx.cpp.MyApplication;

public class ExitDialog {
    static private String logTag = "ExitView";


    static private View exitView;
    static private boolean exitViewShown = false;

    static public void createExitView() {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);

        LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance().getActivity());
        // Inflating with a null parent drops the layout root's own params, so the MATCH_PARENT
        // params built above are the ones applied when the view is added to the activity.
        exitView = inflater.inflate(R.layout.exitview, null);

        MyApplication.getInstance().getActivity().addContentView(exitView, param);

        exitView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                // Returning true consumes every touch on the dialog, so taps do not fall through
                // to the game view underneath while it is on screen.
                return true;
            }
        });
        Button quitButton = exitView.findViewById(R.id.exit_yes_button);
        Button cancelButton = exitView.findViewById(R.id.exit_cancel_button);
        Button more_game_button = exitView.findViewById(R.id.more_game_button);
        ImageView game_logo = exitView.findViewById(R.id.imagebtu);
        quitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Log.i(logTag, "quit");
                // Quitting ends the whole process at once.
                System.exit(0);
                setExitViewVisibility(View.GONE);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Log.i(logTag, "cancel");
                setExitViewVisibility(View.GONE);
            }
        });

        more_game_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The more-games button and the logo below open the same store page, and
                // AdManager2.openUrl quietly ignores the case where no app can handle it.
                AdManager2.openUrl("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID");
            }
        });

        game_logo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                AdManager2.openUrl("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID");
            }
        });
        // The flag is left true while the view starts hidden. For example, if the first call is
        // setExitViewVisibility(GONE), the view is created, the flag is still true, hideOverlay
        // runs and the flag is reset to false.
        exitViewShown = true;
        exitView.setVisibility(View.GONE);
    }

    // 종료 화면 표시 상태 설정
    static public void setExitViewVisibility(int visibile) {

        DebugLog.log("exitview setvisible =" +visibile);
        // With no view yet, this call creates it first; createExitView leaves it GONE.
        if(exitView == null) {
            createExitView();
        }
        exitView.setVisibility(visibile);

        // Only GONE and VISIBLE change the flag, so INVISIBLE is applied to the view but leaves
        // exitViewShown as it was.
        if(visibile == View.GONE) {
            DebugLog.log("exitview isVisble = gone");
            if(exitViewShown) {
                AdManager2.hideOverlay();

            }
            exitViewShown = false;

        } else if(visibile == View.VISIBLE) {
            DebugLog.log("exitview isVisble =" +visibile);
            exitViewShown = true;
        }
    }


}
