/*
 * Runs one of seven SOAP requests to ASP.NET web services on a background thread, chosen by the
 * action code given to the constructor, and leaves the parsed rows in public fields for the caller
 * to read. Each request builds a few string parameters, sends them through ksoap2 in a SOAP 1.1
 * envelope, then walks the returned table row by row, cleaning field text with get_Actual_Value.
 * The three billing requests also work out a percentage and a day count per row, and add each row
 * twice: once to a flat list and once to a map grouped by division name. A progress dialog that
 * the user cannot dismiss is shown before the request and closed after it. Failures are only
 * printed, so the fields hold whatever rows were parsed before the failure.
 */
package com.oblevik.background_work;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.oblevik.modleclass.BilledConnectionModelClass;
import com.oblevik.modleclass.CustomerDetail;
import com.oblevik.modleclass.CustomerMeterReadingDetail;
import com.oblevik.modleclass.EODB_Full_Data;
import com.oblevik.modleclass.FullyElectrifiedVillages_For_CSPDCL_DistColl;
import com.oblevik.modleclass.FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * One instance serves one request, because AsyncTask runs a given instance only once, so each call
 * needs a new SoapService. The String result type goes unused: doInBackground returns null, and
 * callers read the public fields instead.
 */
public class SoapService extends AsyncTask<String, Void, String> {

    /**
     * Created in onPreExecute and dismissed in onPostExecute, so it is null until the task starts.
     */
    public ProgressDialog pDialog;
    /**
     * Set from the bill-month argument by the three billing requests before they send. Other
     * actions leave it null.
     */
    public String upTodate;
    /**
     * Filled only by userLogin: response holds the loginStatus text and reason holds the
     * LoginFailReason text. Both stay empty when the call fails or returns no rows.
     */
    public String response = "", reason = "";
    /**
     * Selects the request in doInBackground. Codes 78 to 84 are handled, and any other value sends
     * nothing.
     */
    int action;
    /**
     * Used to build the progress dialog and, after a successful login, the PreferenceManager.
     */
    Context context;
    Context ctx;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Namespace of every request element. SOAP_ACTIONForLogin holds the same text and is used as
     * the prefix of every SOAP action.
     */
    private final String NAMESPACE = "http://tempuri.org/";
    private final String URL = "http://203.0.113.10:3030/SAUBHAGYA.asmx";


    /**
     * Endpoint for the bill reversal request, both billing-cycle requests and the status request.
     */
    private final String URL_Main = "https://power-utility.example/Saubhagya/Saubhagya.asmx";
    /**
     * Endpoint for the bill-history request, action 84.
     */
    private final String URL_For_consumer_reader_detail  = "https://power-utility.example/csebws/isuservice.asmx";
    /**
     * Endpoint for the consumer detail request, action 83.
     */
    private final String URL_Main_for_customer_detail = "https://power-utility.example/CSEBWS_NIC/";

    /**
     * Endpoint for the officer login request, action 80.
     */
    private final String mainURLByCSPDCL = "https://power-utility.example/EmployeeAuth/EmployeeAuth.asmx";
    private final String credaURL = "https://power-utility.example/CREDA_Saubhagya/SAUBHAGYA.asmx";
    private String SOAP_ACTION = "http://tempuri.org/insert_NEWCONNECTION_APP";
    /**
     * Joined with each operation name to form the SOAPAction header, for example with
     * CheckUserOfficers for the login.
     */
    private String SOAP_ACTIONForLogin = "http://tempuri.org/";

    /**
     * Filled by getCustomerPayDetail, with one CustomerDetail per returned row.
     */
    public ArrayList<CustomerDetail> customerDetailArrayList = new ArrayList<>();
    /**
     * Filled by getConsumerReaderDetail. The entry for row index 0 holds name and address, and
     * each later entry holds one bill month's readings.
     */
    public ArrayList<CustomerMeterReadingDetail> customerMeterReadingDetailArrayList = new ArrayList<>();
    /**
     * Holds one entry per reversal row that passed the percentage step, in response order. Unlike
     * the two billing-cycle lists, it is not sorted.
     */
    List<BilledConnectionModelClass> billedConnectionModelClassList = new ArrayList<>();
    /**
     * Flat list of billing-cycle rows. It is sorted with Collections.sort once all rows are read,
     * so the element class's natural order decides the final order.
     */
    public ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl> fullyElectrifiedVillages_for_cspdcl_distCollArrayList = new ArrayList<>();
    /**
     * Flat list for the delay request. It is also sorted once its loop finishes.
     */
    public ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay> fullyElectrifiedVillages_for_cspdcl_distCollArrayList_ = new ArrayList<>();
    /**
     * Billing-cycle rows grouped by ZDIVISIONNAME. Each list keeps response order and holds
     * objects separate from those in the flat list.
     */
    public HashMap<String, ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl>> billingCycleMap = new HashMap<>();
    /**
     * Delay rows, grouped by ZDIVISIONNAME in the same way.
     */
    public HashMap<String, ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay>> billingDelayMap = new HashMap<>();
    public HashMap<String, ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl>> billingCycleMapForDC = new HashMap<>();
    /**
     * Status rows grouped by REGIOAREA_TXT. A row whose area text cleans to empty is filed under
     * the empty-string key.
     */
    public HashMap<String, ArrayList<EODB_Full_Data>> eodbHashMAPFullData = new HashMap<>();
    /**
     * Reversal rows grouped by ZDIVISIONNAME. They are built from the same values as the flat
     * list, but as separate objects.
     */
    public HashMap<String, ArrayList<BilledConnectionModelClass>> billedConnectionMap = new HashMap<>();

