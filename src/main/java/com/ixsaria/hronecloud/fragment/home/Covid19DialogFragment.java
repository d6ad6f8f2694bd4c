/*
 * Shows a dialog of screening questions fetched from the server and posts the user's answers back.
 * Setup in onActivityCreated binds the views, wires the clicks and the adapter, reads the shared
 * preferences and then loads the questions with request 118; onSuccess turns the JSON array into
 * CovidModel items held in arrayListQuestionList, which the adapter displays. Toggle clicks flip
 * an answer, save the remarks typed for the previously toggled row and rebind the list. Submit
 * builds a JSON array from that same list, gated by the first question's answer, and posts it with
 * request 119, whose reply decides whether the listener is told and the dialog closed.
 */
package com.ixsaria.hronecloud.fragment.home;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.dashboard.CovidQuestionAdatperAdapter;
import com.ixsaria.hronecloud.interfaces.CovidFormSubmitSucessListener;
import com.ixsaria.hronecloud.interfaces.ToggleButtonChangeListener;
import com.ixsaria.hronecloud.model.CovidModel;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.webservice.WebSeriveUrl;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Covid19DialogFragment extends DialogFragment implements View.OnClickListener, OnApiCallCompletionListener, ToggleButtonChangeListener {


    private SharedPreferences preferences;
    private ProgressDialog progressDialog;
    /**
     * Single list shared by the adapter, the toggle handling and submitData; every change goes
     * through it.
     */
    ArrayList<CovidModel> arrayListQuestionList;
    private RecyclerView recyclerViewCovid19;
    private CovidQuestionAdatperAdapter covidQuestionAdatperAdapter;
    /**
     * Told only when the submit reply's status contains "1".
     */
    CovidFormSubmitSucessListener successListner;
    public static String QUESTION_ANS_YES = "Y";
    public static String QUESTION_ANS_NO = "N";
    /**
     * Question ID that the toggle handlers treat specially; it is also the ID of the locally built
     * "Working from home?" question.
     */
    public static  int DEFAULT_QUESTION_ID = 10;
    /**
     * Index of the last toggled row; -1 means no toggle yet, in which case remarks are saved from
     * index 1 instead.
     */
    int previousPosition = -1;
    private TextView txtvClose,txtvSubmit;
    /**
     * Kept from onCreateView so initView can look up children after the activity is created.
     */
    private View view;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.covid_19_dialog_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            setDialogPosition();

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must be set before a submit reply arrives; a null listener is simply skipped.
     */
    public void setCallBackListner( CovidFormSubmitSucessListener listener){
        this.successListner = listener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters: initView must run before setListner and the adapter setup, which use the
        // bound views, and preferences must be read before submitData builds its URL.
        super.onActivityCreated(savedInstanceState);
        initView();
        setListner();
        setupCovidQuetionAdapter();
        HrOneApplication appObj = ((HrOneApplication) requireContext().getApplicationContext());
        preferences = appObj.getPreferences();
        getCovidScreeningQuestion();
    }

    private void initView() {
        recyclerViewCovid19 = view.findViewById(R.id.rvCovidQuestion);
        txtvClose = (TextView) view.findViewById(R.id.btn_close);
        txtvSubmit = (TextView) view.findViewById(R.id.btn_submit);
        recyclerViewCovid19 = (RecyclerView) view.findViewById(R.id.rvCovidQuestion);
    }

    private void setListner(){
        txtvClose.setOnClickListener(this);
        txtvSubmit.setOnClickListener(this);
    }

    public void getCovidScreeningQuestion(){
        // Request code 118 routes the reply to the question-parsing branch of onSuccess; the same
        // code is passed to the URL builder.
        if (Util.isInternetAvailable(requireContext())) {

            // The progress dialog stored here is the one that onSuccess and onFailure dismiss.
            progressDialog = Util.getProgressDialog(requireContext());
            String areaName = getString(R.string.webserive_area_self_service);
            String controllerName = getString(R.string.webserive_controller_employeeMgmt);

            ApiClient apiClient = new ApiClient(getActivity(), this, 118, "GET",
                    new WebSeriveUrl(getActivity(), areaName, controllerName).getRequestUrl(118), true);
            apiClient.getResponse();
        } else {
            Util.showToast(requireContext(), getString(R.string.internet_connection_not_found));
        }
    }

    private void setupCovidQuetionAdapter() {
        // The adapter is given this same list object, so later additions to it are seen when the
        // adapter is refreshed.
        arrayListQuestionList = new ArrayList<>();
        recyclerViewCovid19.setLayoutManager(new LinearLayoutManager(requireContext()));
        covidQuestionAdatperAdapter = new CovidQuestionAdatperAdapter(requireContext(), arrayListQuestionList, this);
        recyclerViewCovid19.setAdapter(covidQuestionAdatperAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_submit:
                submitData();
                break;
            // The row's model and its position are read from view tags stored under the toggle and
            // question view IDs; a missing model tag skips the toggle.
            case R.id.toggle_button:
                CovidModel covidModel = (CovidModel) view.getTag(R.id.toggle_button);
                int position = (int) view.getTag(R.id.txtv_question);
                if (covidModel != null) {
                    handleCovidListner(covidModel, position);
                }
                break;
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // The current window attributes are updated, dimming the background to 60% and
        // stretching the dialog to full width.
        WindowManager.LayoutParams params = Objects.requireNonNull(getDialog()).getWindow().getAttributes();
        params.dimAmount = 0.6f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.horizontalMargin = 0f;

        Objects.requireNonNull(getDialog()).getWindow().setAttributes(params);
    }

    /**
     * Pins the dialog to the top of the screen, 20 dp down, at full width.
     */
    private void setDialogPosition(){
        Objects.requireNonNull(getDialog()).getWindow().setGravity(Gravity.TOP);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.y = dpToPx(20);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    /**
     * Converts dp to pixels with the screen density; at density 2.0, 20 dp gives 40 px.
     */
    private int dpToPx(Integer dpValue) {
        DisplayMetrics displayMetrics = Objects.requireNonNull(getActivity()).getResources().getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, displayMetrics);
        return px;
    }


    @Override
    public void onSuccess(String response, int requestCode) {
        // Dismissed first for every request code, before the response is inspected.
        progressDialog.dismiss();
        if (requestCode == 118 ) {
            if (response != null && !response.isEmpty()) {
                try {
                    JSONArray jsonResponseArray = new JSONArray(response);
                    if (jsonResponseArray !=  null && jsonResponseArray.length() > 0 ) {
                        JSONObject jsonObject = null;
                        for (int iIndex = 0 ; iIndex < jsonResponseArray.length(); iIndex++) {
                             jsonObject = jsonResponseArray.getJSONObject(iIndex);

                            if (jsonObject != null ){
                                CovidModel covidModel = new CovidModel();
                                covidModel.setQuestioN_DETAILS(jsonObject.optString("questioN_DETAILS"));
                                covidModel.setQuestioN_ID(jsonObject.optInt("questioN_ID"));
                                covidModel.setQuestioN_TYPE(jsonObject.optString("questioN_TYPE"));
                                String ansDetil = jsonObject.optString("answerS_DETAILS");
                                // An answer that is missing, empty or the literal "null" becomes N
                                // with empty details; "N" also becomes N; any other text is taken
                                // as a Y answer whose text is kept as the details.
                                if (ansDetil == null || ansDetil.equalsIgnoreCase("null") || ansDetil.isEmpty() ){
                                    covidModel.setAnswerS_DETAILS("");
                                    covidModel.setAnswer(QUESTION_ANS_NO);
                                }else if (ansDetil.equalsIgnoreCase(QUESTION_ANS_NO)){
                                        covidModel.setAnswer(QUESTION_ANS_NO);
                                        covidModel.setAnswerS_DETAILS("");
                                }else {
                                    covidModel.setAnswer(QUESTION_ANS_YES);
                                    covidModel.setAnswerS_DETAILS(jsonObject.optString("answerS_DETAILS"));
                                }
                                // Items are appended to the existing list, so each successful load
                                // adds its questions after any already held.
                                arrayListQuestionList.add(covidModel);
                            }

                        }
                    }
                    // The list and the RecyclerView height are both refreshed, since the height
                    // depends on how many items are bound.
                    covidQuestionAdatperAdapter.setList(arrayListQuestionList);
                    setDisplayMatrix();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Util.showToast(getContext(), getString(R.string.server_bad_response_msg));
            }
        }else if (requestCode == 119 ){
            if ( response != null && !response.isEmpty() ){
                // response is "<status>:<message>"
                try {
                    // Splits on ':' and uses the first two parts; a reply with no ':' leaves both
                    // status and message empty, so no success is reported and an empty toast is
                    // shown.
                    String[] resArr = response.split(":");
                    String litralMsg= "";
                    String  statuscode= "";
                    if ( resArr != null && resArr.length > 1){
                        statuscode = resArr[0];
                        litralMsg = resArr[1];
                    }

                    // Any status containing the character 1 counts as success.
                    if( statuscode.contains("1")){
                        if (successListner != null){
                            successListner.onCoidFormSubmiteedSucess(true);
                        }
                        dismiss();
                    }
                    Util.showToast(requireContext(), litralMsg);
                }catch ( Exception x){
                    Util.showToast(getContext(), response);
                }
                // Whatever the status, the dialog is dismissed after the message is shown.
                dismiss();
            }else{
                Util.showToast(requireContext(), getString(R.string.server_bad_response_msg));
            }
            progressDialog.dismiss();
        }
    }

    @Override
    public void onFailure(String s, int requestCode) {
        progressDialog.dismiss();
        if ( s != null && !s.isEmpty() ) {
            Util.showToast(getContext(),s);
        }else{
            Util.showToast(getContext(), getString(R.string.server_bad_response_msg));
        }
    }

    /**
     * Callback From Adapter of Recyclerview
     */
    @Override
    public void onToggleButtonChangeListner(CovidModel covidModel, boolean isThisQuestionSuccess) {
        // Only the question with DEFAULT_QUESTION_ID drives this: a success answer reloads the
        // questions from the server, and otherwise the list is cut down to the single locally
        // built default question.
        if ( covidModel.getQuestioN_ID() == DEFAULT_QUESTION_ID) {
            if (isThisQuestionSuccess) {
                getCovidScreeningQuestion();
            } else {
                arrayListQuestionList.clear();
                arrayListQuestionList.add(getdefautlQuestion());
            }
            try {
                covidQuestionAdatperAdapter.notifyDataSetChanged();
            }catch (Exception x){

            }
        }
    }

    private void handleCovidListner(CovidModel covidModel, int position) {
        // flip the answer of the toggled question
        if(covidModel.getQuestioN_ID() == DEFAULT_QUESTION_ID){
            // Both branches swap Y and N, so the toggled answer always flips.
            if(covidModel.getAnswer().equalsIgnoreCase(QUESTION_ANS_NO)){
                    covidModel.setAnswer(QUESTION_ANS_YES);
            }else{
                covidModel.setAnswer(QUESTION_ANS_NO);
            }
       }else {
            if( covidModel.getAnswer().equalsIgnoreCase(QUESTION_ANS_YES)){
                covidModel.setAnswer(QUESTION_ANS_NO);
            }else{
                covidModel.setAnswer(QUESTION_ANS_YES);
            }
        }
        // keep the remarks typed for the previously toggled question before rebinding
        if (previousPosition != -1){
            // The remarks text lives in the row's EditText, so it is copied into the model before
            // the list is rebound.
            EditText etRemark = arrayListQuestionList.get(previousPosition).getRemarksEdittext();
            CovidModel previousCovidModel = arrayListQuestionList.get(previousPosition);
            if (etRemark != null) {
                previousCovidModel.setAnswerS_DETAILS(etRemark.getText().toString());
                arrayListQuestionList.set(previousPosition, previousCovidModel);
            }

        }else{
            // With no earlier toggle, the row at index 1 is treated as the previous one; lists
            // with one item or fewer skip this step.
            if (arrayListQuestionList.size() > 1 ) {
                EditText etRemark = arrayListQuestionList.get(1).getRemarksEdittext();
                CovidModel previousCovidModel = arrayListQuestionList.get(1);
                if (etRemark != null) {
                    previousCovidModel.setAnswerS_DETAILS(etRemark.getText().toString());
                    arrayListQuestionList.set(1, previousCovidModel);
                }
            }
        }

        // Recorded after saving, so the next toggle saves this row's remarks.
        previousPosition = position;

        covidQuestionAdatperAdapter.setList(arrayListQuestionList);
        setDisplayMatrix();
    }

    private CovidModel getdefautlQuestion() {
        CovidModel covidModel = new CovidModel();
        covidModel.setQuestioN_ID(DEFAULT_QUESTION_ID);
        covidModel.setQuestioN_DETAILS("Working from home?");
        // Uses the adapter's type O constant, so that type decides how the adapter draws this row.
        covidModel.setQuestioN_TYPE(CovidQuestionAdatperAdapter.COVID_QUESTION_TYPE_O);
        covidModel.setAnswer(QUESTION_ANS_NO);
        return covidModel;
    }

    /**
     * 1. check if list is null or empty
     * 2. if list is not empty/null then prepare json
     * 3. make post submit Webservice
     */
    private void submitData() {
        if (arrayListQuestionList == null || arrayListQuestionList.size() == 0) {
            Util.displayDialog(requireContext(), "No Data found to submit", false);
           return;
        }
        JSONArray jssJsonArry = new JSONArray();
        boolean isValidData = true;
        // The first question gates the whole submission: if its answer is Y only its own entry is
        // sent, and if it is N every question is sent.
        CovidModel checksifSubmit = arrayListQuestionList.get(0);
        for (int iIndex = 0 ; iIndex < arrayListQuestionList.size(); iIndex++){
            JSONObject jsonObject  = new JSONObject();
            CovidModel covidModel = arrayListQuestionList.get(iIndex);
            try {
                jsonObject.put("questionId", covidModel.getQuestioN_ID());
                // The && terms bind tighter than ||, so a remark is required for a type B question
                // answered Y when the first answer is N, and always for question ID 2; for
                // example, with the first answer N and an empty remark on a type B question
                // answered Y, the toast is shown and nothing is posted.
                if (checksifSubmit.getAnswer().equalsIgnoreCase(QUESTION_ANS_NO) && covidModel.getAnswer().equalsIgnoreCase(QUESTION_ANS_YES) && covidModel.getQuestioN_TYPE().equalsIgnoreCase(CovidQuestionAdatperAdapter.COVID_QUESTION_TYPE_B) ||covidModel.getQuestioN_ID() == 2 ){
                    String ansRemark = covidModel.getRemarksEdittext().getText().toString();
                    if (ansRemark != null && !ansRemark.isEmpty()){
                        jsonObject.put("answer", ansRemark);
                    }else{
                        Util.showToast(requireContext(),"Please enter remarks for question ," + "\n" + covidModel.getQuestioN_DETAILS());
                        isValidData = false;
                        break;
                    }
                }else{
                    jsonObject.put("answer", covidModel.getAnswer());
                }
            }catch (Exception x){
                Util.showToast(requireContext(),"Please enter remarks for question ," + "\n" + covidModel.getQuestioN_DETAILS());
                isValidData = false;
                break;
            }
            jssJsonArry.put(jsonObject);

            //we are only sending one item as first question is success
            if ( checksifSubmit.getAnswer().equalsIgnoreCase(QUESTION_ANS_YES)) {
                break;
            }
        }

        if (isValidData){
            if (Util.isInternetAvailable(requireContext())) {
                try {
                    progressDialog = Util.getProgressDialog(requireContext());
                    String lipAreaName = getString(R.string.webserive_area_self_service);
                    String lipControllerName = getString(R.string.webserive_controller_employeeMgmt);
                    String lipServerIp = preferences.getString(getString(R.string.pref_server_ip), "");
                    // URL is the stored server address followed by area, controller and the submit
                    // path; an unset address leaves an empty prefix.
                    String requestUrl = lipServerIp + lipAreaName + lipControllerName + requireContext().getString(R.string.url_param_submit_coid_question);
                    // Request code 119 routes the reply to the submit branch of onSuccess.
                    new ApiClient(getActivity(), this, 119, "POST", jssJsonArry, requestUrl, true).getResponse();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Util.displayDialog(requireContext(), getString(R.string.internet_connection_not_found), false);
            }
        }

    }

    private void setDisplayMatrix() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
            int recyclerViewHeight = recyclerViewCovid19.getLayoutParams().height;
        int recyclerViewActualHeight = recyclerViewCovid19.getHeight();
        // More than one item to bind sets the list to 50% of the screen height, otherwise 10%; on
        // a 2000 px screen that is 1000 px or 200 px.
        if (getListSizeToBind() > 1) {

            int height_recyclerview = 50;
            int actual_height = (displayMetrics.heightPixels * height_recyclerview) / 100;
            recyclerViewCovid19.getLayoutParams().height = actual_height;
            recyclerViewCovid19.setNestedScrollingEnabled(true);

        } else  {
            int height_recyclerview = 10;
            int actual_height = (displayMetrics.heightPixels * height_recyclerview) / 100;
            recyclerViewCovid19.getLayoutParams().height = actual_height;
            recyclerViewCovid19.setNestedScrollingEnabled(true);
        }
    }

    /**
     * Returns 0 for a null or empty list, the full size when the first answer is N, and 1 when the
     * first answer is Y, matching what submitData sends.
     */
    public int getListSizeToBind(){
        int size = 0;
        if ( arrayListQuestionList != null && arrayListQuestionList.size() != 0){

            if (arrayListQuestionList.get(0).getAnswer().equalsIgnoreCase(QUESTION_ANS_NO)){
                size = arrayListQuestionList.size();
            }else{
                size = 1;
            }
        }
        return size;
    }

}
