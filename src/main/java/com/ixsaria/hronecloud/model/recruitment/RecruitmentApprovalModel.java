/*
 * Carries one recruitment position or offer row between screens. The list code fills it through
 * the setters. When it travels in an Intent or Bundle, writeToParcel flattens it and CREATOR
 * rebuilds it through the Parcel constructor, which calls readFromParcel. Both methods walk the
 * same fifty-six fields in the same order, fifty-four strings and two ints, so each change to one
 * must be made to the other at the same place. No value is checked or converted; salary bounds and
 * experience stay the text they were set to.
 */
package com.ixsaria.hronecloud.model.recruitment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Recruitment position or offer row for approval, passed between screens as a Parcelable.
 * noOfRequest and salary are ints; everything else is a string that starts as "".
 */
public class RecruitmentApprovalModel implements Parcelable {

    /**
     * The fields form one flat row. A single instance may carry position fields, offer fields or
     * both, and fields that are never set stay as an empty string.
     */
    private String resourceID="";
    private String jdid="";
    private String jobTitle="";
    private String jobdesc="";
    private String subCompany="";
    private String department="";
    private String subDepartment="";
    private String designation="";
    private String location="";
    private String level="";
    private String grade="";
    private String unit="";
    private String minExp="";
    /**
     * Experience bounds are strings, so no numeric comparison or range check happens in this
     * class.
     */
    private String maxExp="";
    private String quali="";
    /**
     * minSalary and maxSalary are text while salary below is an int; they are separate fields and
     * none is computed from another.
     */
    private String minSalary="";
    private String maxSalary="";
    private String employmentType="";
    private String vacancyType="";
    /**
     * The first int in parcel order, after nineteen strings.
     */
    private int noOfRequest=0;
    private String openDate="";
    private String closingDate="";
    private String mandatoryDoc="";
    private String jdFile="";
    private String comment="";
    private String status="";
    /**
     * createBy and createdBY are two distinct fields, each with its own parcel slot and setter.
     */
    private String createBy="";
    private String createDate="";
    private String reportingManager="";
    private String requestId="";
    private String remarks="";
    private String requestType="";
    private String cancelId="";
    private String lastUpdatedDate="";
    private String candidate="";
    private String requestStatusId="";
    private String startDate="";
    private String endDate="";
    private String flowId="";
    private String attachmentLink="";
    private String userImageUrl="";
    /**
     * offerID, applicantID and the fields after them are parcelled with the position fields even
     * when never set, as empty strings.
     */
    private String offerID="";
    private String applicantID="";
    private String docFile="";
    private String pdfFileName="";
    private String offeredStatus="";
    private String createdBY="";
    private String applicantName="";
    private String mobile="";
    private String source="";
    private String email="";
    private String experience="";
    /**
     * The second and last int; in both parcel methods it sits between experience and positionCode.
     */
    private int salary=0;
    private String positionCode="";
    private String replaceMentType="";
    private String requestMode="";

    /**
     * Every string starts as an empty string and both ints at 0; the caller fills the object
     * through the setters.
     */
    public RecruitmentApprovalModel() {
    }

