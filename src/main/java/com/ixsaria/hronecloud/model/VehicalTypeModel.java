/*
 * Holds one vehicle-type entry with its policy settings, such as rates, kilometre limits and bill
 * and receipt requirements, as a Parcelable so it can be passed between Android components in a
 * Bundle or Intent. writeToParcel flattens the fields in a fixed sequence. CREATOR rebuilds an
 * instance through the Parcel constructor, which calls readFromParcel to read the fields back in
 * that same sequence. VehicleIdComparator sorts lists of these models by vehicle id as a number.
 * Every field starts as an empty string, false or zero, so a default-constructed instance holds no
 * nulls until a setter or a parcel read supplies one.
 */
package com.ixsaria.hronecloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

public class VehicalTypeModel implements Parcelable ,Comparable<VehicalTypeModel> {

    private String key="";
	private String vehicalTypeValue="";
	private String vehicalPloicyId="";
	private String polocyName="";
	private boolean isException=false;
	private String childId="";
	private String vehicalId="";
	private String effectiveDate="";
	private String uniType="";
	private boolean onActual=false;
	private double kiloMeter=0;
	private double rate=0;
	private double maxKm=0;
	private boolean descriptionRequired=false;
	private double requiredReciptLimit=0;
	private boolean billRequired=false;
	private double amount=0;
	private boolean policyInUse=false;
	private String categoryId="";
	private double billLimit=0;
    private String isAllow="";



    public VehicalTypeModel() {
    }

    /**
     * Called by CREATOR.createFromParcel to rebuild an instance; every field value comes from
     * readFromParcel and replaces the field initializer.
     */
    public VehicalTypeModel(Parcel source) {
        this.readFromParcel(source);
    }

    /**
     * Reads each field in exactly the order writeToParcel wrote it. Parcel values carry no names,
     * so adding, removing or reordering a field here without the same change in writeToParcel
     * shifts every later value into the wrong field. Booleans come back from the int that was
     * written as 1 or 0, and any nonzero value reads as true. A string that was written as null is
     * read back as null, not as the empty default.
     */
    private void readFromParcel(Parcel in) {

        key = in.readString();
        vehicalTypeValue = in.readString();
        vehicalPloicyId = in.readString();
        polocyName = in.readString();
        isException = in.readInt() != 0;
        childId = in.readString();
        vehicalId = in.readString();
        effectiveDate = in.readString();
        uniType = in.readString();
        onActual = in.readInt() != 0;
        kiloMeter = in.readDouble();
        rate = in.readDouble();
        maxKm = in.readDouble();
        descriptionRequired = in.readInt() != 0;
        requiredReciptLimit = in.readDouble();
        billRequired = in.readInt() != 0;
        amount = in.readDouble();
        policyInUse = in.readInt() != 0;
        categoryId = in.readString();
        billLimit = in.readDouble();
        isAllow=in.readString();

    }


    @Override
    public int compareTo(VehicalTypeModel another) {
        return 0;
    }

    /**
     * Orders models by vehicle id parsed as an integer, so ids "9" and "10" sort as 9 before 10,
     * whereas text order would put "10" first. The result is always -1, 0 or 1.
     */
    public static class VehicleIdComparator implements Comparator<VehicalTypeModel> {
        public int compare(VehicalTypeModel left, VehicalTypeModel right) {
            String leftId=left.getVehicalId();
            String rightId=right.getVehicalId();
            int returnval = 0;

            if(leftId==rightId){
                return 0;
            }
            else{
                // Integer.parseInt throws NumberFormatException when an id is empty, null,
                // non-numeric or outside the int range, and that exception leaves compare and
                // stops the sort. The default empty vehicalId is one such case, so every model
                // being sorted needs a numeric id set.
                int v1=Integer.parseInt(leftId);
                int v2=Integer.parseInt(rightId);
                // Example: v1 = 3 and v2 = 7 skip this branch and take the next one, which gives
                // -1. Equal values match neither branch and keep returnval at 0.
                if (v1 > v2) {
                    returnval = 1;
                } else if (v1 < v2) {
                    returnval = -1;
                }
                return returnval;
            }
        }

    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVehicalTypeValue() {
        return vehicalTypeValue;
    }

