/*
 * Shows the start-chat screen. The layout is inflated once and cached. When the view is created,
 * the fragment switches the hosting activity's header to the start-chat state, records itself as
 * the current fragment in the shared singleton, and becomes the click listener of the start-chat
 * text.
 */
package com.ixsaria.hronecloud.fragment.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.Constansts;

public class ChatStartFragmentFragment extends BaseFragment implements View.OnClickListener {
    Context context;
    private View inflatedView;
    TextView txtvStartChat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // When the fragment's view is recreated, the cached view is reused, so inflation happens
        // only on the first call.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_chat_start, container, false);

        }
        context = getActivity();
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // This must run before the listener is attached, because txtvStartChat is null until
            // this lookup runs. Any exception on this path is only printed.
            initComponents();
            activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_START_CHAT);
            HroneCloudSingleTon.getInstance().fragmentSingleTon = this;
            txtvStartChat.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initComponents() {
        try {
            txtvStartChat = (TextView) inflatedView.findViewById(R.id.txtv_start_chat);
        } catch (Exception e) {

        }
    }


    @Override
    public void onClick(View view) {
        // no click actions are handled here
        view.getId();
    }

}
