/*
 * Shows one consumer's name, address and recent monthly meter readings for the BP number passed in
 * the "bp_number" extra. onCreate binds the views and starts getDetail straight away, so the
 * lookup runs as soon as the screen opens. In getDetail, a SoapService task's onPostExecute reads
 * customerMeterReadingDetailArrayList. The first entry supplies the header fields, and the later
 * entries become rows in customerMeterReadingDetailArrayListMain, which the inner adapter
 * ConsumerMeterReading draws in a vertical RecyclerView.
 */
package com.oblevik.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.oblevik.R;
import com.oblevik.background_work.SoapService;
import com.oblevik.modleclass.CustomerMeterReadingDetail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ConsumerReaderDetail extends AppCompatActivity
{

    Toolbar toolbar;
    EditText edtBPNumber;
    TextView txtName,txtAddress,txtConLoad,txtPurpose;
    RecyclerView recyclerViewForMeterReadingDetail;
    /**
     * Holds the display-ready rows with month labels already formatted. getDetail appends to it
     * and the adapter reads it, but nothing clears it.
     */
    public ArrayList<CustomerMeterReadingDetail> customerMeterReadingDetailArrayListMain = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.row_for_customer_reader_detail_list);
        edtBPNumber = (EditText) findViewById(R.id.edtBPNumber);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        txtName = (TextView) findViewById(R.id.txtName);
        txtAddress = (TextView) findViewById(R.id.txtAddress);
        txtConLoad = (TextView) findViewById(R.id.txtConLoad);
        txtPurpose = (TextView) findViewById(R.id.txtPurpose);
        recyclerViewForMeterReadingDetail = (RecyclerView) findViewById(R.id.recyclerViewForMeterReadingDetail);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerViewForMeterReadingDetail.setLayoutManager(mLayoutManager);
        // Runs after the RecyclerView has its layout manager, so the adapter set in the callback
        // has something to lay it out.
        getDetail();
    }

    public void getDetail()
    {
        final Calendar calendar = Calendar.getInstance();
        // Day 1 keeps later MONTH changes from rolling over: on the 31st, setting a 30-day month
        // would otherwise spill into the following month and produce the wrong month name.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        new SoapService(this,84)
        {
            @Override
            protected void onPostExecute(String s)
            {
                super.onPostExecute(s);
                // The progress dialog inherited from SoapService is closed here before the results
                // are handled.
                if (pDialog.isShowing())
                {
                    pDialog.dismiss();
                }
                if (!customerMeterReadingDetailArrayList.isEmpty())
                {
                    // first entry holds the consumer's name and address, the rest are monthly readings
                    for (int i = 0;i<Math.min(13, customerMeterReadingDetailArrayList.size());i++)
                    {
                        // Index 0 only fills the header fields and adds no row, so at most 12 rows
                        // come from the 13 entries the loop reads.
                        if (i == 0)
                        {
                            txtName.setText(customerMeterReadingDetailArrayList.get(i).getName());
                            txtAddress.setText(customerMeterReadingDetailArrayList.get(i).getAddress());
                        }
                        else
                            {
                                // Uses the default locale, so month names follow the device
                                // language.
                                SimpleDateFormat monthDate = new SimpleDateFormat("MMMM");
                                calendar.set(Calendar.MONTH, Integer.valueOf(customerMeterReadingDetailArrayList.get(i).getMonth().split("/")[1]) - 1);
                                // Name, address and the two other leading fields are left empty in
                                // each row, because the adapter binds only the month and the three
                                // reading values.
                                customerMeterReadingDetailArrayListMain.add(new CustomerMeterReadingDetail
                                        ("",
                                                "",
                                                "",
                                                "",monthDate.format(calendar.getTime())+"-"+(customerMeterReadingDetailArrayList.get(i).getMonth().split("/")[0]),
                                                customerMeterReadingDetailArrayList.get(i).getPreviousReading(),
                                                customerMeterReadingDetailArrayList.get(i).getCurrentReading(),
                                                customerMeterReadingDetailArrayList.get(i).getConsumption()
                                        ));
                            }
                    }
                    // With only the header entry, no rows exist, so no adapter is set and the list
                    // stays empty.
                    if (!customerMeterReadingDetailArrayListMain.isEmpty())
                    {
                        // The adapter keeps the same list object, so rows added to it later would
                        // appear only after a data-change notification.
                        recyclerViewForMeterReadingDetail.setAdapter(new ConsumerMeterReading(ConsumerReaderDetail.this,customerMeterReadingDetailArrayListMain));
                    }
                }
            }
        }.execute(getIntent().getStringExtra("bp_number"));
    }

    /**
     * Binds each CustomerMeterReadingDetail to a row showing month, previous reading, current
     * reading and consumption. The row count is the size of the list passed in.
     */
    public class ConsumerMeterReading extends RecyclerView.Adapter<ConsumerMeterReading.MyViewHolder>
    {
        private Context mContext;
        private List<CustomerMeterReadingDetail> array_list;

        public class MyViewHolder extends RecyclerView.ViewHolder
        {
            TextView txtMonth,txtPreviousReading,txtCurrentReading,txtConsumption;

            public MyViewHolder(View view)
            {
                super(view);
                txtMonth = (TextView) view.findViewById(R.id.txtMonth);
                txtPreviousReading = (TextView) view.findViewById(R.id.txtPreviousReading);
                txtCurrentReading = (TextView) view.findViewById(R.id.txtCurrentReading);
                txtConsumption = (TextView) view.findViewById(R.id.txtConsumption);
            }
        }

        /**
         * Stores the list reference without copying it; the context is kept but not used by the
         * binding code.
         */
        public ConsumerMeterReading(Context mContext, List<CustomerMeterReadingDetail> readings)
        {
            this.mContext = mContext;
            this.array_list = readings;
        }

        @Override
        public ConsumerMeterReading.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType)
        {
            // Passing attachToRoot=false lets the RecyclerView add the row itself while still
            // applying the parent's layout parameters.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_for_single_consumer_previous_reading_info, parent, false);
            return new ConsumerMeterReading.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ConsumerMeterReading.MyViewHolder holder, final int position)
        {
            holder.txtMonth.setText(array_list.get(position).getMonth());
            holder.txtPreviousReading.setText(array_list.get(position).getPreviousReading());
            holder.txtCurrentReading.setText(array_list.get(position).getCurrentReading());
            holder.txtConsumption.setText(array_list.get(position).getConsumption());
        }
        @Override
        public int getItemCount()
        {
            return array_list.size();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        switch (item.getItemId())
        {
            case android.R.id.home:
                // The up arrow acts as Back. With no break, control falls through to super, which
                // changes nothing after onBackPressed.
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
