/*
 * Reads salary-slip records from a JSON array into SalarySlipModel objects, keeping at most six.
 * Also writes a PDF file by rendering HTML with iText's XMLWorker into a folder on external
 * storage. parseSalrySlipResponse is a thin wrapper that calls createPdf and logs anything it
 * throws. createPdf catches its own failures and reports them by returning false.
 */
package com.ixsaria.hronecloud.webservice;

import android.app.Activity;
import android.os.Environment;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.tool.xml.XMLWorkerHelper;
import com.ixsaria.hronecloud.model.SalarySlipModel;
import com.ixsaria.hronecloud.util.WriteLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ResponseParser {

    // <editor-fold defaultstate="collapsed" desc="properties">
    public static final String TAG = "ResponseParser";
    // </editor-fold>
    public static List<SalarySlipModel> parseSalarySlipResponse(String response) {
        // Stays null for an empty array, so callers get null, not an empty list, when no slips are
        // returned.
        List<SalarySlipModel> salarySlipModels= null;
        try{
            // A response that is not a JSON array throws here, and the catch returns null.
            JSONArray lineArray = new JSONArray(response);
            if(lineArray.length()>0)
                salarySlipModels=new ArrayList<>();
            // at most the first six slips are kept
            int len=lineArray.length()<=6?lineArray.length():6;
            // With 10 elements len is 6 and elements 6 to 9 are ignored; with 4 it is 4; with 0
            // the loop is skipped.
            for(int i=0;i<len;i++){
                SalarySlipModel slipModel = new SalarySlipModel();
                // optJSONObject returns null for a non-object element, so the following optString
                // throws and the catch returns the slips read so far.
                slipModel.setSNo(lineArray.optJSONObject(i).optString("sNo"));
                slipModel.setMonthYear(lineArray.optJSONObject(i).optString("monthYear"));
                slipModel.setMonth(lineArray.optJSONObject(i).optString("month"));
                slipModel.setYear(lineArray.optJSONObject(i).optString("year"));
                slipModel.setSalarySlipPath(lineArray.optJSONObject(i).optString("salarySlipPath"));
                slipModel.setSalarySlipPassword(lineArray.optJSONObject(i).optString("salarySlipPassword"));
                salarySlipModels.add(slipModel);
            }
        }catch (Exception e){
            WriteLog.e(TAG,e.getMessage());
        }
        return salarySlipModels;
    }

    /**
     * The boolean returned by createPdf is discarded, so callers cannot tell whether the file was
     * written.
     */
    public static void parseSalrySlipResponse(Activity mContext, String response) {
        try {
                createPdf(mContext, response);
        } catch (Exception e) {
            WriteLog.e(TAG,e.getMessage());
        }
    }

    public static boolean createPdf(Activity mContext, String html) {

        try {
            String testhtml="<!DOCTYPE html>\n" +
                    "<html lang=\"en-US\">\n" +
                    "<title>test</title>\n" +
                    "<body>\n" +
                    "\n" +
                    "<h1>My First</h1>\n" +
                    "<h2>Second hend</h2>\n" +
                    "<h3>Third hending</h3>\n" +
                    "<h4>Third hending</h4>\n" +
                    "<h5>Third hending</h5>\n" +
                    "\n" +
                    "\n" +
                    "</body>\n" +
                    "</html>";
            Document document = new Document();
            InputStream is = new ByteArrayInputStream(testhtml.getBytes());
            // The folder is created under the root of external storage, and the file is named
            // SalarySLip1 with no extension.
            String folderPath = Environment.getExternalStorageDirectory().toString();
            File pdfFolder = new File(folderPath, "HrOneAttachment");
            // mkdir returns false when the folder already exists; the result is ignored and
            // writing goes ahead.
            pdfFolder.mkdir();
            File myFile = new java.io.File(pdfFolder, "SalarySLip1");
            try {
                myFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // FileOutputStream truncates any existing file, so each call replaces the previous
            // PDF.
            PdfWriter pdfWriter = PdfWriter.getInstance(document,
                    new FileOutputStream(myFile));
            // The document must be opened before XMLWorker writes into it, and close finishes and
            // writes the PDF.
            document.open();
            XMLWorkerHelper.getInstance().parseXHtml(pdfWriter, document, is);
            document.close();
            is.close();
            return true;
        } catch (Exception e) {
            e.getMessage();
            // Any failure, including a missing folder or an iText parse error, ends here with
            // false.
            return false;
        }

    }

}
