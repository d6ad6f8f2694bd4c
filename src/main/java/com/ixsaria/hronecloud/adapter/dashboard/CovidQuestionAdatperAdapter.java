/*
 * Shows a list of COVID questions, each with a yes/no toggle and, for some questions, a remarks
 * field. How many rows appear depends on the first question's answer, which is recomputed at
 * construction and in setList. Binding copies the stored answer onto the toggle and stores the
 * row's EditText in the model through setRemarksEdittext. The shared click listener then reads the
 * model, position and remarks field back from tags on the toggle.
 */
package com.ixsaria.hronecloud.adapter.dashboard;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.fragment.home.Covid19DialogFragment;
import com.ixsaria.hronecloud.model.CovidModel;

import java.util.ArrayList;

public class CovidQuestionAdatperAdapter extends RecyclerView.Adapter<CovidQuestionAdatperAdapter.CovidViewHolder> {
    ArrayList<CovidModel> mlist;
    Context context;
    View.OnClickListener listner;
    public static String COVID_QUESTION_TYPE_B = "B";
    public static String COVID_QUESTION_TYPE_O = "O";
    /**
     * Row count returned by getItemCount; it must be recomputed whenever mlist is replaced, as the
     * constructor and setList do.
     */
    private int sizeToBind = 1;

    public CovidQuestionAdatperAdapter(Context context, ArrayList<CovidModel> list, View.OnClickListener listner) {
        this.mlist = list;
        this.context = context;
        this.listner = listner;
        sizeToBind = getListSizeToBind();


    }

    @Override
    public CovidViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_covid_question, parent, false);
        return new CovidViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CovidViewHolder holder, int position) {
        // Positions stay below sizeToBind, which is never more than the list size, so this lookup
        // is within range.
        CovidModel model = mlist.get(position);

        holder.txtvQuestion.setText(model.getQuestioN_DETAILS());
        holder.txtvQuestion.setMovementMethod(new ScrollingMovementMethod());

        // The answer must be non-null here and in getListSizeToBind, since equalsIgnoreCase is
        // called on it directly.
        if (model.getAnswer().equalsIgnoreCase(Covid19DialogFragment.QUESTION_ANS_YES)) {
            holder.toggleButton.setChecked(true);
        } else {
            holder.toggleButton.setChecked(false);
        }
        // Only type "B" questions can show a remarks field; every other type hides it and clears
        // the model's reference to it.
        if (model.getQuestioN_TYPE().equalsIgnoreCase(COVID_QUESTION_TYPE_B)) {
            // Question ID 2 always shows its field, with a temperature hint, whatever the toggle
            // says.
            if (model.getQuestioN_ID() == 2) {
                holder.txtRemarks.setHint("What is today’s body temperature");
                holder.txtRemarks.setVisibility(View.VISIBLE);
                holder.txtRemarks.setText(model.getAnswerS_DETAILS());
                holder.txtRemarks.setMovementMethod(new ScrollingMovementMethod());
                model.setRemarksEdittext(holder.txtRemarks);

            } else {
                // Other type B questions hide remarks when the answer is "no" or empty and show
                // them for any other answer.
                if (model.getAnswer().equalsIgnoreCase(Covid19DialogFragment.QUESTION_ANS_NO) || model.getAnswer().equalsIgnoreCase("")) {
                    holder.txtRemarks.setVisibility(View.GONE);
                    model.setRemarksEdittext(holder.txtRemarks);
                    // The hint is set in every branch because a recycled holder may still carry
                    // the temperature hint from question ID 2.
                    holder.txtRemarks.setHint("Remarks");
                } else {
                    holder.txtRemarks.setVisibility(View.VISIBLE);
                    holder.txtRemarks.setText(model.getAnswerS_DETAILS());
                    holder.txtRemarks.setMovementMethod(new ScrollingMovementMethod());
                    model.setRemarksEdittext(holder.txtRemarks);
                    holder.txtRemarks.setHint("Remarks");

                }
            }


        } else {
            holder.txtRemarks.setVisibility(View.GONE);
            model.setRemarksEdittext(null);
            holder.txtRemarks.setHint("Remarks");

        }

        holder.toggleButton.setOnClickListener(listner);
        // The tags are keyed by view ids, so the listener can fetch the model, its position and
        // the remarks field from the one clicked toggle.
        holder.toggleButton.setTag(R.id.toggle_button, model);
        holder.toggleButton.setTag(R.id.txtv_question, position);
        holder.toggleButton.setTag(R.id.txt_covid_remarks, holder.txtRemarks);

    }


    @Override
    public int getItemCount() {
        if (mlist == null)
            return 0;
        else
            return sizeToBind;
    }

    // Only the first question is shown unless it was answered "no"
    private int getListSizeToBind() {
        if (mlist == null || mlist.size() == 0) {
            return 0;

        }
        // Example: with 5 questions whose first answer is "no", all 5 rows appear; with any other
        // first answer only 1 does.
        if (mlist.get(0).getAnswer().equalsIgnoreCase(Covid19DialogFragment.QUESTION_ANS_NO)) {
            return mlist.size();
        } else {
            return 1;
        }

    }

    /**
     * Replacing the list refreshes the row count before notifying, so RecyclerView never asks for
     * more rows than the new rule allows.
     */
    public void setList(ArrayList<CovidModel> list) {
        mlist = list;
        sizeToBind = getListSizeToBind();
        notifyDataSetChanged();
    }

    class CovidViewHolder extends RecyclerView.ViewHolder {
        TextView txtvQuestion;
        ToggleButton toggleButton;
        EditText txtRemarks;
        View view1;

        public CovidViewHolder(View view) {
            super(view);
            txtvQuestion = view.findViewById(R.id.txtv_question);
            txtRemarks = view.findViewById(R.id.txt_covid_remarks);
            toggleButton = view.findViewById(R.id.toggle_button);
            view1 = view.findViewById(R.id.view_1);

        }
    }

}
