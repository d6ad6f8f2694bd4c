/*
 * Displays a single announcement as one page. onCreate reads the AnnoucmentEventModel from the
 * "selectedObj" argument, and onViewCreated fills the name, the first part of the from-date, the
 * day label and the description. If the model is missing, the first setText throws, the exception
 * is printed, and the text views are left unfilled.
 */
package com.ixsaria.hronecloud.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.AnnoucmentEventModel;

public class AnnoucmentSlideFragmenView extends Fragment {
    AnnoucmentEventModel annoucmentEventModel;
    TextView txtvAnncmentName, txtvAnnoucmentDesc, txtvAnnoucmentDate, txtAnnoucmentDay;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the model stays null, which is then handled by the catch in
        // onViewCreated.
        Bundle bundle = getArguments();
        if (bundle != null) {
            annoucmentEventModel = bundle.getParcelable("selectedObj");

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.row_layout_annoucment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            txtvAnncmentName = view.findViewById(R.id.txtv_announcment_name);
            txtvAnnoucmentDesc = view.findViewById(R.id.txtv_annoucment_description);
            txtvAnnoucmentDate = view.findViewById(R.id.txtv_annoucment_date);
            txtAnnoucmentDay = view.findViewById(R.id.txtv_annoucment_day);
            // Fields are filled in order, so an exception in a later step leaves the earlier
            // fields already set.
            txtvAnncmentName.setText(annoucmentEventModel.getEventName());

            String eventDate = annoucmentEventModel.getEventFromDate();
            if (eventDate != null && !eventDate.isEmpty()) {
                // Only the part before the first "/" is shown; for example, "05/11" displays "05".
                // A null or empty date leaves the view at its layout default.
                String eventDatePart[] = eventDate.split("/");
                txtvAnnoucmentDate.setText(eventDatePart[0]);
            }
            txtAnnoucmentDay.setText(annoucmentEventModel.getDaysName1());
            txtvAnnoucmentDesc.setText(annoucmentEventModel.getDescription());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
