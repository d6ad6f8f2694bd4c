/*
 * Converts a JSON array of recruitment records into RecruitmentApprovalModel objects and appends
 * them to a list supplied by the caller. Each array element yields one model. Text fields are read
 * with optString and the two numeric fields with optInt. The caller's requestMode string is copied
 * onto every model and is the only value not taken from the JSON. Parse failures are logged
 * through WriteLog, and the list is returned as it stands at that point.
 */
package com.ixsaria.hronecloud.webservice;

import com.ixsaria.hronecloud.model.recruitment.RecruitmentApprovalModel;
import com.ixsaria.hronecloud.util.WriteLog;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Holds only a static parsing method and a log tag, so it keeps no state between calls.
 */
public class RecruitmentParser {


    /**
     * Tag passed to WriteLog when parsing fails.
     */
    private static final String TAG = "RecruitmentParser";

    /**
     * Appends to recruitmentApprovalModels in place and returns that same object. The list must be
     * non-null whenever the array has elements: a null list makes the first add throw, the catch
     * logs it, and null comes back. Example: a list of 2 plus a response of 3 records returns the
     * same list with 5 entries.
     */
    public static ArrayList<RecruitmentApprovalModel> getParesRecruitMentList(String response, ArrayList<RecruitmentApprovalModel> recruitmentApprovalModels, String requestMode) {

        // These string locals are reassigned for each element, so values never carry over from the
        // previous record.
        String resourceID, jdid, jobTitle, jobdesc, subCompany, department, subDepartment, designation, location,
                level, grade, unit, minExp, maxExp, quali, minSalary, maxSalary, employmentType, vacancyType,
                openDate, closingDate, mandatoryDoc, jdFile, comment, status, createBy, createDate,
                reportingManager, requestId, remarks, requestType, cancelId, lastUpdatedDate, candidate,
                requestStatusId, startDate, endDate, flowid, attachmentLink, userImageUrl,
                offerID, applicantID, docFile, pdfFileName, offeredStatus, createdBY,
                applicantName, mobile, source, email, experience, positionCode, replaceEmployee;
        // Both counts come from optInt and so default to 0 rather than failing when the key is
        // missing.
        int noOfRequest, salary;

        try {
            // Null or "" skips parsing entirely, and the list argument is returned as given.
            if (response != null)
                if (!response.isEmpty()) {
                    // Throws JSONException for text that is not a JSON array; nothing is added and
                    // the catch returns the list unchanged.
                    JSONArray jsonArray = new JSONArray(response);
                    // For "[]" the loop never runs, so the list is returned exactly as passed.
                    if (jsonArray.length() > 0) {
                        // getJSONObject(i) is called again for every field and throws if element i
                        // is not a JSON object, stopping the loop at that element.
                        for (int i = 0; i < jsonArray.length(); i++) {

                            RecruitmentApprovalModel recruitmentApprovalModel = new RecruitmentApprovalModel();

                            // optString gives "" for an absent key and the text form of numbers or
                            // booleans; keys are case-sensitive and must match the server exactly.
                            resourceID = jsonArray.getJSONObject(i).optString("resourceID");
                            jdid = jsonArray.getJSONObject(i).optString("jdid");
                            jobTitle = jsonArray.getJSONObject(i).optString("jobTitle");
                            jobdesc = jsonArray.getJSONObject(i).optString("jobdesc");
                            subCompany = jsonArray.getJSONObject(i).optString("subCompany");
                            department = jsonArray.getJSONObject(i).optString("department");
                            subDepartment = jsonArray.getJSONObject(i).optString("subDepartment");
                            designation = jsonArray.getJSONObject(i).optString("designation");
                            location = jsonArray.getJSONObject(i).optString("location");
                            level = jsonArray.getJSONObject(i).optString("level");
                            grade = jsonArray.getJSONObject(i).optString("grade");
                            unit = jsonArray.getJSONObject(i).optString("unit");
                            minExp = jsonArray.getJSONObject(i).optString("minExp");
                            maxExp = jsonArray.getJSONObject(i).optString("maxExp");
                            quali = jsonArray.getJSONObject(i).optString("quali");
                            minSalary = jsonArray.getJSONObject(i).optString("minSalary");
                            maxSalary = jsonArray.getJSONObject(i).optString("maxSalary");
                            employmentType = jsonArray.getJSONObject(i).optString("employmentType");
                            vacancyType = jsonArray.getJSONObject(i).optString("vacancyType");
                            // optInt gives 0 when the key is missing or the value cannot be read
                            // as a number; numeric text such as "3" becomes 3.
                            noOfRequest = jsonArray.getJSONObject(i).optInt("noOfRequest");
                            openDate = jsonArray.getJSONObject(i).optString("openDate");
                            closingDate = jsonArray.getJSONObject(i).optString("closingDate");
                            mandatoryDoc = jsonArray.getJSONObject(i).optString("mandatoryDoc");
                            jdFile = jsonArray.getJSONObject(i).optString("jdFile");
                            comment = jsonArray.getJSONObject(i).optString("comment");
                            status = jsonArray.getJSONObject(i).optString("status");
                            // "createBy" here and "createdBY" further down are distinct keys, read
                            // and stored separately through setCreateBy and setCreatedBY.
                            createBy = jsonArray.getJSONObject(i).optString("createBy");
                            createDate = jsonArray.getJSONObject(i).optString("createDate");
                            reportingManager = jsonArray.getJSONObject(i).optString("reportingManager");
                            requestId = jsonArray.getJSONObject(i).optString("requestId");
                            remarks = jsonArray.getJSONObject(i).optString("remarks");
                            requestType = jsonArray.getJSONObject(i).optString("requestType");
                            cancelId = jsonArray.getJSONObject(i).optString("cancelId");
                            lastUpdatedDate = jsonArray.getJSONObject(i).optString("lastUpdatedDate");
                            candidate = jsonArray.getJSONObject(i).optString("candidate");
                            // This parser reads the status id from "requestStatusId", a different
                            // key from the "statusId" used by the leave parsers.
                            requestStatusId = jsonArray.getJSONObject(i).optString("requestStatusId");
                            startDate = jsonArray.getJSONObject(i).optString("startDate");
                            endDate = jsonArray.getJSONObject(i).optString("endDate");
                            // The key is lowercase "flowid" even though the setter is setFlowId.
                            flowid = jsonArray.getJSONObject(i).optString("flowid");
                            attachmentLink = jsonArray.getJSONObject(i).optString("attachmentLink");
                            userImageUrl = jsonArray.getJSONObject(i).optString("userImageUrl");
                            offerID = jsonArray.getJSONObject(i).optString("offerID");
                            applicantID = jsonArray.getJSONObject(i).optString("applicantID");
                            docFile = jsonArray.getJSONObject(i).optString("docFile");
                            pdfFileName = jsonArray.getJSONObject(i).optString("pdfFileName");
                            offeredStatus = jsonArray.getJSONObject(i).optString("offeredStatus");
                            createdBY = jsonArray.getJSONObject(i).optString("createdBY");
                            applicantName = jsonArray.getJSONObject(i).optString("applicantName");
                            mobile = jsonArray.getJSONObject(i).optString("mobile");
                            source = jsonArray.getJSONObject(i).optString("source");
                            email = jsonArray.getJSONObject(i).optString("email");
                            experience = jsonArray.getJSONObject(i).optString("experience");
                            // optInt truncates a fractional value, so 45000.75 becomes 45000, and
                            // a missing salary becomes 0.
                            salary = jsonArray.getJSONObject(i).optInt("salary");
                            positionCode = jsonArray.getJSONObject(i).optString("positionCode");
                            replaceEmployee = jsonArray.getJSONObject(i).optString("replaceEmployee");

                            // Values are copied one-to-one into the model in the same order they
                            // were read.
                            recruitmentApprovalModel.setResourceID(resourceID);
                            recruitmentApprovalModel.setJdid(jdid);
                            recruitmentApprovalModel.setJobTitle(jobTitle);
                            recruitmentApprovalModel.setJobdesc(jobdesc);
                            recruitmentApprovalModel.setSubCompany(subCompany);
                            recruitmentApprovalModel.setDepartment(department);
                            recruitmentApprovalModel.setSubDepartment(subDepartment);
                            recruitmentApprovalModel.setDesignation(designation);
                            recruitmentApprovalModel.setLocation(location);
                            recruitmentApprovalModel.setLevel(level);
                            recruitmentApprovalModel.setGrade(grade);
                            recruitmentApprovalModel.setUnit(unit);
                            recruitmentApprovalModel.setMinExp(minExp);
                            recruitmentApprovalModel.setMaxExp(maxExp);
                            recruitmentApprovalModel.setQuali(quali);
                            recruitmentApprovalModel.setMinSalary(minSalary);
                            recruitmentApprovalModel.setMaxSalary(maxSalary);
                            recruitmentApprovalModel.setEmploymentType(employmentType);
                            recruitmentApprovalModel.setVacancyType(vacancyType);
                            recruitmentApprovalModel.setNoOfRequest(noOfRequest);
                            recruitmentApprovalModel.setOpenDate(openDate);
                            recruitmentApprovalModel.setClosingDate(closingDate);
                            recruitmentApprovalModel.setMandatoryDoc(mandatoryDoc);
                            recruitmentApprovalModel.setJdFile(jdFile);
                            recruitmentApprovalModel.setComment(comment);
                            recruitmentApprovalModel.setStatus(status);
                            recruitmentApprovalModel.setCreateBy(createBy);
                            recruitmentApprovalModel.setCreateDate(createDate);
                            recruitmentApprovalModel.setReportingManager(reportingManager);
                            recruitmentApprovalModel.setRequestId(requestId);
                            recruitmentApprovalModel.setRemarks(remarks);
                            recruitmentApprovalModel.setRequestType(requestType);
                            recruitmentApprovalModel.setCancelId(cancelId);
                            recruitmentApprovalModel.setLastUpdatedDate(lastUpdatedDate);
                            recruitmentApprovalModel.setCandidate(candidate);
                            recruitmentApprovalModel.setRequestStatusId(requestStatusId);
                            recruitmentApprovalModel.setStartDate(startDate);
                            recruitmentApprovalModel.setEndDate(endDate);
                            recruitmentApprovalModel.setFlowId(flowid);
                            recruitmentApprovalModel.setAttachmentLink(attachmentLink);
                            recruitmentApprovalModel.setUserImageUrl(userImageUrl);
                            recruitmentApprovalModel.setOfferID(offerID);
                            recruitmentApprovalModel.setApplicantID(applicantID);
                            recruitmentApprovalModel.setDocFile(docFile);
                            recruitmentApprovalModel.setPdfFileName(pdfFileName);
                            recruitmentApprovalModel.setOfferedStatus(offeredStatus);
                            recruitmentApprovalModel.setCreatedBY(createdBY);
                            recruitmentApprovalModel.setApplicantName(applicantName);
                            recruitmentApprovalModel.setMobile(mobile);
                            recruitmentApprovalModel.setSource(source);
                            recruitmentApprovalModel.setEmail(email);
                            recruitmentApprovalModel.setExperience(experience);
                            recruitmentApprovalModel.setSalary(salary);
                            recruitmentApprovalModel.setPositionCode(positionCode);
                            // The value read from the key "replaceEmployee" is stored through
                            // setReplaceMentType.
                            recruitmentApprovalModel.setReplaceMentType(replaceEmployee);
                            // requestMode comes from the method argument, so every model added by
                            // one call carries the same value.
                            recruitmentApprovalModel.setRequestMode(requestMode);

                            // Models are appended in array order after anything already in the
                            // caller's list, which is changed in place.
                            recruitmentApprovalModels.add(recruitmentApprovalModel);

                        }
                    }
                }
        } catch (Exception e) {
            // The failure is logged, and models added before the failing element remain in the
            // list returned below.
            WriteLog.e(TAG, e.getMessage());

        }

        // The caller's list object, possibly extended, or null if null was passed in.
        return recruitmentApprovalModels;
    }
}
