/*
 * Looks up one consumer's billing details by BP number and shows them in a fixed set of text
 * fields. Each edit to the number field blanks all nine result fields, so shown details always
 * match the typed number. getDetail checks the number, then runs a SoapService task and fills the
 * fields in its onPostExecute from the first entry of customerDetailArrayList. show_reading_info
 * passes the same trimmed number to ConsumerReaderDetail under the "bp_number" extra, where it is
 * used for a meter-reading lookup.
 */
package com.oblevik.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.oblevik.R;
import com.oblevik.background_work.SoapService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ConsumerPaymentDetail extends AppCompatActivity
{
    /**
     * The single input that getDetail and show_reading_info read; both use its trimmed text, never
     * the raw text.
     */
    EditText edtBPNumber;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumer_payment_detail);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        edtBPNumber = findViewById(R.id.edtBPNumber);
        // Only onTextChanged does work; the two other callbacks are empty because TextWatcher
        // requires all three.
        edtBPNumber.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            // Blanks the nine fields getDetail fills, on every keystroke, so an edited number
            // never sits beside the previous consumer's details. Re-querying the same number does
            // not blank them, since no text changes.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                ((TextView)findViewById(R.id.txtName)).setText("");
                ((TextView)findViewById(R.id.txtAddress)).setText("");
                ((TextView)findViewById(R.id.txtConLoad)).setText("");
                ((TextView)findViewById(R.id.txtPurpose)).setText("");
                ((TextView)findViewById(R.id.txtActiveOrInactive)).setText("");
                ((TextView)findViewById(R.id.txtDueAmount)).setText("");
                ((TextView)findViewById(R.id.txtLastPayDate)).setText("");
                ((TextView)findViewById(R.id.txtLastPaymentAmount)).setText("");
                ((TextView)findViewById(R.id.txtDueDate)).setText("");
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
    }
    /**
     * Closes the soft keyboard so it does not cover the result fields that getDetail is about to
     * fill.
     */
    private void hide_key_board()
    {
        InputMethodManager inputManager =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getCurrentFocus();
        // With no focused view there is no window token to pass, so there is nothing to hide.
        if (v == null)
        {
            return;
        }
        else
            {
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
    }
    /**
     * Takes a View, the signature Android uses for onClick handlers named in layout XML. Checks
     * run in order: empty first, then length, and only then the remote lookup, so each case gets
     * its own message.
     */
    public void getDetail(View view)
    {
        hide_key_board();
        if (!edtBPNumber.getText().toString().trim().isEmpty())
            {
                if ((edtBPNumber.getText().toString().trim().length() == 7) || (edtBPNumber.getText().toString().trim().length() == 10))
                {
                    // The anonymous subclass overrides only onPostExecute, so the lookup itself is
                    // left to SoapService; the trimmed number is the single argument passed to
                    // execute.
                    new SoapService(this,83)
                    {
                        @Override
                        protected void onPostExecute(String s)
                        {
                            super.onPostExecute(s);
                            // Only the first entry of the list is shown; any further entries are
                            // ignored.
                            if (!customerDetailArrayList.isEmpty())
                            {
                                ((TextView)findViewById(R.id.txtName)).setText(customerDetailArrayList.get(0).getName());
                                ((TextView)findViewById(R.id.txtAddress)).setText(customerDetailArrayList.get(0).getAddress());
                                ((TextView)findViewById(R.id.txtConLoad)).setText(customerDetailArrayList.get(0).getLoadWatt());
                                ((TextView)findViewById(R.id.txtPurpose)).setText(customerDetailArrayList.get(0).getPurpose());
                                ((TextView)findViewById(R.id.txtActiveOrInactive)).setText(customerDetailArrayList.get(0).getStatus());
                                ((TextView)findViewById(R.id.txtDueAmount)).setText(customerDetailArrayList.get(0).getDueAmount());
                                ((TextView)findViewById(R.id.txtLastPaymentAmount)).setText(customerDetailArrayList.get(0).getLastPaymentAmount());
                                // Dates arrive as yyyy-MM-dd and are shown as dd-MM-yyyy.
                                // Locale.US keeps parsing and output in ASCII digits whatever the
                                // device locale. Each date has its own try, so a consumer who has
                                // never paid (no last payment date) still gets the due date.
                                try
                                {
                                    ((TextView)findViewById(R.id.txtLastPayDate)).setText(new SimpleDateFormat("dd-MM-yyyy",Locale.US).format(new SimpleDateFormat("yyyy-MM-dd",Locale.US).parse(customerDetailArrayList.get(0).getLastPaymentDate())));
                                } catch (ParseException e)
                                {
                                    // A bad or missing date leaves only this field unfilled; the
                                    // due date below is still tried.
                                    e.printStackTrace();
                                }
                                try
                                {
                                    ((TextView)findViewById(R.id.txtDueDate)).setText(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(customerDetailArrayList.get(0).getDueDate())));
                                } catch (ParseException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                            else
                                {
                                    // An empty list is reported as no record, and all fields stay
                                    // as they were.
                                    Toast.makeText(ConsumerPaymentDetail.this, "No record found", Toast.LENGTH_SHORT).show();
                                }
                        }
                    }.execute(edtBPNumber.getText().toString().trim());
                }
                else
                    {
                        Toast.makeText(this, "Please enter 10 or 7 digit BP Number Only", Toast.LENGTH_SHORT).show();
                    }
            }
        else
            {
                Toast.makeText(this, "Please enter BP Number", Toast.LENGTH_SHORT).show();
            }
    }

    /**
     * Only emptiness is checked here, not the 7 or 10 length that getDetail enforces.
     */
    public void show_reading_info(View view)
    {
        if (!edtBPNumber.getText().toString().trim().isEmpty())
            {
                startActivity(new Intent(this,ConsumerReaderDetail.class).putExtra("bp_number",edtBPNumber.getText().toString().trim()));
            }
        else
            {
                Toast.makeText(this, "Please enter BP Number", Toast.LENGTH_SHORT).show();
            }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        switch (item.getItemId())
        {
            // The toolbar's up arrow behaves like Back. This is the only case, so reaching super
            // afterwards changes nothing.
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