    /**
     * Takes the context used for the dialog and preferences, and the action code that
     * doInBackground reads later. Nothing is sent until execute is called.
     */
    public SoapService(Context ctx, int action) {
        this.action = action;
        context = ctx;
        // Opens the private "Setting" preferences. The editor has no pending changes, so the
        // commit and apply that follow leave the stored values as they are.
        sharedPreferences = ctx.getSharedPreferences("Setting", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.commit();
        editor.apply();
    }

    /**
     * Normalizes a field's text. ksoap2 renders an empty element as "anyType{}", which becomes the
     * empty string, as does a lone space; everything else is trimmed, so "  12 " gives "12". The
     * argument must not be null.
     */
    public String get_Actual_Value(String name) {
        if (name.equals("anyType{}")) {
            name = "";
        }

        if (name.equals(" ")) {
            name = "";
        }
        // The trim runs after the two checks, so a value made of several spaces also ends up
        // empty.
        name = name.trim();
        return name;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Built on the main thread before doInBackground starts. Because setCancelable(false)
        // stops the back button from closing it, it stays up until onPostExecute dismisses it.
        pDialog = new ProgressDialog(context);
        pDialog.setIndeterminate(false);
        pDialog.setMessage("Please Wait...");
        pDialog.setCancelable(false);

        // A dialog that was just built is not showing yet, so show runs here on every execution.
        if (!pDialog.isShowing()) {
            pDialog.show();
        }

    }

    @Override
    protected String doInBackground(String... strings) {
        // Each code maps to one request, which reads its arguments by position. 78, 79 and 81 take
        // the bill month; 80 takes user id and password; 82 takes the status value and type; 83
        // and 84 take the BP number. Too few arguments throw ArrayIndexOutOfBoundsException before
        // any request's try block.
        if (action == 78) {
            this.getBillingCycleData(strings[0]);
        } else if (action == 79) {
            this.getBillingCycleDelayData(strings[0]);
        } else if (action == 80) {
            this.userLogin(strings[0], strings[1]);

        } else if (action == 81) {
            this.getConnectionBilledData(strings[0]);
        } else if (action == 82) {
            this.getFullRecordOfEODBStatus(strings[0], strings[1]);
        } else if (action == 83) {
            this.getCustomerPayDetail(strings);
        } else if (action == 84) {
            this.getConsumerReaderDetail(strings);
        }
        // Always null, because results are handed over through the fields, not through the return
        // value.
        return null;
    }

    /**
     * Fetches a consumer's bill history by the BP number in args[0] and fills
     * customerMeterReadingDetailArrayList. Rows sit under NewDataSet. The row at index 0 gives the
     * header entry, and each later SoapObject row gives a reading entry.
     */
    private void getConsumerReaderDetail(String[] args) {
        SoapObject request = new SoapObject(NAMESPACE, "ZBI_WSS_BILLHIST_MobApp");
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.setName("strBPNumber");
        propertyInfo.setValue(args[0]);
        propertyInfo.setType(String.class);
        request.addProperty(propertyInfo);

        PropertyInfo propertyInfo1 = new PropertyInfo();
        propertyInfo1.setName("strSecurityKey");
        // Every bill-history request carries a fixed security key alongside the BP number.
        propertyInfo1.setValue("YOUR_BILLHIST_SECURITY_KEY");
        propertyInfo1.setType(String.class);
        request.addProperty(propertyInfo1);

        // A SOAP 1.1 envelope with the dotNet flag set, so that parameters are written the way
        // ASP.NET services read them. The other requests set up their envelopes the same way.
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.dotNet = true;  //dot Net is true
        soapEnvelope.setOutputSoapObject(request);
        // call blocks this background thread until the reply has been parsed into the envelope.
        HttpTransportSE httpTransport = new HttpTransportSE(URL_For_consumer_reader_detail);
        try {
            httpTransport.call(SOAP_ACTIONForLogin + "ZBI_WSS_BILLHIST_MobApp", soapEnvelope);
            // bodyIn is the response element. Its property 0 is the method result, and property 1
            // of that result is the section holding the row table. A reply of any other shape
            // fails one of these casts and lands in the catch below.
            SoapObject result = (SoapObject) soapEnvelope.bodyIn;
            SoapObject outsideRoot = (SoapObject) result.getProperty(0);

            SoapObject dataSection = (SoapObject) outsideRoot.getProperty(1);
            Log.d("", "" + dataSection);
            // A section with no properties means no rows, and the list stays empty.
            if (dataSection.getPropertyCount() > 0) {
                SoapObject documentElementSoapObject = (SoapObject) dataSection.getProperty("NewDataSet");
                for (int j = 0; j < documentElementSoapObject.getPropertyCount(); j++) {
                    Object row = documentElementSoapObject.getProperty(j);

                    // Children that are not SoapObjects are skipped, but they still advance j.
                    if (row instanceof SoapObject) {
                        SoapObject correspondingObject = (SoapObject) row;
                        // The test is on the index, not on the first SoapObject seen. If index 0
                        // is not a SoapObject, no name and address entry is created, and every row
                        // becomes a reading entry.
                        if (j == 0) {
                            // ADDRESS1, ADDRESS2 and ADDRESS3 are joined with single spaces after
                            // cleaning, so an empty middle part leaves two spaces: "A",
                            // "anyType{}", "C" gives "A  C". The six remaining arguments are
                            // blank.
                            customerMeterReadingDetailArrayList.add(new CustomerMeterReadingDetail(get_Actual_Value(correspondingObject.getProperty("NAME").toString()), get_Actual_Value(correspondingObject.getProperty("ADDRESS1").toString()) + " " + get_Actual_Value(correspondingObject.getProperty("ADDRESS2").toString()) + " " + get_Actual_Value(correspondingObject.getProperty("ADDRESS3").toString()), "", "", "", "", "", ""));
                        } else {
                            // Reading entries leave the first four arguments blank. They pass
                            // BILL_MONTH, PREV_READ, CURR_READ and CONSUMPTION as cleaned text,
                            // with no numeric check.
                            customerMeterReadingDetailArrayList.add(new CustomerMeterReadingDetail("", "", "", "", get_Actual_Value(correspondingObject.getProperty("BILL_MONTH").toString()), get_Actual_Value(correspondingObject.getProperty("PREV_READ").toString()), get_Actual_Value(correspondingObject.getProperty("CURR_READ").toString()), get_Actual_Value(correspondingObject.getProperty("CONSUMPTION").toString())));
                        }
                    }
                }
            }
        } catch (Exception exception) {
            // Any failure, from the network call to a missing property, ends the loop. Entries
            // already added stay in the list.
            exception.printStackTrace();

        }
    }

    /**
     * Fetches a consumer's account summary by the BP number in args[0]. It adds one CustomerDetail
     * per row under NewDataSet, and unlike the bill history, every row is treated the same way.
     */
    public void getCustomerPayDetail(String[] args) {

        SoapObject request = new SoapObject(NAMESPACE, "GetConsumerDetails");
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.setName("BPNumber");
        propertyInfo.setValue(args[0]);
        propertyInfo.setType(String.class);
        request.addProperty(propertyInfo);

        PropertyInfo propertyInfo1 = new PropertyInfo();
        propertyInfo1.setName("strSecurityKey");
        propertyInfo1.setValue("YOUR_CONSUMER_SECURITY_KEY");
        propertyInfo1.setType(String.class);
        request.addProperty(propertyInfo1);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.dotNet = true;  //dot Net is true
        soapEnvelope.setOutputSoapObject(request);
        // Posts to the consumer detail endpoint with the GetConsumerDetails action.
        HttpTransportSE httpTransport = new HttpTransportSE(URL_Main_for_customer_detail);
        try {
            httpTransport.call(SOAP_ACTIONForLogin + "GetConsumerDetails", soapEnvelope);
            SoapObject result = (SoapObject) soapEnvelope.bodyIn;
            SoapObject outsideRoot = (SoapObject) result.getProperty(0);

            SoapObject dataSection = (SoapObject) outsideRoot.getProperty(1);
            if (dataSection.getPropertyCount() > 0) {
                SoapObject documentElementSoapObject = (SoapObject) dataSection.getProperty("NewDataSet");
                for (int j = 0; j < documentElementSoapObject.getPropertyCount(); j++) {
                    Object row = documentElementSoapObject.getProperty(j);

                    if (row instanceof SoapObject) {
                        SoapObject correspondingObject = (SoapObject) row;
                        // ZNAME, ZADDRESS, ZSTATUS, ZARREAR, ZCONN_LOAD, ZPURPOSE, ZLAST_PAYAMNT,
                        // ZLAST_PAYDATE and ZFAEDN are passed in that order as cleaned text. A row
                        // missing any of them throws and stops the loop.
                        customerDetailArrayList.add(new CustomerDetail(get_Actual_Value(correspondingObject.getProperty("ZNAME").toString()), get_Actual_Value(correspondingObject.getProperty("ZADDRESS").toString()), get_Actual_Value(correspondingObject.getProperty("ZSTATUS").toString()), get_Actual_Value(correspondingObject.getProperty("ZARREAR").toString()), get_Actual_Value(correspondingObject.getProperty("ZCONN_LOAD").toString()), get_Actual_Value(correspondingObject.getProperty("ZPURPOSE").toString()), get_Actual_Value(correspondingObject.getProperty("ZLAST_PAYAMNT").toString()), get_Actual_Value(correspondingObject.getProperty("ZLAST_PAYDATE").toString()), get_Actual_Value(correspondingObject.getProperty("ZFAEDN").toString())));

                    }
                }
            }
        } catch (Exception exception) {
            // Rows added before a failure stay in customerDetailArrayList.
            exception.printStackTrace();
        }
    }


    /**
     * Fetches bill reversal figures for one bill month. Each row gets a reversal percentage, a
     * reversal date, three level counts and sixteen reason counts. Those counts default to "0"
     * where a value is blank or cannot be read. The row is then added both to
     * billedConnectionModelClassList and to billedConnectionMap under its ZDIVISIONNAME.
     */
    private void getConnectionBilledData(String upTodate) {

        SoapObject request = new SoapObject(NAMESPACE, "BCY_getbillreversal");
        this.upTodate = upTodate;
        PropertyInfo propertyInfo1 = new PropertyInfo();
        propertyInfo1.setName("txtBillMonth");
        // Sent as txtBillMonth exactly as given; its format is not checked here.
        propertyInfo1.setValue(upTodate);
        propertyInfo1.setType(String.class);
        request.addProperty(propertyInfo1);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.dotNet = true;  //dot Net is true
        soapEnvelope.setOutputSoapObject(request);

        HttpTransportSE httpTransport = new HttpTransportSE(URL_Main);
        try {
            httpTransport.call(SOAP_ACTIONForLogin + "BCY_getbillreversal", soapEnvelope);
            SoapObject result = (SoapObject) soapEnvelope.bodyIn;
            SoapObject outsideRoot = (SoapObject) result.getProperty(0);
            SoapObject dataSection = (SoapObject) outsideRoot.getProperty(1);
            if (dataSection.getPropertyCount() > 0) {
                // Here the rows come under DocumentElement, not NewDataSet as in the consumer
                // requests.
                SoapObject documentElementSoapObject = (SoapObject) dataSection.getProperty("DocumentElement");
                // One formatter serves all rows. A DecimalFormat built from a pattern uses the
                // device locale's symbols, so the decimal separator may be something other than a
                // dot.
                DecimalFormat df = new DecimalFormat("0.00");
                for (int j = 0; j < documentElementSoapObject.getPropertyCount(); j++) {
                    Object row = documentElementSoapObject.getProperty(j);

                    if (row instanceof SoapObject) {
                        SoapObject correspondingObject = (SoapObject) row;

                        // Both counts are read before the percentage. A row missing either field
                        // throws here, outside the NumberFormatException catch, and that ends the
                        // loop.
                        String zrevTotalbp = get_Actual_Value(correspondingObject.getProperty("ZREVBP").toString());
                        String zTotalbp = get_Actual_Value(correspondingObject.getProperty("ZTOTBP").toString());
                        String percentage = "0";


                        // This is the reversed share of the total, with two decimals: ZREVBP 25
                        // and ZTOTBP 200 give 25 / 200 × 100 = "12.50". An empty or non-numeric
                        // value makes Integer.valueOf throw, and only this row is skipped.
                        // ZTOTBP "0" does not throw: double division yields infinity or NaN, and
                        // that is what gets formatted.
                        try {
                            percentage = df.format((double) Integer.valueOf(zrevTotalbp) / Integer.valueOf(zTotalbp) * 100);
                        } catch (NumberFormatException badCount) {
                            badCount.printStackTrace();
                            continue;
                        }


                        // Only the part before the first "T" is used, as date[0]. A value with no
                        // "T" is kept whole, and an empty value gives "".
                        String[] date = get_Actual_Value(correspondingObject.getProperty("STORNODAT").toString()).split("T");


                        // The three level counts default to "0". Each is replaced only by a
                        // non-blank value, and if reading the property throws, the default stays.
                        String ZREVBP_LV1 = "0", ZREVBP_LV3 = "0", ZREVBP_LVOTH = "0";

                        try {
                            if(!get_Actual_Value(correspondingObject.getProperty("ZREVBP_LV1").toString()).trim().equals("")) {
                                ZREVBP_LV1 = get_Actual_Value(correspondingObject.getProperty("ZREVBP_LV1").toString());
                            }
                        } catch (Exception ex) {

                        }

                        try {
                            if(!get_Actual_Value(correspondingObject.getProperty("ZREVBP_LV3").toString()).trim().equals("")) {
                                ZREVBP_LV3 = get_Actual_Value(correspondingObject.getProperty("ZREVBP_LV3").toString());
                            }
                        } catch (Exception ex) {

                        }

                        try {
                            if(!get_Actual_Value(correspondingObject.getProperty("ZREVBP_LVOTH").toString()).trim().equals("")) {
                                ZREVBP_LVOTH = get_Actual_Value(correspondingObject.getProperty("ZREVBP_LVOTH").toString());
                            }
                        } catch (Exception ex) {

                        }

                        // Reasons 01 to 10 follow the same rule: each stays "0" unless a non-blank
                        // value can be read.
                        String BCREASON_01 = "0",
                                BCREASON_02 = "0",
                                BCREASON_03 = "0",
                                BCREASON_04 = "0",
                                BCREASON_05 = "0",
                                BCREASON_06 = "0",
                                BCREASON_07 = "0",
                                BCREASON_08 = "0",
                                BCREASON_09 = "0",
                                BCREASON_10 = "0";

                        try {
                            if(!get_Actual_Value(correspondingObject.getProperty("ZBCREASON_01").toString()).trim().equals("")) {
                                BCREASON_01 = get_Actual_Value(correspondingObject.getProperty("ZBCREASON_01").toString());
                            }
                        } catch (Exception exe) {
                        }

                        try {
                            if(!get_Actual_Value(correspondingObject.getProperty("ZBCREASON_02").toString()).trim().equals("")) {
                                BCREASON_02 = get_Actual_Value(correspondingObject.getProperty("ZBCREASON_02").toString());
                            }
                        } catch (Exception exe) {
                        }

                        try {
                            if(!get_Actual_Value(correspondingObject.getProperty("ZBCREASON_03").toString()).trim().equals("")) {
                                BCREASON_03 = get_Actual_Value(correspondingObject.getProperty("ZBCREASON_03").toString());
                            }
                        } catch (Exception exe) {
                        }

                        try {
                            if(!get_Actual_Value(correspondingObject.getProperty("ZBCREASON_04").toString()).trim().equals("")) {
                                BCREASON_04 = get_Actual_Value(correspondingObject.getProperty("ZBCREASON_04").toString());
                            }
                        } catch (Exception exe) {
                        }

                        try {
                            if(!get_Actual_Value(correspondingObject.getProperty("ZBCREASON_05").toString()).trim().equals("")) {
                                BCREASON_05 = get_Actual_Value(correspondingObject.getProperty("ZBCREASON_05").toString());
                            }
                        } catch (Exception exe) {
                        }

                        try {
                            if(!get_Actual_Value(correspondingObject.getProperty("ZBCREASON_06").toString()).trim().equals("")) {
                                BCREASON_06 = get_Actual_Value(correspondingObject.getProperty("ZBCREASON_06").toString());
                            }
                        } catch (Exception exe) {
                        }

                        try {
                            if(!get_Actual_Value(correspondingObject.getProperty("ZBCREASON_07").toString()).trim().equals("")) {
                                BCREASON_07 = get_Actual_Value(correspondingObject.getProperty("ZBCREASON_07").toString());
                            }
                        } catch (Exception exe) {
                        }

                        try {
                            if(!get_Actual_Value(correspondingObject.getProperty("ZBCREASON_08").toString()).trim().equals("")) {
                                BCREASON_08 = get_Actual_Value(correspondingObject.getProperty("ZBCREASON_08").toString());
                            }
                        } catch (Exception exe) {
                        }

                        try {
                            if(!get_Actual_Value(correspondingObject.getProperty("ZBCREASON_09").toString()).trim().equals("")) {
                                BCREASON_09 = get_Actual_Value(correspondingObject.getProperty("ZBCREASON_09").toString());
                            }
                        } catch (Exception exe) {
                        }

                        try {
                            if(!get_Actual_Value(correspondingObject.getProperty("ZBCREASON_10").toString()).trim().equals("")) {
                                BCREASON_10 = get_Actual_Value(correspondingObject.getProperty("ZBCREASON_10").toString());
                            }
                        } catch (Exception exe) {
                        }
                        // Reasons 11 to 16 are assigned first, then reset to "0" when blank or
                        // when reading throws. The result is the same as with the checks above.
                        String BCREASON_11 = "0", BCREASON_12 = "0", BCREASON_13 = "0", BCREASON_14 = "0", BCREASON_15 = "0", BCREASON_16 = "0";
                        try {
                            BCREASON_11 = get_Actual_Value(correspondingObject.getProperty("ZBCREASON_11").toString());

                            if(get_Actual_Value(correspondingObject.getProperty("ZBCREASON_11").toString()).trim().equals("")) {
                                BCREASON_11 = "0";
                            }
                        } catch (Exception ex) {
                            BCREASON_11 = "0";
                        }

                        try {
                            BCREASON_12 = get_Actual_Value(correspondingObject.getProperty("ZBCREASON_12").toString());
                            if(get_Actual_Value(correspondingObject.getProperty("ZBCREASON_12").toString()).trim().equals("")) {
                                BCREASON_12 = "0";
                            }
                        } catch (Exception ex) {
                            BCREASON_12 = "0";
                        }

                        try {
                            BCREASON_13 = get_Actual_Value(correspondingObject.getProperty("ZBCREASON_13").toString());
                            if(get_Actual_Value(correspondingObject.getProperty("ZBCREASON_13").toString()).trim().equals("")) {
                                BCREASON_13 = "0";
                            }
                        } catch (Exception ex) {
                            BCREASON_13 = "0";
                        }

                        try {
                            BCREASON_14 = get_Actual_Value(correspondingObject.getProperty("ZBCREASON_14").toString());

                            if(get_Actual_Value(correspondingObject.getProperty("ZBCREASON_14").toString()).trim().equals("")) {
                                BCREASON_14 = "0";
                            }
                        } catch (Exception ex) {
                            BCREASON_14 = "0";
                        }

                        try {
                            BCREASON_15 = get_Actual_Value(correspondingObject.getProperty("ZBCREASON_15").toString());
                            if(get_Actual_Value(correspondingObject.getProperty("ZBCREASON_15").toString()).trim().equals("")) {
                                BCREASON_15 = "0";
                            }
                        } catch (Exception ex) {
                            BCREASON_15 = "0";
                        }

                        try {
                            BCREASON_16 = get_Actual_Value(correspondingObject.getProperty("ZBCREASON_16").toString());
                            if(get_Actual_Value(correspondingObject.getProperty("ZBCREASON_16").toString()).trim().equals("")) {
                                BCREASON_16 = "0";
                            }
                        } catch (Exception ex) {
                            BCREASON_16 = "0";
                        }


                        // Argument order: ZDIVISIONNAME, ZTOTBP, ZREVBP, the percentage, the three
                        // levels, ZDCNAME, reasons 01 to 16, then a blank, the reversal date and
                        // three more blanks. The three map branches below repeat this list, so any
                        // change here must be made there too.
                        BilledConnectionModelClass   billedConnectionModelClass = new BilledConnectionModelClass(get_Actual_Value(correspondingObject.getProperty("ZDIVISIONNAME").toString()), get_Actual_Value(correspondingObject.getProperty("ZTOTBP").toString()), get_Actual_Value(correspondingObject.getProperty("ZREVBP").toString()), percentage, ZREVBP_LV1, ZREVBP_LV3, ZREVBP_LVOTH, get_Actual_Value(correspondingObject.getProperty("ZDCNAME").toString()), BCREASON_01, BCREASON_02, BCREASON_03, BCREASON_04, BCREASON_05, BCREASON_06, BCREASON_07, BCREASON_08, BCREASON_09, BCREASON_10, BCREASON_11, BCREASON_12, BCREASON_13, BCREASON_14, BCREASON_15, BCREASON_16, "", date[0], "", "","");
                        billedConnectionModelClassList.add(billedConnectionModelClass);

                        // Rows are grouped by division. Rows for divisions A, B, A give the flat
                        // list [1, 2, 3] and the map {A: [1, 3], B: [2]}. The empty-map branch and
                        // the new-key branch do the same work.
                        if (billedConnectionMap.isEmpty()) {

                            ArrayList<BilledConnectionModelClass> value = new ArrayList<>();
                            value.add(new BilledConnectionModelClass(get_Actual_Value(correspondingObject.getProperty("ZDIVISIONNAME").toString()), get_Actual_Value(correspondingObject.getProperty("ZTOTBP").toString()), get_Actual_Value(correspondingObject.getProperty("ZREVBP").toString()), percentage, ZREVBP_LV1, ZREVBP_LV3, ZREVBP_LVOTH, get_Actual_Value(correspondingObject.getProperty("ZDCNAME").toString()), BCREASON_01, BCREASON_02, BCREASON_03, BCREASON_04, BCREASON_05, BCREASON_06, BCREASON_07, BCREASON_08, BCREASON_09, BCREASON_10, BCREASON_11, BCREASON_12, BCREASON_13, BCREASON_14, BCREASON_15, BCREASON_16, "", date[0], "", "",""));
                            billedConnectionMap.put(get_Actual_Value(correspondingObject.getProperty("ZDIVISIONNAME").toString()), value);
                        } else {
                            if (billedConnectionMap.containsKey(get_Actual_Value(correspondingObject.getProperty("ZDIVISIONNAME").toString()))) {
                                // Walks every entry to find the matching key, then appends to that
                                // list. The put stores the same list again under its existing key,
                                // which does not change the map's structure, so the iterator stays
                                // valid. Each visited key is printed to standard output.
                                Iterator it = billedConnectionMap.entrySet().iterator();
                                while (it.hasNext()) {
                                    Map.Entry pair = (Map.Entry) it.next();
                                    System.out.println(("key = ") + (String) pair.getKey());
                                    System.out.println("values : ");
                                    if (((String) pair.getKey()).equals(get_Actual_Value(correspondingObject.getProperty("ZDIVISIONNAME").toString()))) {
                                        ArrayList<BilledConnectionModelClass> newAddGetValue = (ArrayList) pair.getValue();
                                        newAddGetValue.add(new BilledConnectionModelClass(get_Actual_Value(correspondingObject.getProperty("ZDIVISIONNAME").toString()), get_Actual_Value(correspondingObject.getProperty("ZTOTBP").toString()), get_Actual_Value(correspondingObject.getProperty("ZREVBP").toString()), percentage, ZREVBP_LV1, ZREVBP_LV3, ZREVBP_LVOTH, get_Actual_Value(correspondingObject.getProperty("ZDCNAME").toString()), BCREASON_01, BCREASON_02, BCREASON_03, BCREASON_04, BCREASON_05, BCREASON_06, BCREASON_07, BCREASON_08, BCREASON_09, BCREASON_10, BCREASON_11, BCREASON_12, BCREASON_13, BCREASON_14, BCREASON_15, BCREASON_16, "", date[0], "", "","" ));
                                        billedConnectionMap.put(get_Actual_Value(correspondingObject.getProperty("ZDIVISIONNAME").toString()), newAddGetValue);
                                    }
                                }
                            } else {
                                ArrayList<BilledConnectionModelClass> value = new ArrayList<>();
                                value.add(new BilledConnectionModelClass(get_Actual_Value(correspondingObject.getProperty("ZDIVISIONNAME").toString()), get_Actual_Value(correspondingObject.getProperty("ZTOTBP").toString()), get_Actual_Value(correspondingObject.getProperty("ZREVBP").toString()), percentage, ZREVBP_LV1, ZREVBP_LV3, ZREVBP_LVOTH, get_Actual_Value(correspondingObject.getProperty("ZDCNAME").toString()), BCREASON_01, BCREASON_02, BCREASON_03, BCREASON_04, BCREASON_05, BCREASON_06, BCREASON_07, BCREASON_08, BCREASON_09, BCREASON_10, BCREASON_11, BCREASON_12, BCREASON_13, BCREASON_14, BCREASON_15, BCREASON_16, "", date[0], "", "","" ));
                                billedConnectionMap.put(get_Actual_Value(correspondingObject.getProperty("ZDIVISIONNAME").toString()), value);
                            }
                        }

                    }
                }
            }
        } catch (Exception exception) {
            // A failed call ends the loop, and so does a row missing a field read outside the
            // per-field try blocks, such as ZDIVISIONNAME or STORNODAT. Rows added before that
            // stay in both collections.
            exception.printStackTrace();
        }
    }

    /**
     * Checks an officer's id and password against the login service and stores the outcome in
     * response and reason. When loginStatus is "True", the row's username and DCCODE are passed to
     * PreferenceManager. The comparison is case-sensitive, so "true" counts as a failure.
     */
    private void userLogin(String name, String pass) {

        SoapObject request = new SoapObject(NAMESPACE, "CheckUserOfficers");

        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.setName("id");
        propertyInfo.setValue(name);
        propertyInfo.setType(String.class);
        request.addProperty(propertyInfo);

        PropertyInfo propertyInfo1 = new PropertyInfo();
        propertyInfo1.setName("pwd");
        propertyInfo1.setValue(pass);
        propertyInfo1.setType(String.class);
        request.addProperty(propertyInfo1);

        PropertyInfo propertyInfo2 = new PropertyInfo();
        propertyInfo2.setName("strSecurityKey");
        propertyInfo2.setValue("YOUR_AUTH_SECURITY_KEY");
        propertyInfo2.setType(String.class);
        request.addProperty(propertyInfo2);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.dotNet = true;  //dot Net is true
        soapEnvelope.setOutputSoapObject(request);
        // Posts to the login endpoint with the CheckUserOfficers action.
        HttpTransportSE httpTransport = new HttpTransportSE(mainURLByCSPDCL);
        try {
            httpTransport.call(SOAP_ACTIONForLogin + "CheckUserOfficers", soapEnvelope);
            SoapObject result = (SoapObject) soapEnvelope.bodyIn;
            SoapObject outsideRoot = (SoapObject) result.getProperty(0);
            SoapObject dataSection = (SoapObject) outsideRoot.getProperty(1);
            if (dataSection.getPropertyCount() > 0) {
                SoapObject documentElementSoapObject = (SoapObject) dataSection.getProperty("DocumentElement");
                // only the first row carries the login result
                Object row = documentElementSoapObject.getProperty(0);
                if (row instanceof SoapObject) {
                    SoapObject correspondingObject = (SoapObject) row;
                    // response is assigned before LoginFailReason is read. If that field is
                    // missing, the exception leaves response possibly "True", reason empty, and no
                    // user detail saved.
                    response = get_Actual_Value(correspondingObject.getProperty("loginStatus").toString());
                    reason = get_Actual_Value(correspondingObject.getProperty("LoginFailReason").toString());
                    if (response.equals("True")) {

                        try {
                            // Runs on the background thread. A failure here is printed, but
                            // response still reads "True".
                            PreferenceManager preferenceManager = new PreferenceManager(context);
                            preferenceManager.setUserDetail(get_Actual_Value(correspondingObject.getProperty("username").toString()), get_Actual_Value(correspondingObject.getProperty("DCCODE").toString()));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception exception) {
            // Any failure before loginStatus is read leaves both response and reason empty.
            exception.printStackTrace();
        }
    }

    /**
     * Runs on the main thread after doInBackground returns, and s is null for every action. It
     * only closes the dialog; reading the result fields is up to the caller.
     */
    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }


    /**
     * Fetches billing-cycle rows for a bill month. For each row it works out the unbilled share,
     * how many days ZERDAT falls past a reference day derived from upTodate, a ZDCNAME defaulting
     * to "NA", and an SBM_FLG defaulting to "". Each row goes into the flat list and into
     * billingCycleMap under ZDIVISIONNAME. The flat list is sorted only when the loop finishes
     * without an exception.
     */
    public void getBillingCycleData(String upTodate) {

        SoapObject request = new SoapObject(NAMESPACE, "BCY_getbillingcycledata");
        this.upTodate = upTodate;
        PropertyInfo propertyInfo1 = new PropertyInfo();
        propertyInfo1.setName("txtBillMonth");
        propertyInfo1.setValue(upTodate);
        propertyInfo1.setType(String.class);
        request.addProperty(propertyInfo1);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.dotNet = true;  //dot Net is true
        soapEnvelope.setOutputSoapObject(request);

        HttpTransportSE httpTransport = new HttpTransportSE(URL_Main);
        try {
            httpTransport.call(SOAP_ACTIONForLogin + "BCY_getbillingcycledata", soapEnvelope);
            SoapObject result = (SoapObject) soapEnvelope.bodyIn;
            SoapObject outsideRoot = (SoapObject) result.getProperty(0);
            SoapObject dataSection = (SoapObject) outsideRoot.getProperty(1);
            if (dataSection.getPropertyCount() > 0) {
                SoapObject documentElementSoapObject = (SoapObject) dataSection.getProperty("DocumentElement");
                DecimalFormat df = new DecimalFormat("0.00");
                for (int j = 0; j < documentElementSoapObject.getPropertyCount(); j++) {
                    Object row = documentElementSoapObject.getProperty(j);

                    if (row instanceof SoapObject) {
                        SoapObject correspondingObject = (SoapObject) row;
                        // A ZBILLBP above ZTOTBP gives a negative share: total 100 and billed 120
                        // give "-20.00".
                        String zTotalbp = get_Actual_Value(correspondingObject.getProperty("ZTOTBP").toString());
                        String zBillbp = get_Actual_Value(correspondingObject.getProperty("ZBILLBP").toString());
                        // This is the unbilled share of the total, with two decimals: ZTOTBP 200
                        // and ZBILLBP 150 give (200 − 150) / 200 × 100 = "25.00". A row with a
                        // non-numeric count is skipped. A total of 0 gives infinity or NaN instead
                        // of an exception.
                        String percentage;
                        try {
                            percentage = df.format((double) (Integer.valueOf(zTotalbp) - Integer.valueOf(zBillbp)) / Integer.valueOf(zTotalbp) * 100);
                        } catch (NumberFormatException badCount) {
                            badCount.printStackTrace();
                            continue;
                        }

                        //get the days
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        // Only the date part of ZERDAT is parsed. A row whose value is not
                        // yyyy-MM-dd is skipped.
                        String splitZERDAT = get_Actual_Value(correspondingObject.getProperty("ZERDAT").toString()).split("T")[0];
                        Date dateFormatZERDAT;
                        try {
                            dateFormatZERDAT = sdf.parse(splitZERDAT);
                        } catch (ParseException badDate) {
                            badDate.printStackTrace();
                            continue;
                        }
                        String SBM_FLG = "";


                        try {
                            // SBM_FLG is optional; a row without it keeps "".
                            SBM_FLG = get_Actual_Value(correspondingObject.getProperty("SBM_FLG").toString());
                        } catch (Exception exe) {
                            exe.printStackTrace();
                        }
                        // The reference day is rebuilt for every row from upTodate, which must be
                        // in MMM-yy form with an English month abbreviation; prefixing "15-" makes
                        // a full dd-MMM-yy date. A month text that does not parse throws
                        // ParseException outside the row-level catches, which ends the loop and
                        // skips the sort.
                        SimpleDateFormat sdf_converter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        SimpleDateFormat sdf_converter_ = new SimpleDateFormat("dd-MMM-yy", Locale.US);
                        Date form = sdf_converter_.parse("15-" + upTodate);

                        // Formatting and reparsing as yyyy-MM-dd keeps only the day, at midnight
                        // in the default time zone. ZERDAT is parsed the same way, so both sides
                        // of the difference below line up.
                        Date convertFormatYY_MM_DD = sdf_converter.parse(sdf_converter.format(form));

                        Calendar c = Calendar.getInstance();
                        c.setTime(convertFormatYY_MM_DD);
                        // Calendar.add moves to the same day one month later, so the value below
                        // holds the 15th of the month after upTodate.
                        c.add(Calendar.MONTH, 1);
                        Date nextMonthFirstDay = c.getTime();

                        // "-" means no delay past the 15th of the following month
                        String delayDays = "-";

                        // True only when ZERDAT is strictly after the reference day. With the
                        // reference on the 15th, a ZERDAT on the 20th gives 5, while one on the
                        // 15th or earlier keeps "-".
                        if (!dateFormatZERDAT.before(nextMonthFirstDay) && !dateFormatZERDAT.equals(nextMonthFirstDay)) {
                            long diff = dateFormatZERDAT.getTime() - nextMonthFirstDay.getTime();
                            // Whole days, found by truncating division of the millisecond
                            // difference by 86,400,000.
                            delayDays = String.valueOf((int) (diff / (1000 * 60 * 60 * 24)));
                        }

                        // An empty or unreadable ZDCNAME becomes "NA".
                        String ZDCNAME = "NA";
                        try {
                            if (!get_Actual_Value(correspondingObject.getProperty("ZDCNAME").toString()).equals("")) {
                                ZDCNAME = get_Actual_Value(correspondingObject.getProperty("ZDCNAME").toString());
                            }
                        }
                        catch (Exception ex)
                        {

                        }
                        // Argument order: SR_NO, ZCOKEY, ZDCNAME, ZTOTBP, ZBILLBP, the percentage,
                        // the delay, the ZERDAT date part, SBM_FLG and two blanks. The three
                        // copies in the map branches below repeat it.
                        FullyElectrifiedVillages_For_CSPDCL_DistColl coll = new FullyElectrifiedVillages_For_CSPDCL_DistColl(get_Actual_Value(correspondingObject.getProperty("SR_NO").toString()), get_Actual_Value(correspondingObject.getProperty("ZCOKEY").toString()), ZDCNAME, get_Actual_Value(correspondingObject.getProperty("ZTOTBP").toString()), get_Actual_Value(correspondingObject.getProperty("ZBILLBP").toString()), percentage, delayDays, splitZERDAT, SBM_FLG, "", "");
                        fullyElectrifiedVillages_for_cspdcl_distCollArrayList.add(coll);


                        // Grouped by ZDIVISIONNAME as in getConnectionBilledData: a known key gets
                        // the row appended in place, and a new key starts a one-element list.
                        if (billingCycleMap.isEmpty()) {
                            ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl> value = new ArrayList<>();
                            value.add(new FullyElectrifiedVillages_For_CSPDCL_DistColl(get_Actual_Value(correspondingObject.getProperty("SR_NO").toString()), get_Actual_Value(correspondingObject.getProperty("ZCOKEY").toString()), ZDCNAME, get_Actual_Value(correspondingObject.getProperty("ZTOTBP").toString()), get_Actual_Value(correspondingObject.getProperty("ZBILLBP").toString()), percentage, delayDays, splitZERDAT, SBM_FLG, "", ""));
                            billingCycleMap.put(get_Actual_Value(correspondingObject.getProperty("ZDIVISIONNAME").toString()), value);
                        } else {
                            if (billingCycleMap.containsKey(get_Actual_Value(correspondingObject.getProperty("ZDIVISIONNAME").toString()))) {
                                Iterator it = billingCycleMap.entrySet().iterator();
                                while (it.hasNext()) {
                                    Map.Entry pair = (Map.Entry) it.next();
                                    System.out.println(("key = ") + (String) pair.getKey());
                                    System.out.println("values : ");
                                    if (((String) pair.getKey()).equals(get_Actual_Value(correspondingObject.getProperty("ZDIVISIONNAME").toString()))) {
                                        ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl> value = (ArrayList) pair.getValue();
                                        value.add(new FullyElectrifiedVillages_For_CSPDCL_DistColl(get_Actual_Value(correspondingObject.getProperty("SR_NO").toString()), get_Actual_Value(correspondingObject.getProperty("ZCOKEY").toString()), ZDCNAME, get_Actual_Value(correspondingObject.getProperty("ZTOTBP").toString()), get_Actual_Value(correspondingObject.getProperty("ZBILLBP").toString()), percentage, delayDays, splitZERDAT, SBM_FLG, "", ""));
                                        billingCycleMap.put(get_Actual_Value(correspondingObject.getProperty("ZDIVISIONNAME").toString()), value);
                                    }
                                }

                            } else {
                                ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl> value = new ArrayList<>();
                                value.add(new FullyElectrifiedVillages_For_CSPDCL_DistColl(get_Actual_Value(correspondingObject.getProperty("SR_NO").toString()), get_Actual_Value(correspondingObject.getProperty("ZCOKEY").toString()), ZDCNAME, get_Actual_Value(correspondingObject.getProperty("ZTOTBP").toString()), get_Actual_Value(correspondingObject.getProperty("ZBILLBP").toString()), percentage, delayDays, splitZERDAT, SBM_FLG, "", ""));
                                billingCycleMap.put(get_Actual_Value(correspondingObject.getProperty("ZDIVISIONNAME").toString()), value);
                            }

                        }


                    }
                }

                // Only the flat list is sorted; the lists in the map keep response order.
                Collections.sort(fullyElectrifiedVillages_for_cspdcl_distCollArrayList);
            }
        } catch (Exception exception) {
            // A failed call ends parsing, as do a row missing a field read outside a per-field try
            // and a bill month that does not parse. Rows already added stay.
            exception.printStackTrace();
        }

    }




    /**
     * Fetches application status rows for one status value, sent as the status parameter. It calls
     * the NSC operation when type is "nsc" and the EoDB operation otherwise, and groups the rows
     * in eodbHashMAPFullData by REGIOAREA_TXT. For each row it builds an application date-time
     * text and the days from application to approval. No flat list is filled.
     */
    public void getFullRecordOfEODBStatus(String upTodate, String type) {

        SoapObject request = null;

        // type must not be null, because this check runs before the try block.
        if(type.equals("nsc")) {
            request = new SoapObject(NAMESPACE, "NSC_getNSCStatus");
        }
        else
        {
            request = new SoapObject(NAMESPACE, "EoDB_getEoDBStatus");
        }

        PropertyInfo propertyInfo1 = new PropertyInfo();
        propertyInfo1.setName("status");
        propertyInfo1.setValue(upTodate);
        propertyInfo1.setType(String.class);
        request.addProperty(propertyInfo1);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.dotNet = true;  //dot Net is true
        soapEnvelope.setOutputSoapObject(request);

        HttpTransportSE httpTransport = new HttpTransportSE(URL_Main);
        try {
            if(type.equals("nsc")) {
                httpTransport.call(SOAP_ACTIONForLogin + "NSC_getNSCStatus", soapEnvelope);
            }
            else
            {
                httpTransport.call(SOAP_ACTIONForLogin + "EoDB_getEoDBStatus", soapEnvelope);
            }
            SoapObject result = (SoapObject) soapEnvelope.bodyIn;
            SoapObject outsideRoot = (SoapObject) result.getProperty(0);
            SoapObject dataSection = (SoapObject) outsideRoot.getProperty(1);
            if (dataSection.getPropertyCount() > 0) {
                SoapObject documentElementSoapObject = (SoapObject) dataSection.getProperty("DocumentElement");

                for (int j = 0; j < documentElementSoapObject.getPropertyCount(); j++) {
                    Object row = documentElementSoapObject.getProperty(j);
                    if (row instanceof SoapObject) {
                        SoapObject correspondingObject = (SoapObject) row;

                        // The first row, which finds the map empty, computes approval days only
                        // inside the application-date try. The other two branches compute them
                        // separately, so their results differ only when APPLN_DATE lacks a time
                        // part.
                        if (eodbHashMAPFullData.isEmpty()) {
                            String bpNo = "", applnDate = "", approvalDate = "";
                            try {
                                // BP_PARTNER_NO is optional and defaults to "".
                                bpNo = get_Actual_Value(correspondingObject.getProperty("BP_PARTNER_NO").toString());
                            }
                            catch (Exception exe)
                            {
                                bpNo = "";
                            }
                            String approvalDays = "0";

                            try {
                                String[] applnDarteArray = get_Actual_Value(correspondingObject.getProperty("APPLN_DATE").toString()).split("T");
                                // The part after "T" is split on runs of "/", and only the piece
                                // before the first "/" is kept; a time part with no "/" is kept
                                // whole. The result is the date, a space, then that time text.
                                String[] applnTimeArray = applnDarteArray[1].split("/+");
                                applnDate = applnDarteArray[0] + " " + applnTimeArray[0];

                                // the approval period is only worked out once the application date is readable
                                try {
                                    // The date part is taken before the empty check. An empty
                                    // APPROVAL_DATE therefore leaves approvalDate "" and
                                    // approvalDays "0".
                                    approvalDate = get_Actual_Value(correspondingObject.getProperty("APPROVAL_DATE").toString()).split("T")[0];
                                    if (!(get_Actual_Value(correspondingObject.getProperty("APPROVAL_DATE").toString()).equals("")))
                                    {
                                        SimpleDateFormat approvalDateDay = new SimpleDateFormat("yyyy-MM-dd");
                                        Date first = approvalDateDay.parse(approvalDate);
                                        SimpleDateFormat applnDateDay = new SimpleDateFormat("yyyy-MM-dd");
                                        Date second = applnDateDay.parse(get_Actual_Value(correspondingObject.getProperty("APPLN_DATE").toString()).split("T")[0]);

                                        // Both dates are parsed as yyyy-MM-dd in the default time
                                        // zone. approvalDays is the truncated whole-day difference
                                        // of approval minus application: an approval 10 days after
                                        // the application gives "10", and one dated before it
                                        // gives a negative count.
                                        long diff = first.getTime() - second.getTime();
                                        int days = (int) (diff / (1000 * 60 * 60 * 24));
                                        approvalDays = String.valueOf(days);
                                    }

                                } catch (Exception exception) {
                                }
                            }
                            catch (Exception exe)
                            {
                                // Reached when APPLN_DATE has no time part. In that case
                                // approvalDate stays "" and approvalDays stays "0", because the
                                // nested block never ran.
                                applnDate = "";
                            }



                            // Only the first row reaches this branch, so its one-element list
                            // starts the map.
                            ArrayList<EODB_Full_Data> value = new ArrayList<>();
                            String udyamNo = "";
                            // NSC rows put TEMP_REGNUMBER in the slot that EoDB rows fill with
                            // UDYAM_NO.
                            if(type.equals("nsc"))
                            {
                                udyamNo = get_Actual_Value(correspondingObject.getProperty("TEMP_REGNUMBER").toString());
                            }
                            else
                            {
                                udyamNo = get_Actual_Value(correspondingObject.getProperty("UDYAM_NO").toString());
                            }
                            // Argument order: LOADTYPE, FIRST_NAME, LAST_NAME, MIDDLE_NAME, CO,
                            // MOBILENO, the APPLN_DATE date part, ZONE_2, the registration number,
                            // REGIOAREA, REGIOAREA_TXT, REGIOGROUP_TXT, a blank, STATUS, TARCAT,
                            // TCATDES, CATDES, approval date, approval days, BP number and
                            // application date-time. If any of the fields read directly is
                            // missing, the row throws and the loop ends for all remaining rows.
                            // The other two branches pass the same list.
                            value.add(new EODB_Full_Data(get_Actual_Value(correspondingObject.getProperty("LOADTYPE").toString()), get_Actual_Value(correspondingObject.getProperty("FIRST_NAME").toString()), get_Actual_Value(correspondingObject.getProperty("LAST_NAME").toString()), get_Actual_Value(correspondingObject.getProperty("MIDDLE_NAME").toString()), get_Actual_Value(correspondingObject.getProperty("CO").toString()), get_Actual_Value(correspondingObject.getProperty("MOBILENO").toString()), get_Actual_Value(correspondingObject.getProperty("APPLN_DATE").toString()).split("T")[0], get_Actual_Value(correspondingObject.getProperty("ZONE_2").toString()), udyamNo, get_Actual_Value(correspondingObject.getProperty("REGIOAREA").toString()), get_Actual_Value(correspondingObject.getProperty("REGIOAREA_TXT").toString()), get_Actual_Value(correspondingObject.getProperty("REGIOGROUP_TXT").toString()), "", get_Actual_Value(correspondingObject.getProperty("STATUS").toString()), get_Actual_Value(correspondingObject.getProperty("TARCAT").toString()), get_Actual_Value(correspondingObject.getProperty("TCATDES").toString()), get_Actual_Value(correspondingObject.getProperty("CATDES").toString()), approvalDate, approvalDays, bpNo, applnDate));
                            eodbHashMAPFullData.put(get_Actual_Value(correspondingObject.getProperty("REGIOAREA_TXT").toString()), value);
                        } else {
                            // For a known area, the loop finds the matching entry and appends in
                            // place. The re-put does not change the map's structure, so the
                            // iterator stays valid.
                            if (eodbHashMAPFullData.containsKey(get_Actual_Value(correspondingObject.getProperty("REGIOAREA_TXT").toString()))) {

                                Iterator it = eodbHashMAPFullData.entrySet().iterator();
                                while (it.hasNext()) {
                                    Map.Entry pair = (Map.Entry) it.next();
                                    System.out.println(("key = ") + (String) pair.getKey());
                                    System.out.println("values : ");
                                    if (((String) pair.getKey()).equals(get_Actual_Value(correspondingObject.getProperty("REGIOAREA_TXT").toString()))) {
                                        ArrayList<EODB_Full_Data> value = (ArrayList) pair.getValue();

                                        // These values are declared afresh for each row, so a
                                        // failure in one row cannot carry a value into the next.
                                        String approvalDays = "0", bpNo = "", applnDate = "";

                                        try {
                                            bpNo = get_Actual_Value(correspondingObject.getProperty("BP_PARTNER_NO").toString());
                                        }
                                        catch (Exception exe)
                                        {
                                            bpNo = "";
                                        }


                                        // As on the first row, an APPLN_DATE without a part after
                                        // "T" only blanks applnDate.
                                        try {
                                            String[] applnDarteArray = get_Actual_Value(correspondingObject.getProperty("APPLN_DATE").toString()).split("T");
                                            String[] applnTimeArray = applnDarteArray[1].split("/+");
                                            applnDate = applnDarteArray[0] + " " + applnTimeArray[0];
                                        } catch (Exception exe) {
                                            applnDate = "";
                                        }


                                        String approvalDate = "";

                                        // An empty APPROVAL_DATE, or one that fails to parse,
                                        // gives approvalDays "0". When the parse fails,
                                        // approvalDate still holds its date part.
                                        try {
                                            approvalDate = get_Actual_Value(correspondingObject.getProperty("APPROVAL_DATE").toString()).split("T")[0];
                                            if (!(get_Actual_Value(correspondingObject.getProperty("APPROVAL_DATE").toString()).equals("")))
                                            {
                                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                                Date first = sdf.parse(approvalDate);
                                                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                                                Date second = sdf2.parse(get_Actual_Value(correspondingObject.getProperty("APPLN_DATE").toString()).split("T")[0]);
                                                long diff = first.getTime() - second.getTime();
                                                int days = (int) (diff / (1000 * 60 * 60 * 24));
                                                approvalDays = String.valueOf(days);
                                            } else {
                                                approvalDays = "0";
                                            }

                                        } catch (Exception exception) {
                                            approvalDays = "0";
                                        }

                                        String udyamNo = "";
                                        if(type.equals("nsc"))
                                        {
                                            udyamNo = get_Actual_Value(correspondingObject.getProperty("TEMP_REGNUMBER").toString());
                                        }
                                        else
                                        {
                                            udyamNo = get_Actual_Value(correspondingObject.getProperty("UDYAM_NO").toString());
                                        }

                                        value.add(new EODB_Full_Data(get_Actual_Value(correspondingObject.getProperty("LOADTYPE").toString()), get_Actual_Value(correspondingObject.getProperty("FIRST_NAME").toString()), get_Actual_Value(correspondingObject.getProperty("LAST_NAME").toString()), get_Actual_Value(correspondingObject.getProperty("MIDDLE_NAME").toString()), get_Actual_Value(correspondingObject.getProperty("CO").toString()), get_Actual_Value(correspondingObject.getProperty("MOBILENO").toString()), get_Actual_Value(correspondingObject.getProperty("APPLN_DATE").toString()).split("T")[0], get_Actual_Value(correspondingObject.getProperty("ZONE_2").toString()), udyamNo, get_Actual_Value(correspondingObject.getProperty("REGIOAREA").toString()), get_Actual_Value(correspondingObject.getProperty("REGIOAREA_TXT").toString()), get_Actual_Value(correspondingObject.getProperty("REGIOGROUP_TXT").toString()), "", get_Actual_Value(correspondingObject.getProperty("STATUS").toString()), get_Actual_Value(correspondingObject.getProperty("TARCAT").toString()), get_Actual_Value(correspondingObject.getProperty("TCATDES").toString()), get_Actual_Value(correspondingObject.getProperty("CATDES").toString()), approvalDate, approvalDays, bpNo, applnDate));
                                        eodbHashMAPFullData.put(get_Actual_Value(correspondingObject.getProperty("REGIOAREA_TXT").toString()), value);
                                    }
                                }

                            } else {
                                // For a new area, the same per-row values as in the branch above
                                // are computed in a different order, and a one-element list is
                                // stored under the key.
                                String approvalDays = "0", bpNo = "", applnDate = "";

                                try {
                                    bpNo = get_Actual_Value(correspondingObject.getProperty("BP_PARTNER_NO").toString());
                                }
                                catch (Exception exe)
                                {
                                    bpNo = "";
                                }

                                String approvalDate = "";

                                try {
                                    approvalDate = get_Actual_Value(correspondingObject.getProperty("APPROVAL_DATE").toString()).split("T")[0];
                                    if (!(get_Actual_Value(correspondingObject.getProperty("APPROVAL_DATE").toString()).equals("")))
                                    {
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                        Date first = sdf.parse(approvalDate);
                                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                                        Date second = sdf2.parse(get_Actual_Value(correspondingObject.getProperty("APPLN_DATE").toString()).split("T")[0]);
                                        long diff = first.getTime() - second.getTime();
                                        int days = (int) (diff / (1000 * 60 * 60 * 24));
                                        approvalDays = String.valueOf(days);
                                    } else {
                                        approvalDays = "0";
                                    }

                                } catch (Exception exception) {
                                    approvalDays = "0";
                                }

                                // As in the branch above, an APPLN_DATE without a "T" part only
                                // blanks this row's application date.
                                try {
                                    String[] applnDarteArray = get_Actual_Value(correspondingObject.getProperty("APPLN_DATE").toString()).split("T");
                                    String[] applnTimeArray = applnDarteArray[1].split("/+");
                                    applnDate = applnDarteArray[0] + " " + applnTimeArray[0];
                                } catch (Exception exe) {
                                    applnDate = "";
                                }

                                ArrayList<EODB_Full_Data> value = new ArrayList<>();

                                String udyamNo = "";
                                if(type.equals("nsc"))
                                {
                                    udyamNo = get_Actual_Value(correspondingObject.getProperty("TEMP_REGNUMBER").toString());
                                }
                                else
                                {
                                    udyamNo = get_Actual_Value(correspondingObject.getProperty("UDYAM_NO").toString());
                                }

                                value.add(new EODB_Full_Data(get_Actual_Value(correspondingObject.getProperty("LOADTYPE").toString()), get_Actual_Value(correspondingObject.getProperty("FIRST_NAME").toString()), get_Actual_Value(correspondingObject.getProperty("LAST_NAME").toString()), get_Actual_Value(correspondingObject.getProperty("MIDDLE_NAME").toString()), get_Actual_Value(correspondingObject.getProperty("CO").toString()), get_Actual_Value(correspondingObject.getProperty("MOBILENO").toString()), get_Actual_Value(correspondingObject.getProperty("APPLN_DATE").toString()).split("T")[0], get_Actual_Value(correspondingObject.getProperty("ZONE_2").toString()), udyamNo, get_Actual_Value(correspondingObject.getProperty("REGIOAREA").toString()), get_Actual_Value(correspondingObject.getProperty("REGIOAREA_TXT").toString()), get_Actual_Value(correspondingObject.getProperty("REGIOGROUP_TXT").toString()), "", get_Actual_Value(correspondingObject.getProperty("STATUS").toString()), get_Actual_Value(correspondingObject.getProperty("TARCAT").toString()), get_Actual_Value(correspondingObject.getProperty("TCATDES").toString()), get_Actual_Value(correspondingObject.getProperty("CATDES").toString()), approvalDate, approvalDays, bpNo, applnDate));
                                eodbHashMAPFullData.put(get_Actual_Value(correspondingObject.getProperty("REGIOAREA_TXT").toString()), value);
                            }

                        }


                    }
                }

            }
        } catch (Exception exception) {
            // Any failure outside the per-field try blocks ends parsing, and areas already filled
            // stay in the map.
            exception.printStackTrace();
        }

    }


    //only for delay


    public void getBillingCycleDelayData(String upTodate) {
        // Calls the same billing-cycle operation as getBillingCycleData, but takes each row's
        // delay from ZERDAT and ZBLDAT rather than from a month reference. Rows go into
        // fullyElectrifiedVillages_for_cspdcl_distCollArrayList_ and billingDelayMap, and the flat
        // list is sorted once the loop finishes. upTodate is only sent in the request and plays no
        // part in the dates.
        SoapObject request = new SoapObject(NAMESPACE, "BCY_getbillingcycledata");
        this.upTodate = upTodate;
        PropertyInfo propertyInfo1 = new PropertyInfo();
        propertyInfo1.setName("txtBillMonth");
        propertyInfo1.setValue(upTodate);
        propertyInfo1.setType(String.class);
        request.addProperty(propertyInfo1);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.dotNet = true;  //dot Net is true
        soapEnvelope.setOutputSoapObject(request);

        HttpTransportSE httpTransport = new HttpTransportSE(URL_Main);
        try {
            httpTransport.call(SOAP_ACTIONForLogin + "BCY_getbillingcycledata", soapEnvelope);
            SoapObject result = (SoapObject) soapEnvelope.bodyIn;
            SoapObject outsideRoot = (SoapObject) result.getProperty(0);
            SoapObject dataSection = (SoapObject) outsideRoot.getProperty(1);
            if (dataSection.getPropertyCount() > 0) {
                SoapObject documentElementSoapObject = (SoapObject) dataSection.getProperty("DocumentElement");
                DecimalFormat df = new DecimalFormat("0.00");
                for (int j = 0; j < documentElementSoapObject.getPropertyCount(); j++) {
                    Object row = documentElementSoapObject.getProperty(j);

                    if (row instanceof SoapObject) {
                        SoapObject correspondingObject = (SoapObject) row;
                        String zTotalbp = get_Actual_Value(correspondingObject.getProperty("ZTOTBP").toString());
                        String zBillbp = get_Actual_Value(correspondingObject.getProperty("ZBILLBP").toString());
                        // Same unbilled-share formula as the billing-cycle call: total 200 and
                        // billed 150 give "25.00". A row with a non-numeric count is skipped.
                        String percentage;
                        try {
                            percentage = df.format((double) (Integer.valueOf(zTotalbp) - Integer.valueOf(zBillbp)) / Integer.valueOf(zTotalbp) * 100);
                        } catch (NumberFormatException badCount) {
                            badCount.printStackTrace();
                            continue;
                        }

                        // As in getBillingCycleData, an empty or unreadable ZDCNAME becomes "NA".
                        String ZDCNAME = "NA";
                        try {
                            if (!get_Actual_Value(correspondingObject.getProperty("ZDCNAME").toString()).equals("")) {
                                ZDCNAME = get_Actual_Value(correspondingObject.getProperty("ZDCNAME").toString());
                            }
                        }
                        catch (Exception ex)
                        {

                        }
                        // date and splitZERDAT[0] hold the same text, and the row object receives
                        // both.
                        String date = get_Actual_Value(correspondingObject.getProperty("ZERDAT").toString()).split("T")[0];

                        // For both dates, everything from the first "T" onward is dropped before
                        // parsing.
                        String[] splitZERDAT = get_Actual_Value(correspondingObject.getProperty("ZERDAT").toString()).split("T");
                        String[] splitZBLDATDAT = get_Actual_Value(correspondingObject.getProperty("ZBLDAT").toString()).split("T");
                        //get the days
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        Date dateZERDAT;
                        Date dateZBLDATDAT;
                        try {
                            dateZERDAT = sdf.parse(splitZERDAT[0]);
                            dateZBLDATDAT = sdf.parse(splitZBLDATDAT[0]);
                        } catch (ParseException badDate) {
                            badDate.printStackTrace();
                            continue;
                        }
                        long diff = dateZERDAT.getTime() - dateZBLDATDAT.getTime();
                        // The delay is ZERDAT minus ZBLDAT in whole days, truncated. ZERDAT five
                        // days after ZBLDAT gives 5. A ZBLDAT later than ZERDAT gives a negative
                        // number. A row whose ZERDAT or ZBLDAT does not parse is skipped; a
                        // missing ZBLDAT throws and ends parsing for all remaining rows.
                        int days = (int) (diff / (1000 * 60 * 60 * 24));

                        // Argument order: SR_NO, ZCOKEY, ZDCNAME, ZTOTBP, ZBILLBP, the percentage,
                        // the delay in days, then the ZERDAT date part twice and the ZBLDAT date
                        // part. The map branches below repeat it.
                        FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay coll = new FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay(get_Actual_Value(correspondingObject.getProperty("SR_NO").toString()), get_Actual_Value(correspondingObject.getProperty("ZCOKEY").toString()), ZDCNAME, get_Actual_Value(correspondingObject.getProperty("ZTOTBP").toString()), get_Actual_Value(correspondingObject.getProperty("ZBILLBP").toString()), percentage, String.valueOf(days), date, splitZERDAT[0], splitZBLDATDAT[0]);
                        fullyElectrifiedVillages_for_cspdcl_distCollArrayList_.add(coll);


                        // Grouped by ZDIVISIONNAME as in the other billing requests. Rows for
                        // divisions A, B, A give {A: [1, 3], B: [2]}, with each list in response
                        // order.
                        if (billingDelayMap.isEmpty()) {
                            ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay> value = new ArrayList<>();
                            value.add(new FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay(get_Actual_Value(correspondingObject.getProperty("SR_NO").toString()), get_Actual_Value(correspondingObject.getProperty("ZCOKEY").toString()), ZDCNAME, get_Actual_Value(correspondingObject.getProperty("ZTOTBP").toString()), get_Actual_Value(correspondingObject.getProperty("ZBILLBP").toString()), percentage, String.valueOf(days), date, splitZERDAT[0], splitZBLDATDAT[0]));
                            billingDelayMap.put(get_Actual_Value(correspondingObject.getProperty("ZDIVISIONNAME").toString()), value);
                        } else {
                            if (billingDelayMap.containsKey(get_Actual_Value(correspondingObject.getProperty("ZDIVISIONNAME").toString()))) {
                                Iterator it = billingDelayMap.entrySet().iterator();
                                while (it.hasNext()) {
                                    Map.Entry pair = (Map.Entry) it.next();
                                    System.out.println(("key = ") + (String) pair.getKey());
                                    System.out.println("values : ");
                                    if (((String) pair.getKey()).equals(get_Actual_Value(correspondingObject.getProperty("ZDIVISIONNAME").toString()))) {
                                        ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay> value = (ArrayList) pair.getValue();
                                        value.add(new FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay(get_Actual_Value(correspondingObject.getProperty("SR_NO").toString()), get_Actual_Value(correspondingObject.getProperty("ZCOKEY").toString()), ZDCNAME, get_Actual_Value(correspondingObject.getProperty("ZTOTBP").toString()), get_Actual_Value(correspondingObject.getProperty("ZBILLBP").toString()), percentage, String.valueOf(days), date, splitZERDAT[0], splitZBLDATDAT[0]));
                                        billingDelayMap.put(get_Actual_Value(correspondingObject.getProperty("ZDIVISIONNAME").toString()), value);
                                    }
                                }

                            } else {
                                ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay> value = new ArrayList<>();
                                value.add(new FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay(get_Actual_Value(correspondingObject.getProperty("SR_NO").toString()), get_Actual_Value(correspondingObject.getProperty("ZCOKEY").toString()), ZDCNAME, get_Actual_Value(correspondingObject.getProperty("ZTOTBP").toString()), get_Actual_Value(correspondingObject.getProperty("ZBILLBP").toString()), percentage, String.valueOf(days), date, splitZERDAT[0], splitZBLDATDAT[0]));
                                billingDelayMap.put(get_Actual_Value(correspondingObject.getProperty("ZDIVISIONNAME").toString()), value);
                            }

                        }
                    }
                }

                // The sort runs only if the loop ends without any exception reaching the outer
                // catch.
                Collections.sort(fullyElectrifiedVillages_for_cspdcl_distCollArrayList_);
            }
        } catch (Exception exception) {
            // Rows added before a failure stay in both the flat list and billingDelayMap.
            exception.printStackTrace();
        }

    }
}