    public void setVehicalTypeValue(String vehicalTypeValue) {
        this.vehicalTypeValue = vehicalTypeValue;
    }

    public String getVehicalPloicyId() {
        return vehicalPloicyId;
    }

    public void setVehicalPloicyId(String vehicalPloicyId) {
        this.vehicalPloicyId = vehicalPloicyId;
    }

    public String getPolocyName() {
        return polocyName;
    }

    public void setPolocyName(String polocyName) {
        this.polocyName = polocyName;
    }

    public boolean isException() {
        return isException;
    }

    public void setException(boolean exception) {
        isException = exception;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getVehicalId() {
        return vehicalId;
    }

    public void setVehicalId(String vehicalId) {
        this.vehicalId = vehicalId;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getUniType() {
        return uniType;
    }

    public void setUniType(String uniType) {
        this.uniType = uniType;
    }

    public boolean getOnActual() {
        return onActual;
    }

    public void setOnActual(boolean onActual) {
        this.onActual = onActual;
    }

    public double getKiloMeter() {
        return kiloMeter;
    }

    public void setKiloMeter(double kiloMeter) {
        this.kiloMeter = kiloMeter;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getMaxKm() {
        return maxKm;
    }

    public void setMaxKm(double maxKm) {
        this.maxKm = maxKm;
    }

    public boolean isDescriptionRequired() {
        return descriptionRequired;
    }

    public void setDescriptionRequired(boolean descriptionRequired) {
        this.descriptionRequired = descriptionRequired;
    }

    public double getRequiredReciptLimit() {
        return requiredReciptLimit;
    }

    public void setRequiredReciptLimit(double requiredReciptLimit) {
        this.requiredReciptLimit = requiredReciptLimit;
    }

    public boolean isBillRequired() {
        return billRequired;
    }

    public void setBillRequired(boolean billRequired) {
        this.billRequired = billRequired;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public boolean isPolicyInUse() {
        return policyInUse;
    }

    public void setPolicyInUse(boolean policyInUse) {
        this.policyInUse = policyInUse;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public double getBillLimit() {
        return billLimit;
    }

    public void setBillLimit(double billLimit) {
        this.billLimit = billLimit;
    }


    public String getIsAllow() {
        return isAllow;
    }

    public void setIsAllow(String isAllow) {
        this.isAllow = isAllow;
    }

    /**
     * Android looks up this public static field by name to unmarshal the class from a Parcel;
     * newArray supplies typed arrays for parcelled arrays and lists of this model.
     */
    public static final Creator<VehicalTypeModel> CREATOR = new Creator<VehicalTypeModel>() {
        public VehicalTypeModel createFromParcel(Parcel in) {
            return new VehicalTypeModel(in);
        }

        public VehicalTypeModel[] newArray(int size) {
            return new VehicalTypeModel[size];
        }
    };


    /**
     * Returns 0 because no field holds a file descriptor, which is the only special content this
     * flag reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(key);
        dest.writeString(vehicalTypeValue);
        dest.writeString(vehicalPloicyId);
        dest.writeString(polocyName);
        dest.writeInt(isException ? 1 : 0);
        dest.writeString(childId);
        dest.writeString(vehicalId);
        dest.writeString(effectiveDate);
        dest.writeString(uniType);
        dest.writeInt(onActual ? 1 : 0);
        dest.writeDouble(kiloMeter);
        dest.writeDouble(rate);
        dest.writeDouble(maxKm);
        dest.writeInt(descriptionRequired ? 1 : 0);
        dest.writeDouble(requiredReciptLimit);
        dest.writeInt(billRequired ? 1 : 0);
        dest.writeDouble(amount);
        dest.writeInt(policyInUse ? 1 : 0);
        dest.writeString(categoryId);
        dest.writeDouble(billLimit);
        dest.writeString(isAllow);



    }
}