    /**
     * Used by CREATOR. The field initialisers run first, then readFromParcel overwrites all
     * fifty-six fields, so a string written as null comes back as null, not as an empty string.
     */
    public RecruitmentApprovalModel(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Booleans travel as an int.
     */
    private void readFromParcel(Parcel in) {
        // Nineteen string reads, resourceID to vacancyType, match the first nineteen writes.
        resourceID = in.readString();
        jdid = in.readString();
        jobTitle = in.readString();
        jobdesc = in.readString();
        subCompany = in.readString();
        department = in.readString();
        subDepartment = in.readString();
        designation = in.readString();
        location = in.readString();
        level = in.readString();
        grade = in.readString();
        unit = in.readString();
        minExp = in.readString();
        maxExp = in.readString();
        quali = in.readString();
        minSalary = in.readString();
        maxSalary = in.readString();
        employmentType = in.readString();
        vacancyType = in.readString();
        // This readInt must line up with writeInt(noOfRequest); reading a string here would
        // misread every later field.
        noOfRequest = in.readInt();
        // Thirty-two string reads, openDate to experience, come next.
        openDate = in.readString();
        closingDate = in.readString();
        mandatoryDoc = in.readString();
        jdFile = in.readString();
        comment = in.readString();
        status = in.readString();
        createBy = in.readString();
        createDate = in.readString();
        reportingManager = in.readString();
        // requestId is read in slot thirty, after reportingManager, and is written in the same
        // slot.
        requestId = in.readString();
        remarks = in.readString();
        requestType = in.readString();
        cancelId = in.readString();
        lastUpdatedDate = in.readString();
        candidate = in.readString();
        requestStatusId = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        flowId = in.readString();
        attachmentLink = in.readString();
        userImageUrl = in.readString();
        // offerID is read in slot forty-two, right after userImageUrl, and the offer fields follow
        // it.
        offerID = in.readString();
        applicantID = in.readString();
        docFile = in.readString();
        pdfFileName = in.readString();
        offeredStatus = in.readString();
        // createdBY is read in slot forty-seven, far from createBy in slot twenty-seven. Swapping
        // their order on one side only would exchange the two values without any error.
        createdBY = in.readString();
        applicantName = in.readString();
        mobile = in.readString();
        source = in.readString();
        email = in.readString();
        experience = in.readString();
        // salary is the second int, in slot fifty-three; the last three strings follow.
        salary = in.readInt();
        positionCode = in.readString();
        replaceMentType = in.readString();
        // requestMode is the final read, in slot fifty-six; a field added after it must also be
        // written last in writeToParcel.
        requestMode = in.readString();
    }

    public String getResourceID() {
        return resourceID;
    }

    public void setResourceID(String resourceID) {
        // Setters store values as given, null included; nothing here trims, checks or converts
        // them, and a null string parcels as null.
        this.resourceID = resourceID;
    }

    public void setJdid(String jdid) {
        this.jdid = jdid;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getJobdesc() {
        return jobdesc;
    }

    public void setJobdesc(String jobdesc) {
        this.jobdesc = jobdesc;
    }

    public String getSubCompany() {
        return subCompany;
    }

    public void setSubCompany(String subCompany) {
        this.subCompany = subCompany;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getSubDepartment() {
        return subDepartment;
    }

    public void setSubDepartment(String subDepartment) {
        this.subDepartment = subDepartment;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMinExp() {
        return minExp;
    }

    public void setMinExp(String minExp) {
        this.minExp = minExp;
    }

    public String getMaxExp() {
        return maxExp;
    }

    public void setMaxExp(String maxExp) {
        this.maxExp = maxExp;
    }

    public String getQuali() {
        return quali;
    }

    public void setQuali(String quali) {
        this.quali = quali;
    }

    public String getMinSalary() {
        return minSalary;
    }

    public void setMinSalary(String minSalary) {
        this.minSalary = minSalary;
    }

    public String getMaxSalary() {
        return maxSalary;
    }

    public void setMaxSalary(String maxSalary) {
        this.maxSalary = maxSalary;
    }

    public String getEmploymentType() {
        return employmentType;
    }

    public void setEmploymentType(String employmentType) {
        this.employmentType = employmentType;
    }

    public String getVacancyType() {
        return vacancyType;
    }

    public void setVacancyType(String vacancyType) {
        this.vacancyType = vacancyType;
    }

    public int getNoOfRequest() {
        return noOfRequest;
    }

    /**
     * Any int is stored; zero or negative counts are not rejected.
     */
    public void setNoOfRequest(int noOfRequest) {
        this.noOfRequest = noOfRequest;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public void setClosingDate(String closingDate) {
        this.closingDate = closingDate;
    }

    public void setMandatoryDoc(String mandatoryDoc) {
        this.mandatoryDoc = mandatoryDoc;
    }

    public String getJdFile() {
        return jdFile;
    }

    public void setJdFile(String jdFile) {
        this.jdFile = jdFile;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getReportingManager() {
        return reportingManager;
    }

    public void setReportingManager(String reportingManager) {
        this.reportingManager = reportingManager;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setCancelId(String cancelId) {
        this.cancelId = cancelId;
    }

    public String getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public void setLastUpdatedDate(String lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    public void setCandidate(String candidate) {
        this.candidate = candidate;
    }

    public String getRequestStatusId() {
        return requestStatusId;
    }

    public void setRequestStatusId(String requestStatusId) {
        this.requestStatusId = requestStatusId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public void setAttachmentLink(String attachmentLink) {
        this.attachmentLink = attachmentLink;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public String getOfferID() {
        return offerID;
    }

    public void setOfferID(String offerID) {
        this.offerID = offerID;
    }

    public void setApplicantID(String applicantID) {
        this.applicantID = applicantID;
    }

    public String getDocFile() {
        return docFile;
    }

    public void setDocFile(String docFile) {
        this.docFile = docFile;
    }

    public String getPdfFileName() {
        return pdfFileName;
    }

    public void setPdfFileName(String pdfFileName) {
        this.pdfFileName = pdfFileName;
    }

    public void setOfferedStatus(String offeredStatus) {
        this.offeredStatus = offeredStatus;
    }

    public void setCreatedBY(String createdBY) {
        this.createdBY = createdBY;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public int getSalary() {
        return salary;
    }

    /**
     * Any int is stored, with no check against minSalary or maxSalary.
     */
    public void setSalary(int salary) {
        this.salary = salary;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

    public String getReplaceMentType() {
        return replaceMentType;
    }

    public void setReplaceMentType(String replaceMentType) {
        this.replaceMentType = replaceMentType;
    }

    public void setRequestMode(String requestMode) {
        this.requestMode = requestMode;
    }

    /**
     * The framework looks up this public static field named CREATOR to rebuild the object;
     * createFromParcel goes through the Parcel constructor.
     */
    public static final Creator<RecruitmentApprovalModel> CREATOR = new Creator<RecruitmentApprovalModel>() {
        @Override
        public RecruitmentApprovalModel createFromParcel(Parcel in) {
            return new RecruitmentApprovalModel(in);
        }

        @Override
        public RecruitmentApprovalModel[] newArray(int size) {
            // Returns an array of the given size whose slots are all null, for the framework to
            // fill.
            return new RecruitmentApprovalModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors; it holds only strings and ints.
        return 0;
    }

    /**
     * Same order and types as readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Worked order: resourceID is the first write and the first read. After vacancyType, the
        // twentieth write is writeInt(noOfRequest) and the twentieth read is readInt, so both
        // sides agree at that slot.
        dest.writeString(resourceID);
        dest.writeString(jdid);
        dest.writeString(jobTitle);
        dest.writeString(jobdesc);
        dest.writeString(subCompany);
        dest.writeString(department);
        dest.writeString(subDepartment);
        dest.writeString(designation);
        dest.writeString(location);
        dest.writeString(level);
        dest.writeString(grade);
        dest.writeString(unit);
        dest.writeString(minExp);
        dest.writeString(maxExp);
        dest.writeString(quali);
        dest.writeString(minSalary);
        dest.writeString(maxSalary);
        dest.writeString(employmentType);
        dest.writeString(vacancyType);
        // This writeInt pairs with the readInt at the same position in readFromParcel.
        dest.writeInt(noOfRequest);
        // Thirty-two strings follow, openDate to experience, in the same order as the reads.
        dest.writeString(openDate);
        dest.writeString(closingDate);
        dest.writeString(mandatoryDoc);
        dest.writeString(jdFile);
        dest.writeString(comment);
        dest.writeString(status);
        dest.writeString(createBy);
        dest.writeString(createDate);
        dest.writeString(reportingManager);
        dest.writeString(requestId);
        dest.writeString(remarks);
        dest.writeString(requestType);
        dest.writeString(cancelId);
        dest.writeString(lastUpdatedDate);
        dest.writeString(candidate);
        dest.writeString(requestStatusId);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(flowId);
        dest.writeString(attachmentLink);
        dest.writeString(userImageUrl);
        // offerID is written in slot forty-two, the same slot readFromParcel reads it from.
        dest.writeString(offerID);
        dest.writeString(applicantID);
        dest.writeString(docFile);
        dest.writeString(pdfFileName);
        dest.writeString(offeredStatus);
        dest.writeString(createdBY);
        dest.writeString(applicantName);
        dest.writeString(mobile);
        dest.writeString(source);
        dest.writeString(email);
        dest.writeString(experience);
        // Moving this writeInt without moving its readInt would put salary's bytes into the read
        // for positionCode.
        dest.writeInt(salary);
        dest.writeString(positionCode);
        dest.writeString(replaceMentType);
        // This is the last write and matches the last read; the parcel order ends here on both
        // sides.
        dest.writeString(requestMode);
    }
}
